package com.velnevio.mydefaultpname.booths.sponsors;

import android.view.View;

import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.listable.ListableItem;

/**
 * Adapts booths to the ListItem protocol.
 *
 */
public final class BoothSponsorListable extends ListableItem {

    private BoothData booth = null;

    /**
     * @param booth      The booth to represent.
     * @param conference The conference to which this booth belongs.
     * @param options    Adjust the representation in various ways via these
     *                   integer flags.
     */
    public BoothSponsorListable(BoothData booth, ConferenceData conference, int options) {
        super(conference, options);
        this.booth = booth;
    }

    @Override
    public final String getSponsorLevel() {
        return booth.getSponsorLevelLabel();
    }

    @Override
    public final String getCompanyName() {
        return booth.getCompanyDisplayName(false);
    }

    @Override
    public final int getVisibility() {
        // With the hide-logo option set the logo takes no space; without a logo it stays invisible
        // but keeps its space so rows line up.
        return hasFlag(67108864) ? View.GONE : booth.hasLogo() ? View.VISIBLE : View.INVISIBLE;
    }

    @Override
    public final String getImageUrl() {
        return booth.getBitmapURL();
    }

    @Override
    public final boolean hasImage() {
        // An image is loaded only when a logo exists and logos are not hidden.
        return booth.hasLogo() && !hasFlag(67108864);
    }
}
