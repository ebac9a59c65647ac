/*
 * Handles editor actions on the search field, treating done, next, go or an Enter key as finishing
 * input and hiding the soft keyboard.
 */
package com.velnevio.mydefaultpname;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener
{
	final UniversalSearchActivity	activity;
	
	SearchEditorActionListener(UniversalSearchActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		// The key event can be null for soft-keyboard actions, so the Enter check guards against
		// it.
		if (actionId == EditorInfo.IME_ACTION_DONE ||
			actionId == EditorInfo.IME_ACTION_NEXT ||
			actionId == EditorInfo.IME_ACTION_GO ||
			(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
		{
			View view = activity.getCurrentFocus();
			
			// Only hide the keyboard if a view has focus.
			if (view != null)
			{
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
			
			// Returning true consumes the action; any other action returns false, so the field
			// handles it normally.
			return true;
		}
		else
		{
			return false;
		}
	}
	
}
