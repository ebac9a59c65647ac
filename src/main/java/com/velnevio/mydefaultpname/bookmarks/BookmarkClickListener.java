/*
 * Handles taps on a bookmark icon. The view's tag goes to a StateProvider to get a BookmarkState.
 * A blocked or external item only shows a toast. Any other item has its bookmark flipped, and its
 * icon is reloaded through the ImageManager with the on or off image. The tag must be of type T,
 * and the view must be an ImageView on the toggle path.
 */
package com.velnevio.mydefaultpname.bookmarks;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.utils.ToastUtil;
import com.velnevio.mydefaultpname.utils.ViewUtils;

public final class BookmarkClickListener<T> implements View.OnClickListener
{
  private final ImageManager imageHelper;
  private Context context;
  private final ImageOptions imageSetter;
  private StateProvider<T> provider;

  public BookmarkClickListener(StateProvider<T> stateProvider, ImageManager imageManager, ImageOptions imageOptions, Context ctx) {
    provider = stateProvider;
    imageHelper = imageManager;
    imageSetter = imageOptions;
    context = ctx;
  }

  @Override
  public final void onClick(View view) {
    Object tag = view.getTag();
    // The cast to T is unchecked, so a tag of the wrong type fails only when the provider uses it.
    BookmarkState state = provider.getState((T) tag);
    // Blocked is checked before external, so an item that is both shows only the blocked message.
    if (state.isBlocked()) {
      if (context != null) {
        ToastUtil.showToast(context, context.getResources().getString(R.string.block_fav));
        return;
      }
    }
    else if (state.isExternal()) {
      if (context != null) {
        ToastUtil.showToast(context, context.getResources().getString(R.string.external_fav));
        return;
      }
    } else {
      // The flag is flipped first and the icon then matches the new state: an item that was not
      // bookmarked gets the on image.
      if (!state.isBookmarked()) {
        state.toggleBookmark();
        imageHelper.displayWithOptions((ImageView)view, ViewUtils.ViewSizes.bookmarkOnUri, imageSetter);
        return;
      }
      state.toggleBookmark();
      imageHelper.displayWithOptions((ImageView)view, ViewUtils.ViewSizes.bookmarkOffUri, imageSetter);
    }
  }
}
