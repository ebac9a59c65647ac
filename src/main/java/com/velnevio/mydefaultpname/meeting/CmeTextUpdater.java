/*
 * Runnable that fills and shows the CME credits bar from presentation settings and the activity's
 * current credit total, then attaches a click listener that reads the link back from this updater.
 */
package com.velnevio.mydefaultpname.meeting;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;

final class CmeTextUpdater implements Runnable {
	CmeTextUpdater(MyScheduleSearchActivity activity, TextView view, PresentationSettings item) {
		this.activity   = activity;
		this.cmeView    = view;
		this.cmeItem    = item;
	}

	final MyScheduleSearchActivity activity;
	final TextView cmeView;
	final PresentationSettings cmeItem;
	
	@Override
	public void run() {
		cmeView.setVisibility(View.VISIBLE);
		// Color.parseColor throws IllegalArgumentException if either stored color string is not in
		// a format it recognizes.
		cmeView.setBackgroundColor(Color.parseColor(cmeItem.getMyPlanTotalCreditsBarBackground()));
		cmeView.setTextColor(Color.parseColor(cmeItem.getMyPlanTotalCreditsBarForeground()));
		
		String 	template = activity.getResources().getString(R.string.CME_Text);
		// trim strips any whitespace left at either end of the formatted line.
		String	cmeText	 = String.format(template, cmeItem.getMyPlanTotalCreditsBarStartingText(), activity.cmeCredits, cmeItem.getMyPlanTotalCreditsBarEndingText()).trim(); 
		
		cmeView.setText(cmeText);
		
		cmeView.setOnClickListener(new CmeLinkClickListener(this));
	}
}
