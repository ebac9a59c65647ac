package com.velnevio.mydefaultpname.utils;

import android.graphics.Color;

public final class ColorUtils {

	/**
	 * Parses the specified color string into its
	 * int value. On an error, the default color
	 * is returned.
     *
	 * @param colorString: color hex string
     * @param defaultColor: default color int if color string is invalid or corrupt
	 * @return int value of the color specified
	 */
	public static int parseColorOrDefault(String colorString, int defaultColor) {
		try {
			// Adds the missing "#" so "FF0000" is accepted. Formats Color.parseColor rejects fall
			// back to defaultColor, and so do null and empty strings.
			if (TextChecks.isNotEmptyText(colorString)) {
                //Add missing hex if necessary
                if (colorString.charAt(0) != '#') {
                    colorString = "#" + colorString;
                }
				return Color.parseColor(colorString);
			}
		} catch (IllegalArgumentException ignored) {
			// do nothing
		}
		return defaultColor;
	}
	
	/**
	 * Method to fall back to a parsed color for a specified default hex color
	 * in the case that passed color does not exist
	 * @param colorString: color hex string
     * @param fallbackHex: default color hex if color string is invalid or corrupt
	 * @return int value of fallback color
	 */
	public static int parseColorOrFallback(String colorString, String fallbackHex) {
		try {
			if (TextChecks.isNotEmptyText(colorString)) {
                //Add missing hex if necessary
                if (colorString.charAt(0) != '#') {
                    colorString = "#" + colorString;
                }
				return Color.parseColor(colorString);
			}
		} catch (IllegalArgumentException ignored) {
			// do nothing
		}
		// fallbackHex is parsed without a catch, so an invalid fallback throws.
		return Color.parseColor(fallbackHex);
	}

    /**
     * Applies an alpha to an existing color.
     * @param o: original color value
     * @param alpha: alpha value
     * @return int value of new color with applied alpha.
     */
    public static int applyAlpha(int o, float alpha) {
        // Alpha is scaled and rounded: 255 × 0.5 gives 128. Keep the factor between 0 and 1 so the
        // result stays within 0 to 255.
        return Color.argb(
                Math.round(Color.alpha(o) * alpha),
                Color.red(o),
                Color.green(o),
                Color.blue(o)
        );
    }
}
