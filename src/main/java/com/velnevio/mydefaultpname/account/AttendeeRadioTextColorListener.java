/*
 * Whenever the radio selection changes, whatever button is chosen, the label's text color is set
 * to the attendee_profile_text color resource.
 */
package com.velnevio.mydefaultpname.account;

import android.widget.RadioGroup;
import android.widget.TextView;

import com.velnevio.accesscba.R;

public final class AttendeeRadioTextColorListener implements RadioGroup.OnCheckedChangeListener {
	private TextView label;
	
	public AttendeeRadioTextColorListener(TextView label) {
		this.label = label;
	}
	
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		label.setTextColor( label.getContext().getResources().getColor( R.color.attendee_profile_text ) );		
	} 
}
