/*
 * Gson-mapped colour settings for the document list, whose JSON keys differ from the field names;
 * Lombok generates the getters, equals, hashCode and toString. DocumentSearchActivity parses these
 * values as RGBA strings.
 */
package com.velnevio.mydefaultpname.documents;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public final class DocumentListSettings {

    @SerializedName("bgColor") private String backgroundColor;
    @SerializedName("fgColor") private String foregroundColor;
    /**
     * The cellTextColor key fills titleTextColor, which the search screen uses for row text.
     */
    @SerializedName("cellTextColor") private String titleTextColor;
    @SerializedName("headBgColor") private String headerBackgroundColor;
    @SerializedName("headTextColor") private String headerTextColor;

}
