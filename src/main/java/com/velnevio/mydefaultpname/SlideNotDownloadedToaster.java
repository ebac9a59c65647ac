/*
 * Runnable built on the slide pager adapter; it borrows the adapter's layout inflater context to
 * show a long toast advising the user to sign out and back in.
 */
package com.velnevio.mydefaultpname;

import android.widget.Toast;

// Shows a toast when a slide was not downloaded.
final class SlideNotDownloadedToaster implements Runnable
{
	final SlideShowActivity.SimplePagerAdapter	adapter;
	
	SlideNotDownloadedToaster(SlideShowActivity.SimplePagerAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	@Override
	public final void run()
	{
		Toast.makeText(adapter.layoutInflater.getContext(), "Slide was not downloaded. Sign out and sign back in if problem persists.", Toast.LENGTH_LONG).show();
	}
	
}
