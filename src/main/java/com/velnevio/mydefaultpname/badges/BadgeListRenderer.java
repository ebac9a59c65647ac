/*
 * Turns a badge list into icon views appended to a LinearLayout. render walks the list in its
 * given order and builds one square ImageView per badge, sized from a dimension resource. The
 * ImageManager loads each badge's icon URL into its view, and a click listener is chosen from the
 * badge's URL or name.
 */
package com.velnevio.mydefaultpname.badges;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.List;

public final class BadgeListRenderer implements Renderer {

	Context context;
	private List<Badge> badges;
	private LinearLayout container;
	private ImageManager imageLoader;

	public BadgeListRenderer(Context context, List<Badge> badges,
							 LinearLayout container, ImageManager imageLoader) {
		this.context = context;
		this.badges = badges;
		this.container = container;
		this.imageLoader = imageLoader;
	}

	@Override
	public final void render() {
		ImageView iv;
		int pixels;
		LinearLayout.LayoutParams p;

		// render never clears the container, so calling it twice appends a second full set of
		// icons.
		for (Badge b : badges) {
			iv = new ImageView(context);
			// getDimension returns pixels as a float, and the cast truncates it, e.g. 47.9 becomes
			// 47.
			pixels = (int) context.getResources().getDimension(R.dimen.presentation_badge_size);
			p = new LinearLayout.LayoutParams(pixels, pixels);
			p.setMargins(0, 0,
					(int) context.getResources().getDimension(R.dimen.spacer), 0);
			iv.setLayoutParams(p);
			imageLoader.display(iv,
					b.getIconAbsoluteUrl());
			// A non-empty URL wins over the name, and a badge with neither gets no listener.
			if (TextChecks.isNotEmptyText(b.getBadgeUrl())) {
				iv.setOnClickListener(new BadgeLinkClickListener(this, b));
			} else if (TextChecks.isNotEmptyText(b.getBadgeName())) {
				iv.setOnClickListener(new BadgeEventClickListener(this, b));
			}
			container.addView(iv);
		}
	}

}
