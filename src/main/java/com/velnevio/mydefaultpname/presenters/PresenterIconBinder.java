/*
 * Binds the bookmark icon of a list row to one PresenterData. Each bind picks the on or off image
 * from the row's bookmarked flag, stores the data as the view's tag and attaches the shared click
 * listener, so the listener can find which presenter was tapped. A recycled view is fully reset on
 * each bind, so no state carries over from a previous row.
 */
package com.velnevio.mydefaultpname.presenters;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.bookmarks.BookmarkClickListener;
import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.ViewUtils;

final class PresenterIconBinder implements ViewBinder {
   @Override
   public final void bind(Object data, View view, int position) {
      final PresenterData d = (PresenterData)data;
      ImageView v = (ImageView)view;
      // A flag that TextChecks.isYes rejects, including null, shows the off image.
      if (TextChecks.isYes(d.getBookmarked())) {
          imageLoader.display(v, ViewUtils.ViewSizes.bookmarkOnUri);
      } else {
          imageLoader.display(v, ViewUtils.ViewSizes.bookmarkOffUri);
      }
      // The tag must be set before the listener is attached, so a click always finds this row's
      // data on the view.
      v.setTag(d);
      v.setOnClickListener(clickListener);
   }

   @Override
   public final void bound(View view) { }

   private final ImageManager imageLoader;
   private final BookmarkClickListener<PresenterData> clickListener;

   public PresenterIconBinder(final ImageManager imageLoader, final BookmarkClickListener<PresenterData> clickListener) {
        this.imageLoader = imageLoader;
        this.clickListener = clickListener;
    }
}
