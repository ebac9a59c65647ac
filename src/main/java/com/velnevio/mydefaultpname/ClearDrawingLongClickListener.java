/*
 * On a long press, asks the user to confirm clearing the drawing. The yes and no buttons go to the
 * confirm and cancel listeners, which reach the activity through this object.
 */
package com.velnevio.mydefaultpname;

import android.app.AlertDialog;
import android.view.View;

import com.velnevio.accesscba.R;

final class ClearDrawingLongClickListener implements View.OnLongClickListener
{
	final SlideShowActivity	activity;
	
	ClearDrawingLongClickListener(SlideShowActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final boolean onLongClick(View v)
	{
		AlertDialog alert = new AlertDialog.Builder(v.getContext()).create();
		alert.setMessage("Clear drawing?");
		alert.setButton(AlertDialog.BUTTON_POSITIVE, v.getContext().getString(R.string.yes), new ClearDrawingConfirmListener(this));
		alert.setButton(AlertDialog.BUTTON_NEGATIVE, v.getContext().getString(R.string.no), new ClearDrawingCancelListener(this));
		alert.show();
		// Returning true marks the long press as consumed, so no ordinary click follows it.
		return true;
	}
	
}
