/*
 * Base loader that queries poster presenters for one event through PosterSpeakerDao. A nested
 * Builder collects the event id, search text and DAO, and the constructor copies them. Each fetch
 * rebuilds one reused QueryOptions from the event, a fixed set of extra columns, optional search
 * values and the subclass's endpoint key, then returns the DAO's result list.
 */
package com.velnevio.mydefaultpname.posters.speakers.loaders;

import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.interfaces.ListLoader;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerDao;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerItem;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.List;

public abstract class SpeakerItem implements ListLoader<PosterSpeakerItem> {

	/**
	 * Used to build the Poster Speaker Item.
	 */
	public static final class Builder {
		
		private boolean bookmarked = false;
		private CharSequence searchText = null;
		private String eventId = null;
		private PosterSpeakerDao repository = null;

		public final Builder setText(CharSequence text) {
			searchText = text;
			return this;
		}

		public final Builder setRepository(PosterSpeakerDao repository) {
			this.repository = repository;
			return this;
		}

		public final Builder setEventId(String eventId) {
			this.eventId = eventId;
			return this;
		}
	}
	
	private String eventId = null;
	private boolean bookmarked = false;
	private CharSequence searchText = null;
	
	private PosterSpeakerDao repository = null;
	
	/**
	 * Supplies the key set on the query last, just before it runs.
	 */
	protected abstract String getEndpoint();

	/**
	 * Values are copied once here, so changing the builder afterwards does not affect this loader;
	 * setRepository must have been called, or fetch throws NullPointerException.
	 */
	protected SpeakerItem(Builder builder) {
		repository = builder.repository;
		eventId = builder.eventId;
		bookmarked = builder.bookmarked;
		searchText = builder.searchText;
	}
	
	/* (non-Javadoc)
	 * @see com.velnevio.mydefaultpname.interfaces.ListLoader#fetch()
	 */
	@Override
	public final List<PosterSpeakerItem> fetch() {
		// The same QueryOptions is reused on every fetch, so it is cleared first to drop the
		// options of the previous call.
		bookmarkStore.reset();
		
		bookmarkStore.setOption("appEventID", eventId);
		// Names the extra presenter columns the query should return.
		bookmarkStore.addExtraItems("posterPresenterID", "bookmarked", "posterPresenterFirstName", "posterPresenterLastname", "posterPresenterPhoto", "posterPresenterBiography");
		
		// The same text goes into every column in PosterSpeakerDao.SEARCH_COLUMNS; for example,
		// "ann" is set on each of them.
		if (TextChecks.isNotEmptyText(searchText)) {
			String text = searchText.toString();
			for (String column : PosterSpeakerDao.SEARCH_COLUMNS) {
				bookmarkStore.setValue(column, text);
			}
		} 

		// The bookmark option is added only when set; after a reset it is otherwise absent.
		if (bookmarked) {
			bookmarkStore.setOption("bookmarked", "1");
		}
		
		bookmarkStore.setKey(getEndpoint());
		return repository.buildQuery(bookmarkStore);
	}

	/**
	 * Field initializers run before the constructor body, so this is non-null by the time fetch
	 * runs despite being declared last.
	 */
	private QueryOptions bookmarkStore = new QueryOptions();

}
