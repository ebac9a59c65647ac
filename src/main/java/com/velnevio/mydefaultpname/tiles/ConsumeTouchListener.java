package com.velnevio.mydefaultpname.tiles;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener implements View.OnTouchListener {
    final TileGridBuilder owner;

    ConsumeTouchListener(TileGridBuilder owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        //consumes every touch event on the scroll view that holds a full-screen hero image
        return true;
    }
}
