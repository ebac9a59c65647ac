/*
 * Click handler that opens the user's schedule screen through Navigator, using the clicked view's
 * context.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class MyScheduleClickListener implements View.OnClickListener {

	final MyScheduleMenuItem menuItem;
	
	MyScheduleClickListener(MyScheduleMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public final void onClick(View v) {
		Navigator.openMySchedule(v.getContext());
	}

}
