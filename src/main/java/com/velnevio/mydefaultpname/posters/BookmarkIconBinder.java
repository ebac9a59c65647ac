/*
 * Binds a poster row's bookmark icon: it loads the on or off image from the poster's bookmarked
 * flag, then stores the poster as the view's tag and attaches the shared click listener.
 */
package com.velnevio.mydefaultpname.posters;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.views.ViewSizes;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public final class BookmarkIconBinder implements ViewBinder {
    private ImageManager imageLoader;
    private View.OnClickListener clickListener;

    @Override
    public final void bind(Object object, View view, int x) {
        PosterData item = (PosterData) object;
        ImageView bookmarkIcon = (ImageView) view;
        if (TextChecks.isYes(item.getBookmarked())) {
            imageLoader.display(bookmarkIcon, ViewSizes.bookmarkOnUri);
        } else {
            imageLoader.display(bookmarkIcon, ViewSizes.bookmarkOffUri);
        }

        // Recycled views keep old tags, so the tag is rewritten on each bind to point at this
        // row's poster.
        bookmarkIcon.setTag(item);
        bookmarkIcon.setOnClickListener(clickListener);
    }

    @Override
    public final void bound(View view) {
    }
}
