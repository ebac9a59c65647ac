package com.velnevio.mydefaultpname.actionbar.fragments;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * This Fragment uses an AsyncTask to run a single task off of the UI thread. Provides callbacks to the hosting Activity for task events. The
 * Activity must implement the TaskCallbacks interface.
 */
public class AsyncFragment extends Fragment {
	
    // Callback interface through which the fragment reports the
    // task's events back to the Activity.
    public interface TaskCallbacks {
        					void onTaskStarted();
        					/**
        					 * Called from doInBackground on a worker thread, so implementations
        					 * must not touch views.
        					 */
        					void onTaskRun(); // run off the UI thread
        					void onTaskFinished();
    }
	
    @SuppressWarnings("unused")
	private static final String TAG = "AsyncFragment";
    
    /**
     * Set on every attach, so after a configuration change callbacks point at the new Activity,
     * not the destroyed one.
     */
    private TaskCallbacks callbacks;
    private boolean taskRunning;
    private BackgroundTask task; 

    /*
     * Hold a reference to the parent Activity so we can report the task's
     * events. The Android framework will pass us a reference to the newly
     * created Activity after each configuration change.
     */
    @Override 
    public void onAttach(Activity activity) { 
    	super.onAttach(activity); 
    	if (!(activity instanceof TaskCallbacks)) {
    		throw new IllegalStateException("Activity must implement the TaskCallbacks interface.");
    	} 
    	callbacks = (TaskCallbacks) activity; 
    }

    /*
     * Retains the fragment and makes sure that no more than one
     * BackgroundTask is started.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retain this fragment across configuration changes.
        setRetainInstance(true);
        // Create and execute the background task.
        if (!taskRunning) {
        	// Guarded by taskRunning, so at most one task starts while the fragment is retained;
        	// onCreate is not run again for a retained instance.
        	task = new BackgroundTask(); 
            task.execute(); 
            taskRunning = true; 
        } 
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();  
        cancel(); 
    }
    
    public void cancel() {
        if (taskRunning) {
        	// Passing false lets a doInBackground already in progress run to completion; only
        	// onPostExecute is then skipped in favour of onCancelled.
        	task.cancel(false); 
        	task = null; 
        	taskRunning = false; 
        }
    } 

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();

    }
    
    /**
     * This AsyncTask runs on its own thread in the background, and uses the callbacks interface from
     * this fragment to report its events. 
     */
	private final class BackgroundTask extends AsyncTask<Void, Integer, Void> { 

		@Override 
		protected final void onPreExecute() {
			// this will be run on the UI thread
			callbacks.onTaskStarted(); 
			// Repeats the flag already set in onCreate; it is cleared again only by onPostExecute,
			// onCancelled or cancel().
			taskRunning = true;
		} 
		
		@Override 
		protected final Void doInBackground(Void... ignore) { 
			// this method will be run off the UI thread
			callbacks.onTaskRun(); 
			return null;
		}
		
		@Override 
		protected final void onProgressUpdate(Integer... percent) {  
			percent[0].intValue(); 
		}

		@Override 
		protected final void onPostExecute(Void result) {
			// Runs on the UI thread and goes to whichever Activity is attached by then.
			callbacks.onTaskFinished(); 
			taskRunning = false;
		}
		
		@Override 
		protected final void onCancelled() {
			taskRunning = false;
		}
	}

}
