/*
 * Handles the negative button of the clear-drawing dialog. It only dismisses the dialog, leaving
 * the drawing untouched; its listener field is unused here.
 */
package com.velnevio.mydefaultpname;

import android.content.DialogInterface;

final class ClearDrawingCancelListener implements DialogInterface.OnClickListener
{
	final ClearDrawingLongClickListener	listener;
	
	ClearDrawingCancelListener(ClearDrawingLongClickListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
	
}
