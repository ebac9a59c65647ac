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
    // Stops the service before opening the fragment and finishing the activity.
    activity.stopService();
    activity.openFragment(loadResult.getKey());
    activity.finish();
  }
}
