/*
 * Decorates another ImageView binder. The view's rounded border is set to the VIP colour for VIP
 * presenters and to white for others. Calls to bound and bind then pass to the wrapped binder.
 */
package com.velnevio.mydefaultpname.presenters;

import android.widget.ImageView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.makeramen.roundedimageview.RoundedImageView;

final class VipImageColorBinder implements ViewBinder<PresenterData, ImageView> {

	private final ViewBinder<PresenterData, ImageView> delegate;

	public VipImageColorBinder(ViewBinder<PresenterData, ImageView> delegate) {
		this.delegate = delegate;
	}

	@Override
	public void bound(ImageView view) {
		delegate.bound(view);
	}

	@Override
	public void bind(PresenterData item, ImageView view, int position) {
		PresenterData presenter = (PresenterData) item;
		ImageView image = (ImageView) view;

		// The view must be a RoundedImageView or the cast throws; setting white in the other
		// branch keeps a recycled view from keeping a VIP border.
		if (presenter.isVip()) {
			((RoundedImageView)image).setBorderColor(image.getResources().getColor(R.color.vip));
		} else {
			((RoundedImageView)image).setBorderColor(image.getResources().getColor(R.color.white));
		}
		delegate.bind(presenter, image, position);
	}
}
