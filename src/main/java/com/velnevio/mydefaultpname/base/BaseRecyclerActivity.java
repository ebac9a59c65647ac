/*
 * Base screen that shows a filterable list in a RecyclerView, with an optional search box, a
 * bookmark toggle and an alphabetical side index. Filtering runs through applyFilter, which is
 * called on each resume and each bookmark toggle. It cancels any running ActivityFilterTask and
 * starts a new one, which shows the loading view, runs the subclass's filterItems off the main
 * thread, then passes the result to displayItems. The task then reattaches the image scroll
 * listener, restores any saved scroll position and rebuilds the side index. Scroll position and
 * query text survive pauses and recreation through savedListState and filterSequence.
 */
package com.velnevio.mydefaultpname.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.ColorInt;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.recycler.RecyclerItem;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.ViewUtils.ViewSizes;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * T is the item type that filterItems produces and displayItems shows; onItemClick is left for
 * subclasses to implement.
 */
public abstract class BaseRecyclerActivity<T> extends BaseActivity implements AdapterView.OnItemClickListener {
	@BindView(R.id.recycler_list)
	RecyclerView recyclerView;
    /**
     * Set only through setLayoutManager, and read by onPause, onSaveInstanceState and the filter
     * task's position restore, so a subclass must set it before the screen first pauses or saves
     * state.
     */
    private RecyclerView.LayoutManager layoutManager;

    @BindView(R.id.loading)
    View loading;

    @Nullable @BindView(R.id.default_search_layout)
    protected View defaultSearchLayout;

    // Filtering
    public String searchQuery = null;
    /**
     * Colours for the side index labels and background, changed through setSideIndexColors and
     * applied at the next updateSideIndex.
     */
    private int filterTextColor = Color.WHITE;
	private int sideIndexBackground = Color.BLACK;
    @Nullable @BindView(R.id.search_box)
    protected EditText filterText = null;
    @Nullable @BindView(R.id.bookmark_filter)
    ImageView bookmark = null;

    // Side Index
    @Nullable @BindView(R.id.sideIndexHolder)
    View sideIndexHolder = null;
    @Nullable @BindView(R.id.sideIndex)
    LinearLayout sideIndex = null;
    @Nullable @BindView(R.id.tvSizerHeight)
    View tvSizer = null;
    @Nullable @BindView(R.id.tvSizerWidth)
    View tvSizerWidth = null;

    @Nullable @BindView(R.id.search_holder)
    View searchBar = null;
    /**
     * Number of entries loadItems returned at the last side index rebuild.
     */
    private int sideIndexCount;

    /**
     * Subclasses may return another layout, but it must still hold recycler_list and loading,
     * which the binding looks up as required views.
     */
    @LayoutRes
    protected int getLayoutId() {
        return R.layout.default_recycler_search;
    }

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentLayout(getLayoutId());

