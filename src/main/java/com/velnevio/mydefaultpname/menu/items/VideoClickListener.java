/*
 * Click handler that opens a video URL built by PresentationAccountTemplate from the owner's
 * presentation, account and a raw link. The link is the poster's video link when a poster is set,
 * otherwise the presentation's own video URL. With neither set, the click does nothing.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.PresentationAccountTemplate;

final class VideoClickListener implements OnClickListener {
	private final VideoMenuItem owner;
	VideoClickListener(final VideoMenuItem owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View view) {
		if (owner.poster != null) {
			// The poster is checked first, so an item holding both a poster and a presentation
			// opens the poster's video.
			Navigator.openUrl(view.getContext(), new PresentationAccountTemplate(owner.presentation, owner.account, owner.poster.getVideoLink()).getTemplate());
		} else if (owner.presentation != null) {
			Navigator.openUrl(view.getContext(), new PresentationAccountTemplate(owner.presentation, owner.account, owner.presentation.getUrlVideo()).getTemplate());
		}
	}
}
