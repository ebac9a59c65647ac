/*
 * Holds a Gson-parsed JSON description of an app's header banners: one HeaderBanners group per
 * screen type plus a shared image base URL. Callers parse the JSON with parse, then ask
 * getHeaderBanners for the group of one screen type, or use getAllBannerUris to flatten every
 * group into full image URLs. Banner URIs in the JSON are relative and only become full URLs by
 * prefixing imageBaseUrl and a slash.
 */
package com.velnevio.mydefaultpname.banners;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * This class represents the JSON version of a set of header banners for an app.
 * It contains the information parsed from the JSON. Then, it should be queried
 * for the banner information relevant to the specific use.
 */
@Data
public class HeaderBannerJson implements Serializable {

    /**
     * Has no SerializedName, so Gson reads it from the JSON key named exactly imageBaseUrl.
     */
    private String imageBaseUrl;

    @SerializedName("Posters")
    private HeaderBanners posters;

    @SerializedName("Presentations")
    private HeaderBanners presentations;

    /**
     * The JSON key contains a space, while getHeaderBanners selects this group with the type
     * "Home".
     */
    @SerializedName("Home Screen")
    private HeaderBanners homeScreens;

    @SerializedName("Default")
    private HeaderBanners standards;

    @SerializedName("More Info")
    private HeaderBanners moreInfos;

    @SerializedName("People")
    private HeaderBanners people;

    @SerializedName("Expo")
    private HeaderBanners expos;

    @SerializedName("Search")
    private HeaderBanners search;

    /**
     * Any exception from Gson, such as malformed JSON or a type mismatch, is swallowed and null is
     * returned, so callers must check for null.
     */
    public static HeaderBannerJson parse(String fullJson) {
        HeaderBannerJson banner = null;
        Gson gson = new Gson();
        try {
            banner = gson.fromJson(fullJson, HeaderBannerJson.class);
        } catch (Exception e) {
            // Unparseable JSON yields null
        }
        return banner;
    }

    public HeaderBanners getHeaderBanners(String bannerType) {
        // Type names match the JSON keys except "Home", which selects the "Home Screen" group; a
        // group absent from the JSON returns null, and an unknown name throws
        // IllegalArgumentException.
        switch (bannerType) {
            case "Home":
                return this.getHomeScreens();
            case "Posters":
                return this.getPosters();
            case "Presentations":
                return this.getPresentations();
            case "Default":
                return this.getStandards();
            case "More Info":
                return this.getMoreInfos();
            case "People":
                return this.getPeople();
            case "Expo":
                return this.getExpos();
            case "Search":
                return this.getSearch();
            default:
                throw new IllegalArgumentException("Banner type not supported: " + bannerType);
        }
    }

    public List<String> getAllBannerUris() {
        // Ten is only the starting capacity; the list grows as needed.
        List<String> imageUris = new ArrayList<String>(10);
        // Groups missing from the JSON are skipped; the order of these checks fixes the order of
        // URIs in the result.
        if (this.posters != null) {
            this.addUris(imageUris, this.posters.getBanners());
        }

        if (this.presentations != null) {
            this.addUris(imageUris, this.presentations.getBanners());
        }

        if (this.people != null) {
            this.addUris(imageUris, this.people.getBanners());
        }

        if (this.expos != null) {
            this.addUris(imageUris, this.expos.getBanners());
        }

        if (this.homeScreens != null) {
            this.addUris(imageUris, this.homeScreens.getBanners());
        }

        if (this.standards != null) {
            this.addUris(imageUris, this.standards.getBanners());
        }

        if (this.moreInfos != null) {
            this.addUris(imageUris, this.moreInfos.getBanners());
        }

        if (this.search != null) {
            this.addUris(imageUris, this.search.getBanners());
        }

        return imageUris;
    }

    // Adds the full landscape and portrait URIs of every banner
    private void addUris(List<String> imageUris, List<Banner> bannerList) {
        // Example: base "img" and a banner with "l.png" and "p.png" add "img/l.png" then
        // "img/p.png"; two entries per banner, landscape first, and duplicates are kept.
        if (bannerList != null && bannerList.size() > 0) {
            int size = bannerList.size();
            for (int i = 0; i < size; i++) {
                Banner banner = bannerList.get(i);
                imageUris.add(this.getImageBaseUrl() + "/" + banner.getLandscapeBannerUri());
                imageUris.add(this.getImageBaseUrl() + "/" + banner.getPortraitBannerUri());
            }
        }
    }
}
