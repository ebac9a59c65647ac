/*
 * Assigns the fragment's dataSource field directly, so a JanusDataManager can be injected from
 * outside.
 */
package com.velnevio.mydefaultpname.janus;

public final class FindEventsInjector {
  public static void setRepository(JanusFindEventsFragment instance,
      JanusDataManager dataSource) {
    instance.dataSource = dataSource;
  }
}
