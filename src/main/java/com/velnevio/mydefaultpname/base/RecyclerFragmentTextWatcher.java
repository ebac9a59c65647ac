package com.velnevio.mydefaultpname.base;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * This reacts in onTextChanged, not afterTextChanged, and passes a snapshot of the sequence. Empty text
 * stays empty rather than becoming null.
 */
final class RecyclerFragmentTextWatcher implements TextWatcher {

    final DagBaseRecyclerFragment fragment;

    RecyclerFragmentTextWatcher(DagBaseRecyclerFragment dagBaseRecyclerFragment) {
        fragment = dagBaseRecyclerFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        CharSequence snapshot = s.toString();
        fragment.filterSequence = snapshot;
        fragment.applyFilter(snapshot);
    }

}
