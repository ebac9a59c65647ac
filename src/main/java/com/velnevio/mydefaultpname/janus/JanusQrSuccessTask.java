/*
 * Runnable for the QR scanner activity that dismisses its progress dialog, shows the
 * ContainerKey's key as a message, then finishes the activity.
 */
package com.velnevio.mydefaultpname.janus;

import com.velnevio.mydefaultpname.container.ContainerKey;

final class JanusQrSuccessTask implements Runnable {

  final JanusQrScannerActivity activity;

  final ContainerKey loadResult;


  JanusQrSuccessTask(JanusQrScannerActivity activity,
      ContainerKey loadResult) {
    this.activity = activity;
    this.loadResult = loadResult;
  }


  @Override
  public void run() {
    // Hides the progress dialog before showing the key and finishing the activity.
    JanusQrScannerActivity.dismissProgressDialog(activity);
    JanusQrScannerActivity.showMessage(activity, loadResult.getKey());
    // finish comes after showMessage, so the activity is still active when the message call is
    // made.
    activity.finish();
  }
}
