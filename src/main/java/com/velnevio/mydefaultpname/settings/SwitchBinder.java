package com.velnevio.mydefaultpname.settings;

import android.view.View;
import android.widget.Switch;

import com.velnevio.mydefaultpname.recycler.ViewBinder;

public final class SwitchBinder implements ViewBinder {
    @Override
    public final void bind(final Object item, final View itemView, final int position) {
        SettingsActivity.SettingsRowItem row = (SettingsActivity.SettingsRowItem) item;
        Switch toggle = (Switch) itemView;

        // Recycled views can carry an old listener, so it is cleared on hidden rows to stop stale
        // callbacks.
        if (row.hasToggle) {
            toggle.setVisibility(View.VISIBLE);
            // A recycled view still holds its old row's listener, which is cleared before the
            // checked state is set, so setting it fires no row's listener.
            toggle.setOnCheckedChangeListener(null);
            toggle.setChecked(row.checked);
            toggle.setOnCheckedChangeListener(row.toggleListener);
        } else {
            toggle.setVisibility(View.GONE);
            toggle.setOnCheckedChangeListener(null);
            toggle.setFocusable(false);
        }
    }

    @Override
    public final void bound(final View view) {

    }
}
