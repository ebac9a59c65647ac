package com.velnevio.mydefaultpname.banners;

import android.widget.ImageView;

/**
 * A banner shown in a screen's banner image view.
 */
public interface BannerView {

	void bind(ImageView imageView);
}
