/*
 * Handles the positive button of the clear-drawing dialog. It reaches the slide-show activity
 * through the long-click listener, calls refreshSlide2, then dismisses the dialog.
 */
package com.velnevio.mydefaultpname;

import android.content.DialogInterface;

final class ClearDrawingConfirmListener implements DialogInterface.OnClickListener
{
	final ClearDrawingLongClickListener	listener;
	
	ClearDrawingConfirmListener(ClearDrawingLongClickListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		listener.activity.refreshSlide2();
		dialog.dismiss();
	}
	
}
