/*
 * Click handler for SpeakerReadyRoomMenuItem. It starts a ready-room login when the item has a
 * presenter and the account's role is in the event's speaker-ready QR roles; otherwise it shows
 * one of two toasts. It reads sessionData, account and presenter, which createView fills.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.readyroom.ReadyRoomLoginTask;
import com.velnevio.mydefaultpname.utils.ToastUtil;

/**
 * A {@link View.OnClickListener} to open the Ready Room screen.
 */
final class SpeakerReadyRoomClickListener implements View.OnClickListener {

	final SpeakerReadyRoomMenuItem item;
	
	SpeakerReadyRoomClickListener(SpeakerReadyRoomMenuItem item) {
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		
		// The view's context must be a BaseActivity for the cast. The login task gets the
		// presenter's harvest id and starts at once.
		if(item.presenter != null
				&& item.sessionData.getConfigInfo().getEventJson().getBoostSettings().getSpeakerReadyQrButtonRoles().contains(item.account.getRole())) {
        	ReadyRoomLoginTask task = new ReadyRoomLoginTask((BaseActivity) v.getContext(), item.presenter.getHarvestId());
        	task.start();
        }
		else if("7".equals(item.account.getRole())) {
			ToastUtil.showToast(v.getContext(), v.getContext().getString(R.string.action_unavailable_for_roll));
		}
		else {
			ToastUtil.showToast(v.getContext(), v.getContext().getString(R.string.feature_unavailable_for_person));
		}
		
	}

}
