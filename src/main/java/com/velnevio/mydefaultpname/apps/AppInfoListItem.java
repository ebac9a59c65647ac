/*
 * Presents an AppInfo as a list entry: the event name wrapped in bold HTML tags is the title, the
 * event date and album cover supply the date and image, and every entry is selectable and
 * featured.
 */
package com.velnevio.mydefaultpname.apps;

import com.velnevio.mydefaultpname.listable.ListableItem;

public final class AppInfoListItem extends ListableItem {

	private AppInfo appInfo = null;
	
	public AppInfoListItem(AppInfo appInfo, int sortNum) {
		super(sortNum);
		this.appInfo = appInfo;
	}

	@Override
	public String getTitle() {
		return "<b>"+appInfo.getEventName()+"</b>";
	}

	@Override
	public String getDate() {
		return appInfo.getEventDate();
	}

	@Override
	public String getImageUrl() {
		return appInfo.getEventAlbumCover();
	}

	@Override
	public boolean isSelectable() {
		return true;
	}

	@Override
	public boolean isFeatured() {
		return true;
	}

}
