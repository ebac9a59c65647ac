/*
 * Shows the event-list-updated toast from the settings fragment. It is run through runOnUiThread
 * because bus subscribers are called on the posting thread by default.
 */
package com.velnevio.mydefaultpname.janus.settings;

import com.velnevio.accesscba.R;

final class EventListUpdatedRunnable implements Runnable {
  final JanusSettingsFragment fragment;

  EventListUpdatedRunnable(JanusSettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    fragment.showToast(fragment.getString(R.string.event_list_updated));
  }
}
