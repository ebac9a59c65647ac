/*
 * Forwards clicks to the list fragment's toggleVisitedFilter, passing the clicked view along.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.view.View;

final class VisitedFilterClickListener implements View.OnClickListener {
    final ExhibitorListFrag fragment;

    VisitedFilterClickListener(ExhibitorListFrag frag) {
        fragment = frag;
    }

    @Override
    public final void onClick(View view) {
        fragment.toggleVisitedFilter(view);
    }
}
