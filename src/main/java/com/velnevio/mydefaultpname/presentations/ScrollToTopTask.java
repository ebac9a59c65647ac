/*
 * When run, scrolls the presentation display activity's scrollview back to its top-left origin at
 * (0, 0).
 */
package com.velnevio.mydefaultpname.presentations;

/**
 * ScrollToTopTask
 */
final class ScrollToTopTask implements Runnable {
  
  final PresentationDisplayActivity activity;
  
  ScrollToTopTask(PresentationDisplayActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.scrollview.scrollTo(0, 0);
  }
  
} //  End class ScrollToTopTask
