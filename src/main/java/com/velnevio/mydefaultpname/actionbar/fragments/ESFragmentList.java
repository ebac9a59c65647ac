package com.velnevio.mydefaultpname.actionbar.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.adapters.SectionedAdapter;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.ViewUtils.ViewSizes;

import java.util.List;

/**
 * An {@link ESFragment} with a {@link ListView} and optional search box,
 * bookmark filter and side index.
 * Subclasses implement {@link #filterItems(CharSequence)}, which
 * returns a {@link List} filtered as specified by a {@link CharSequence},
 * possibly null; and {@link #showItems(List)}, which replaces the {@link ListView}'s
 * data with the contents of the {@link List} passed in as an argument.
 */
public abstract class ESFragmentList extends ESFragment implements AdapterView.OnItemClickListener {
	
	private static String SAVED_LIST_STATE_KEY = "savedListState";
	
	public abstract List filterItems(CharSequence filter);
	public abstract void showItems(List items);
	
	protected boolean bookmarkFilterOn = false;
	protected ImageView bookmarkFilterButton = null;
	protected CharSequence searchQuery = null;
	
	private ListView listView;
	private EditText searchBox = null;
	private ESFragmentList.FilterTask filterTask = null;
	private Parcelable listState = null;
	private View sideIndexHolder = null;
	private TextWatcher searchWatcher = new SearchTextWatcher(this);
	/**
	 * Static, so scroll offsets are shared by every instance of this class and keep accumulating
	 * across gestures.
	 */
	private static float scrollX, scrollY;
	/**
	 * Volatile because it is set from subclasses and read in onPostExecute; it is never cleared,
	 * so every filter after a request rebuilds the index.
	 */
	private volatile boolean sideIndexPending = false; 
	private int sectionCount, sideIndexHeight;
	GestureDetector gestureDetector;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstancestate) {
		rootView = super.onCreateView(inflater, container, savedInstancestate);
		bookmarkFilterButton = null;
		listView = null;
		sideIndexHolder = null;
		
		if ( hasBookmarkFilter() ) {
			
			if (bookmarkFilterButton == null) {
				// Searched within this fragment's rootView, which super.onCreateView has already
				// set.
				bookmarkFilterButton = (ImageView) findView(R.id.bookmark_filter);
			}
			
			bookmarkFilterButton.setVisibility(View.VISIBLE);
			// Each new view starts with the filter off and the matching icon, whatever state the
			// previous view had.
			bookmarkFilterOn = false;
			imageLoader.displayIfCached(bookmarkFilterButton, ViewSizes.bookmarkOffUri);
			bookmarkFilterButton.setOnClickListener(new BookmarkClickListener(this));
		
		} else {
			if (bookmarkFilterButton == null) {
				bookmarkFilterButton = (ImageView) findView(R.id.bookmark_filter);
			}
			
			if (bookmarkFilterButton != null) {
				bookmarkFilterButton.setVisibility(View.GONE);
			}
		}

		if ( hasSideIndex() ) {
			gestureDetector = new GestureDetector(getActivity(), new SideIndexScrollListener());
			findView(R.id.sideIndex).setOnTouchListener(new SideIndexTouchListener(this));
		}
		
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// if there were already items in the fragment, filter them.
		// if there weren't any, then when they are delivered, they
		// will also be filtered
		filter(searchQuery);

		if (hasSearchBox()) {
			searchBox = (EditText) findView(R.id.search_box);
			// The same watcher is also added in onActivityCreated, so one text change can start
			// the filter more than once; each new filter cancels the one before it.
			searchBox.addTextChangedListener(searchWatcher);
		} else {
			searchBox = (EditText) findView(R.id.search_box);
			if (searchBox != null && hasBookmarkFilter()) {
				// Kept INVISIBLE rather than GONE when only the bookmark button shows, so the
				// layout still holds its space.
				searchBox.setVisibility(View.INVISIBLE);
			} else if (searchBox != null) {
				searchBox.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Saved here and restored by the next FilterTask, so the scroll position survives the list
		// being filtered again.
		listState = getListView().onSaveInstanceState();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (filterTask != null) filterTask.cancel(true);
		filterTask = null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Marks the fragment as visible to the user whenever state is saved.
		setUserVisibleHint(true);
		// save the current scrolling position, so that when the fragment
		// is revisited, we  will be in the same place
		if (getListView() != null) {
			outState.putParcelable(SAVED_LIST_STATE_KEY, getListView().onSaveInstanceState());
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// restore saved scrolling position
		if (savedInstanceState != null && savedInstanceState.getParcelable(SAVED_LIST_STATE_KEY) != null) {
			// Fills listState only if a saved position exists; otherwise the value held from
			// onPause is kept.
			listState = savedInstanceState.getParcelable(SAVED_LIST_STATE_KEY);
		}
		
		if (hasSearchBox()) {
			searchBox = (EditText) findView(R.id.search_box);
			searchBox.addTextChangedListener(searchWatcher);
		} else {
			searchBox = (EditText) findView(R.id.search_box);
			if (searchBox != null && hasBookmarkFilter()) {
				searchBox.setVisibility(View.INVISIBLE);
			} else if (searchBox != null) {
				searchBox.setVisibility(View.GONE);
			}
		}
	}
	
	
	/**
	 * Lazily looks up the ListView and sets this fragment
	 * as its item click listener.
	 * 
	 * @return A reference to the {@link ListView} for this
	 * fragment.
	 */
	protected final ListView getListView() {
		
		if (listView == null) {
			listView = (ListView) findView(android.R.id.list);
		}

		// Only sets this fragment when no listener is present, so a listener set by a subclass is
		// kept.
		if (listView != null && listView.getOnItemClickListener() == null) {
			listView.setOnItemClickListener(this);
		}
		return listView;
	}
	
	
	/**
	 * Gets a reference to the {@link ListAdapter} that is currently serving as the data source for the
	 * {@link ListView} in this fragment. If the adapter is wrapped inside an {@link HeaderViewListAdapter},
	 * then the wrapped adapter will be returned.
	 */
	private ListAdapter getDataAdapter() {
		// getSections and getMaxTitleLength need the inner adapter; a HeaderViewListAdapter does
		// not pass those calls through.
		ListAdapter adapter = getListView().getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		return adapter;
	}
	
	/*
	 * Toggles the bookmark filter and filters the list again.
	 */
	protected void toggleBookmarkFilter(View v) {
		if (!bookmarkFilterOn) {
			imageLoader.displayIfCached((ImageView) bookmarkFilterButton, ViewSizes.bookmarkOnUri);
			bookmarkFilterOn = true;
		} else {
			imageLoader.displayIfCached((ImageView) bookmarkFilterButton, ViewSizes.bookmarkOffUri);
			bookmarkFilterOn = false;
		}
		filter(searchQuery);
	}
	
	
	public final void filter(CharSequence filter) {
		
		// Interrupts the previous filter; its result is dropped because onPostExecute checks
		// isCancelled.
		if (filterTask != null && !filterTask.isCancelled()) {
			filterTask.cancel(true);
		}
		
		filterTask = new FilterTask();
		filterTask.execute(filter);
	}

	public ESFragmentList() {
		super();
	}

	final class FilterTask
	extends AsyncTask<CharSequence, Void, List> {
	
		
		@Override
		protected final void onPreExecute() {
			// The list stays hidden behind the loading view until onPostExecute shows it again.
			findView(R.id.loading).setVisibility(View.VISIBLE);
			findView(android.R.id.list).setVisibility(View.GONE);
			if (hasSideIndex()) {
				// clear the side index and collapse its holder
				((LinearLayout) findView(R.id.sideIndex)).removeAllViews();
				if (sideIndexHolder == null) {
					sideIndexHolder = findView(R.id.sideIndexHolder);
				}
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) sideIndexHolder.getLayoutParams();
				// Collapses the holder to width 0 until buildSideIndex sets its width again.
				lp.width = 0;
				sideIndexHolder.setLayoutParams(lp);
			}
		}
		

		@Override
		protected final List doInBackground(CharSequence... params) {
			if (!isCancelled()) {
				// The query may be null; filterItems has to accept that.
				return filterItems(params[0]);
			} 
			return null;
		}

		@Override
		protected final void onPostExecute(List items) {
			// A cancelled task leaves the loading view in place; the task that replaced it hides
			// it.
			if (!isCancelled()) {
				if (items != null) {
					showItems(items);
					getListView().setOnScrollListener(imageLoader.createScrollListener());
				}
	
				// Applied after showItems, so the saved position refers to rows that are already
				// there.
				if (listState != null) {
					getListView().onRestoreInstanceState(listState);
					listState = null;
				}
				
				if (sideIndexPending) {
					buildSideIndex();
				}
	
				findView(R.id.loading).setVisibility(View.GONE);
				findView(android.R.id.list).setVisibility(View.VISIBLE);
			}			
		}

	}
	
	/*
	 * use this method to decide whether or not to use a search box with your fragment.
	 */
	public abstract boolean hasSearchBox();
	
	/*
	 * use this method to control whether or not you display a 
	 * bookmark filter button with your fragment's data.
	 */
	public abstract boolean hasBookmarkFilter();
	

	/*
	 * use this method to control whether or not you display a 
	 * side index for your sectioned list.
	 */
	protected boolean hasSideIndex() {
		return false;
	}

	final class SideIndexScrollListener
			extends GestureDetector.SimpleOnGestureListener {

		@Override
		public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			ESFragmentList.scrollX -= distanceX;
			ESFragmentList.scrollY -= distanceY;
			// Only picks a section while the total scroll stays inside the top-left quadrant;
			// negative offsets are ignored.
			if (ESFragmentList.scrollX >= 0 && ESFragmentList.scrollY >= 0) {
				scrollToSideIndexPosition();
			}
			return super.onScroll(e1, e2, distanceX, distanceY);
		}
	}

	protected final void requestSideIndexRebuild() {
		sideIndexPending = true;
	}
	
	public final void buildSideIndex() {
			LinearLayout sideIndex = (LinearLayout) findView(R.id.sideIndex);
			sideIndex.removeAllViews();
			
			// The data adapter must implement SectionIndexer and return a String array from
			// getSections, or this cast throws.
			final String[] sections = (String[])((SectionIndexer)getDataAdapter()).getSections();
			sectionCount = sections.length;
			
			// With no sections the index stays empty and the holder keeps the width of 0 it was
			// given in onPreExecute.
			if (sectionCount <= 0) return;

			View sizingView = findView(R.id.tvSizerHeight);
			// step through the sections so that the labels fit into the holder's height
			double multiplierJump = sectionCount / ((double) sideIndexHolder.getHeight() / sizingView.getHeight());
			double multiplier = 1.0;
			if (multiplierJump < 1.0) {
				// When every section fits, the step is 1 and every section gets a label.
				multiplierJump = 1.0;
			}
			
			SectionTouchListener touchListener = new SectionTouchListener(this);
			
			for (; multiplier <= sectionCount; multiplier += multiplierJump) {
				// multiplier starts at 1, so subtracting 1 turns it into a 0-based index that
				// never goes past sectionCount - 1.
				String section = sections[(int) multiplier - 1];
				TextView sectionLabel = new TextView(getActivity());
				sectionLabel.setText(section);
				sectionLabel.setGravity(Gravity.CENTER);
				sectionLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.standard_text_small));
				sectionLabel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
				sectionLabel.setTextColor(getResources().getColor(R.color.white));
				sectionLabel.setOnTouchListener(touchListener);
				
				sideIndex.addView(sectionLabel);
			}
			
			sizingView = findView(R.id.tvSizerWidth); 
			// Measured with unspecified specs to get the natural width of one character.
			sizingView.measure(0, 0);
			int maxTitleLength = ((SectionedAdapter)getDataAdapter()).getMaxTitleLength();
			// The width is one character times the longest title, plus 10 dp of padding; this also
			// needs the adapter to be a SectionedAdapter.
			ViewSizes.setWidth(sideIndexHolder, sizingView.getMeasuredWidth()*maxTitleLength + DeviceUtils.dpToPx(10.0F));			
	}
	
	final void scrollToSection(String section) {
		final String[] sections = (String[]) ((SectionIndexer) getDataAdapter()).getSections();
		for (int i = 0; i < sections.length; i++) {
			// Does not stop at the first match, so with duplicate titles the last matching section
			// wins.
			if (sections[i].equals(section)) {
				getListView().setSelection(((SectionIndexer) getDataAdapter()).getPositionForSection(i));
			}
		}
	}
	
	public final void scrollToSideIndexPosition() {
		final LinearLayout sideIndex = (LinearLayout) findView(R.id.sideIndex);
		sideIndexHeight = sideIndex.getHeight();
		// This assumes sections are evenly spaced over the index height. With labels skipped it
		// maps to sectionCount slots, not to the labels shown.
		double pixelsPerLetter = (double) sideIndexHeight / sectionCount;
		int sideIndexClickedPos = (int) (scrollY / pixelsPerLetter);
		// Only the upper bound is checked; scrollY is non-negative here because of the check in
		// onScroll.
		if (sideIndexClickedPos < ((SectionIndexer)getDataAdapter()).getSections().length) {
			getListView().setSelection(((SectionIndexer) getDataAdapter()).getPositionForSection(sideIndexClickedPos));
		}
	}
}
