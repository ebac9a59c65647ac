/*
 * Builds an image-only home-screen tile. It is a RelativeLayout sized for a TableRow, holding one
 * rounded image view that fills it. Behind the image sits a GradientDrawable background that
 * always carries the widget's corner radius, plus the border stroke and fill colour when they are
 * set. createView decides the size and background, and addImage2 builds the image view and starts
 * loading it, choosing the phone image in phone mode when one exists.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.home.ScaleTypeMapper;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageManagerRegistry;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.ViewUtils;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Home Screen Tile for showing just image
 */
public class ImageTile2 extends WidgetTile {


	
	private ImageManager imageLoader3 = ImageManagerRegistry
			.getManager(0);

	/**
	 * Cached on disk and in memory, unlike the options in IconHeadingTile and MessageTile.
	 */
	private ImageOptions displayOptions = new ImageOptions.Builder()
			.setScaleType(ImageScaleType.EXACTLY).setCacheOnDisk(true)
			.setCacheInMemory(true).build();
	
	public ImageTile2(HomeScreenGrid grid, HomeScreenWidget widget,
			ConferenceData userProfile, int columns,
			TileActionFactory listener) {
		super(grid, widget, userProfile, columns, listener);
	}

	@Override
	public View createView(Context context) {

		// Creating new container
		RelativeLayout container = new RelativeLayout(context);

		if ((TextChecks.isNotEmptyText(getWidget().getAccessibilityLabel()))) {
			container.setContentDescription(getWidget().getAccessibilityLabel());
		}

		// Setting position
		int rowHeight = (int) calculateHeight(context);
		float width = calculateWidth(context);
		TableRow.LayoutParams containerParams;
		// A tile whose weight equals the column count spans the row and takes its full height
		// through MATCH_PARENT; narrower tiles use the computed row height. With 4 columns, a
		// width of 4.0 matches and 3.5 does not.
		if (width == getColumns()) {
			containerParams = new TableRow.LayoutParams(0,
					TableRow.LayoutParams.MATCH_PARENT);
		} else {
			containerParams = new TableRow.LayoutParams(0, rowHeight);
		}

		containerParams.weight = width;
		container.setLayoutParams(containerParams);

		int columnWidth = calculateColumnWidth(context);

		// Adding Image
		if ((TextChecks.isNotEmptyText(getWidget().getImageName()))) {
			if (isPhoneMode(context)
					&& TextChecks.isNotEmptyText(getWidget().getPhoneImage())) {
				addImage2(
						container,
						columnWidth,
						getGrid().getImageBaseUrl() + "/"
								+ getWidget().getPhoneImage());
			} else {
				addImage2(
						container,
						columnWidth,
						getGrid().getImageBaseUrl() + "/"
								+ getWidget().getImageName());
			}
		}

		// The shape is set as the background even with no colour or border, so the corner radius
		// still applies.
		GradientDrawable shape = new GradientDrawable();
		shape.setCornerRadius(getWidget().getBorderRadius());
		
		if ((TextChecks.isNotEmptyText(getWidget().getBorderColor()))
				&& (getWidget().getBorderWidth() > 0)) {

			// The border is drawn on the background at twice the width, so 2 becomes 4 px;
			// addImage2 also gives the image view its own border at the plain width.
			shape.setStroke(
					(int) (getWidget().getBorderWidth() * 2.0),
					ViewUtils.RgbaColorParser.parseRgba(getWidget()
							.getBorderColor()));
		}

		if (TextChecks.isNotEmptyText(getWidget().getBgRGBA())) {
			int bgColor = ViewUtils.RgbaColorParser
					.parseRgba(getWidget().getBgRGBA());
			shape.setColor(bgColor);
			// Only a tile with a fill colour gets the touch listener, which is given that colour
			// as a "#AARRGGBB" string.
			container.setOnTouchListener(new ViewUtils.GradientTouchListener(String
					.format("#%08X", bgColor)));

		}
		
		container.setBackground(shape);
		

		// Setting up click listener
		container.setOnClickListener(listener.createClickListener(getWidget()));

		return container;
	}

	/**
	 * Adds a full-size image view to tile, capped at columnWidth wide and carrying the widget's
	 * radius and border, then starts loading url into it.
	 */
	private void addImage2(RelativeLayout tile, int columnWidth, String url) {

		CustomRoundedImageView imageView = new CustomRoundedImageView(
				tile.getContext());

		imageView.setCornerRadius((float) getWidget().getBorderRadius());
		if ((TextChecks.isNotEmptyText(getWidget().getBorderColor()))
				&& (getWidget().getBorderWidth() > 0)) {
			imageView.setBorderWidth((float) getWidget().getBorderWidth());
			imageView.setBorderColor(ViewUtils.RgbaColorParser
					.parseRgba(getWidget().getBorderColor()));
		}

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		imageView.setLayoutParams(layoutParams);
		imageView.setMaxWidth(columnWidth);
		imageView.setCropToPadding(true);
		imageView.setAdjustViewBounds(true);

		// Fit modes 2 and 3 go to the view's own setFitMode; every other value is mapped to a
		// standard ScaleType by ScaleTypeMapper.
		if ((getWidget().getFitMode() == 3)  || (getWidget().getFitMode() == 2)) {

			imageView.setFitMode(getWidget().getFitMode());

		} else {
			imageView.setScaleType(ScaleTypeMapper.toScaleType(getWidget()
					.getFitMode()));
		}


		// Loading starts before the view is added to tile.
		imageLoader3.displayWithOptions(imageView, url, displayOptions);
		
		tile.addView(imageView);
	}
	

}
