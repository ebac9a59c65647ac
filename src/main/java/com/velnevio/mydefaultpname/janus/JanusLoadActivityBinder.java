/*
 * Field injector that sets the given JanusDataManager into the activity's repository field.
 */
package com.velnevio.mydefaultpname.janus;

public final class JanusLoadActivityBinder {

  public static void injectJanusService(JanusLoadActivity activity, JanusDataManager repository) {
    activity.repository = repository;
  }
}
