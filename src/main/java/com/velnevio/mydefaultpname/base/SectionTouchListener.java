/*
 * Sends the touched side-index label's text to BaseSearchActivity.scrollToSection; returning true
 * consumes the event, so each later move or up event scrolls again.
 */
package com.velnevio.mydefaultpname.base;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

final class SectionTouchListener implements View.OnTouchListener {

    final BaseSearchActivity activity;
    
    SectionTouchListener(BaseSearchActivity baseSearchActivity) {
        activity = baseSearchActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        String letter = ((TextView) view).getText().toString();
        activity.scrollToSection(letter);
        return true;
    }
    
}
