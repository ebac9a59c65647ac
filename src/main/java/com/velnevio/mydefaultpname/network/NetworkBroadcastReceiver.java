package com.velnevio.mydefaultpname.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.events.NoInternetEvent;
import com.velnevio.mydefaultpname.events.ThemeEvent;
import com.velnevio.mydefaultpname.utils.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Listens for connectivity changes on the event picker. A lost connection posts NoInternetEvent
 * and NoConnectionMessage; a connection posts ThemeEvent so the screen goes back to its theme.
 * The events are sticky; their subscribers remove them.
 */
public final class NetworkBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// The state is checked when the broadcast arrives, so the events reflect the connection at
		// that moment.
		if (NetworkUtils.isConnected(context)) {
			EventBus.getDefault().postSticky(new ThemeEvent());
		} else {
			EventBus.getDefault().postSticky(new NoInternetEvent());
			// One loss posts two events. Each sticky post replaces the last sticky event of its
			// class, so repeated losses do not pile up.
			EventBus.getDefault().postSticky(new NoConnectionMessage());
		}
	}
}
