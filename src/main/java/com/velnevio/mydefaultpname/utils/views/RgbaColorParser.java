/*
 * Parses "red,green,blue,alpha" text, where each colour channel is a number from 0 to 255 and
 * alpha is a fraction from 0 to 1, into an Android colour int. parseRgbaOrDefault wraps parseRgba
 * and substitutes a default for null or malformed input.
 */
package com.velnevio.mydefaultpname.utils.views;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;

public class RgbaColorParser {
    /**
     * NumberFormatException from a bad number is a subclass of IllegalArgumentException, so it
     * also falls back to defColor here.
     */
    public static int parseRgbaOrDefault(String colorText, int defColor) {
        if(colorText == null) {
            return defColor;
        }

        try {
            return parseRgba(colorText);
        } catch (IllegalArgumentException ignored) {
            return defColor;
        }
    }

    public static int parseRgba(String rgba) {
        String[] strings;

        String[] newStrings = rgba.split(",");
        if (newStrings.length != 4) {
            // With three parts, alpha 1.0 is appended so the colour is opaque; any other count,
            // such as two or five parts, is rejected.
            if(newStrings.length == 3) {
                // missing alpha: treat as fully opaque
                strings = new String[4];
                System.arraycopy(newStrings, 0, strings, 0, strings.length - 1);
                strings[3] = "1.0";

                Log.e("RBGA Issue", Arrays.toString(strings) + " Attempting to resolve...");
            } else {
                throw new IllegalArgumentException("RGBA format needs to be Red, Green, Blue, Alpha... " + rgba);
            }
        } else {
            strings = newStrings;
        }

        double[] dub = new double[4];
        for (int i = 0; i < strings.length; i++) {
            // An empty part or the literal text "null" counts as 0 for that channel.
            if (TextUtils.isEmpty(strings[i]) || strings[i].equals("null")) {
                dub[i] = 0;
            } else {
                dub[i] = Double.parseDouble(strings[i]);
            }
        }

        // Alpha is scaled from 0–1 to 0–255 and the fractions are truncated. For example,
        // "255,128,0,0.5" gives argb(127, 255, 128, 0).
        return Color.argb((int) (dub[3] * 255), (int) dub[0], (int) dub[1], (int) dub[2]);
    }
}
