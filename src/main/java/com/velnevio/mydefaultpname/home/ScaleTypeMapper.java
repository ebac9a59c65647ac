package com.velnevio.mydefaultpname.home;

import android.widget.ImageView;

/**
 * Maps the fit mode of a home screen image to an ImageView scale type. Modes 2 (fill the width)
 * and 3 (fill the height) are drawn by CustomRoundedImageView itself, which crops to the centre.
 */
public final class ScaleTypeMapper {

	private ScaleTypeMapper() {
	}

	/**
	 * Any mode other than 1, 2 or 3, including 0 and negative values, falls to FIT_XY.
	 */
	public static ImageView.ScaleType toScaleType(int fitMode) {
		switch (fitMode) {
			case 1:
				// the whole image, kept in proportion
				return ImageView.ScaleType.FIT_CENTER;
			case 2:
			case 3:
				return ImageView.ScaleType.CENTER_CROP;
			default:
				// stretched to the view
				return ImageView.ScaleType.FIT_XY;
		}
	}
}
