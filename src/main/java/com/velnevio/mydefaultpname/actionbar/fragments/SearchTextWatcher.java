package com.velnevio.mydefaultpname.actionbar.fragments;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies the edited text into the fragment's searchQuery and refilters after each change. Empty
 * text becomes null.
 */
final class SearchTextWatcher implements TextWatcher {

    final ESFragmentList fragment;

    SearchTextWatcher(ESFragmentList fragmentList) {
        fragment = fragmentList;
    }

    @Override
    public final void afterTextChanged(Editable theEditable) {
        // Runs after every edit, so each keystroke refilters the list.
        fragment.searchQuery = theEditable.toString();
        if (fragment.searchQuery.length() == 0) {
            // An emptied field reads the same as one never typed in.
            fragment.searchQuery = null;
        }
        fragment.filter(fragment.searchQuery);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
