/*
 * Shows an updating toast, then starts JanusDownloadService. The click returns once the start
 * request is made, and getActivity must be non-null, so the fragment has to be attached.
 */
package com.velnevio.mydefaultpname.janus.settings;

import android.view.View;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.janus.JanusDownloadService;

final class UpdateEventListClickListener implements View.OnClickListener {
  final JanusSettingsFragment fragment;

  UpdateEventListClickListener(JanusSettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    fragment.showToast(fragment.getString(R.string.updating_event_list));
    fragment.getActivity().startService(JanusDownloadService.newIntent(fragment.getActivity()));
  }
}
