/*
 * Binds a settings row to its list view by writing the row's label into that view, which must
 * itself be a TextView.
 */
package com.velnevio.mydefaultpname.settings;

import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.recycler.ViewBinder;

/**
 * Shows a settings row's label in its title view.
 */
public final class SettingsRowLayoutProvider implements ViewBinder {
    @Override
    public final void bind(final Object item, final View itemView, final int position) {
        // Both casts throw if the adapter passes another item type or a view that is not a
        // TextView.
        SettingsActivity.SettingsRowItem row = (SettingsActivity.SettingsRowItem) item;
        TextView title = (TextView) itemView;

        title.setText(row.label);
    }

    @Override
    public final void bound(final View view) {

    }
}
