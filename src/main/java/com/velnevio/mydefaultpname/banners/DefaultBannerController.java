package com.velnevio.mydefaultpname.banners;

import android.view.View;
import android.widget.ImageView;

/**
 * Used when a screen has no banner: the banner view is hidden.
 */
public final class DefaultBannerController implements BannerView {

	@Override
	public final void bind(final ImageView imageView) {
		imageView.setVisibility(View.GONE);
	}
}
