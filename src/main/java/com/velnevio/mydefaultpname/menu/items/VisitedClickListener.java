/*
 * Click handler that flips the visited state through the owner's menu callback and then refreshes
 * the clicked view. An ImageView gets the green or plain visited icon, and a LinearLayout has each
 * of its ImageView children re-tinted by the owner.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velnevio.accesscba.R;

final class VisitedClickListener implements OnClickListener {
	private final VisitedMenuItem owner;
	VisitedClickListener(final VisitedMenuItem owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View view) { 
		// The toggle must run first, so the isVisited call below reads the new state when the icon
		// is chosen.
		owner.menuCallback.toggleVisited();
		if (view instanceof ImageView) { 
			final int res = owner.menuCallback.isVisited() ? R.drawable.menu2iconvisitedgreen : R.drawable.menu2iconvisited; 
			((ImageView) view).setImageResource(res);
		} else if(view instanceof LinearLayout) {
			// Only direct children are scanned; an ImageView nested deeper in the layout is not
			// re-tinted.
			for(int i=0; i < ((LinearLayout) view).getChildCount(); i++) {
				if(((LinearLayout) view).getChildAt(i) instanceof ImageView) {
					owner.applyTint(((ImageView)(((LinearLayout) view).getChildAt(i))));
				}
			}
		}
	}
}
