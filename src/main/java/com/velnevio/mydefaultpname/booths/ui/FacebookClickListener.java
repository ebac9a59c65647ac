/*
 * Handles a click by opening the Facebook address of the fragment's current booth, using the
 * application context of the fragment's activity.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class FacebookClickListener implements View.OnClickListener {

	final ExhibitorDisplayFrag frag;
	
	FacebookClickListener(ExhibitorDisplayFrag frag) {
		
		this.frag = frag;
	}

	@Override
	public final void onClick(View v) {
	
		Navigator.openUrl(frag.getActivity().getApplicationContext(), frag.booth.getCompanyFacebook());
		
	}

}
