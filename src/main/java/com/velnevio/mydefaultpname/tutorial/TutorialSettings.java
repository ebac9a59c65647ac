/*
 * Holds the tutorial part of the event JSON that Gson fills through the @SerializedName keys: a
 * menu label, an image base URL and the list of slide widgets that TutorialActivity shows.
 */
package com.velnevio.mydefaultpname.tutorial;

import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenWidget;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public final class TutorialSettings {

    public final List<SponsorScreenWidget> getSponsorScreenWidgets() {
        // A null list, for example when Gson reads an explicit null for "widgets", is turned into
        // an empty list so that callers can count and loop without null checks.
        if (sponsorScreenWidgets == null) {
            return Collections.emptyList();
        }

        return sponsorScreenWidgets;
    }

    @Getter
    @SerializedName("menuLabel")
    private String menuLabel;

    @Getter
    @SerializedName("imageUrl")
    private String imageBaseUrl;

    @SerializedName("widgets")
    List<SponsorScreenWidget> sponsorScreenWidgets = Collections.emptyList();
}
