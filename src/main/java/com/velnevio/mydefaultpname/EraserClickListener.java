/*
 * Click handler that switches the slide show into erase mode, then marks the eraser button as the
 * selected draw tool with the eraser icon.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

import com.velnevio.accesscba.R;

final class EraserClickListener implements View.OnClickListener
{
	final SlideShowActivity	activity;
	
	EraserClickListener(SlideShowActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		activity.setEraseMode();
		activity.selectDrawTool(activity.eraserButton, R.drawable.ic_eraser);
	}
	
}
