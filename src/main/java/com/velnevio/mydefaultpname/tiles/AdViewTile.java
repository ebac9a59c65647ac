/*
 * Builds a home-screen tile that shows one ad from its widget's ad collection. pickAdView chooses
 * the ad by a weighted random draw that leaves out the ad last shown for the same widget, records
 * the choice in a static map shared by every instance, and reports a view to the tracker.
 * createView then sizes a RelativeLayout for the table row and adds the ad image with the widget's
 * border and corner settings. It also copies the ad's link, scan URL and action onto the widget
 * and attaches a click listener built from that updated widget.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import com.velnevio.mydefaultpname.adview.AdView;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.home.ScaleTypeMapper;
import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageManagerRegistry;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.interfaces.TrackedClickListener;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.views.BackgroundColorTouchListener;
import com.velnevio.mydefaultpname.utils.views.RgbaColorParser;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;
import com.j256.ormlite.dao.ForeignCollection;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

/**
 * This WidgetTile shows one of the widget's ads, picked at random among them.
 */
public final class AdViewTile extends ImageTile2 {

	/**
	 * Maps a widget id to the id of the ad most recently picked for it. Being static, it keeps its
	 * entries when the tile is rebuilt and is shared by all instances.
	 */
	private static Map<Integer, Integer> lastAdByWidget = new HashMap<Integer, Integer>();
	
    private ImageManager imageLoader4 = ImageManagerRegistry.getManager(0);
    private ImageOptions imageOptions2 = new ImageOptions.Builder().setScaleType(ImageScaleType.EXACTLY).build();
	final TileEventTracker tracker;
	
	public AdViewTile(HomeScreenGrid grid, HomeScreenWidget widget, ConferenceData userProfile, int columns, TileActionFactory listener, TileEventTracker tracker) {
		super(grid, widget, userProfile, columns, listener);
		this.tracker = tracker;
	}  

	/**
	 * Returns null when the collection is null or empty. A single ad is returned directly, without
	 * being recorded or reported as viewed. With several ads, each eligible ad wins with
	 * probability chanceMult over the eligible total. For example, take ads A (mult 1), B (3) and
	 * C (1), with C shown last: maxR is 4, and a draw of 2.5 passes A at running total 1 and stops
	 * at B at 4.
	 */
	private AdView pickAdView() {
		ForeignCollection<AdView> views =  getWidget().getAdViewCollection();

		if (views == null) {
			return null;
		} else if (views.size() == 1) {
			AdView result = null;
			Iterator<AdView> i = views.iterator();
			
			while (i.hasNext()) {
				result = i.next();
			}
			
			return result;
		} else if (views.size() == 0) {
			return null;
		} 

		//the ad shown last for this widget is left out of the draw
		int latestAd = -1;
		if (lastAdByWidget.containsKey((int) getWidget().getId())) {
			latestAd = lastAdByWidget.get((int) getWidget().getId());
		}
		
		//weighted random pick: each ad's chance multiplier is relative to the other ads
		float maxR = 0.0f;
		
		for (AdView ad : views) {
			if (ad.getId() != latestAd) {
				maxR += ad.getChanceMult();
			}
		}
		
		final float avg = 0.0f + (new Random().nextFloat() * (maxR - 0.0f));
		float totalR = 0.0f; 
		AdView pickedAd = null;
		
		for (AdView ad : views) {
			if (ad.getId() != latestAd) {
				totalR += ad.getChanceMult();
				
				// The pickedAd == null check keeps the first ad whose running total exceeds the
				// draw; later ads only add to the total.
				if (avg < totalR && pickedAd == null) {
					pickedAd = ad;
				}
			}
		}
		
		if (pickedAd != null) {
			lastAdByWidget.put((int)getWidget().getId(), pickedAd.getId());
			// Any picked id is remembered, but only positive ad ids are reported as viewed.
			if (pickedAd.getId() > 0) {
				this.tracker.trackViewed(pickedAd);
			}
		}
		
		return pickedAd;
	}

