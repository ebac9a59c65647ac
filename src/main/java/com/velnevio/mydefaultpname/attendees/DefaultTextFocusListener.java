/*
 * Focus listener that puts a preset text into an empty EditText on focus and removes it on blur if
 * left untouched.
 */
package com.velnevio.mydefaultpname.attendees;

import android.view.View;
import android.widget.EditText;

import com.velnevio.mydefaultpname.utils.TextChecks;

/**
 * Listener to control the presence of default text of EditText objects.
 *
 */
public final class DefaultTextFocusListener implements View.OnFocusChangeListener {

	/** The default text.*/
	private String defaultText;

	public DefaultTextFocusListener(String text) {
		this.defaultText = text;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		EditText et = (EditText) v;

		if (hasFocus) {
			if (!TextChecks.isNotEmptyText(et.getText())) {
				et.setText("");
				et.append(this.defaultText);
				// The cursor goes to the end of the preset text, so typing continues after it.
				et.setSelection(this.defaultText.length());
			}
		} else {
			// Only an exact match is cleared, so any edited text is kept.
			if (this.defaultText.equals(et.getText().toString())) {
				et.setText("");
			}
		}
	}
}
