/*
 * Binds a document's bookmark state onto a row's ImageView. It picks the on or off icon from the
 * document's bookmarked flag, stores the document as the view's tag, and attaches the click
 * listener it was given, so one listener instance serves every row and the tag carries that row's
 * document.
 */
package com.velnevio.mydefaultpname.documents;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.ViewUtils.ViewSizes;

public final class DocumentBookmarkBinder implements ViewBinder {

    private ImageManager imageLoader;
    private View.OnClickListener bookmarkClickListener;

    public DocumentBookmarkBinder(final ImageManager imageLoader,
                                  final View.OnClickListener bookmarkClickListener) {
        this.imageLoader = imageLoader;
        this.bookmarkClickListener = bookmarkClickListener;
    }

    @Override
    public void bind(final Object item, final View view, int position) {
        // The item must be a DocumentData and the view an ImageView; any other type fails with
        // ClassCastException.
        final DocumentData document = (DocumentData) item;
        final ImageView bookmark = (ImageView) view;
        // Whatever isYes rejects, including an empty or missing flag, shows the off icon.
        if (TextChecks.isYes(document.getBookmarked())) {
            imageLoader.display(bookmark, ViewSizes.bookmarkOnUri);
        } else {
            imageLoader.display(bookmark, ViewSizes.bookmarkOffUri);
        }
        // The tag is reset on every bind so that a recycled view never keeps the document of the
        // row it showed before.
        bookmark.setTag(document);
        bookmark.setOnClickListener(bookmarkClickListener);
    }

    @Override
    public void bound(View view) {

    }

}
