/*
 * Runnable that colors the toolbar from janusJson's navigation background color and titles it with
 * getEventTitle. janusJson must be set before this runs.
 */
package com.velnevio.mydefaultpname.janus;

final class JanusLoadThemeTask implements Runnable {

  final JanusLoadActivity activity;


  JanusLoadThemeTask(JanusLoadActivity activity) {
    this.activity = activity;
  }


  @Override
  public void run() {
    activity.toolbar.setBackgroundColor(activity.janusJson.getNavigationBackgroundColor());
    activity.setToolbarTitle(activity.getEventTitle());
  }
}
