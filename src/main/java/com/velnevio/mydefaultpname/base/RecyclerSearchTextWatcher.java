/*
 * Feeds edited search text into a BaseRecyclerActivity: after each change it stores the text in
 * filterSequence and calls applyFilter with it.
 */
package com.velnevio.mydefaultpname.base;

import android.text.Editable;
import android.text.TextWatcher;

final class RecyclerSearchTextWatcher implements TextWatcher {

    final BaseRecyclerActivity activity;

    RecyclerSearchTextWatcher(BaseRecyclerActivity baseSearchActivity) {
        activity = baseSearchActivity;
    }

    @Override
    public final void afterTextChanged(Editable theEditable) {
        activity.filterSequence = theEditable.toString();
        // Cleared text is stored and passed as null, so applyFilter sees null rather than an empty
        // string.
        if (activity.filterSequence.equals("")) {
            activity.filterSequence = null;
        }
        activity.applyFilter(activity.filterSequence);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
