package com.velnevio.mydefaultpname.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.PresentationList;
import com.velnevio.mydefaultpname.presentations.PresentationTitleFormatter;
import com.velnevio.mydefaultpname.sessions.SessionTitleFormatter;

/**
 * Splits one presentation list into titled sections. Each section gets its own
 * PresentationListAdapter using the presentation_search_list layout. Any headerValue other than 1,
 * 2 or 3 adds no sections.
 */
public final class SectionedPresentationAdapter	extends SectionedAdapter {
	
	/**
	 * These options are shared by every instance; the images are cached in memory and on disk, and
	 * the view is reset before each load.
	 */
	protected static ImageOptions options = new ImageOptions.Builder().setCacheInMemory(true).setCacheOnDisk(true)
			.setResetViewBeforeLoading().build();
	
	/**
	 * An efficient way to turn a list of presentations into a series of labeled sections.
	 * @param context the view context for the list views.
	 * @param presentations the larger list to separate into smaller lists.
	 * @param presentationStore used to save bookmark changes.
	 * @param mManager the image loader to get both placeholder and actual thumbnails images.
	 * @param showBookmarks if true, displays the bookmarking options of a presentation.
	 * @param showImages if true, displays the thumbnail image of each presentation.
	 * @param headerValue 1 if section headers are by date and time, 2 if by first letter of the title, 3 by start and end time.
	 * @param selectable if false, won't allow the user to click for details.
	 * @param showAuthors if true, the speaker names will appear.
	 * @param titleFormatter used to format the presentation titles.
	 * @param syncSettings used in bookmarking the presentation.
	 */
	public SectionedPresentationAdapter(
			Context context, 
			PresentationList presentations, 
			PresentationDao presentationStore, 
			ImageManager mManager,
			boolean showBookmarks,
			boolean showImages,
			int headerValue,
			boolean selectable,
			boolean showAuthors,
			PresentationTitleFormatter titleFormatter,
			ConferenceData syncSettings,
			SessionTitleFormatter sessionTitleFormatter) {
		
		super();
		
		if (headerValue == 1) {
			headers = new ArrayAdapter<String>(context, R.layout.list_header_dark);
			for (int i=0; i< presentations.size(); i++) {
				// When timeDisplay() is true, the header is date plus time length. Otherwise it is
				// the date without the year plus the start-end range, for example "<date>, 9:00 -
				// 10:00". Presentations with equal text share one section.
				String headerText = (presentations.getPresentation(i).timeDisplay()) ? 
						(presentations.getPresentation(i).getDate() + ", " + presentations.getPresentation(i).getTimeLength()) :
						(presentations.getPresentation(i).getDateNoYear() + ", " + presentations.getPresentation(i).getStartTime() + " - " + presentations.getPresentation(i).getEndTime());
				if (!sectionItems.containsKey(headerText)) {
					// The first item of a new section creates its list; later items with the same
					// key are appended to it, so the original order is kept within each section.
					PresentationList sectionList = new PresentationList(syncSettings);
					sectionList.addPresentation(presentations.getPresentation(i));
					sectionItems.put(headerText, sectionList);
				} else {
					sectionItems.get(headerText).add(presentations.getPresentation(i));
				}
			}
			// Sections are added in the key set's iteration order. That order is decided by the
			// sectionItems map in the base class, not by the input order.
			for (String s:sectionItems.keySet()) { 
				addSection(s, new PresentationListAdapter(context, R.layout.presentation_search_list, 
						(PresentationList) sectionItems.get(s), presentationStore, mManager,
						showBookmarks, showImages, selectable, showAuthors,
						titleFormatter, syncSettings, options, sessionTitleFormatter));
			}
		}
		else if (headerValue == 2) {
			headers = new ArrayAdapter<String>(context, R.layout.list_header_dark);
			for (int i=0; i< presentations.size(); i++) {
				Presentation s = presentations.getPresentation(i);
				// The key is the upper-cased first letter of the sorting title, or of the title if
				// the sorting title is blank, or " " if both are blank. A null title or sorting
				// title would throw here.
				String headerText = !s.getTitleSorting().trim().equals("") ? presentations.getPresentation(i).getTitleSorting().substring(0, 1).toUpperCase() : !s.getTitle().trim().equals("") ? presentations.getPresentation(i).getTitle().substring(0, 1).toUpperCase() : " ";
				if (!sectionItems.containsKey(headerText)) {
					PresentationList sectionList = new PresentationList(syncSettings);				
					sectionList.addPresentation(presentations.getPresentation(i));
					sectionItems.put(headerText, sectionList);
				} else {
					sectionItems.get(headerText).add(presentations.getPresentation(i));
				}
			}
			for (String s:sectionItems.keySet()) {
				addSection(s, new PresentationListAdapter(context, R.layout.presentation_search_list, 
						(PresentationList) sectionItems.get(s), presentationStore, mManager,
						showBookmarks, showImages, selectable, showAuthors,
						titleFormatter, syncSettings, options, sessionTitleFormatter)); 
			}
		}
		else if (headerValue==3) {
			headers = new ArrayAdapter<String>(context,R.layout.list_header_dark);
			for (int i=0; i<presentations.size(); i++) {
				// Presentations with the same start and end times share a section whatever their
				// date, for example "9:00 - 10:00".
				String headerText = String.format(
						"%s - %s", 
						presentations.getPresentation(i).getStartTime(),
						presentations.getPresentation(i).getEndTime());
				if (!sectionItems.containsKey(headerText)) {
					PresentationList sectionList = new PresentationList(syncSettings);
					sectionList.addPresentation(presentations.getPresentation(i));
					sectionItems.put(headerText, sectionList);
				} else {
					sectionItems.get(headerText).add(presentations.getPresentation(i));
				}
			}
			
			for (String s:sectionItems.keySet()) {
				addSection(s, new PresentationListAdapter(
						context, 
						R.layout.presentation_search_list, 
						(PresentationList) sectionItems.get(s), 
						presentationStore,
						mManager, 
						showBookmarks, 
						showImages, 
						selectable,
						showAuthors,
						titleFormatter,
						syncSettings,
						options, 
						sessionTitleFormatter)); 
			}
		}
	}


}
