package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.utils.TextChecks;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import lombok.Data;

/**
 * One exhibitor or sponsor booth, keyed by boothID. It is passed between screens as a
 * Serializable extra. Flags are text: bookmarked and visited are "1" or "0", and isSponsor and
 * isExhibitor are "1" for the booths of those lists.
 */
@Data
public class BoothData implements Serializable {

	/**
	 * Primary key on its own, without the event: the feed handler finds the stored row whose flags
	 * it keeps by this id alone.
	 */
	@DatabaseField(columnName = "boothID", id = true)
	private String boothID = null;

	/**
	 * Set from the conference when the feed element opens, before any leaf of the feed is applied.
	 */
	@DatabaseField(columnName = "appEventID", canBeNull = false)
	private String appEventID = null;

	@DatabaseField(columnName = "appClientID", canBeNull = false)
	private String appClientID = null;

	@DatabaseField(columnName = "companyID")
	private String companyID = null;

	@DatabaseField(columnName = "companyName")
	private String companyName = null;

	/**
	 * Optional key for alphabetic sorting and section letters; the display name is used without it.
	 */
	@DatabaseField(columnName = "nameSort")
	private String nameSort = null;

	@DatabaseField(columnName = "companyBoothNumber")
	private String companyBoothNumber = null;

	/**
	 * Booths with a higher modifier lead the name ordering; any value other than "0" also marks
	 * the name in the list.
	 */
	@DatabaseField(columnName = "BoothOrderModifier")
	private String boothOrderModifier = null;

	@DatabaseField(columnName = "companyAddress1")
	private String companyAddress1 = null;

	@DatabaseField(columnName = "companyAddress2")
	private String companyAddress2 = null;

	@DatabaseField(columnName = "companyAddress3")
	private String companyAddress3 = null;

	@DatabaseField(columnName = "companyCity")
	private String companyCity = null;

	@DatabaseField(columnName = "companyState")
	private String companyState = null;

	@DatabaseField(columnName = "companyTelephone")
	private String companyTelephone = null;

	@DatabaseField(columnName = "companyEmail")
	private String companyEmail = null;

	@DatabaseField(columnName = "companyWebsite")
	private String companyWebsite = null;

	@DatabaseField(columnName = "companyTwitter")
	private String companyTwitter = null;

	@DatabaseField(columnName = "companyFacebook")
	private String companyFacebook = null;

	@DatabaseField(columnName = "companyLinkedIn")
	private String companyLinkedIn = null;

	@DatabaseField(columnName = "companyInstagram")
	private String companyInstagram = null;

	@DatabaseField(columnName = "companyDescriptionLong")
	private String companyDescriptionLong = null;

	/**
	 * Categories separated by "|"; the category filter matches them with LIKE.
	 */
	@DatabaseField(columnName = "companyKeywords")
	private String companyKeywords = null;

	/**
	 * URL of the company logo; a booth without one shows no logo.
	 */
	@DatabaseField(columnName = "bitmapURL")
	private String bitmapURL = null;

	/**
	 * Badge image URLs shown beside the name.
	 */
	@DatabaseField(columnName = "exLogo1")
	private String exLogo1 = null;

	@DatabaseField(columnName = "exLogo2")
	private String exLogo2 = null;

	@DatabaseField(columnName = "exLogo3")
	private String exLogo3 = null;

	@DatabaseField(columnName = "exLogo4")
	private String exLogo4 = null;

	@DatabaseField(columnName = "isSponsor")
	private String isSponsor = null;

	@DatabaseField(columnName = "isExhibitor")
	private String isExhibitor = null;

	/**
	 * Numeric text; the sponsor list is ordered by it.
	 */
	@DatabaseField(columnName = "sponsorLevel")
	private String sponsorLevel = null;

	@DatabaseField(columnName = "sponsorLevelLabel")
	private String sponsorLevelLabel = null;

	/**
	 * The booth's rectangle on the expo map, "x1,y1,x2,y2" (";" also separates).
	 */
	@DatabaseField(columnName = "mapCoords")
	private String mapCoords = null;

	@DatabaseField(columnName = "boothColor")
	private String boothColor = null;

	/**
	 * URL of the booth brochure.
	 */
	@DatabaseField(columnName = "boothFile")
	private String boothFile = null;

	/**
	 * Names of the co-exhibitors sharing this booth, separated by "@@@".
	 */
	@DatabaseField(columnName = "coExhibitors")
	private String coExhibitors = null;

	/**
	 * The column defaults to "0". A feed download carries over the stored value, so only the user
	 * or the server's bookmark list changes it.
	 */
	@DatabaseField(columnName = "bookmarked", defaultValue = "0")
	private String bookmarked = null;

	@DatabaseField(columnName = "visited", defaultValue = "0")
	private String visited = null;

	/**
	 * The company name, "" when it has none; with trimmed true, without surrounding spaces.
	 */
	public String getCompanyDisplayName(boolean trimmed) {
		// Never null, so callers can trim and display it without a check.
		String name = companyName == null ? "" : companyName;
		return trimmed ? name.trim() : name;
	}

	/**
	 * The display screen adds a logo view only when this holds.
	 */
	public boolean hasLogo() {
		return TextChecks.isNotEmptyText(bitmapURL);
	}

	public boolean hasCoExhibitors() {
		return TextChecks.isNotEmptyText(coExhibitors);
	}

	/**
	 * The co-exhibitors in a new group each call, or null when there are none.
	 */
	public CoExhibitorGroup getCoExhibitors() {
		if (!hasCoExhibitors()) {
			return null;
		}
		// Example: "A@@@B" gives [A, B], "A@@@" gives [A] because split drops trailing empty
		// parts, and "@@@B" gives ["", B]. The copy makes the list resizable, which Arrays.asList
		// alone is not.
		return new CoExhibitorGroup(new ArrayList<String>(Arrays.asList(coExhibitors.split("@@@"))));
	}
}
