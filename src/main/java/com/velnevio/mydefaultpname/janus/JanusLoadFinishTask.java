/*
 * Runnable that dismisses the activity's progress dialog and then opens the target navigator from
 * that activity, passing false.
 */
package com.velnevio.mydefaultpname.janus;

import com.velnevio.mydefaultpname.container.ContainerNavigator;

final class JanusLoadFinishTask implements Runnable {

  final JanusLoadActivity activity;

  final ContainerNavigator target;


  JanusLoadFinishTask(JanusLoadActivity activity, ContainerNavigator target) {
    this.activity = activity;
    this.target = target;
  }


  @Override
  public void run() {
    activity.dismissProgressDialog();
    target.open(activity, false);
  }
}
