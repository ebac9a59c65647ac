/*
 * Opens the details screen for one mission when its row is tapped, building an intent from that
 * mission's id and starting it from the tapped view's context.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.missions.Mission;
import com.velnevio.mydefaultpname.missions.MissionDetailsActivity;

final class MissionClickListener implements View.OnClickListener {

    final Mission m;
    final MissionTile me;

    MissionClickListener(MissionTile me, Mission m) {
        this.me = me;
        this.m = m;
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        Intent intent = MissionDetailsActivity.createIntent(context, m.getId());
        context.startActivity(intent);
    }
}