		// Restored values are only stored here; they take effect when onResume runs the filter and
		// its result restores the position.
		if (bundle != null) {
			if (bundle.getParcelable(_SAVED_LIST_STATE_) != null) {
				savedListState = bundle.getParcelable(_SAVED_LIST_STATE_);
			}
			if (bundle.getCharSequence(_SAVED_FILTER_TEXT_STATE_) != null) {
				filterSequence = bundle.getCharSequence(_SAVED_FILTER_TEXT_STATE_);
			}
		}
	}

    /**
     * Needs bookmark bound; each call turns the bookmark filter off and shows the off icon, so the
     * filter state does not survive a resume.
     */
    protected final void showBookmark() {
        bookmark.setVisibility(View.VISIBLE);
        bookmarkFilterOn = false;
        imageLoader.displayIfCached(bookmark, ViewSizes.bookmarkOffUri);
    }

    protected final void hideBookmark() {
        if (bookmark != null) {
            bookmark.setVisibility(View.GONE);
        }
    }

	@Override
	protected void onResume() {
		super.onResume();
		if (isBookmarkEnabled()) {
            showBookmark();
        } else {
            hideBookmark();
        }
		// Re-running the filter on each resume rebuilds the list, and the result puts back the
		// scroll position captured in onPause.
		applyFilter(filterSequence);

		if (isFilterEnabled()) {
			// Needs filterText bound whenever isFilterEnabled returns true; the search box is
			// optional in the layout. Any earlier registration is removed first so the watcher is
			// held once.
			filterText.removeTextChangedListener(filterWatcher);
			filterText.addTextChangedListener(filterWatcher);
		} else {
			// INVISIBLE keeps the bar's space in the layout when the bookmark is enabled, while
			// GONE frees that space.
			if (searchBar != null && isBookmarkEnabled()) {
				searchBar.setVisibility(View.INVISIBLE);
			} else {
				if (searchBar != null) {
					searchBar.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Captured here and consumed by the next filter result, so the list returns to the same
		// spot after the refilter in onResume.
		savedListState = layoutManager.onSaveInstanceState();
	}

    protected final RecyclerView getRecyclerView() {
        return recyclerView;
    }

    protected final RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * Kept in a field as well as on the RecyclerView because state saving, restoring and
     * scrollToSection all go through the field.
     */
    protected final void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
	 * @return TRUE if the bookmark should be displayed on the activity
	 */
	public abstract boolean isBookmarkEnabled();


	/**
	 * Filters items based on a query
	 */
	public abstract List<T> filterItems(CharSequence charSequence);

	/**
	 * Receives, on the main thread, the list that filterItems built on a background thread; when
	 * filterItems returns null, this call is skipped.
	 */
	public abstract void displayItems(List<T> items);

	/**
	 * Return false if there should be no search box.
	 */
	public abstract boolean isFilterEnabled();


	@Override
	protected void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		// Requires layoutManager to be set; the same two keys are read back in onCreate and
		// onRestoreInstanceState.
		bundle.putParcelable(_SAVED_LIST_STATE_, layoutManager.onSaveInstanceState());
		bundle.putCharSequence(_SAVED_FILTER_TEXT_STATE_, filterSequence);
	}

	@Override
	protected void onRestoreInstanceState(Bundle bundle) {
		super.onRestoreInstanceState(bundle);

		// Repeats the restore done in onCreate; a field is only overwritten when the bundle holds
		// a value for its key.
		if (bundle != null) {
			if (bundle.getParcelable(_SAVED_LIST_STATE_) != null) {
				savedListState = bundle.getParcelable(_SAVED_LIST_STATE_);
			}
			if (bundle.getCharSequence(_SAVED_FILTER_TEXT_STATE_) != null) {
				filterSequence = bundle.getCharSequence(_SAVED_FILTER_TEXT_STATE_);
			}
		}
	}

    /**
     * Subclasses return true to make showLoading clear and collapse the side index; that path
     * needs sideIndex and sideIndexHolder bound.
     */
    protected boolean hasSideIndex() {
        return false;
    }

    public void toggleBookmarkFilter(View view) {
		// Flips the flag and the icon, then re-runs the filter with the unchanged query so the
		// list is rebuilt under the new flag; the view argument is not read.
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
		// The previous task is cancelled with interruption, and a cancelled AsyncTask does not
		// call onPostExecute, so an outdated result never reaches displayItems.
		if (filterTask != null && !filterTask.isCancelled()) {
			filterTask.cancel(true);
		}

		filterTask = new ActivityFilterTask();
		// An AsyncTask instance can execute only once, so each query gets a new task.
		filterTask.execute(charSequence);
	}

    /**
     * Linear scan using equals. A null al gives false, while a null element in coll throws
     * NullPointerException. For example, "B" against {"A","B"} returns true on the second check.
     */
    public static boolean containsString(String al, Set<String> coll) {
        for (String check: coll) {
            if (check.equals(al)) {
                return true;
            }
        }

        return false;
    }


	/**
	 * Non-static inner class, so it reads the activity's fields and calls its filterItems and
	 * displayItems directly.
	 */
	final class ActivityFilterTask extends AsyncTask<CharSequence, Void, List<T>> {
		@Override
		protected final List<T> doInBackground(CharSequence... sequences) {
            // Skips filterItems when the task was already cancelled as its background step began.
            return (isCancelled()) ? null : filterItems(sequences[0]);
		}

		@Override
		protected final void onPreExecute() {
            showLoading();
		}

		@Override
		protected final void onPostExecute(List<T> result) {
			if (!isCancelled()) {
                if (result != null) {
                    displayItems(result);
                    // The old listener is removed before a fresh one is added, so the RecyclerView
                    // never holds one listener per filter run.
                    if (scrollListener != null) {
                        recyclerView.removeOnScrollListener(scrollListener);
                    }
                    scrollListener = imageLoader.createRecyclerScrollListener();
                    recyclerView.addOnScrollListener(scrollListener);
                }

				// Applied after displayItems has filled the list, then cleared, so only the first
				// result after a pause or recreation jumps back to the saved position.
				if (savedListState != null) {
                    getLayoutManager().onRestoreInstanceState(savedListState);
					savedListState = null;
				}

                // updateSideIndex also hides the loading view, so it runs for every delivered
                // result, even when no side index is used.
                updateSideIndex();
			}
		}
	}

    /**
     * Hides the list while filtering. With a side index, its labels are removed and the holder's
     * width is set to 0 until updateSideIndex rebuilds it. The holder's params are cast to
     * RelativeLayout.LayoutParams, so the holder must sit in a RelativeLayout.
     */
    protected void showLoading() {
        loading.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        if (hasSideIndex()) {
            sideIndex.removeAllViews();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sideIndexHolder.getLayoutParams();
            params.width = 0;
            sideIndexHolder.setLayoutParams(params);
        }
    }

    protected void updateSideIndex() {
        // Subclasses set sideIndexReady through setSideIndexReady; until then only the loading
        // swap at the end runs.
        if (sideIndexReady) {
            sideIndex.removeAllViews();
            sideIndexHolder.setBackground(new ColorDrawable(sideIndexBackground));
            // The default loadItems returns an empty list, in which case no labels are made;
            // subclasses supply the sectioned items.
            List<RecyclerItem> list = loadItems();
            sideIndexCount = list.size();

            if (sideIndexCount > 0) {
                View tempTV1 = findViewById(R.id.tvSizerHeight);

                double listCount = 1.0;
                // Labels that fit are the holder's height divided by one sizer label's height, and
                // divider is the number of entries per label, at least 1. For example, 100 entries
                // with a 500 px holder and a 20 px sizer fit 25 labels, giving a divider of 4.0.
                // With 10 entries, the raw 0.4 becomes 1.0. A holder of height 0 makes divider
                // infinite, which leaves a single label.
                double divider = sideIndexCount / (sideIndexHolder.getHeight() / (tempTV1.getHeight() * 1.0));
                if (divider < 1.0) {
                    divider = 1.0;
                }

                String searchLetter;
                TextView tmpTV;

                // One listener is shared by every label and given the full item list.
                RecyclerSectionTouchListener touchListener = new RecyclerSectionTouchListener(this, list);

                // one label for every "divider" entries so that the labels fit the holder's height
                while (listCount <= sideIndexCount) {
                    // listCount is 1-based and fractional; truncating it picks list indices 0, 4,
                    // 8 and so on for a divider of 4.0. The loop stops once listCount passes
                    // sideIndexCount.
                    searchLetter = list.get((int) listCount-1).getSectionLetter();
                    tmpTV = new TextView(this);
                    tmpTV.setText(searchLetter);
                    tmpTV.setTextColor(filterTextColor);
                    tmpTV.setGravity(Gravity.CENTER);
                    // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from
                    // being scaled again.
                    tmpTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.standard_text_small));

                    // Weight 1 gives each label an equal share of the index's spare space.
                    final LinearLayout.LayoutParams layPar = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);

                    tmpTV.setLayoutParams(layPar);
                    tmpTV.setOnTouchListener(touchListener);

                    sideIndex.addView(tmpTV);
                    listCount += divider;
                }

                View tvSizerWidth = findViewById(R.id.tvSizerWidth);
                // measure(0, 0) passes UNSPECIFIED specs, so the sizer reports its natural width;
                // the holder is set to that width plus 10 dp.
                tvSizerWidth.measure(0,0);
                ViewSizes.setWidth(sideIndexHolder, tvSizerWidth.getMeasuredWidth() + DeviceUtils.dpToPx(10.0f));
            }
        }
        // Runs whether or not the index was built, ending the loading state that showLoading
        // started.
        loading.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    protected List<RecyclerItem> loadItems() {
        return new ArrayList<>();
    }

    /**
     * A single instance is kept so onResume can remove and re-add the same watcher.
     */
    private TextWatcher filterWatcher = new RecyclerSearchTextWatcher(this);

	/**
	 * Text is cleared only when it is not empty, so an already empty box does not send another
	 * text-change callback to filterWatcher.
	 */
	public final void clearFilterText() {
		if (filterText != null && filterText.getText() != null) {
			if (TextChecks.isNotEmptyText(filterText.getText().toString())) {
                filterText.setText(null);
			}
		}
	}

    protected final void setFilterTextColor(@ColorInt int color) {
        filterText.setTextColor(color);
    }

    /**
     * Scrolls to the item's own getPosition value, not its index in list. A match requires
     * layoutManager to be a LinearLayoutManager; otherwise the cast throws ClassCastException.
     */
    final void scrollToSection(List<RecyclerItem> list, String searchLetter) {
        for (int i = 0; i < list.size(); i++) {
            RecyclerItem li = list.get(i);
            if (li.getSectionLetter().equals(searchLetter)) {
                LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                manager.scrollToPosition(li.getPosition());
            }
        }
    }

    protected final void setSideIndexColors(int filterTextColor, int sideIndexBackgroundColor) {
        this.filterTextColor = filterTextColor;
        this.sideIndexBackground = sideIndexBackgroundColor;
    }

	/**
	 * Reset to off by showBookmark and flipped by toggleBookmarkFilter.
	 */
	protected boolean bookmarkFilterOn = false;
	/**
	 * Current query; re-applied on resume and on toggle, and saved across recreation.
	 */
	public CharSequence filterSequence = null;
	/**
	 * Latest task started; applyFilter cancels it before starting another.
	 */
	private BaseRecyclerActivity<T>.ActivityFilterTask filterTask = null;
	private RecyclerView.OnScrollListener scrollListener = null;
	/**
	 * Scroll position waiting for the next filter result; null when nothing is pending.
	 */
	private Parcelable savedListState = null;
	private static String _SAVED_LIST_STATE_ = "savedListState";
	private static String _SAVED_FILTER_TEXT_STATE_ = "savedFilterTextState";
    /**
     * volatile makes a write from any thread visible to updateSideIndex on the main thread.
     */
    private volatile boolean sideIndexReady = false;

    protected final void setSideIndexReady(boolean ready) {
        sideIndexReady = ready;
    }

}
