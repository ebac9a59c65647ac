/*
 * Runnable that dismisses the activity's progress dialog, then passes the stored ContainerKey's
 * key to the activity's onMenuAction.
 */
package com.velnevio.mydefaultpname.janus;

import com.velnevio.mydefaultpname.container.ContainerKey;

final class JanusLoadSuccessTask implements Runnable {

  final JanusLoadActivity activity;

  final ContainerKey loadResult;


  JanusLoadSuccessTask(JanusLoadActivity activity, ContainerKey loadResult) {
    this.activity = activity;
    this.loadResult = loadResult;
  }


  @Override
  public void run() {
    activity.dismissProgressDialog();
    // The key is read when the task runs, not when it is constructed.
    activity.onMenuAction(loadResult.getKey());
  }
}
