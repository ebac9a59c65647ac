/*
 * Click handler for the horizontal collections list of JanusMyAppsSearchFragment. It starts
 * ContainerService for the event of the tapped collection and shows the progress dialog of the
 * host, which must be a JanusLoadActivity.
 */
package com.velnevio.mydefaultpname.janus.apps;

import android.content.Intent;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.AdapterView;

import com.velnevio.mydefaultpname.container.ContainerService;
import com.velnevio.mydefaultpname.janus.JanusLoadActivity;

import java.util.List;

final class JanusCollectionsClickListener implements AdapterView.OnItemClickListener {
    private final JanusMyAppsSearchFragment fragment;
    private final Pair<List<JanusAppData>, List<JanusAppData>> pair;

    JanusCollectionsClickListener(JanusMyAppsSearchFragment fragment,
                                  Pair<List<JanusAppData>, List<JanusAppData>> pair) {
        this.fragment = fragment;
        this.pair = pair;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes pair.first, so the pair must be the one whose first list the
        // collections adapter was built from.
        Intent i = ContainerService.createIntent(fragment.getActivity(), pair.first.get(position).getEventId(), true);
        fragment.getActivity().startService(i);

        JanusLoadActivity act = (JanusLoadActivity)fragment.getActivity();
        act.showProgressDialog();
    }
}
