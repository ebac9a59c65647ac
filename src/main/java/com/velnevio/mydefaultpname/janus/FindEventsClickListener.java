/*
 * A click listener that casts the fragment's host activity to JanusLoadActivity and asks it to
 * show a JanusAppSearchFragment created with false. showFragment puts that fragment on the back
 * stack.
 */
package com.velnevio.mydefaultpname.janus;

import android.view.View;

import com.velnevio.mydefaultpname.janus.apps.JanusAppSearchFragment;

final class FindEventsClickListener implements View.OnClickListener {

  final JanusFindEventsFragment fragment;

  FindEventsClickListener(JanusFindEventsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    ((JanusLoadActivity) fragment.getActivity())
        .showFragment(JanusAppSearchFragment.newInstance(false));
  }
}
