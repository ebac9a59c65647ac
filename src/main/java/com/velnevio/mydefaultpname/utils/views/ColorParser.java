/*
 * Colour-string helpers. darkenHex builds the pressed shade for the touch listeners, and
 * parseColorOrDefault turns text into a colour int with a fallback.
 */
package com.velnevio.mydefaultpname.utils.views;

import android.graphics.Color;

import com.velnevio.mydefaultpname.utils.TextChecks;

public class ColorParser {

    public static String darkenHex(String color) {
        // Everything after the leading '#' is parsed as hex. For "#RRGGBB", alpha stays 255; for
        // "#AARRGGBB", alpha is read from the first two digits, and the low 24 bits still give the
        // RGB channels.
        int dcolor  = (int) Long.parseLong(color.substring(1), 16);
        int alpha = 255;
        if(color.length() == 9) {
            alpha = (int) Long.parseLong(color.substring(1,3), 16);
        }

        int r = (dcolor >> 16) & 0xFF;
        int g = (dcolor >> 8) & 0xFF;
        int b = (dcolor >> 0) & 0xFF;

        // Each channel drops by 15 and stops at 0. For example, "#336699" becomes "#ff24578a".
        if (r > 15) {
            r = r - 15;
        } else {
            r = 0;
        }

        if (g > 15) {
            g = g - 15;
        } else {
            g = 0;
        }

        if (b > 15) {
            b = b - 15;
        } else {
            b = 0;
        }

        return String.format("#%02x%02x%02x%02x", alpha, r, g, b);
    }


    /**
     * Returns defColor for empty text, and also when Color.parseColor rejects the string.
     */
    public static int parseColorOrDefault(String colorText, int defColor) {
        if(!TextChecks.isNotEmptyText(colorText)) {
            return defColor;
        }

        try {
            return Color.parseColor(colorText);
        } catch (IllegalArgumentException ignored) {
            return defColor;
        }
    }

}
