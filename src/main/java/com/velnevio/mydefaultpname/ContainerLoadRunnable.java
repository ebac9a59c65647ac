/*
 * Runnable that calls loadContainer on the given activity each time it runs.
 */
package com.velnevio.mydefaultpname;

final class ContainerLoadRunnable implements Runnable
{
	final ContainerLoadActivity	activity;
	
	ContainerLoadRunnable(ContainerLoadActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void run() { activity.loadContainer(); }
	
}
