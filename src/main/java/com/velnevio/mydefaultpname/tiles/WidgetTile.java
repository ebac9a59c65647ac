/*
 * Base class for home-screen tiles that holds the widget, grid, profile, column count and
 * click-listener factory, and gives subclasses shared sizing and image helpers for their
 * createView. calculateHeight turns the widget's height in cells into a length from the screen
 * dimension, column count and cell spacing, rescaling wide tiles and applying a final orientation
 * factor. calculateWidth and calculateColumnWidth give the tile width in columns and as a screen
 * length. The font helpers scale dimension resources by widget settings, and addImage adds a
 * rounded, bordered image loaded through the image manager.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.images.BitmapImageListener;
import com.velnevio.mydefaultpname.images.ImageLoadingListener;
import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageManagerRegistry;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.ScreenUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.views.RgbaColorParser;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public abstract class WidgetTile {
	private HomeScreenWidget widget = null;
	private HomeScreenGrid grid = null;
	private ImageManager imageLoader = ImageManagerRegistry.getManager(0);
	private ImageOptions imageOptions = new ImageOptions.Builder().setScaleType(ImageScaleType.EXACTLY).build();
	/**
	 * Column count of the grid the tile is laid out in; TileGridBuilder passes 12 or 6.
	 */
	private int columns;
	protected TileActionFactory listener;
	protected ConferenceData userProfile;
    
	/**
	 * Passed to the image manager only when addImage is called with useDisplayer true.
	 */
	protected ImageLoadingListener imageDisplayer = new BitmapImageListener();

    public WidgetTile(HomeScreenGrid grid, HomeScreenWidget widget, ConferenceData userProfile, int columns, TileActionFactory listener) {
        this.columns = columns;
        this.widget = widget;
        this.grid = grid;
        this.userProfile = userProfile;
        this.listener = listener;
    }
	
	protected final HomeScreenWidget getWidget() {
		return this.widget;
	}
	
	protected final HomeScreenGrid getGrid() {
		return this.grid;
	}
	
	protected final float calculateHeight(Context context) {
		//phonePortMode refers to a squished up version for mobile phones only which reduces number of columns from 12 to 6
		boolean phonePortMode = isPhoneMode(context) && !ScreenUtils.isLandscape(context);
		
		// On a phone in portrait, the six-column layout applies only if the grid turns on phone
		// portrait mode and the widget does not suppress it.
		if (phonePortMode && !isLargeScreen(context)) {
			phonePortMode = grid.isPhonePortModeOn() && !widget.isSuppressPhonePortMode();
		}
		
		final int numColumns = phonePortMode ? 6 : 12;
		final float cellSpacing = grid.getCellSpacing();
		
		final boolean phoneRescaleAllowed = isLargeScreen(context) || widget.isPhoneLandscapeRescaleAllowed();
		
		//we scale the height based on the # of columns and width/height of the screen,
		//because it is desired to have more width than height in tiles, generally speaking
		float screenDimension = ScreenUtils.isLandscape(context) ? DeviceUtils.getLargerScreenDimension() : DeviceUtils.getSmallerScreenDimension();
		// Width of one cell after removing the spacing before, between and after the columns. A
		// dimension of 1080 with 12 columns and spacing 10 gives (1080 - 130) / 12, about 79.2.
		float cellWidth = (screenDimension - ((numColumns + 1)*cellSpacing))*(1.0f/numColumns);
		
		float tileWidth;
		float heightScale = 1.0f;
		
		if (isPhoneMode(context) && widget.getPhoneWidth() > 0.0f) {
			tileWidth = widget.getPhoneWidth();
		} else {
			tileWidth = widget.getWidth();
		}
		
		//wide tiles scale their height with their width, unless their type or settings forbid it
		final boolean sizeRescaled = (tileWidth > numColumns || (phonePortMode && tileWidth >= numColumns * 0.66))
		        && (!"qrView".equals(widget.getType())
                && !"grabBag".equals(widget.getType())
                && !"countDown".equals(widget.getType())
				&& (widget.getHomeScreenGrid() == null || !"GrabBag".equals(widget.getHomeScreenGrid().getGridType()))
                && widget.isPhoneRescaleAllowed()
		);
		// Scales the height by the tile's width in columns relative to the column count. A tile 4
		// wide in six-column mode meets the 0.66 threshold (3.96) and gets scale 4/6, about 0.67.
		if (sizeRescaled) {
			heightScale = tileWidth / numColumns;
		}
		
		float tileHeight = widget.getHeight();
		
		if (!isLargeScreen(context) && widget.getPhoneHeight() > 0.0f) {
			tileHeight = widget.getPhoneHeight();
		}
		
		// Height in cells times scale times cell width: 2 cells at scale 1 with the 79.2 cell
		// above give about 158.
		final float actualHeight = tileHeight * heightScale * cellWidth;
		
		float baseHeight;
		
		// A heightScale string multiplies the height, except for iconView tiles; a value that does
		// not parse as a float is ignored.
		if (TextChecks.isNotEmptyText(widget.getHeightScale()) && !"iconView".equals(widget.getType())) {
		    float heightFromWidget;
		    try {
		        heightFromWidget = Float.valueOf(widget.getHeightScale());
		        baseHeight = actualHeight * heightFromWidget;
		    } catch (NumberFormatException e) {
		        baseHeight = actualHeight;
		    }
		} else {
		    baseHeight = actualHeight;
		}
				
		double scaling;
		// Landscape with rescaling allowed shrinks the height by 0.6, or by 0.8 for countDown
		// tiles on phones. Otherwise the factor is 0.85, so the 158 above returns about 134.6.
		if (ScreenUtils.isLandscape(context) && phoneRescaleAllowed) {
			scaling = (isPhoneMode(context) && "countDown".equals(widget.getType())) ? 0.8f : 0.6f;
		} else {
			scaling = 0.85;
		}
		
        return (float) (scaling*baseHeight);
	}
	
	//width of the widget in grid columns
	public final float calculateWidth(Context context) {
		return widget.calculateWidgetWidth(columns, isPhoneMode(context));
	}
	
	/**
	 * Fraction of the columns the tile spans, times the screen dimension for the current
	 * orientation: 6 of 12 columns on 1080 gives 540.
	 */
	protected final int calculateColumnWidth(Context context) {
			int screenDimension = ScreenUtils.isLandscape(context) ? DeviceUtils.getLargerScreenDimension() : DeviceUtils.getSmallerScreenDimension();
			return (int) (calculateWidth(context)/this.columns*screenDimension);
	}

	private static boolean isLargeScreen(Context context) {
		return context.getResources().getBoolean(R.bool.islarge);
	}
	
	protected static boolean isPhoneMode(Context context) {
		return !isLargeScreen(context);
	}
	
	protected final int getColumns() {
		return this.columns;
	}
	
	/**
	 * Starts from the normal or "big" nav text dimension, multiplies by the phone font scale and
	 * divides by scaledDensity. Number tiles stop there. Otherwise, gradient backgrounds or tiles
	 * wider than 3 columns are enlarged 1.4 times up to 20, so 14 becomes 19.6 and 15 is capped at
	 * 20. Font size and gradient flag come from the widget argument, while the scale and width
	 * come from this tile's widget.
	 */
	protected final float calculateFontSize(
	        Context context,
	        HomeScreenWidget widget,
	        boolean isNumberTileType) {

	    String fontSize = widget.getFontSize();

		float fontSizeDimension = context.getResources().getDimension(R.dimen.nav_icon_text);

		if ("big".equals(fontSize)) {
			fontSizeDimension = context.getResources().getDimension(R.dimen.nav_icon_text_large);
		}

		float unscaledFontSize = fontSizeDimension * this.widget.getPhoneFontScale();
		float framesFontSize = unscaledFontSize / context.getResources().getDisplayMetrics().scaledDensity;
		
		if (isNumberTileType) {
		    return framesFontSize;
		}

		int maxSize = 20;

		if (widget.isBgImageGradOn()) {
            framesFontSize *= 1.40;

            if (framesFontSize < maxSize) {
                return framesFontSize;
            } else {
                return maxSize;
            }
        }
		
		if (this.widget.getWidth() > 3) {
			framesFontSize *= 1.40;
			
			if (framesFontSize < maxSize) {
				return framesFontSize;
			} else {
				return maxSize;
			}
		}

		return framesFontSize;
	}
	
	/**
	 * Here "big" is compared against the tileType argument. On phones the phone title scale is
	 * used unless it is -1; otherwise the general title scale applies. The result is the dimension
	 * in pixels, not divided by density.
	 */
	protected final float calculateTitleFontSize(Context context, String tileType) {
		float fontSizeDimension = context.getResources().getDimension(R.dimen.nav_icon_text);
		
		if ("big".equals(tileType)) {
			fontSizeDimension = context.getResources().getDimension(R.dimen.nav_icon_text_large);
		}
		
		if (isPhoneMode(context) && this.widget.getPhoneTitleFontScale() != -1) {
			return fontSizeDimension * this.widget.getPhoneTitleFontScale();
		} else {
			return fontSizeDimension * this.widget.getTitleFontScale();
		}
	}
	
	/**
	 * Exact float comparison of the width in columns against the column count.
	 */
	protected final boolean isFullWidth(Context context) {
		return this.calculateWidth(context) == this.columns;
	}
	
	public abstract View createView(Context context);
	
	protected final boolean hasBorder() {
		return (TextChecks.isNotEmptyText(this.widget.getBorderColor())) && (this.widget.getBorderWidth() > 0);
	}

	/**
	 * Twice the border width, one border on each side.
	 */
	protected final double getBorderInset() {
		return 2 * this.widget.getBorderWidth();
	}
	
	protected final void addImage(RelativeLayout layout, int maxWidth, String imageName) {
		addImage(layout, maxWidth, imageName, false);
	}

	/**
	 * A border is applied only with a non-empty color and positive width, and corner rounding only
	 * with a positive radius. The image is center-cropped and capped at maxWidth, and useDisplayer
	 * adds imageDisplayer as the load listener.
	 */
	protected final void addImage(RelativeLayout layout, int maxWidth, String imageName, boolean useDisplayer) {
		CustomRoundedImageView roundedView = new CustomRoundedImageView(layout.getContext());

		//Set border width and color, add to button background image
		if (TextChecks.isNotEmptyText(widget.getBorderColor()) && widget.getBorderWidth() > 0.0) {
			roundedView.setBorderWidth((float) widget.getBorderWidth());
			int borderColor = RgbaColorParser.parseRgba(widget.getBorderColor());
			roundedView.setBorderColor(borderColor);
		}

		//Set the corner radius based on the widget border radius
		if (widget.getBorderRadius() > 0) {
			roundedView.setCornerRadius((float) widget.getBorderRadius());
		}

		roundedView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
		roundedView.setMaxWidth(maxWidth);
		roundedView.setAdjustViewBounds(true);
		roundedView.setCropToPadding(true);
		roundedView.setScaleType(ImageView.ScaleType.CENTER_CROP);

		if (useDisplayer) {
			imageLoader.displayWithOptionsAndListener(roundedView, imageName, imageOptions, imageDisplayer);
		} else {
			imageLoader.displayWithOptions(roundedView, imageName, imageOptions);
		}

		layout.addView(roundedView);
	}
}
