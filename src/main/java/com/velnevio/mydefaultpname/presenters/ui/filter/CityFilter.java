package com.velnevio.mydefaultpname.presenters.ui.filter;

import android.content.Context;
import android.widget.AdapterView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.presenters.PresenterDao;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerCallback;
import com.velnevio.mydefaultpname.recycler.RecyclerDelegate;
import com.velnevio.mydefaultpname.recycler.RecyclerItem;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.mydefaultpname.recycler.SectionDecoration;
import com.velnevio.mydefaultpname.recycler.SectionHeaderBuilder;
import com.velnevio.mydefaultpname.recycler.TextBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * The city filter.
 *
 */
public final class CityFilter implements RecyclerDelegate<String> {
	/* The event id */
	private final String value;

	/** The list of items. */
	private List<String> items = null;

	/** The callback. See {@link com.velnevio.mydefaultpname.recycler.RecyclerCallback}. */
	private RecyclerCallback callback;

	/** The query that can be passed in. */
	QueryOptions query = new QueryOptions();

	/** The next filter in the chain. */
	private final RecyclerDelegate delegate;

	/**
	 * Instantiates a new city filter.
	 *
	 * @param listener the listener
	 * @param value the value
	 */
	public CityFilter(RecyclerDelegate listener, String value) {
		this.value = value;
		this.delegate = listener;
	}

	/**
	 * Create adapter.
	 *
	 * @param context The context for the adapter.
	 * @param items The list of items for the adapter.
	 * @return the adapter
	 */
	@Override
	public RecyclerViewAdapter<String> createAdapter(final Context context,
														 List<String> items, AdapterView.OnItemClickListener listener) {
		this.items = items;
		TextBinder textBinder = new TextBinder();

		return new RecyclerAdapterBuilder<String>()
				.setItems(items)
				.setTextBinder(textBinder)
				.setLayoutResId(R.layout.recycler_title_row)
				.setItemClickListener(listener)
				.create(context);
	}

	/**
	 * Returns the list of cities that match the char sequence.
	 *
	 * @param text the char sequence
	 * @return the new list of cities
	 */
	@Override
	public List filter(final CharSequence text, BaseDao dao,
					   boolean bookmarkSort) {
		// The query is reset on each call so the selection from setLayout is not used as a search
		// condition.
		query.reset();
		query.setOption("appEventID", value);
		// With null text only the event condition applies, so every city for the event is listed.
		if (text != null) {
			query.setLabel("city", text.toString());
		}
		items = ((PresenterDao) dao).getCities(query);
		return items;
	}

	@Override
	public boolean hasItems() {
		return false;
	}

	@Override
	public boolean isCollapsed() {
		return false;
	}

	@Override
	public void applyParams(QueryOptions newQuery) {
	}

	/**
	 * Set layout applies the selected city to the next filter and executes callback.
	 * @param context
	 * @param position The list position of the selected item.
	 */
	@Override
	public void setLayout(Context context, int position) {
		// Items comes from the last filter or createAdapter call, so the position must be valid
		// for that list.
		String city = items.get(position);

		query.reset();
		// The selected city is passed as a label condition, the same way the search text is.
		query.setLabel("city", city);
		delegate.applyParams(query);
		// The callback must be set before a row is clicked; after refresh it is null and this call
		// throws.
		callback.onDelegateSelected(delegate);
	}

	@Override
	public void setCallback(RecyclerCallback fromCallback) {
		callback = fromCallback;
	}

	@Override
	public void refresh() {
		// A refresh drops the callback, so setCallback must be called again before the next
		// selection.
		query.reset();
		callback = null;
	}

	/*
	return list of headers to display over the list while scrolling.
		 */
	@Override
	public List<SectionDecoration.Section> getSections()
	{
		return new SectionHeaderBuilder<>(items, new CitySectionNamer(this)).buildHeaders();
	}

	/*
  	Return the first position of each initial letter in the list
	 */
	@Override
	public List<RecyclerItem> getDaos() {
		List<RecyclerItem> daos = new ArrayList<>();
		String firstLetter;
		String lastLetter = "";
		for (int i = 0; i < items.size(); i++) {
			// The letter is not upper-cased, so "a" and "A" fall in the same group but the group
			// is labelled with whichever form came first.
			firstLetter = items.get(i).substring(0, 1);
			if (!lastLetter.equalsIgnoreCase(firstLetter)) {
				daos.add(new RecyclerItem(firstLetter, i));
			}
			lastLetter = firstLetter;
		}
		return daos;
	}
}
