package com.velnevio.mydefaultpname;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.utils.NetworkUtils;

// Monitors for changes to Wi-Fi connectivity.
final class NetworkChangeReceiver extends BroadcastReceiver
{
	final ImageDownloaderActivity	activity;
	
	NetworkChangeReceiver(ImageDownloaderActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		// Reacts only to loss of Wi-Fi; a broadcast for a restored connection does nothing.
		// The current state is checked rather than the intent's contents.
		if(!NetworkUtils.isWifiConnected(activity)) activity.showNoWifiAndFinish();
	}
	
}
