package com.velnevio.mydefaultpname.presenters.ui;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens a speaker's social link from the badge grid of the speaker bio page.
 */
final class SocialBadgeClickListener implements View.OnClickListener {

	final PresentationSpeakerBiosActivity.ArrayListFragment fragment;
	final String url;

	SocialBadgeClickListener(PresentationSpeakerBiosActivity.ArrayListFragment fragment, String url) {
		this.fragment = fragment;
		this.url = url;
	}

	@Override
	public final void onClick(View v) {
		// The clicked view's context is used. The url is passed as given, with no check for null
		// or empty.
		Navigator.openUrl(v.getContext(), this.url);
	}
}
