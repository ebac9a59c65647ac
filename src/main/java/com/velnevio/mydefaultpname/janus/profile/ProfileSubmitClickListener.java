/*
 * Forwards a click to the activity's submit method. DebouncingOnClickListener drops repeat clicks
 * that arrive in quick succession, so a fast double tap submits once.
 */
package com.velnevio.mydefaultpname.janus.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ProfileSubmitClickListener extends DebouncingOnClickListener {
  final JanusProfileActivity_ViewBinding binding;
  final JanusProfileActivity activity;

  ProfileSubmitClickListener(JanusProfileActivity_ViewBinding binding, JanusProfileActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.submit(view);
  }
}
