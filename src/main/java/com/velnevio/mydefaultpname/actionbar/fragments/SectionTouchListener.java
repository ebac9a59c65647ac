package com.velnevio.mydefaultpname.actionbar.fragments;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A touch on any side index label scrolls the list to that label's section and consumes the
 * event.
 */
final class SectionTouchListener implements View.OnTouchListener {

    final ESFragmentList fragment;

    SectionTouchListener(ESFragmentList fragmentList) {
        fragment = fragmentList;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        // Only TextView labels may carry this listener, or the cast fails.
        String letter = ((TextView) view).getText().toString();
        fragment.scrollToSection(letter);
        // Every action of the touch, down, move and up, scrolls again.
        return true;
    }

}
