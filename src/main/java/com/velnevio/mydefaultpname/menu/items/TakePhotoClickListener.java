package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.utils.ToastUtil;

/**
 * A {@link View.OnClickListener} that shows a not yet available message.
 */
final class TakePhotoClickListener implements View.OnClickListener {

	final TakePhotoMenuItem item;
	
	TakePhotoClickListener(TakePhotoMenuItem item) {
		this.item = item;
	}
	
	@Override
	public final void onClick(View v) {
		ToastUtil.showToast(v.getContext(), "Not yet available");
	}

}
