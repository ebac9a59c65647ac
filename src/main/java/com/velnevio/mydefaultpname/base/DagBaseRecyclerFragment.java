/*
 * Fragment version of the filtered list screen. On each resume or bookmark toggle, applyFilter
 * cancels any running FragmentFilterTask and starts one that shows the loading view, calls
 * filterItems in the background and passes a non-null result to displayItems. Unlike the activity,
 * it has no side index, filters into a single T rather than a list, and saves only the scroll
 * position. The search box watcher is added in onActivityCreated and re-added in onResume.
 * setLayoutManager must run before the fragment pauses or saves state.
 */
package com.velnevio.mydefaultpname.base;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.utils.ViewUtils.ViewSizes;

public abstract class DagBaseRecyclerFragment<T> extends DagBaseFragment implements AdapterView.OnItemClickListener {
	@BindView(R.id.recycler_list)
	RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;

    @BindView(R.id.loading)
    View loading;

    @Nullable @BindView(R.id.default_search_layout)
    protected View defaultSearchLayout;

    @Nullable @BindView(R.id.search_box)
    protected EditText filterText = null;
    @Nullable @BindView(R.id.bookmark_filter)
    ImageView bookmark = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The bookmark starts hidden; toggleBookmarkFilter only swaps its icon.
        if (bookmark != null) {
            bookmark.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
	public void onResume() {
		super.onResume();

		// Re-running the filter rebuilds the list, and the result restores the position captured
		// in onPause.
		applyFilter(filterSequence);
		if (isFilterEnabled()) {
			// Filter listener is added both here and in onActivityCreated; any earlier registration
			// is removed first so the search box holds the watcher once.
			filterText.removeTextChangedListener(filterWatcher);
			filterText.addTextChangedListener(filterWatcher);
		} else {
            if (filterText != null) {
                filterText.setVisibility(View.GONE);
            }
        }
	}

	@Override
	public void onPause() {
		super.onPause();
		// Requires layoutManager; the saved state is consumed by the next filter result.
		savedListState = layoutManager.onSaveInstanceState();
	}	

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A cancelled AsyncTask skips onPostExecute, so cancelling stops a pending result from
		// reaching displayItems or the views after the fragment is destroyed.
		if (filterTask != null) {
			filterTask.cancel(true);
		}
		filterTask = null;
	}	

	/**
	 * Method that takes in a query and filters the class's items
	 */
	public abstract T filterItems(CharSequence charSequence);

	/**
	 * Called on the main thread with the non-null value that filterItems returned on the
	 * background thread.
	 */
	public abstract void displayItems(T items);
    public abstract boolean isFilterEnabled();

	private static String savedListStateKey = "savedListState";

    @Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);				
		setUserVisibleHint(true);
		outState.putParcelable(savedListStateKey, layoutManager.onSaveInstanceState());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Only the scroll position is restored; filterSequence is not saved, so it starts as null
		// after recreation.
		if (savedInstanceState != null) {
			if (savedInstanceState.getParcelable(savedListStateKey) != null) {
				savedListState = savedInstanceState.getParcelable(savedListStateKey);
			}			
		}
		if (isFilterEnabled()) {
			// Added here without removing first; the remove-then-add in onResume leaves a single
			// registration afterwards.
			filterText.addTextChangedListener(filterWatcher);
		} else {
            if (filterText != null) {
                filterText.setVisibility(View.GONE);
            }
        }	
	} 

    protected final RecyclerView getRecyclerView() {
        return recyclerView;
    }

    protected final RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * Kept in a field because onPause, onSaveInstanceState and the position restore all read it
     * from there.
     */
    protected final void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Flipped only by toggleBookmarkFilter.
     */
    protected boolean bookmarkFilterOn = false;
	protected CharSequence filterSequence = null;
	private DagBaseRecyclerFragment<T>.FragmentFilterTask filterTask = null;
	/**
	 * Scroll position awaiting the next filter result; null when none is pending.
	 */
	private Parcelable savedListState = null;
	private RecyclerView.OnScrollListener scrollListener = null;

    /**
     * Flips the flag and the icon, then re-runs the filter with the current query; the view
     * argument is not read.
     */
    protected void toggleBookmarkFilter(View view) {
        if (!bookmarkFilterOn) {
            imageLoader.displayIfCached(bookmark, ViewSizes.bookmarkOnUri);
            bookmarkFilterOn = true;
        } else {
            imageLoader.displayIfCached(bookmark, ViewSizes.bookmarkOffUri);
            bookmarkFilterOn = false;
        }
        applyFilter(filterSequence);
    }

	public final void applyFilter(CharSequence charSequence) {
		// Cancels the previous task so its result is dropped; each query needs a new task because
		// an AsyncTask executes only once.
		if (filterTask != null && !filterTask.isCancelled()) {
			filterTask.cancel(true);
		}

		filterTask = new FragmentFilterTask();
		filterTask.execute(charSequence);
	}


	final class FragmentFilterTask extends AsyncTask<CharSequence, Void, T> {
		@Override
		protected final T doInBackground(CharSequence... sequences) {
			// Runs on a background thread, so filterItems must not touch views.
			return (isCancelled()) ? null : filterItems(sequences[0]);
		}

		@Override
		protected final void onPreExecute() {
			// Hides the list while filtering; onPostExecute swaps the two back only when the task
			// was not cancelled.
			loading.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
		}

		@Override
		protected final void onPostExecute(T result) {
			if (!isCancelled()) {
                if (result != null) {
                    displayItems(result);
                    // The old listener is removed before a new one is attached, so only one is
                    // ever registered.
                    if (scrollListener != null) {
                        recyclerView.removeOnScrollListener(scrollListener);
                    }
                    scrollListener = imageLoader.createRecyclerScrollListener();
                    recyclerView.addOnScrollListener(scrollListener);
                }

				// Applied after displayItems fills the list, then cleared so later filters keep
				// the current position.
				if (savedListState != null) {
                    getLayoutManager().onRestoreInstanceState(savedListState);
					savedListState = null;
				}

                loading.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * A single instance is kept so onResume can remove and re-add the same watcher.
	 */
	private TextWatcher filterWatcher = new RecyclerFragmentTextWatcher(this);

    /**
     * Needs filterText bound.
     */
    protected final void resetFilterColor() {
        filterText.setTextColor(Color.BLACK);
    }
}
