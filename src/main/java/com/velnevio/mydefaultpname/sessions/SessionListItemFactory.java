/*
 * Creates one SessionListItem for each SessionData it receives, using the conference and options
 * value held by the base factory, which this constructor sets to 0.
 */
package com.velnevio.mydefaultpname.sessions;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.listable.ListItem;
import com.velnevio.mydefaultpname.listable.ListItemFactory;

public final class SessionListItemFactory extends ListItemFactory {

    public SessionListItemFactory(ConferenceData conferenceData) {
        super(conferenceData, 0);
    }

    @Override
    public final ListItem createItem(Object obj) {
        SessionData sd = (SessionData) obj;
        // The inherited options value is passed in as the item's index.
        return new SessionListItem(sd, conference, options);
    }
}
