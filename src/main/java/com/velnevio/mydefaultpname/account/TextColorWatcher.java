package com.velnevio.mydefaultpname.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.velnevio.accesscba.R;

/**
 * A {@link TextWatcher} that sets the profile text color on a
 * text view once text has been entered.
 */
public final class TextColorWatcher implements TextWatcher {

	/**
	 * Set once in the constructor; a null view makes the first non-empty change throw.
	 */
	private TextView textView = null;

	/**
	 * Constructor.
	 * @param text text view whose color is set
	 */
	public TextColorWatcher(TextView text) {
		this.textView = text;
	}
	
	/**
	 * When text is changed, sets color as appropriate.
	 * A null or empty CharSequence leaves the color unchanged.
	 */
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The color is set on every non-empty change and never reset, so clearing the text
		// afterwards keeps the profile color.
		if (s != null && (s.length() > 0)) {
			textView.setTextColor(textView.getContext().getResources().getColor(R.color.attendee_profile_text));
		}
	}

	/**
	 * Not implemented.
	 */
	public void afterTextChanged(Editable s) {
		return;
	}

	/**
	 * Not implmemented.
	 */
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		return;
	}
}
