/*
 * Click handler for the to-dos item; every click shows the short message "Not yet available"
 * through ToastUtil.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.mydefaultpname.utils.ToastUtil;

final class ToDosClickListener implements OnClickListener {
	private final ToDosMenuItem owner;
	ToDosClickListener(final ToDosMenuItem owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View view) {
		ToastUtil.showToast(view.getContext(), "Not yet available");
	}
}
