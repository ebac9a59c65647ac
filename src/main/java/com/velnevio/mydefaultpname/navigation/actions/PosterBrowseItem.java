/*
 * Builds a parent menu item for browsing posters; it is disabled, so NavigationItem.run ignores it
 * and only its sub-items act. Each option that ConfigInfo enables becomes a plain NavigationItem
 * bound to an action that keeps this item as owner, added in a fixed order. The title entry is
 * always added, so the list holds between one and twelve entries.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import android.content.Context;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.delimited.LabelProvider;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.ArrayList;
import java.util.List;

/**
 * Used to search/browse posters by various information, also has the option to download the
 * available images.
 */
public final class PosterBrowseItem extends NavigationItem {
    /**
     * Read by the constructor for option flags and labels.
     */
    private ConfigInfo config;

    public PosterBrowseItem(Context context, String label, ConfigInfo configureInfo) {
        super(label);
        this.disable();
        config = configureInfo;
		// Numbered labels come from the config's label data; the date/time, topic, presenter and H
		// & N entries use them, while the other entries use dedicated config labels.
		LabelProvider labels = new LabelProvider(config.getLabels());
		// Initial capacity 15 is above the twelve entries that can be added, so the list never has
		// to grow here.
		List<NavigationItem> menu = new ArrayList<NavigationItem>(15);
        NavigationItem menuItem  =null;
        
		//Date/Time
        if(config.showBrowsebyDateTime()){
			menuItem = new NavigationItem(labels.getLabel(35));
			menuItem.setAction(new BrowseByDateAction(this));
			menu.add(menuItem);
        }
		//BROWSE BY POSTER DAY
		if(config.showBrowseByPosterDay()){
			menuItem = new NavigationItem(config.getLabelBrowseByPosterDay());
			menuItem.setAction(new BrowseByPosterDayAction(this));
			menu.add(menuItem);
		}
        
        
		//BROWSE BY POSTER TRACK
		if(config.showPosterTracks()){
			menuItem = new NavigationItem(config.getLabelPosterTrack());
			menuItem.setAction(new PosterTracksAction(this));
			menu.add(menuItem);
		}
		
		//TOPIC
		if(config.showBrowsebyTopic()){
			menuItem = new NavigationItem(labels.getLabel(34));
			menuItem.setAction(new BrowseByTopicAction(this));
			menu.add(menuItem);
		}
		
		//Poster NUMBER
		if(config.showBrowseByPosterNumber()){
			menuItem = new NavigationItem(config.getLabelBrowseByPosterNumber());
			menuItem.setAction(new BrowseByPosterNumberAction(this));
			menu.add(menuItem);
		}
		
		//TITLE
        menuItem = new NavigationItem(config.getLabelPosterTitle());
        // Unconditional, so every configuration gets at least the title search.
        menuItem.setAction(new PosterTitleAction(this));
        menu.add(menuItem);
        
        
        //POSTER PRESENTER
		if(config.showPosterPresenters()){
			menuItem = new NavigationItem(labels.getLabel(17));
			menuItem.setAction(new PosterPresenterAction(this));
			menu.add(menuItem);
		}
		
		//Poster BOOKMARKS
		if(config.showPosterFavs()){
			menuItem = new NavigationItem(config.getLabelPosterBookmarked());
			menuItem.setAction(new PosterBookmarkAction(this));
			menu.add(menuItem);
		}
		
		//Poster DOWNLOADED
		if(config.showDownloadedPosters() && TextChecks.isYes(config.getShowPosterImages())){
			// Needs both the downloaded-posters flag and the poster-images text setting to read as
			// yes.
			menuItem = new NavigationItem(config.getLabelPosterDwonloaded());
			menuItem.setAction(new DownloadedPostersAction(this));
			menu.add(menuItem);
		}
		
		
		
		// Gated on a text setting checked with TextChecks.isYes rather than on a boolean flag.
		if(TextChecks.isYes(config.getShowPosterSessions())) {
	        menuItem = new NavigationItem(config.getLabelBrowseByPosterSession());
	        menuItem.setAction(new BrowseByPosterSessionAction(this));
	        menu.add(menuItem);
		}
		
		//H & N
		if(config.showPosterHN()){
			menuItem = new NavigationItem(labels.getLabel(33));
			menuItem.setAction(new PosterHNAction(this));
			menu.add(menuItem);
		}
		//download all poster images
		if(config.hasPosters() && TextChecks.isYes(config.getShowPosterImages())){
			// The only label taken from an Android string resource through the context; the entry
			// needs posters and poster images shown.
			menuItem = new NavigationItem(context.getString(R.string.download_all_posters));
			menuItem.setAction(new DownloadAllPostersAction(this));
			menu.add(menuItem);
		}
		
		// setSubItems stores this same list reference, and getSubItems returns it.
		this.setSubItems(menu);
    }
}
