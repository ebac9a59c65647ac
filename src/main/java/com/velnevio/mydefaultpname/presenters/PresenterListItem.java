package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.listable.ListableItem;
import com.velnevio.mydefaultpname.utils.TextChecks;

/**
 * A {@link ListableItem} for a presenter.
 *
 */
public final class PresenterListItem extends ListableItem {

	private Presenter presenter = null;
	/**
	 * Create a new ListableItem for a presenter
	 * 
	 * @param presentation
	 *            the presenter data the item should wrap
	 * @param eventConfig
	 *            the event configuration
	 * @param pos
	 *            Location within the list
	 */

	public PresenterListItem(PresenterData presentation, ConferenceData eventConfig, int pos) {
		super(eventConfig, pos);
		this.presenter = new Presenter(presentation, eventConfig);
	}

	@Override
	public String getTitle() {
		return presenter.getPresenterData().getFulln2();
	}
	
	@Override
	public boolean isBookmarked() {
		return presenter.isBookmarked();
	}
	
	@Override
	public void toggleBookmark() {
		presenter.toggleBookmark(!presenter.isBookmarked());
	}

	@Override
	public int getIconSize() {
		// Flag 33554432 selects the smaller icon size and also gates showing a photo.
		return hasFlag(33554432) ? 4 : 8;
	}

	@Override
	public boolean hasPhotoUrl() {
		// getPhotoUrl always contains the fixed prefix, so the non-empty check passes whenever the
		// flag is set, even with no photo file name.
		return hasFlag(33554432) && TextChecks.isNotEmptyText(getPhotoUrl());
	}

	@Override
	public String getPhotoUrl() {
		return "http://www.speakers.example/Uploads/photos/" + presenter.getPresenterPhotoFileName();
	}

	@Override
	public boolean isSelectable() {
		return true;
	}
}
