package com.velnevio.mydefaultpname.janus;

/**
 * Stops the service and restarts the timer, for example so another scan can be tried.
 */
final class JanusQrResetTask implements Runnable {

  final JanusQrScannerActivity activity;


  JanusQrResetTask(JanusQrScannerActivity activity) {
    this.activity = activity;
  }


  @Override
  public void run() {
    activity.stopService();
    activity.resetTimer();
  }
}
