package com.velnevio.mydefaultpname.news;

import com.velnevio.mydefaultpname.utils.TextChecks;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import lombok.Data;

@Data
/** POJO with the format for the News data.*/
public class NewsData implements Serializable, Comparable<NewsData>{

	/** Serial version ID. */
	private static final long serialVersionUID = -3920065326888740983L;

	/** iType values for display logic. */
	public static final String STORY = "Story";
	public static final String PHOTO_COLLECTION = "Photo Collection";

	
	@DatabaseField(id = true, columnName = "id")
	private String id = null;
	
	@DatabaseField(canBeNull = false, columnName = "appEventID")
	private String appEventID = null;

	@DatabaseField(canBeNull = false, columnName = "appClientID")
	private String appClientID = null;
	
	@DatabaseField(columnName = "order")
	private String order = null;
	
	@DatabaseField(columnName = "iType")
	private String iType = null;
	
	@DatabaseField(columnName = "title")
	private String title = null;
	
	@DatabaseField(columnName = "text")
	private String text = null;
	
	@DatabaseField(columnName = "dateString")
	private String dateString = null;

	@DatabaseField(columnName = "uts")
	private String uts = null;

	@DatabaseField(columnName = "imageURL")
	private String imageUrl = null;
	
	@DatabaseField(columnName = "icons")
	private String icons = null;
	
	@DatabaseField(columnName = "captions")
	private String captions = null;
	
	@DatabaseField(columnName = "exURL")
	private String exURL = null;
	
	@DatabaseField(columnName = "intURL")
	private String intURL = null;
	
	@DatabaseField(columnName = "dateTime")
	private String dateTime = null;	
	
	/** Appends an icon name to the "@@@"-separated icon list. */
	public void setI(String i) {
		// A null or empty list starts fresh, so the first icon has no leading "@@@" separator.
		if (TextChecks.isNotEmptyText(icons)) {
			setIcons(icons + "@@@" + i);
		} else {
			setIcons(i);
		}
	}
	
	/** Appends a caption to the "@@@"-separated caption list. */
	public void setC(String c) {
		if (TextChecks.isNotEmptyText(captions)) {
			setCaptions(captions + "@@@" + c);
		} else {
			setCaptions(c);
		}
	}
	
	/**
	 * True only when dateTime parses with the given format and is less than 24 hours old; a parse
	 * failure yields false.
	 */
	public boolean isNew(SimpleDateFormat sdf) {
		boolean isNew = false;
		try {
			// The 24-hour window is 86,400,000 ms. A future dateTime gives a negative difference
			// and so also counts as new.
			isNew = System.currentTimeMillis() - sdf.parse(getDateTime()).getTime() < TimeUnit.MILLISECONDS.convert(24, TimeUnit.HOURS);
		} catch (ParseException e) {
		}
		return isNew;
	}
	
	/**
	 * Sorts News items on order, and on date when both orders are 0.
	 * @param other
	 */
	@Override
	public int compareTo(NewsData other) {
		//if they both set the and order to 0 then compare based on Date
			if (getOrder().equals("0") && other.getOrder().equals("0")) {
				//Parse the date
				SimpleDateFormat parser = new SimpleDateFormat("EEEE, MMMM d, yyyy");
			
				try {
					// Equal date strings skip parsing and fall through to the final 0. Parsing
					// uses the default locale, so day and month names must match it.
					if (!other.getDateString().equals(getDateString())) {

						Date dt1 = parser.parse(this.getDateString());
						Date dt2 = parser.parse(other.getDateString());
					
						// dt2 before dt1 puts the newer date first, so dated items sort newest
						// first.
						return dt2.compareTo(dt1);
					}
				} catch (ParseException e) {
					e.printStackTrace();
					// An unparseable date makes the pair compare as equal.
					return 0;
				}
			}
			
			//if this is 0 and the other isn't, put 0 last
			else if (getOrder().equals("0")) {
				return 1;
			}

			//if the other is 0 and this isn't, put 0 last
			else if (other.getOrder().equals("0")) {
				return -1;
			}
			
			//if they aren't equal and both aren't 0, compare them	
			else {
				if (!getOrder().equals(other.getOrder())) {
					// Orders compare as strings, so "10" sorts before "9".
					return getOrder().compareTo(other.getOrder());
				}
			}
		// Equal items return 0, so compareTo(x, x) is 0.
		return 0;
	}
}
