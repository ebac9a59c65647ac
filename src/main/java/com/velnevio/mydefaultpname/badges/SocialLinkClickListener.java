/*
 * Click handler for one social icon: each tap passes the owning table's context and the URL fixed
 * at construction to Navigator.openUrl.
 */
package com.velnevio.mydefaultpname.badges;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class SocialLinkClickListener implements View.OnClickListener {

	final SocialLinksTable owner;
	final String url;

	SocialLinkClickListener(SocialLinksTable owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	public final void onClick(View v) {
		Navigator.openUrl(owner.context, this.url);
	}
}
