package com.velnevio.mydefaultpname.tasks;

import android.view.View;

/**
 * Handles the click for the task cancel button: the task closes without an answer.
 */
final class CancelClickListener implements View.OnClickListener {

	final TaskDisplayActivity act;

	CancelClickListener(TaskDisplayActivity inAct) {
		act = inAct;
	}

	@Override
	public void onClick(View v) {
		// Finishes without setResult, so a caller waiting for a result gets RESULT_CANCELED.
		act.finish();
	}
}
