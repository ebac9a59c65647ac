/*
 * Settings screen for Janus events. It reads the stored JanusJson for its colors and wires three
 * buttons: one updates the event list, one opens the unlock code popup and one resets the download
 * timestamp. Bus messages about an updated event list or a missing connection each become a toast
 * on the UI thread. The bound views and dataProvider must be set by the view binding and the
 * injector before onActivityCreated runs.
 */
package com.velnevio.mydefaultpname.janus.settings;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.base.DagBaseFragment;
import com.velnevio.mydefaultpname.janus.JanusDataManager;
import com.velnevio.mydefaultpname.janus.JanusEventMessage;
import com.velnevio.mydefaultpname.janus.JanusJson;
import com.velnevio.mydefaultpname.janus.JanusLoadActivity;
import com.velnevio.mydefaultpname.network.NoConnectionMessage;
import com.velnevio.mydefaultpname.utils.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class JanusSettingsFragment extends DagBaseFragment {

  @BindView(R.id.update_now)
  Button updateNow;

  @BindView(R.id.unlock_event)
  Button unlockEvent;

  @BindView(R.id.buildNumberTextView)
  TextView buildNumberView;

  @BindView(R.id.refresh)
  Button refresh;

  @Inject
  JanusDataManager dataProvider;

  private JanusJson janusJson;


  @Override
  public void onActivityCreated(final Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // janusJson is assigned only here, so the colors reflect the data as loaded when the activity
    // was created.
    this.janusJson = dataProvider.loadJanusJson();

    updateNow.setOnClickListener(new UpdateEventListClickListener(this));
    unlockEvent.setOnClickListener(new UnlockCodeClickListener(this));
    refresh.setOnClickListener(new RefreshClickListener(this));

    rootView.setBackgroundColor(janusJson.getBackgroundColor());
    ViewUtils.ViewSizes.setRoundedBackground(updateNow, janusJson.getNavigationBackgroundColor());
    ViewUtils.ViewSizes.setRoundedBackground(unlockEvent, getResources().getColor(R.color.janus_green));
    ViewUtils.ViewSizes.setRoundedBackground(refresh, getResources().getColor(R.color.grey));

    buildNumberView.setText("GMC-11-13-2019");
  }

  /**
   * Highlights entry 3 of the host's secondary menu. The cast requires the fragment to be hosted
   * by a JanusLoadActivity; any other host throws ClassCastException.
   */
  @Override
  public void onResume() {
    super.onResume();

    ((JanusLoadActivity) getActivity()).selectSecondaryMenuItem(3);
  }

  /**
   * Priority 1 delivers JanusEventMessage here ahead of default-priority subscribers on the same
   * thread mode. Removing the sticky copy keeps a later registration from replaying the toast.
   */
  @Subscribe(priority = 1)
  public void onEvent(JanusEventMessage message) {
    eventBus.removeStickyEvent(message);
    getActivity().runOnUiThread(new EventListUpdatedRunnable(this));
  }

  @Subscribe
  public void onEvent(NoConnectionMessage message) {
    // Clearing the sticky message stops the no-connection toast from reappearing each time the
    // fragment registers again.
    eventBus.removeStickyEvent(message);
    getActivity().runOnUiThread(new NoInternetRunnable(this));
  }

  @Override
  protected final int getLayoutId() {
    return R.layout.janus_settings;
  }
}
