package com.velnevio.mydefaultpname.actionbar.fragments;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands touches on the side index to the fragment's gesture detector, whose scroll listener
 * picks the section. The event is consumed so the move events of the gesture keep coming.
 */
final class SideIndexTouchListener implements View.OnTouchListener {

    final ESFragmentList fragment;

    SideIndexTouchListener(ESFragmentList fragmentList) {
        fragment = fragmentList;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Every event, including the down, must reach the detector or it cannot recognise the
        // scroll.
        fragment.gestureDetector.onTouchEvent(event);
        return true;
    }

}
