/*
 * Pauses the manager's shared image loader while a RecyclerView is being dragged or is settling
 * after a fling, and resumes it once scrolling stops.
 */
package com.velnevio.mydefaultpname.images.loader;

import android.support.v7.widget.RecyclerView;

final class ScrollStateListener extends RecyclerView.OnScrollListener {

    final ImageLoaderManager manager;

    ScrollStateListener(ImageLoaderManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView view, int newState) {
        super.onScrollStateChanged(view, newState);
        // Any other state value matches no case and leaves the loader as it is.
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                manager.imageLoader.resume();
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                manager.imageLoader.pause();
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                manager.imageLoader.pause();
                break;
        }
    }

    @Override
    public final void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
    }

}
