package com.velnevio.mydefaultpname.base.toolbar;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

/**
 * Inflates the given menu into the toolbar and colors the toolbar: the background, and the title,
 * navigation, overflow and item icons in the foreground color.
 */
public class ToolbarStyler implements ToolbarConfigurer {

	private String title;
	/**
	 * Null until configure runs; until then setTitle only stores the title, which configure
	 * applies.
	 */
	private Toolbar toolbar;
	private final int menuRes;
	private final int foregroundColor;
	private final int backgroundColor;

	public ToolbarStyler(String title, int menuRes, int foregroundColor, int backgroundColor) {
		this.title = title;
		this.menuRes = menuRes;
		this.foregroundColor = foregroundColor;
		this.backgroundColor = backgroundColor;
	}

	@Override
	public void configure(Toolbar toolbar, Menu menu, MenuInflater inflater) {
		this.toolbar = toolbar;
		// The menu is inflated before the loop below so that its new items are tinted as well.
		inflater.inflate(menuRes, menu);

		toolbar.setTitle(title);
		toolbar.setTitleTextColor(foregroundColor);
		toolbar.setBackgroundColor(backgroundColor);

		// An icon the toolbar does not have comes back null from tint and stays unset.
		toolbar.setNavigationIcon(tint(toolbar.getNavigationIcon()));
		toolbar.setOverflowIcon(tint(toolbar.getOverflowIcon()));
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			item.setIcon(tint(item.getIcon()));
		}
	}

	@Override
	public void setTitle(String title) {
		this.title = title;
		if (toolbar != null) {
			toolbar.setTitle(title);
		}
	}

	private Drawable tint(Drawable icon) {
		if (icon == null) {
			return null;
		}
		// mutate gives the wrapped icon its own state, so the tint does not reach other users of
		// the same drawable.
		Drawable wrapped = DrawableCompat.wrap(icon).mutate();
		DrawableCompat.setTint(wrapped, foregroundColor);
		return wrapped;
	}
}
