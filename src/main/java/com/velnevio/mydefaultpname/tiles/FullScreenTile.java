/*
 * Builds the view for a tile that shows one image, loaded from the grid's image base URL using the
 * widget's landscape or portrait image name. createView sizes a RelativeLayout in one of two ways:
 * it either spans every column of the table row or takes a width weight. When either image name is
 * set, it adds a rounded image view capped at one column wide and at a height derived from the
 * screen size. That height is the screen size minus scaled padding, the secondary menu, the header
 * bar and the status bar. The widget's fit mode chooses between the view's own fit handling and a
 * mapped scale type, and a click listener built for the widget handles taps.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.home.ScaleTypeMapper;
import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageManagerRegistry;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.ScreenUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.views.RgbaColorParser;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Class that parses full screen tile information to generate a full screen tile.
 * Full screen tiles are simple.  They only have one image.
 */
public final class FullScreenTile extends WidgetTile {

	/**
	 * Loader taken from registry slot 0; in this class it loads only the tile's single image.
	 */
	private ImageManager imageLoader6 = 
		ImageManagerRegistry.getManager(0);
	private ImageOptions displayOptions;
	
	public FullScreenTile(HomeScreenGrid homeScreenGrid,
			HomeScreenWidget homeScreenWidget, ConferenceData conferenceData, int maxNumColumns,
			TileActionFactory tileActionFactory) {
		super(homeScreenGrid, homeScreenWidget, conferenceData, maxNumColumns, tileActionFactory);
		// ImageScaleType.EXACTLY makes Universal Image Loader decode the bitmap scaled to the
		// target view's size.
		displayOptions = new ImageOptions.Builder().setScaleType(
				ImageScaleType.EXACTLY).build();
	}


	@Override
	public final View createView(Context context) {

		RelativeLayout layout = new RelativeLayout(context);
		if (TextChecks.isNotEmptyText(getWidget().getAccessibilityLabel())) {
			layout.setContentDescription(getWidget().getAccessibilityLabel());
		}
		
		TableRow.LayoutParams titleLayout;
		
		// A full-screen widget matches the row and spans all columns; other tiles use a zero base
		// width plus a weight, so the TableRow shares its width out by weight.
		if (getWidget().isFullScreen()) {
			titleLayout = new TableRow.LayoutParams(
					TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);
			titleLayout.span = getColumns();
		} else {
			int boxSize = (int) calculateHeight(context);
			float size = calculateWidth(context);
			// If the width weight equals the column count, the tile matches the row height;
			// otherwise it takes calculateHeight truncated to int. With 4 columns, a weight of 4.0
			// gives MATCH_PARENT and 2.0 gives boxSize.
			if (size == getColumns()) {
				titleLayout = new TableRow.LayoutParams(
						0, TableRow.LayoutParams.MATCH_PARENT);
			} else {
				titleLayout = new TableRow.LayoutParams(
						0, boxSize);
			}
			titleLayout.weight = size;
		}
		

		layout.setLayoutParams(titleLayout);


		// Currently this should only ever have one image.
		if (TextChecks.isNotEmptyText(getWidget().getLandImage())
				|| TextChecks.isNotEmptyText(getWidget().getPortImage())) {
			CustomRoundedImageView fullScreenView = new CustomRoundedImageView(layout.getContext());
		
			fullScreenView.setCornerRadius((float) getWidget().getBorderRadius());
			
			if (TextChecks.isNotEmptyText(getWidget().getBorderColor()) 
					&& getWidget().getBorderWidth() > 0) {
				fullScreenView.setBorderWidth((float) getWidget().getBorderWidth());
				fullScreenView.setBorderColor(RgbaColorParser.parseRgba(getWidget().getBorderColor()));
			}
			fullScreenView.setLayoutParams(
					new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			
			// Max width and max height only take effect because setAdjustViewBounds(true) is
			// called below.
			fullScreenView.setMaxWidth(calculateColumnWidth(layout.getContext()));
			
			Context viewContext = layout.getContext();
			
			float screenDimension;
			// Landscape takes the smaller dimension and portrait the larger, so screenDimension is
			// the screen's vertical extent either way.
			if (ScreenUtils.isLandscape(viewContext)) {
				screenDimension = DeviceUtils.getSmallerScreenDimension();
			} else {
				screenDimension = DeviceUtils.getLargerScreenDimension();
			}
			
			boolean tabletInLandscape = viewContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
			
			float scale;
			// Example: in landscape, a larger dimension of 1024 gives scale 0.5 and padding 90.
			// boxHeight then becomes the screen height minus 89, the secondary menu height and the
			// header bar height.
			if (tabletInLandscape) {
				scale = DeviceUtils.getLargerScreenDimension() / 2048.0F;
			} else {
				scale = DeviceUtils.getSmallerScreenDimension() / 1536.0F;
			}
			
			int constantPaddingAndtMargins = (int) (180 * scale);
			int boxHeight = (int) (screenDimension - (constantPaddingAndtMargins - 1)
					- viewContext.getResources().getDimension(R.dimen.json_secondary_menu_height));
			
			boxHeight = (int) (boxHeight - viewContext.getResources().getDimension(R.dimen.header_bar_height));
			
			int statusBarPixels = 0;
			// getIdentifier returns 0 when no such resource exists, and in that case nothing is
			// subtracted for the status bar.
			int statusBarHeightId = viewContext.getResources()
					.getIdentifier("status_bar_height", "dimen", 
							"android");
		    if ( statusBarHeightId > 0) {
		    	statusBarPixels = viewContext.getResources().
		    			getDimensionPixelSize(statusBarHeightId);
		    }
			
			fullScreenView.setMaxHeight(boxHeight - statusBarPixels);
			fullScreenView.setCropToPadding(true);
			
			fullScreenView.setAdjustViewBounds(true);
	
	
	
			// Fit modes 2 and 3 go to the view's setFitMode; every other value is mapped to an
			// ImageView scale type.
			if (getWidget().getFitMode() == 3
					|| getWidget().getFitMode() == 2) {
				fullScreenView.setFitMode(getWidget().getFitMode());

			} else {
				fullScreenView.setScaleType(
					ScaleTypeMapper.toScaleType(getWidget().getFitMode()));
			}
			// Landscape uses the landscape image and portrait the portrait one, falling back to the
			// other when only one is set.
			String imgName = ScreenUtils.isLandscape(fullScreenView.getContext()) ? getWidget().getLandImage()
					: getWidget().getPortImage();
			// The outer check ensures one name is non-empty, so this fallback always ends on a
			// non-empty name.
			if (!TextChecks.isNotEmptyText(imgName)) {
				imgName = TextChecks.isNotEmptyText(getWidget().getLandImage()) ? getWidget().getLandImage()
						: getWidget().getPortImage();
			}
			imageLoader6.displayWithOptions(fullScreenView, getGrid().getImageBaseUrl() + "/" + imgName, displayOptions);
			layout.addView(fullScreenView);
		}

		// Background
		if (TextChecks.isNotEmptyText(getWidget().getBgRGBA())) {
			RgbaColorParser.parseRgba(getWidget().getBgRGBA());
		
			layout.setBackground(new ColorDrawable(Color.parseColor("#00000000")));
		}

		// The click handler comes from the inherited listener, built for this tile's widget.
		layout.setOnClickListener(listener.createClickListener(getWidget()));
		return layout;
	}
	
	
	
}
