package com.velnevio.mydefaultpname.hotspots;

import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * One touch area of the version 1 home image. HomeActivity tests each ACTION_DOWN on the home
 * image view against the areas, with the touch point in that view's pixels.
 *
 * The image is drawn fitXY over the home image view, so the areas form a grid over the image area
 * that the screen size bucket gives (the bucket's smallest screen, less the 56dp action bar and, in
 * portrait, the 56dp footer, which HomeActivity hides in landscape unless isxl is set), in dp turned
 * into pixels with the display density. The eight areas take the grid's cells in this order:
 *
 * portrait, 2 columns by 4 rows:       landscape, 4 columns by 2 rows:
 *   presentations | posters              presentations | posters | exhibitors | info
 *   exhibitors    | info                 agenda        | social  | audio      | attendees
 *   agenda        | social
 *   audio         | attendees
 */
public final class PresentationItem {

	/**
	 * Cell indexes in the grid's reading order; create turns each into a column and a row.
	 */
	private static final int PRESENTATIONS = 0;
	private static final int POSTERS = 1;
	private static final int EXHIBITORS = 2;
	private static final int INFO = 3;
	private static final int AGENDA = 4;
	private static final int SOCIAL = 5;
	private static final int AUDIO = 6;
	private static final int ATTENDEES = 7;

	private final float left;
	private final float top;
	private final float right;
	private final float bottom;

	private PresentationItem(float left, float top, float right, float bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public static PresentationItem createPresentations(int orientation, String screenBucket) {
		return create(PRESENTATIONS, orientation, screenBucket);
	}

	public static PresentationItem createPosters(int orientation, String screenBucket) {
		return create(POSTERS, orientation, screenBucket);
	}

	public static PresentationItem createExhibitors(int orientation, String screenBucket) {
		return create(EXHIBITORS, orientation, screenBucket);
	}

	public static PresentationItem createInfo(int orientation, String screenBucket) {
		return create(INFO, orientation, screenBucket);
	}

	public static PresentationItem createAgenda(int orientation, String screenBucket) {
		return create(AGENDA, orientation, screenBucket);
	}

	public static PresentationItem createSocial(int orientation, String screenBucket) {
		return create(SOCIAL, orientation, screenBucket);
	}

	public static PresentationItem createAudio(int orientation, String screenBucket) {
		return create(AUDIO, orientation, screenBucket);
	}

	public static PresentationItem createAttendees(int orientation, String screenBucket) {
		return create(ATTENDEES, orientation, screenBucket);
	}

	/**
	 * True when the point, in the home image view's pixels, lies in this area; the left and top
	 * edges belong to the area, the right and bottom edges to the next one.
	 */
	public boolean containsPoint(float x, float y) {
		// Half-open bounds, so a point on a shared edge falls in exactly one area.
		return x >= left && x < right && y >= top && y < bottom;
	}

	private static PresentationItem create(int cell, int orientation, String screenBucket) {
		boolean landscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
		int columns = landscape ? 4 : 2;
		int rows = landscape ? 2 : 4;

		// Image area in dp, portrait width and height; any other bucket counts as "normal".
		float width;
		float height;
		if ("small".equals(screenBucket)) {
			width = 320; height = 426;
		} else if ("large".equals(screenBucket)) {
			width = 480; height = 640;
		} else if ("xlarge".equals(screenBucket)) {
			width = 720; height = 960;
		} else {
			width = 320; height = 470;
		}
		// Worked sizes for the "normal" bucket: portrait 320 by 358dp, landscape 470 by 264dp.
		if (landscape) {
			float portraitWidth = width;
			width = height;
			// Landscape swaps the sides and takes off only the 56dp action bar.
			height = portraitWidth - 56;
		} else {
			// Portrait takes off both the 56dp action bar and the 56dp footer.
			height = height - 56 - 56;
		}

		// Converts dp to pixels with the system display density.
		float density = Resources.getSystem().getDisplayMetrics().density;
		// At density 2, a normal portrait cell is 160 by 89.5dp, which is 320 by 179 pixels.
		float cellWidth = width * density / columns;
		float cellHeight = height * density / rows;
		// Cells fill row by row. Social (5) is column 1, row 2 in portrait and column 1, row 1 in
		// landscape.
		int column = cell % columns;
		int row = cell / columns;
		return new PresentationItem(column * cellWidth, row * cellHeight,
				(column + 1) * cellWidth, (row + 1) * cellHeight);
	}
}
