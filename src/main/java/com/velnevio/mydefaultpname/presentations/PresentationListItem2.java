/*
 * Wraps PresentationData as a list item by building a Presentation from the data and event. The
 * title comes from that presentation's data.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.listable.ListableItem;

public final class PresentationListItem2 extends ListableItem {
	private Presentation presentation = null;

	public PresentationListItem2(PresentationData data, ConferenceData event, int order) {
	    super(event, order);

        // Built once per item and reused by every getTitle call.
        presentation = new Presentation(data, event);
	}
	
	@Override
	public String getTitle() {
		return presentation.getPresentationData().getTitle();
	}
}
