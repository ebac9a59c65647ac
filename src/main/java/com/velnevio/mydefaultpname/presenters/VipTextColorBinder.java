/*
 * Wraps another TextView binder, setting the text to the VIP colour for VIP presenters and white
 * for others before delegating bind.
 */
package com.velnevio.mydefaultpname.presenters;

import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

final class VipTextColorBinder implements ViewBinder<PresenterData, TextView> {

	private final ViewBinder<PresenterData, TextView> delegate;

	public VipTextColorBinder(ViewBinder<PresenterData, TextView> delegate) {
		this.delegate = delegate;
	}

	@Override
	public void bound(TextView view) {
	}

	@Override
	public void bind(PresenterData item, TextView view, int position) {
		PresenterData presenter = (PresenterData) item;
		TextView text = (TextView) view;

		// Both branches set a colour so a recycled view never keeps a previous presenter's VIP
		// colour.
		if (presenter.isVip()) {
			text.setTextColor(text.getResources().getColor(R.color.vip));
		} else {
			text.setTextColor(text.getResources().getColor(R.color.white));
		}
		delegate.bind(presenter, text, position);
	}
}
