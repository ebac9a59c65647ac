/*
 * Runnable that, when run, only shows the given JanusLoadActivity's progress dialog.
 */
package com.velnevio.mydefaultpname.janus;

final class JanusLoadRetryTask implements Runnable {

  final JanusLoadActivity activity;


  JanusLoadRetryTask(JanusLoadActivity activity) {
    this.activity = activity;
  }


  @Override
  public void run() {
    activity.showProgressDialog();
  }
}
