/*
 * Menu entry built around a key given at construction, which its click listener forwards to the
 * access rule when the item is not restricted. Its title is a constant.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.janus.JanusEventIdRepository;

public final class JanusMenuItem extends MenuItem2 {

	/**
	 * Package-private so that JanusClickListener can read it.
	 */
	String janusKey;
	
	public JanusMenuItem(String janusKey) {
		this.janusKey = janusKey;
	}
	
	@Override
	public final int getIconResId() {
		return R.drawable.home;
	}

	@Override
	public final View.OnClickListener getClickListener() {
		return new JanusClickListener(this);
	}

	@Override
	protected final CharSequence getTitle(Context context) {
		return "";
	}
	
	/**
	 * Restricted when a query with default QueryOptions returns no event ids. The repository is
	 * queried on every call, including each click.
	 */
	@Override
	protected final boolean isAccessRestricted() {
		return new JanusEventIdRepository(context).find(new QueryOptions()).size() == 0;
	}
}
