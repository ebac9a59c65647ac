/*
 * Holds the Janus configuration both as Gson-parsed JSON and as an ORMLite row keyed by the event
 * endpoint URL. Colour strings are kept raw and turned into colour ints on read, each with a fixed
 * fallback. labels and menus carry no DatabaseField, so they do not reach the table; the secondary
 * menu is flattened into secondaryMenuJson by convertJsonMenu, which must run after parsing while
 * menus is set.
 */
package com.velnevio.mydefaultpname.janus;

import com.velnevio.mydefaultpname.utils.ColorUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Equality and toString use only the listed fields, so two instances that differ only in menus,
 * menu colours or the day offsets still compare equal.
 */
@EqualsAndHashCode(of = {"eventEndpoint", "updateTimer", "backgroundHexColor", "navigationBackgroundHexColor",
        "navigationForegroundHexColor", "buttonHexColor", "buttonTextHexColor", "buttonIconHexColor", "labels",
        "secondaryMenuJson"})
@ToString(of = {"eventEndpoint", "updateTimer", "backgroundHexColor", "navigationBackgroundHexColor",
        "navigationForegroundHexColor", "buttonHexColor", "buttonTextHexColor", "buttonIconHexColor", "labels",
        "secondaryMenuJson"})
public class JanusJson implements Serializable {

    @DatabaseField(columnName = "eventList", id = true)
    @SerializedName("eventList")
    @Getter
    @Setter
    private String eventEndpoint; //url

    @DatabaseField(columnName = "eventListUpdateTimer")
    @SerializedName("eventListUpdateTimer")
    @Getter
    @Setter
    private int updateTimer;

    @DatabaseField(columnName = "backgroundColor")
    @SerializedName("bgHexColor")
    @Getter
    @Setter
    private String backgroundHexColor;

    @DatabaseField(columnName = "navigationBackgroundColor")
    @SerializedName("navBgHexColor")
    @Getter
    @Setter
    private String navigationBackgroundHexColor;

    @DatabaseField(columnName = "navigationForegroundColor")
    @SerializedName("navFgHexColor")
    @Getter
    @Setter
    private String navigationForegroundHexColor;

    // No Lombok getter here: getButtonHexColor below returns the parsed colour int, not the
    // string.
    @DatabaseField(columnName = "buttonColor")
    @SerializedName("btnHexColor")
    @Setter
    private String buttonHexColor;

    @DatabaseField(columnName = "buttonTextColor")
    @SerializedName("btnTextHexColor")
    @Getter
    @Setter
    private String buttonTextHexColor;

    @DatabaseField(columnName = "buttonIconColor")
    @SerializedName("btnIconHexColor")
    @Getter
    @Setter
    private String buttonIconHexColor;

    @Getter
    @Setter
    @SerializedName("labels")
    private List<JanusLabel> labels;

    @SerializedName("menus")
    @Setter
    private JanusMenus menus;

    @DatabaseField(columnName = "secondaryMenuJson")
    @Setter
    private String secondaryMenuJson;

    @DatabaseField(columnName = "menuBgHexColor")
    @Getter
    @SerializedName("menuBgHexColor")
    private String menuBgHexColor;

    @DatabaseField(columnName = "menuFgHexColor")
    @Getter
    @SerializedName("menuFgHexColor")
    private String menuFgHexColor;

    @SerializedName("upComingEventsDaysAhead")
    @DatabaseField(columnName = "upComingEventsDaysAhead")
    private String daysLookAhead;

    @SerializedName("upComingEventsDaysBehind")
    @DatabaseField(columnName = "upComingEventsDaysBehind")
    private String daysLookBack;

    public int getNavigationForegroundColor() {
        return ColorUtils.parseColorOrFallback(navigationForegroundHexColor, "#FFFFFF");
    }

    public int getNavigationBackgroundColor() {
        return ColorUtils.parseColorOrFallback(navigationBackgroundHexColor, "#57A2E2");
    }

    // Reads the same field with the same fallback as getMenuButtonBackgroundColor, so both return
    // the same value.
    public int getSearchButtonColor() {
        return ColorUtils.parseColorOrFallback(getMenuBgHexColor(), "#57A2E2");
    }

    public int getMenuButtonBackgroundColor() {
        return ColorUtils.parseColorOrFallback(menuBgHexColor, "#57A2E2");
    }

    // Uses the same fallback as the menu background colour.
    public int getMenuButtonForegroundColor() {
        return ColorUtils.parseColorOrFallback(menuFgHexColor, "#57A2E2");
    }

    public int getBackgroundColor() {
        return ColorUtils.parseColorOrFallback(backgroundHexColor, "#F5F5F5");
    }

    public int getButtonForegroundColor() {
        return ColorUtils.parseColorOrFallback(buttonTextHexColor, "#FFFFFF");
    }

    public int getIconColor() {
        return ColorUtils.parseColorOrFallback(buttonIconHexColor, "#1C3C64");
    }

    public int getButtonHexColor() {
        return ColorUtils.parseColorOrFallback(buttonHexColor, "#1C3C64");
    }

    public void convertJsonMenu() {
        // Throws NullPointerException if menus was never set, as when the object came from the
        // table rather than from parsing.
        secondaryMenuJson = new Gson().toJson(menus.getSecondaryMenu());
    }

    public String getSecondaryMenuJson() {
        return secondaryMenuJson;
    }

    public JanusLabel getLabelForLanguage(String lang) {
        JanusLabel target = null;

        // Returns the first exact match of lang against each label's language code; lang must be
        // non-null, and a value such as en-US does not match en.
        for (int i = 0; i < labels.size(); i++) {
            JanusLabel candidate = labels.get(i);
            if (lang.equals(candidate.getLanguageCode())) {
                target = candidate;
                break;
            }
        }

        // no label for this language: fall back to the first one
        if (target == null && labels.size() > 0) {
            // For labels [fr, en] and lang de, nothing matches and fr is returned; null comes back
            // only when labels is empty.
            target = labels.get(0);
        }

        return target;
    }


    public int getDaysLookAhead() {
        // Parses the stored string, so "30" gives 30; a null or non-numeric value throws
        // NumberFormatException.
        return Integer.parseInt(daysLookAhead);
    }

    public int getDaysLookBack() {
        return Integer.parseInt(daysLookBack);
    }

}
