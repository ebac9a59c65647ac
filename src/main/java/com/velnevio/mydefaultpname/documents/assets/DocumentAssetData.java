/*
 * ORMLite-mapped record for one asset of a document, with Lombok generating accessors, equals and
 * toString. The parser fills its fields from the feed, and copyLocalData carries the locally kept
 * bookmark across a refresh.
 */
package com.velnevio.mydefaultpname.documents.assets;

import com.velnevio.mydefaultpname.utils.TextChecks;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * Defines a document asset.
 * 
 */
@Data
public class DocumentAssetData implements Serializable {

	/**
	 * The id is the primary key, and createOrUpdate uses it to decide between an insert and an
	 * update.
	 */
	@DatabaseField(columnName = "id", id = true)
	private String id;

	@DatabaseField(canBeNull = false, columnName = "appEventID")
	private String appEventID = null;

	@DatabaseField(canBeNull = false, columnName = "appClientID")
	private String appClientID = null;

	@DatabaseField(canBeNull = true, columnName = "order")
	private String order;

	@DatabaseField(canBeNull = true, columnName = "type")
	private String type;

	@DatabaseField(canBeNull = true, columnName = "url")
	private String url;

	@DatabaseField(canBeNull = true, columnName = "status")
	private String status;

	@DatabaseField(canBeNull = true, columnName = "label")
	private String label;

	@DatabaseField(canBeNull = true, columnName = "shareState")
	private String shareState;

	@DatabaseField(canBeNull = true, columnName = "documentId")
	private String documentId;

	// local use
	@DatabaseField(canBeNull = true, columnName = "bookmarked")
	private String bookmarked;

	@DatabaseField(canBeNull = true, columnName = "foregroundColor")
	private String foregroundColor;

	@DatabaseField(canBeNull = true, columnName = "backgroundColor")
	private String backgroundColor;

	@DatabaseField(canBeNull = true, columnName = "trackerId")
	private String trackerId = null;
	
	/**
	 * No getter is generated here, so the boolean isExternalLink below is the only reader; Lombok
	 * still generates setIsExternalLink, which the parser uses.
	 */
	@Getter(AccessLevel.NONE)
	@EqualsAndHashCode.Exclude
	@ToString.Exclude
	@DatabaseField(canBeNull = true, columnName = "isExternalLink")
	private String isExternalLink = null;

	public void copyLocalData(DocumentAssetData d) {
		// Only the bookmark is carried over; every other field keeps the newly parsed value.
		setBookmarked(d.getBookmarked());
	}

	/**
	 * @return true if this asset is a PDF, false otherwise
	 */
	public boolean isPdf() {
		// Both type checks are case-sensitive and return false when type is null.
		return "PDF".equals(type);
	}

	/**
	 * @return true if this asset is an MP3, false otherwise
	 */
	public boolean isMp3() {
		return "MP3".equals(type);
	}


	public String getUrl() {
		// A relative path gets the portal host prefixed: "/files/a.pdf" is appended as is,
		// "files/a.pdf" gets a slash inserted first, and values starting with http or www pass
		// unchanged. A null or empty url yields the empty string, never null.
		String result = "";
		if (TextChecks.isNotEmptyText((CharSequence) url)) {
			if (this.url.startsWith("/")) {
				result = "http://www.conference-portal.example" + url;
			} else if (this.url.startsWith("http") || this.url.startsWith("www")) {
				result = url;
			} else {
				result = "http://www.conference-portal.example/" + url;
			}
		}
		return result;
	}

	public boolean isExternalLink() {
		// The stored flag is text, so TextChecks.isYes turns it into a boolean.
		return TextChecks.isYes(isExternalLink);
	}

}
