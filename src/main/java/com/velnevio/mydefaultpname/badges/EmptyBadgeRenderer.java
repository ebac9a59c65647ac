/*
 * Renderer for the no-badges case: render adds no views and only passes the container to
 * ViewUtils.ViewSizes.setZeroSize.
 */
package com.velnevio.mydefaultpname.badges;

import android.widget.LinearLayout;

import com.velnevio.mydefaultpname.utils.ViewUtils;

public final class EmptyBadgeRenderer implements Renderer {

	private LinearLayout container;

	public EmptyBadgeRenderer(LinearLayout container) {
		this.container = container;
	}

	@Override
	public final void render() {
		ViewUtils.ViewSizes.setZeroSize(container);
	}

}
