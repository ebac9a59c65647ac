/*
 * Stores one drawn line segment of a slide's notes as an ORMLite row. The segment runs from its
 * down point to its up point and carries its color, quality level, highlight and end flags, and
 * event and client IDs. Each row links to its NotesData through the notesData_id foreign column.
 * doesIntersect tests whether another line crosses this segment within a tolerance.
 */
package com.velnevio.mydefaultpname.coords;

import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import com.velnevio.mydefaultpname.utils.LineIntersection;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class CoordsData implements Serializable
{
	/**
	 * Quality levels for comparing against the quality field; the constructor stores whatever int
	 * it is given.
	 */
	public static int HIGH_QUALITY = 2;
	public static int NORMAL_QUALITY = 1;

	// autogenerateid - needed for orm lite
	@DatabaseField(columnName = "id", generatedId = true)
	private long id;

	// slide notes this drawing belongs to
	@DatabaseField(columnName = "notesData_id", foreign = true)
	private NotesData notesData;	

	// coordinate values
	@DatabaseField(columnName = "downx")
	public float downx;
	@DatabaseField(columnName = "downy")
	public float downy;
	@DatabaseField(columnName = "upx")
	public float upx;
	@DatabaseField(columnName = "upy")
	public float upy;

	// true if highlight
	@DatabaseField(columnName = "isHighlight")
	public boolean isHighlight = false;

	@DatabaseField(columnName = "endSegment")
	public boolean endSegment = false;

	@DatabaseField(columnName = "quality")
	public int quality;

	// event / app check tag
	@DatabaseField(canBeNull = false, columnName = "appEventID")
	private String appEventID = null;
	@DatabaseField(canBeNull = false, columnName = "appClientID")
	private String appClientID = null;
	
	/**
	 * Like the event and client IDs, the color column is declared NOT NULL, so a row whose value
	 * is still null is rejected on save; the no-argument constructor leaves all three null, so
	 * they must be set before saving.
	 */
	@DatabaseField(canBeNull = false, columnName = "drawColor")
	private String drawColor = null;

	/**
	 * ORMLite needs a no-argument constructor to build objects from rows it reads.
	 */
	public CoordsData() {
		super();
	}

	public CoordsData(float downx, float downy, float upx, float upy,
			boolean isHighlight, boolean endSegment, int quality,
			String appEventID, String appClientID, String drawColor) {
		super();
		this.downx = downx;
		this.downy = downy;
		this.upx = upx;
		this.upy = upy;
		this.isHighlight = isHighlight;
		this.endSegment = endSegment;
		this.quality = quality;
		this.appEventID = appEventID;
		this.appClientID = appClientID;
		this.drawColor = drawColor;
	}


	/**
	 * Only the four coordinates appear, one per line; color, flags and IDs are left out.
	 */
	public String toString() {
	    return "DownX: " + downx + "\nDownY: " + downy + "\nUpX: " + upx +
  		  "\nUpY: " + upy;
	}

	public NotesData getNotesData() {
		return notesData;
	}

	public void setNotesData(NotesData notesData) {
		this.notesData = notesData;
	}


	// id methods
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}


	public String getAppEventID() {
		return appEventID;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}


	public String getAppClientID() {
		return appClientID;
	}

	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}
	
	/**
	 * The drawColor column is read and written through accessors named color.
	 */
	public String getColor() {
		return this.drawColor;
	}
	
	public void setColor(String drawColor) {
		this.drawColor = drawColor;
	}
	
	// checks the given line, shifted by up to 20 units either way, against this segment
	public boolean doesIntersect(float x1, float y1, float x2, float y2)
	{
		// Each pass shifts both ends of the given line diagonally by out on x and y together, and
		// passes the endpoints swapped. Since out runs from 0 to 19, the widest shift tested is
		// 19, and the first crossing returns true. For example, out = 3 tests
		// (x2+3,y2+3)-(x1+3,y1+3) and (x2-3,y2-3)-(x1-3,y1-3) against this segment.
		for(int out = 0; out < 20; out++)
		{
			if (LineIntersection.linesIntersect(x2 +out, y2+out, x1 +out, y1+out, this.downx, this.downy, this.upx, this.upy) || LineIntersection.linesIntersect(x2 -out, y2-out, x1-out, y1-out, this.downx, this.downy, this.upx, this.upy))
				return true;
		}
		return false;
	}
	
}
