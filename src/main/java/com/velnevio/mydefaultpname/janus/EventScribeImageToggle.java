/*
 * A Runnable that hides the eventScribeImage view when its holder is shorter than 150 pixels and
 * shows it otherwise. The height is read when run() executes, so an unlaid-out holder reporting 0
 * hides the image.
 */
package com.velnevio.mydefaultpname.janus;

import android.view.View;

import com.velnevio.accesscba.R;

final class EventScribeImageToggle implements Runnable {

  final JanusFindEventsFragment fragment;
  final View view;

  EventScribeImageToggle(JanusFindEventsFragment fragment, View view) {
    this.fragment = fragment;
    this.view = view;
  }

  @Override
  public final void run() {
    int viewHeight = view.findViewById(R.id.ESImageAndSearchHolder).getHeight();

    // For example, a height of 149 hides the image and 150 shows it.
    if (viewHeight < 150) {
      view.findViewById(R.id.eventScribeImage).setVisibility(View.GONE);
    } else {
      view.findViewById(R.id.eventScribeImage).setVisibility(View.VISIBLE);
    }
  }
}
