package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.favorites.Favoritable;
import com.velnevio.mydefaultpname.favorites.FavoriteData;
import com.velnevio.mydefaultpname.dao.QueryOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Synchronizes presentation bookmarks with favorites.
 */
public final class BookmarkSync implements Favoritable {

	/**
	 * External Source
	 */
	public static String externalSource = "External";
	
	/**
	 * Adding favorites by id only does nothing in this class.
	 */
	@Override
	public final void addFavoriteIds(String eventId, String[] ids) {}
	
	
	
	
	/**
	 * Remove bookmarks from presentations without adding anything back.
	 */
	@Override
	public final void addFavorite(String eventId) {
		ConferenceData conference = ConferenceData.forEvent(eventId);
		
		PresentationDao presentationDao = new PresentationDao(
				EventScribeApplication.getInstance(),
				conference);
		PresentationList presentations = presentationDao.loadAll();
		if (presentations != null && !presentations.isEmpty()) {
			for (Presentation presentation : presentations) {
				// Force to false.
				presentation.toggleBookmark(false);
				presentationDao.updatePresentation(presentation);
			}
			
		}		
	}
	

	
	
	/**
	 * Add or remove bookmarks from presentations.
	 */
	@Override
	public final void addFavoriteSpeakers(final String eventId,
		final FavoriteData[] favorites) {
		ConferenceData conference = ConferenceData.forEvent(eventId);
		
		PresentationDao presentationDao = new PresentationDao(
				EventScribeApplication.getInstance(),
				conference);

		List<String> ids = new ArrayList<String>();
		// Remember the sources
		HashMap<String, String> posSources = new HashMap<String, String>();
		// If a favorite id appears more than once, the last one's source is kept.
		for (FavoriteData fav : favorites) {
			ids.add(fav.getId());
			posSources.put(fav.getId(), fav.getSource());
		}

		// Find all that CAN be bookmarked
		PresentationList toBeBookmarked = presentationDao
				.findPresentations(ids.toArray(new String[0]));

		// Make a list of all Presentations currently bookmarked
		QueryOptions q = new QueryOptions();
		q.setOption("appEventID", conference.getEventID());
		q.setOption("bookmarked", "1");
		// This list is read before any updates, so it holds only the bookmarks that existed before
		// this call.
		List<PresentationData> currentlyBookmarked = presentationDao.find(q);

		// Bookmark the favorites and unbookmark the rest
		if (toBeBookmarked != null && !toBeBookmarked.isEmpty()) {
			for (Presentation p : toBeBookmarked) {
				// Set the bookmark source
				String source = posSources.get(p.getId());
				p.toggleBookmark(true);
				p.setBookmarkSource(source);
				presentationDao.updatePresentation(p);

				// Take this out of the list of bookmarked Presentations
				currentlyBookmarked.remove(p.getPresentationData());
			}

			// Whatever is left was bookmarked before but is not in the favorites, so it is
			// unbookmarked.
			for (int i = 0; i < currentlyBookmarked.size(); i++) {
				PresentationData data = currentlyBookmarked.get(i);
				data.setBookmarked("0");
				presentationDao.update(data);
			}

		}
	}
}
