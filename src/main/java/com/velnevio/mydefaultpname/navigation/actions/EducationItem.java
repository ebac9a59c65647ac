/*
 * Builds the education group of the navigation menu: a disabled parent item whose children are
 * chosen from ConfigInfo flags and label tables. Each child gets a NavigationAction that holds a
 * reference back to this item, and PresentationDaySearchAction later reads this item's config when
 * it runs. Children are appended in a fixed order, so their menu order matches the order of the
 * blocks below. Day search, title search, speaker search and presentations with notes are always
 * added; every other entry depends on a config flag or a non-empty label.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import android.content.Context;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.delimited.DelimitedFields;
import com.velnevio.mydefaultpname.delimited.LabelProvider;
import com.velnevio.mydefaultpname.navigation.HamburgerLabels;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.ArrayList;
import java.util.List;

public final class EducationItem extends NavigationItem {
	/**
	 * Package-private so that actions holding this item as owner can read it at perform time, as
	 * PresentationDaySearchAction does with showSessions().
	 */
	ConfigInfo config;

	public EducationItem(Context ctxt, String label, ConfigInfo info) {
		super(label);
        // A disabled item that is not done is drawn by NavigationAdapter as an expandable group
        // row, so tapping it toggles the children instead of acting as a link.
        this.disable();
		this.config = info;
		// Next insert position; each add uses count and then increments it, so count always equals
		// subitems.size() and every add appends at the end.
		int count = 0;
		
	    LabelProvider lblProvider = new LabelProvider(info.getLabels());
	    DelimitedFields hbrProvider = new HamburgerLabels(info.getHamburgerLabels());
        // Up to twelve entries can be added, so 9 is only a starting capacity and the list grows
        // past it when needed.
        List<NavigationItem> subitems = new ArrayList<NavigationItem>(9);

		/*
		 * Happening Now
		*/
		if (config.showHappeningNow()) {
			// Label field 36 supplies the text, falling back to "Happening Now" when that field is
			// blank.
			NavigationItem happeningNow = new NavigationItem(TextChecks.defaultIfBlank(lblProvider.getField(36), "Happening Now"));
            happeningNow.setAction(new HappeningNowAction(this));
            subitems.add(count, happeningNow);
			count++;
		}
		
        /*
	    * At a Glance
	    */
		if (config.showAAGlance()) {
            // The label comes from field 3 of the hamburger labels, with no fallback when it is
            // blank.
            NavigationItem glance = new NavigationItem(hbrProvider.getField(3));
            glance.setAction(new BrowseAAGlanceAction(this));
            subitems.add(count, glance);
			count++;
		}

		// The same settings object chooses the label below and is kept by the day action, which
		// reads its flags again each time it is performed.
		PresentationSettings settings = config.getEventJson().getPresentationSettings();
		
		/*
		 * Search by Day
		 */
        NavigationItem browseByDay;
		// Only the label changes with super sessions; the action is the same in both cases and
		// reads the super-session flag itself when it runs.
		if (settings.isSuperSessionsEnabled()) {
            browseByDay = new NavigationItem(settings.getBrowseBySuperSessionLabel());
		} else {
            browseByDay = new NavigationItem(config.getLabelSearchByDay());
		}
        browseByDay.setAction(new PresentationDaySearchAction(this, settings));
        subitems.add(count, browseByDay);
		count++;

		/*
		 * Search by Course
		 */
		if (config.showCourses()) {
            NavigationItem courseSearch = new NavigationItem(config.getLabelSearchByCourse());
            courseSearch.setAction(new CourseSearchAction(this));
            subitems.add(count, courseSearch);
			count++;
		}

		/*
		 * Search By Track
		 */
        if (config.showTracks()) {
            NavigationItem trackSearch = new NavigationItem(config.getLabelSearchByTrack());
            trackSearch.setAction(new TrackSearchAction(this));
            subitems.add(count, trackSearch);
            count++;
        }
		
		/*
		 * Search by Presentation Title
		 */
        NavigationItem titleSearch = new NavigationItem(config.getLabelPresentationTitles());
        titleSearch.setAction(new PresentationTitlesAction(this));
        subitems.add(count, titleSearch);
		count++;

		/*
		 * Browse by Presentation Number
		 */
		if (config.showBrowseByPresentationNumber()) {
            NavigationItem pnSearch = new NavigationItem(config.getLabelBrowseByPresentationNumber());
            pnSearch.setAction(new PresentationNumberAction(this));
            subitems.add(count, pnSearch);
			count++;
		}

		/*
		 * Always Show Search by Speaker
		 */
        NavigationItem speakerSearch = new NavigationItem(config.getLabelSearchBySpeaker());
        speakerSearch.setAction(new SpeakerSearchAction(this));
        subitems.add(count, speakerSearch);
		count++;

		/*
		 * Browse by Thumb
		 */
		if (config.showThumbsPage()) {
            // This entry uses a fixed label rather than one taken from config.
            NavigationItem thumbs = new NavigationItem("Presentation Thumbnails");
            thumbs.setAction(new ThumbnailsAction(this));
            subitems.add(count, thumbs);
			count++;
		}

		/*
		 * Browse by Label
		 */
		 if (TextChecks.isNotEmptyText((CharSequence) lblProvider.getField(23))){
             NavigationItem labels = new NavigationItem(lblProvider.getField(23));
             labels.setAction(new PresentationLabelAction(this));
             subitems.add(count, labels);
			 count++;
		 }
		 
		 /*
		  * Presentations With Notes, always shown
		 */
         NavigationItem happeningNowWithNotes = new NavigationItem(TextChecks.defaultIfBlank(lblProvider.getField(21), "Presentations With Notes"));
         happeningNowWithNotes.setAction(new HappeningNowAction2(this));
        subitems.add(count, happeningNowWithNotes);
		count++;

		/*
		 * Download all slides
		 */
		if (TextChecks.isYes(config.getSlideDownloads())) {
            // This is the only use of ctxt, which is needed to resolve the string resource.
            NavigationItem downloadAll = new NavigationItem(ctxt.getString(R.string.download_all_slides));
            downloadAll.setAction(new DownloadAllSlidesAction(this));
            subitems.add(count, downloadAll);
			count++;
		}

        // The list is attached only once it holds every chosen entry.
        this.setSubItems(subitems);
	}
}
