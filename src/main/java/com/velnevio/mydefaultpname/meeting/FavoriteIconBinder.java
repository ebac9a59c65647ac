/*
 * Binds the leading icon of a meeting list row, choosing among a placeholder image, a
 * favorite-state icon, or the item's own drawable resource. Only favorite rows keep a click
 * listener, and they carry their presentation in the view tag so the shared listener can tell
 * which row was tapped.
 */
package com.velnevio.mydefaultpname.meeting;

import com.velnevio.accesscba.R;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.utils.ViewUtils;

public final class FavoriteIconBinder implements ViewBinder {
	
	private ImageManager imageLoader;
	private View.OnClickListener clickListener;
	
	public FavoriteIconBinder(ImageManager imageLoader, View.OnClickListener clickListener) {
		this.imageLoader		= imageLoader;
		this.clickListener		= clickListener;
	}

	@Override
	public void bind(Object data, View view, int index) {
		MeetingListItem model	= (MeetingListItem) data;
		ImageView icon		= (ImageView) view;
		
		// show placeholder
		if(model.isPlaceholder()) {
			// Tag and listener are cleared in every non-favorite branch because the same view may
			// be bound again for another item.
			icon.setTag(null);
			icon.setOnClickListener(null);
			imageLoader.display(icon, "drawable://" + R.drawable.session_placeholder);
			return;
		}
		
		// check if starred
		if(model.isFavorite()) {
			icon.setTag(model.getPresentation());
			icon.setOnClickListener(clickListener);
			
			// The external-favorite icon wins over the bookmark state, and this branch needs a
			// non-null presentation.
			if(model.getPresentation().isExternalFav()) {
				imageLoader.display(icon, ViewUtils.ViewSizes.externalFavoriteUri);
			} else if(model.getPresentation().isBookmarked()) {
				imageLoader.display(icon, ViewUtils.ViewSizes.bookmarkOnUri);
			} else {
				imageLoader.display(icon, ViewUtils.ViewSizes.bookmarkOffUri);
			}
			
		// else show the item's own drawable
		} else {
			icon.setTag(null);
			icon.setOnClickListener(null);
			// Here the sort order is used directly as a drawable resource id.
			imageLoader.display(icon, "drawable://" + model.getSortOrder());
		}
	}

	@Override
	public void bound(View view) {
		// do nothing
	}
}
