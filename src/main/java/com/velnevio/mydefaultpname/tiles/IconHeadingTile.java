/*
 * Builds one home-screen tile as a RelativeLayout that stacks, in order, an optional background
 * image, an optional bottom gradient overlay, an optional icon, an optional heading and an
 * optional rounded colour background, each driven by the widget's settings. All the work happens
 * in createView. It sizes the container for a TableRow and then adds each layer in turn. The
 * heading step reads back the icon's layout params, and the two views are tied together through
 * the homeScreenIconId and homeScreenCaptionId ids. The icon loads through the registry's manager
 * at index 0, with a colour filter listener when a tint is set.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.images.ColorFilterListener;
import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageManagerRegistry;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.utils.ColorUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.ViewUtils;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public final class IconHeadingTile extends WidgetTile {

	/**
	 * Loads only the icon; the background image is added through the inherited addImage instead.
	 */
	private ImageManager imageLoader7 = ImageManagerRegistry
			.getManager(0);

	/**
	 * Options for the icon download; no caching flags are set here, unlike the options in
	 * ImageTile2.
	 */
	private ImageOptions displayOptions = new ImageOptions.Builder()
			.setScaleType(ImageScaleType.EXACTLY)
			.build();

	public IconHeadingTile(HomeScreenGrid grid, HomeScreenWidget widget,
			ConferenceData userProfile, int columns,
			TileActionFactory listener) {
		super(grid, widget, userProfile, columns, listener);
	}

	@Override
	public final View createView(final Context context) {
		RelativeLayout container = null;
		CustomRoundedImageView icon = null;
		RelativeLayout.LayoutParams params;
		TextView heading;
		GradientDrawable shape = null;

		container = new RelativeLayout(context);

		if ((TextChecks.isNotEmptyText(getWidget().getAccessibilityLabel()))) {
			container.setContentDescription(getWidget().getAccessibilityLabel());
		}

		// Setting position
		int rowHeight = (int) calculateHeight(context);
		// A width of 0 plus a weight lets the TableRow share its width among tiles in proportion
		// to calculateWidth, while the height is fixed to the computed row height.
		TableRow.LayoutParams containerParams = new TableRow.LayoutParams(0,
				rowHeight);
		containerParams.weight = calculateWidth(context);

		container.setLayoutParams(containerParams);

		int columnWidth = calculateColumnWidth(context);

		if ((TextChecks.isNotEmptyText(getWidget().getBgImage()))) {
			// In phone mode the phone-specific background wins when present. The outer check means
			// a tile without a bgImage never shows a phone background, even if one is set.
			if ((isPhoneMode(context)) && (TextChecks.isNotEmptyText(getWidget().getBackgroundPhoneImage()))) {
				addImage(container, columnWidth, getGrid().getImageBaseUrl()
						+ "/" + getWidget().getBackgroundPhoneImage());
			} else {
				addImage(container, columnWidth, getGrid().getImageBaseUrl()
						+ "/" + getWidget().getBgImage());
			}
		}

		if (getWidget().isBgImageGradOn()) {
			CustomRoundedImageView vi = new CustomRoundedImageView(
					container.getContext());

			// The overlay shares the tile's corner radius and is padded by the border width on
			// every side, so it sits inside the border; it is pinned to the bottom and stretched
			// with FIT_XY.
			vi.setCornerRadius((float) getWidget().getBorderRadius());

			params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			vi.setLayoutParams(params);
			vi.setImageDrawable(container.getContext().getResources()
					.getDrawable(R.drawable.bottom_gradient));
			vi.setScaleType(ImageView.ScaleType.FIT_XY);
			int borderWidth = (int) getWidget().getBorderWidth();
			vi.setPadding(borderWidth, borderWidth, borderWidth, borderWidth);
			container.addView(vi);
		}

		if (TextChecks.isNotEmptyText(getWidget().getIconName())) {

			icon = new CustomRoundedImageView(container.getContext());
			// Defining the Layout parameters of the icon
			if ("left".equals(getWidget().getIconJustification())) {
				params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
						
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			} else if ("right".equals(getWidget().getIconJustification())) {
				params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			} else { // icon justification is center, well, by the default we
						// will make it center in lack of more detailed info
				params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
			}

			// Added on every branch, so the icon is centred vertically whichever side it is on;
			// the minispacer margins keep it off the top and bottom edges.
			params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
			int minispacer = container.getContext().getResources()
					.getDimensionPixelSize(R.dimen.minispacer);
			params.setMargins(0, minispacer, 0, minispacer);
			icon.setLayoutParams(params);
			// With no heading the icon takes the whole column width. With a heading and a nonzero
			// border radius, widgets 6 wide or narrower than 3 get a fixed 140 px: width 2 fails
			// the >= 3 test and gets 140, while width 4 gets columnWidth / 2. getHeading() is
			// dereferenced here, so it must be non-null whenever an icon name is set.
			if (getWidget().getHeading().isEmpty()) {
				icon.getLayoutParams().width = columnWidth;
			} else {
				if ((getWidget().getBorderRadius() != 0)
						&& ((getWidget().getWidth() == 6.0F)
								|| !(getWidget().getWidth() >= 3))) {
					icon.getLayoutParams().width = 140;
				} else {
					icon.getLayoutParams().width = columnWidth / 2;
				}
			}
			icon.setAdjustViewBounds(true);
			icon.setCropToPadding(true);
			// With a tint, a ColorFilterListener built from the tint value is passed to the loader
			// together with the icon; without a tint the plain display call is used.
			if (getWidget().hasIconTint()) {
				imageLoader7.displayWithOptionsAndListener(icon, getGrid()
						.getImageBaseUrl() + "/" + getWidget().getIconName(),
						displayOptions, new ColorFilterListener(
								getWidget().getIconTint()));

			} else {
				imageLoader7.displayWithOptions(icon, getGrid()
						.getImageBaseUrl() + "/" + getWidget().getIconName(),
						displayOptions);
			}
			// The id lets the heading be placed RIGHT_OF or LEFT_OF the icon, and lets the icon's
			// rules refer to it.
			icon.setId(R.id.homeScreenIconId);
			container.addView(icon);
		}

		if (TextChecks.isNotEmptyText(getWidget().getHeading())) {
			heading = new TextView(container.getContext());
			// A missing or unparseable heading colour falls back to black.
			heading.setTextColor(ColorUtils.parseColorOrDefault(
					getWidget().getHeadingColor(), Color.BLACK));

			params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			
			// Defining default heading gravity
			int headingGravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

			// Setting up heading justification
			if ("left".equals(getWidget().getHeadingJustification())) {
				headingGravity = Gravity.LEFT;
			} else if ("right".equals(getWidget().getHeadingJustification())) {
				headingGravity = Gravity.RIGHT;
			}
			
			if ("bottom".equals(getWidget().getHeadingLocation()))
			{
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			}
			else if ("center".equals(getWidget().getHeadingLocation()))
			{
				params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
			}



			params.setMargins(8, 5, 8, 3);
			
			if (icon != null)
			{
				// For a side icon the params are replaced by a new wrap-width set beside the icon,
				// so the location rule and the 8/5/8/3 margins set above no longer apply.
				// CENTER_VERTICAL is added to the gravity so the text lines up with the icon.
				if ("left".equals(getWidget().getIconJustification())) {
					params = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.MATCH_PARENT);
					params.addRule(RelativeLayout.RIGHT_OF, R.id.homeScreenIconId);

					headingGravity = Gravity.CENTER_VERTICAL | headingGravity;
				} else if ("right".equals(getWidget().getIconJustification())) {
					params = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.MATCH_PARENT);
					params.addRule(RelativeLayout.LEFT_OF, R.id.homeScreenIconId);

					headingGravity = Gravity.CENTER_VERTICAL | headingGravity;
				}
				
				final RelativeLayout.LayoutParams iconLayoutParams = (RelativeLayout.LayoutParams) icon.getLayoutParams();
				// It is the icon that moves: for "top" it goes below the caption, and for "bottom"
				// above it, with a minispacer gap under the heading. RelativeLayout resolves
				// sibling ids at layout time, so the heading can be added after the icon. "center"
				// changes nothing.
				if ("top".equals(getWidget().getHeadingLocation()))
				{
					iconLayoutParams.addRule(RelativeLayout.BELOW, R.id.homeScreenCaptionId);

				}
				else if ("bottom".equals(getWidget().getHeadingLocation()))
				{
					iconLayoutParams.addRule(RelativeLayout.ABOVE, R.id.homeScreenCaptionId);
					params.bottomMargin = heading.getContext().getResources()
							.getDimensionPixelSize(R.dimen.minispacer);
				}
				else if ("center".equals(getWidget().getHeadingLocation()))
				{
				}
			}

			// Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the computed size is in scale-independent
			// pixels; the size calculation is told whether an icon is present.
			heading.setTextSize(2,
					calculateFontSize(container.getContext(), getWidget(), (icon != null)));
			heading.setGravity(headingGravity);
			heading.setLayoutParams(params);
			heading.setId(R.id.homeScreenCaptionId);

			heading.setText(getWidget().getHeading());
			if (getWidget().isBold()) {
				// Keeps the current typeface family and only adds bold.
				heading.setTypeface(heading.getTypeface(), Typeface.BOLD);

			}
			container.addView(heading);
		}

		// The rounded background, and with it the border, is built only when a background colour
		// is given.
		if (TextChecks.isNotEmptyText(getWidget().getBgRGBA())) {
			int bgColor = ViewUtils.RgbaColorParser
					.parseRgba(getWidget().getBgRGBA());

			shape = new GradientDrawable();
			shape.setCornerRadius(getWidget().getBorderRadius());
			shape.setColor(bgColor);

			if ((TextChecks.isNotEmptyText(getWidget().getBorderColor()))
					&& (getWidget().getBorderWidth() > 0)) {
				// The stroke is twice the configured border width, so 1.5 becomes 3 px after the
				// int cast, and the padding keeps children clear of it.
				int scaler = 2;
				shape.setStroke(
						(int) (getWidget().getBorderWidth() * scaler),
						ViewUtils.RgbaColorParser.parseRgba(getWidget()
								.getBorderColor()));
				container.setPadding(10, 20, 10, 24);
			}
			container.setBackground(shape);
			// The touch listener gets the colour as an eight-digit ARGB hex string; for example
			// 0xFF336699 becomes "#FF336699".
			container.setOnTouchListener(new ViewUtils.GradientTouchListener(String
					.format("#%08X", bgColor)));
		}

		// The click listener is attached in every case, even when no layer was added.
		container.setOnClickListener(listener.createClickListener(getWidget()));
		return container;
	}
}
