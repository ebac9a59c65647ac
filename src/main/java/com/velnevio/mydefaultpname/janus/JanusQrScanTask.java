package com.velnevio.mydefaultpname.janus;

import com.velnevio.mydefaultpname.container.ContainerNavigator;
import com.velnevio.mydefaultpname.login.LoginService;

/**
 * Posted after a scan. AFP flow hides the progress dialog and goes straight to the launcher. Otherwise
 * starts a login using the static ids.
 */
final class JanusQrScanTask implements Runnable {

  final JanusQrScannerActivity activity;

  final ContainerNavigator launcher;


  JanusQrScanTask(JanusQrScannerActivity activity, ContainerNavigator launcher) {
    this.activity = activity;
    this.launcher = launcher;
  }


  @Override
  public void run() {
    if (activity.isAfpFlow) {
      // Hides the progress dialog before navigating so it does not outlive this activity.
      JanusQrScannerActivity.dismissProgressDialog(activity);
      launcher.open(activity, false);
      activity.finish();
    } else {
      // Ids are read from static fields, so they must be set before this task runs.
      activity.startService(LoginService.newIntent(
          activity.getApplicationContext(),
          JanusQrScannerActivity.appUserId,
          JanusQrScannerActivity.eventId,
          JanusQrScannerActivity.clientId)
      );
    }
  }
}