	@Override
	public final View createView(Context context) {
		
		RelativeLayout layout = new RelativeLayout(context);
		
		if (TextChecks.isNotEmptyText(getWidget().getAccessibilityLabel())) {
			layout.setContentDescription(getWidget().getAccessibilityLabel());
		}
		
		int height = (int) this.calculateHeight(context);
		
		TableRow.LayoutParams layoutParams;
		float weight = calculateWidth(context);
		
		// A tile spanning every column fills the row's height; narrower tiles get the computed
		// height.
		if (weight == this.getColumns()) {
			layoutParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
		} else {
			layoutParams = new TableRow.LayoutParams(0, height);
		}
		
		layoutParams.weight = weight;
		layout.setLayoutParams(layoutParams);
		
		int columnWidth = this.calculateColumnWidth(context);
		
		AdView chosenAd = pickAdView();
		
		// When no ad is picked, the layout is returned empty, with no background and no click
		// listener.
		if (chosenAd != null) {	
			if (TextChecks.isNotEmptyText(chosenAd.getImageName())) {
				CustomRoundedImageView roundedView = new CustomRoundedImageView(layout.getContext());
				roundedView.setCornerRadius((float) getWidget().getBorderRadius());
				
				if (TextChecks.isNotEmptyText(getWidget().getBorderColor()) && getWidget().getBorderWidth() > 0.0) {
					roundedView.setBorderWidth((float) getWidget().getBorderWidth());
					int borderColor = RgbaColorParser.parseRgba(getWidget().getBorderColor());
					roundedView.setBorderColor(borderColor);
				}
				
				roundedView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
				roundedView.setMaxWidth(columnWidth);
				roundedView.setCropToPadding(true);
				roundedView.setAdjustViewBounds(true);

				//Set scale type
				if (chosenAd.getFitMode() != 3 && chosenAd.getFitMode() != 2) {
					roundedView.setScaleType(ScaleTypeMapper.toScaleType(chosenAd.getFitMode()));
				} else {
					roundedView.setFitMode(chosenAd.getFitMode());
				}

				// The image URL is the grid's base URL, a slash and the ad's image name.
				this.imageLoader4.displayWithOptions(roundedView, this.getGrid().getImageBaseUrl() + "/" + chosenAd.getImageName(), this.imageOptions2);																
                  
				layout.addView(roundedView);
			}
			
			int colorBg;
			
			//Check for background color
			if (TextChecks.isNotEmptyText(getWidget().getBgRGBA())) {
				colorBg = RgbaColorParser.parseRgba(getWidget().getBgRGBA());
				layout.setBackground(new ColorDrawable(colorBg));
				// The touch listener gets the same color as an eight-digit upper-case hex string,
				// so 0xFF336699 becomes "#FF336699".
				layout.setOnTouchListener(new BackgroundColorTouchListener(String.format("#%08X", colorBg)));
			}
			
			// These values are written onto the widget before the click listener is built from it,
			// so createClickListener sees the chosen ad's link, scan URL and action. An empty scan
			// URL or an action of -1 leaves the widget's own value, while the web link is always
			// replaced.
			int externalLink = chosenAd.isExternalLink() ? 1 : 0;
            getWidget().setExternalLink(externalLink);
			getWidget().setWebLink(chosenAd.getWebLink());

			if (TextChecks.isNotEmptyText(chosenAd.getScanUrl())) {
				getWidget().setScanUrl(chosenAd.getScanUrl());
			}

			if (chosenAd.getAction() != -1) {
				getWidget().setAction(chosenAd.getAction());
			}
			
			layout.setOnClickListener(
			        new TrackedClickListener(
			                this.listener.createClickListener(getWidget()),
			                new OpenAdClickListener(
			                        this,
			                        chosenAd
			                )
			        )
			);
		}
		
		return layout;
	}
}
