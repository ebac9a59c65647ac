package com.velnevio.mydefaultpname.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.network.HttpUtils;

/**
 * Connection checks, and the release of screen images when a screen goes away.
 */
public final class NetworkUtils {

	/**
	 * Only static methods; no instances.
	 */
	private NetworkUtils() {
	}

	/**
	 * True when the device has an active, connected network of any kind. This says nothing about
	 * whether the server can be reached.
	 */
	public static boolean isConnected(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		// No active network, or one still connecting, counts as offline.
		return info != null && info.isConnected();
	}

	/**
	 * True when the active connection is wifi.
	 */
	public static boolean isWifiConnected(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		// Only the active network is checked, so wifi that is up while another network is active
		// gives false.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/**
	 * Makes a request to the connection check page, so it must not run on the UI thread. True
	 * only when the page came back with its marker text.
	 */
	public static boolean isInternetAvailable(Context context) {
		// isConnected runs first, so with no network no request is sent and the call returns at
		// once.
		return isConnected(context)
				&& HttpUtils.sendRequest("http://connection-check.example/ConnectionCheck.html", "Tallowmere");
	}

	/**
	 * Whether this build masks every password field, whatever the event asks for. It does not.
	 */
	public static boolean shouldHidePasswords() {
		return false;
	}

	/**
	 * Drops the image an ImageView shows so its bitmap can be freed. A null view is ignored.
	 */
	public static void clearImageView(ImageView view) {
		if (view != null) {
			view.setImageDrawable(null);
		}
	}

	private static NetworkInfo getActiveNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getSystemService may return null, which is treated like having no network.
		return manager == null ? null : manager.getActiveNetworkInfo();
	}
}
