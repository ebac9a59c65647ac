/*
 * Runnable that, when run, only dismisses the given JanusLoadActivity's progress dialog.
 */
package com.velnevio.mydefaultpname.janus;

final class JanusLoadHideTask implements Runnable {

  final JanusLoadActivity activity;


  JanusLoadHideTask(JanusLoadActivity activity) {
    this.activity = activity;
  }


  @Override
  public void run() {
    activity.dismissProgressDialog();
  }
}
