package com.velnevio.mydefaultpname.activities.registration;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Logs in from the keyboard of the password field.
 */
final class LoginPasswordEditorListener implements TextView.OnEditorActionListener {

	final LoginPresenter presenter;

	private long lastSubmitTime;

	LoginPasswordEditorListener(LoginPresenter lp) {
		presenter = lp;
	}

	/**
	 * React to the Done, Next and Go actions as well as the Enter key.
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE
				|| actionId == EditorInfo.IME_ACTION_NEXT
				|| actionId == EditorInfo.IME_ACTION_GO
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			if (SystemClock.elapsedRealtime() - lastSubmitTime < 1000) {
				return true;
			}
			lastSubmitTime = SystemClock.elapsedRealtime();
			presenter.attemptLogin();
			return true;
		}
		return false;
	}
}
