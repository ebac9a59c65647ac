/*
 * Shows the no-internet toast from the settings fragment. It is posted via runOnUiThread because
 * bus subscribers run on the posting thread.
 */
package com.velnevio.mydefaultpname.janus.settings;

import com.velnevio.accesscba.R;

final class NoInternetRunnable implements Runnable {
  final JanusSettingsFragment fragment;

  NoInternetRunnable(JanusSettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    fragment.showToast(fragment.getString(R.string.no_internet_connection));
  }
}
