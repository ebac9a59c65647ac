package com.velnevio.mydefaultpname.tasks;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Handles the click for the task submit button.
 */
final class TaskClickListener implements View.OnClickListener {
	
	final TaskDisplayActivity act;
	final TextView btn;
	
	TaskClickListener(
			TaskDisplayActivity inAct, 
			TextView button) {
		act = inAct;
		btn = button;
    }
	
	@Override
	public void onClick(View v) {
    	
    	// -1 means no radio answer is chosen, so the user only gets a prompt.
    	if (act.answerGroup.getCheckedRadioButtonId() == -1) {
			Toast.makeText(
				act, 
            	act.taskStrings.getString(16), 
            	Toast.LENGTH_LONG)
            	.show();
		}
		else {
			// Clicks within 1000 ms of startTime are dropped to prevent double submission.
			if ((SystemClock.elapsedRealtime() - act.startTime) < 1000) {
				return;
	        }
	        
	        //record last click
	        act.startTime = SystemClock.elapsedRealtime();
	        
	        //ignore further clicks
	        btn.setOnClickListener(null);
        	
        	//if user hasn't already answered
        	if (!act.answered) {
        		// Records the answer and its achievement, queues the result and closes the task.
        		act.submitAnswer();
			}
		}
    }
}
