/*
 * Click handler that, when the owning item's icon URL is non-empty text, opens the configured
 * Twitter URL from the session config in a web view. Otherwise it shows a toast saying the person
 * has no Twitter.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.ToastUtil;

final class TweetClickListener implements OnClickListener {
	private final TweetMenuItem owner;
	TweetClickListener(final TweetMenuItem owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View view) {
		// This is the same test TweetMenuItem.isAccessRestricted uses, so an item that is not
		// restricted always takes the web view branch.
		if (TextChecks.isNotEmptyText(owner.iconUrl)) {
			Navigator.openWebView(view.getContext(), owner.sessionData.getConfigInfo().getTwitterURL(), false);							
		} else { 
			Context context = view.getContext();
			ToastUtil.showToast(context, context.getString(R.string.no_twitter_for_person));				
		}
	}
}
