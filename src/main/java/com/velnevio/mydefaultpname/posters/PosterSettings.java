/*
 * Holds poster-screen colors that Gson fills from the short JSON keys, and turns each stored
 * string into an Android color int. Each getter passes its string to parseRgbaOrDefault along with
 * its own fallback color.
 */
package com.velnevio.mydefaultpname.posters;

import android.graphics.Color;

import com.velnevio.mydefaultpname.utils.ViewUtils;
import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public final class PosterSettings {
    @SerializedName("bgColor")
    private String backgroundColor;
    @SerializedName("fgColor")
    private String foregroundColor;
    @SerializedName("cellTextColor")
    private String cellTextColor;
    @SerializedName("headBgColor")
    private String headerBackgroundColor;
    @SerializedName("headTextColor")
    private String headerTextColor;
    @SerializedName("audioLabelColor")
    private String audioLabelColor;
    @SerializedName("indexFgColor")
    private String indexForegroundColor;
    @SerializedName("indexBgColor")
    private String indexBackgroundColor;
    @SerializedName("thumbBorderColor")
    private String thumbnailBorderColor;

    /**
     * Transparent is the fallback, so an unset background lets the views beneath show through.
     */
    public final int getBackgroundColor() {
        return ViewUtils.RgbaColorParser.parseRgbaOrDefault(backgroundColor, Color.TRANSPARENT);
    }

    public final int getForegroundColor() {
        return ViewUtils.RgbaColorParser.parseRgbaOrDefault(foregroundColor, Color.WHITE);
    }

    public final int getCellTextColor() {
        return ViewUtils.RgbaColorParser.parseRgbaOrDefault(cellTextColor, Color.WHITE);
    }

    public final int getHeaderBackgroundColor() {
        // Header and index fallbacks pair a black background with white text, so they stay
        // readable together when neither color is set.
        return ViewUtils.RgbaColorParser.parseRgbaOrDefault(headerBackgroundColor, Color.BLACK);
    }

    public final int getHeaderTextColor() {
        return ViewUtils.RgbaColorParser.parseRgbaOrDefault(headerTextColor, Color.WHITE);
    }

    public final int getAudioLabelColor() {
        // Color.parseColor runs on every call to build this fallback; the literal is a valid
        // #RRGGBB string, so it does not throw.
        return ViewUtils.RgbaColorParser.parseRgbaOrDefault(audioLabelColor, Color.parseColor("#00BCEB"));
    }

    public final int getIndexForegroundColor() {
        return ViewUtils.RgbaColorParser.parseRgbaOrDefault(indexForegroundColor, Color.WHITE);
    }

    public final int getIndexBackgroundColor() {
        return ViewUtils.RgbaColorParser.parseRgbaOrDefault(indexBackgroundColor, Color.BLACK);
    }
}
