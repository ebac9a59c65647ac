/*
 * Toggles the bookmark of the owning favorite item on tap and updates the icon of the tapped view
 * to match.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.utils.ToastUtil;

/* package */final class FavoriteClickListener implements View.OnClickListener {
	
	final FavoriteMenuItem favoriteItem;
	
	/**
	 * Creates {@code FavoriteClickListener}.
	 * 
	 * @param favoriteMenuItem
	 *			the item to manage
	 */
	/* package */FavoriteClickListener(final FavoriteMenuItem favoriteMenuItem) {
		favoriteItem = favoriteMenuItem;
	}
	
	@Override
	public void onClick(final View view) {
		
		// Checks run in order: a blocked event only shows a message, an external one shows a
		// different message, and only otherwise does the bookmark toggle.
		if (favoriteItem.eventManager.isBlocked()) {
			ToastUtil.showToast(
					view.getContext(),
					view.getResources().getString(R.string.block_fav));
		} else if (favoriteItem.createClickListener()) {
			ToastUtil.showToast(
					view.getContext(),
					view.getResources().getString(R.string.external_fav));
		} else {
			favoriteItem.eventManager.toggleBookmark();
			
			// The icon is chosen after the toggle, so it shows the new state; views that are
			// neither an ImageView nor a LinearLayout get no visual update.
			if (view instanceof ImageView) {
				final int draw = favoriteItem.eventManager.isBookmarked()
						? R.drawable.menu2iconfavoriteyellow
						: R.drawable.menu2iconfavorite;
				((ImageView) view).setImageResource(draw);
			} else if (view instanceof LinearLayout) {
				// Every ImageView child is tinted, not just the first one.
				for (int ii = 0; ii < ((LinearLayout) view).getChildCount(); ii++) {
					if (((LinearLayout) view).getChildAt(ii) instanceof ImageView) {
						favoriteItem
								.applyTint((ImageView) ((LinearLayout) view).getChildAt(ii));
					}
				}
			}
		}
	}
	
}
