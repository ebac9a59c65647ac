/*
 * Whenever the box changes, in either direction, the label's text color is set to the
 * attendee_profile_text color resource.
 */
package com.velnevio.mydefaultpname.account;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.velnevio.accesscba.R;

public final class AttendeeCheckTextColorListener implements CompoundButton.OnCheckedChangeListener {
	private TextView label;
	
	public AttendeeCheckTextColorListener(TextView label) {
		this.label = label;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		label.setTextColor( label.getContext().getResources().getColor( R.color.attendee_profile_text ) );		
	} 
}
