/*
 * Sends a click on the bookmark button to the list fragment's toggleBookmarkFilter, passing the
 * clicked view along.
 */
package com.velnevio.mydefaultpname.actionbar.fragments;

import android.view.View;

/**
 * Toggles the fragment's bookmark filter.
 */
final class BookmarkClickListener implements View.OnClickListener {

    final ESFragmentList fragment;

    BookmarkClickListener(ESFragmentList fragmentList) {
        fragment = fragmentList;
    }

    @Override
    public final void onClick(View v) {
        fragment.toggleBookmarkFilter(v);
    }

}
