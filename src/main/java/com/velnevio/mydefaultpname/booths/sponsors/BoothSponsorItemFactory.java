package com.velnevio.mydefaultpname.booths.sponsors;

import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.listable.ListItem;
import com.velnevio.mydefaultpname.listable.ListItemFactory;

/**
 * Builds ListItems
 *
 * @see ListItem
 */
public final class BoothSponsorItemFactory extends ListItemFactory {
    @Override
    public final ListItem createItem(Object obj) {
        // Every object given to this factory must be a BoothData, or the cast fails.
        return new BoothSponsorListable((BoothData) obj, conference, options);
    }

    /**
     * @param settings Used to provide a configuration for the ListItems
     *                 instances created by this factory.
     * @param options  Configuration/display overrides for the created
     *                 ListItems.
     * @see ListableItem
     */
    public BoothSponsorItemFactory(ConferenceData settings, int options) {
        // Settings and options are kept by the base factory and passed to each item it creates.
        super(settings, options);
    }
}
