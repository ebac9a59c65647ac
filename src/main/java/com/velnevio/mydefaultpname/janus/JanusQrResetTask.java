package com.velnevio.mydefaultpname.janus;

/**
 * Posted on login success: hides the progress dialog and opens the event.
 */
final class JanusQrResetTask implements Runnable {

  final JanusQrScannerActivity activity;


  JanusQrResetTask(JanusQrScannerActivity activity) {
    this.activity = activity;
  }


  @Override
  public void run() {
    JanusQrScannerActivity.dismissProgressDialog(activity);
    JanusQrScannerActivity.openEvent(activity);
  }
}
