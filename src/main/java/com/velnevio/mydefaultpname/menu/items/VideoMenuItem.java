/*
 * Menu item that shows the video website title and icon and routes clicks to a VideoClickListener,
 * which chooses between the poster's and the presentation's video link.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View.OnClickListener;

import com.velnevio.accesscba.R;

/**
 * Menu item to open a video link.
 */
public final class VideoMenuItem extends MenuItem2 {

	@Override
	protected CharSequence getTitle(Context context) {
		return context.getResources().getString(R.string.video_website);
	}
	
	@Override
	public OnClickListener getClickListener() {
		return new VideoClickListener(this);
	}

	@Override
	public int getIconResId() {
		return R.drawable.menu2iconvideo;
	}
}
