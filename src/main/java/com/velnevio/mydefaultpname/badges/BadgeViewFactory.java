/*
 * Picks a Renderer for a badges JSON string. Non-empty text is parsed with Gson into Badges, and a
 * non-empty list is sorted and handed to BadgeListRenderer. Empty text, a missing list or an empty
 * list all yield an EmptyBadgeRenderer for the same container.
 */
package com.velnevio.mydefaultpname.badges;

import android.content.Context;
import android.widget.LinearLayout;

import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.List;

public final class BadgeViewFactory {

	private Gson gson;
	private final Context context;
	private final LinearLayout container;
	private final ImageManager imageLoader;

	public BadgeViewFactory(Context context, Gson gson,
							LinearLayout container, ImageManager imageLoader) {
		this.gson = gson;
		this.context = context;
		this.container = container;
		this.imageLoader = imageLoader;
	}

	public final Renderer createRenderer(String badgesJson) {
		if (TextChecks.isNotEmptyText(badgesJson)) {
			Badges b = gson.fromJson(badgesJson, Badges.class);
			List<Badge> badges = b.getBadges();
			if (badges != null && badges.size() > 0) {
				// Sorts the parsed list in place by Badge's natural order, so the icons render in
				// compareTo order.
				Collections.sort(badges);

				return new BadgeListRenderer(context, badges, container, imageLoader);
			}
		}
		return new EmptyBadgeRenderer(container);
	}

}
