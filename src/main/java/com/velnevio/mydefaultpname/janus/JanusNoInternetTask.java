/*
 * Runnable that switches the toolbar background to the red color resource and sets its title to
 * the no-internet-connection string.
 */
package com.velnevio.mydefaultpname.janus;

import com.velnevio.accesscba.R;

final class JanusNoInternetTask implements Runnable {

  final JanusLoadActivity activity;


  JanusNoInternetTask(JanusLoadActivity activity) {
    this.activity = activity;
  }


  @Override
  public void run() {
    activity.toolbar.setBackgroundResource(R.color.red);
    activity.setToolbarTitle(activity.getString(R.string.no_internet_connection));
  }
}
