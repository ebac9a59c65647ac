package com.velnevio.mydefaultpname.tasks;

import android.view.View;

import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Handles the click on a task's booth icon: opens that booth.
 */
final class BoothClickListener implements View.OnClickListener {

	final TaskDisplayActivity act;
	/**
	 * The booth passed at construction is the one opened when clicked.
	 */
	final BoothData booth;

	BoothClickListener(TaskDisplayActivity inAct, BoothData inBooth) {
		act = inAct;
		booth = inBooth;
	}

	@Override
	public void onClick(View v) {
		Navigator.openBoothDisplay(act, booth);
	}
}
