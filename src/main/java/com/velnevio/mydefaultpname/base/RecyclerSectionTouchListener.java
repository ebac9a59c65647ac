/*
 * Side-index label listener for BaseRecyclerActivity, passing the touched label's text and the
 * list given at construction to scrollToSection.
 */
package com.velnevio.mydefaultpname.base;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.List;

final class RecyclerSectionTouchListener implements View.OnTouchListener {

    final BaseRecyclerActivity activity;
    final List items;

    RecyclerSectionTouchListener(BaseRecyclerActivity baseSearchActivity, List items) {
        activity = baseSearchActivity;
        this.items = items;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        String letter = ((TextView) view).getText().toString();
        activity.scrollToSection(items, letter);
        // Consuming the event keeps later move and up events coming, each scrolling again.
        return true;
    }
    
}
