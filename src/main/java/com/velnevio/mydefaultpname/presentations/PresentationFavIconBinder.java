/*
 * Binds a presentation row's favorite icon. It picks one of three images from the row's
 * PresentationData and attaches the shared click listener, which can read the row back from the
 * view's tag. bound() does nothing, so no per-view state is kept or released.
 */
package com.velnevio.mydefaultpname.presentations;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.ViewUtils;

/**
 * Binds the favorite icon of a presentation row
 */
public final class PresentationFavIconBinder implements ViewBinder {
  
  /**
   * - Instance fields:
   */
  private View.OnClickListener clickListener;
  private ImageManager imageLoader;
  
  /**
   * Constructor:
   */
  public PresentationFavIconBinder (
    ImageManager imageLoader,
    View.OnClickListener listener)
  {
    this.imageLoader = imageLoader;
    clickListener = listener;
  }
  
/*=============================*
 * VIEWBINDER IMPLEMENTATION   *
 *============================*/
  @Override
  public final void bind (
    final Object obj,
    View favButton, 
    final int pos)
  {
    final PresentationData dat = (PresentationData) obj;
    final ImageView        fav = (ImageView) favButton;
    //
    //  Presentations favorited outside this app get their own icon:
    //
    if (dat.isExternalFav()) {
      // This check comes first, so an external favorite shows its own icon even when its
      // bookmarked flag is yes.
      imageLoader.display(fav, ViewUtils.ViewSizes.externalFavoriteUri);
    } else
    if (TextChecks.isYes(dat.getBookmarked())) {
      // Any value that TextChecks.isYes rejects, including an unset flag, falls through to the off
      // icon below.
      imageLoader.display(fav, ViewUtils.ViewSizes.bookmarkOnUri);
    } else {
      imageLoader.display(fav, ViewUtils.ViewSizes.bookmarkOffUri);
    }
    // Setting the tag on each bind keeps it pointing at this row's data, which a click listener
    // can read back from the clicked view.
    fav.setTag(dat);
    fav.setOnClickListener(clickListener);
  }
  
  //  No cleanup needed:
  @Override
  public final void bound (final View v) {}
  
} //  End class PresentationFavIconBinder
