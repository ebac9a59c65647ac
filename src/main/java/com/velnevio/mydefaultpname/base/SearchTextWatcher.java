/*
 * Connects the search box to BaseSearchActivity: after each text change it stores the text as
 * filterText and restarts filtering via startFilter.
 */
package com.velnevio.mydefaultpname.base;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {

    final BaseSearchActivity activity;

    SearchTextWatcher(BaseSearchActivity baseSearchActivity) {
        activity = baseSearchActivity;
    }

    @Override
    public final void afterTextChanged(Editable theEditable) {
        activity.filterText = theEditable.toString();
        // Cleared text becomes null, the same value filterText holds when nothing has been
        // searched.
        if (activity.filterText.equals("")) {
            activity.filterText = null;
        }
        activity.startFilter(activity.filterText);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
