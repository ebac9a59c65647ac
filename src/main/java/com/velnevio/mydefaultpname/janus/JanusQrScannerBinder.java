/*
 * Field injector that sets the given JanusAppDao into the scanner activity's appDataRepository
 * field.
 */
package com.velnevio.mydefaultpname.janus;

import com.velnevio.mydefaultpname.janus.apps.JanusAppDao;

public final class JanusQrScannerBinder {

  public static void injectAppService(JanusQrScannerActivity activity, JanusAppDao repository) {
    activity.appDataRepository = repository;
  }
}
