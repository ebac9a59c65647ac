/*
 * Base list screen that filters its items off the main thread and can build a letter side index.
 * Each change of search text, bookmark toggle or resume calls startFilter, which cancels the
 * running FilterTask and starts a new one. The task shows the loading view, runs the subclass's
 * filterItems in the background, then on the main thread hands the result to displayItems,
 * reapplies saved scroll state and calls buildSideIndex, which hides the loading view. Scroll
 * state and filter text survive pauses and recreation via the bundle and savedListState.
 */
package com.velnevio.mydefaultpname.base;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.adapters.SectionedAdapter;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.views.ViewSizes;

import java.util.List;

public abstract class BaseSearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Flipped by toggleBookmarkFilter and reset to false by showBookmarkFilter; subclasses can
     * read it while filtering.
     */
    protected boolean bookmarkFilterEnabled = false;
    protected ImageView bookmarkFilterView = null;
    /**
     * Most recently started task, kept so startFilter can cancel it before starting the next.
     */
    BaseSearchActivity.FilterTask filterTask = null;
    /**
     * Scroll state waiting to be applied; set by onPause or a restored bundle and cleared once
     * FilterTask applies it after the next display.
     */
    Parcelable savedListState = null;
    private TextWatcher searchWatcher = new SearchTextWatcher(this);
    /**
     * The filter text
     */
    public CharSequence filterText = null;
    private EditText searchBox = null;
    private ListView listView;
    private View sideIndexHolder = null;
    /**
     * Setting it true needs hasSideIndex() to return true, since buildSideIndex then uses
     * sideIndexHolder, which onCreate looks up only in that case.
     */
    private volatile boolean sideIndexEnabled = false;

    // a filter task that hands the entered search term to the abstract
    // method in the subclass to do the actual filtering.
    final class FilterTask extends AsyncTask<CharSequence, Void, List> {

        @Override
        protected final List doInBackground(CharSequence... query) {

            // Skips filtering if cancelled before the work starts; query[0] may be null, because
            // cleared search text is passed as null.
            if (isCancelled()) {
                return null;
            }

            return filterItems(query[0]);

        }

        @Override
        protected final void onPostExecute(List result) {

            if (isCancelled()) {
                return;
            }

            // A null result leaves the list unchanged, but buildSideIndex below still runs and so
            // still hides the loading view.
            if (result != null) {
                displayItems(result);
                getListView().setOnScrollListener(imageLoader.createScrollListener());
            }

            // Applied only after displayItems so the position fits the new contents, then cleared
            // so it is applied once.
            if (savedListState != null) {
                getListView().onRestoreInstanceState(savedListState);
                savedListState = null;
            }

            buildSideIndex();

        }

        @Override
        protected final void onPreExecute() {
            // Runs on the main thread before doInBackground, hiding the list behind the loading
            // view.
            showLoading();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutResId());

        if (this.hasBookmarkFilter()) {
            showBookmarkFilter();
        } else {
            hideBookmarkFilter();
        }

        // add session info bar, if configured
        if (hasSessionInfoBar()) {
            LayoutInflater inflater = getLayoutInflater();
            // Inflated with the list as parent but not attached, so list layout params apply;
            // added in onCreate, before any filter run sets an adapter, as older ListView versions
            // require for headers.
            View sessionBar = inflater.inflate(R.layout.session_info_bar, getListView(), false);
            LinearLayout sessionLayout = (LinearLayout) sessionBar.findViewById(R.id.sessionInfoBar);
            // Color.parseColor throws IllegalArgumentException if the configured string is not a
            // recognized color.
            sessionLayout.setBackgroundColor(Color.parseColor(getConfig().getNavBgColor()));
            getListView().addHeaderView(sessionBar);

        }

        // Same keys as onSaveInstanceState; restoring here as well as in onRestoreInstanceState
        // puts the values in place before onResume starts the first filter.
        if (savedInstanceState != null) {
            // restore list state
            if (savedInstanceState.getParcelable("savedListState") != null) {
                savedListState = savedInstanceState.getParcelable("savedListState");
            }
            // restore filter text
            if (savedInstanceState.getCharSequence("savedFilterTextState") != null) {
                filterText = savedInstanceState.getCharSequence("savedFilterTextState");
            }
        }

        if (hasSideIndex()) {
            sideIndexHolder = findViewById(R.id.sideIndexHolder);
        }

    }

    protected final void showBookmarkFilter() {
        if (bookmarkFilterView == null) {
            bookmarkFilterView = (ImageView) findViewById(R.id.bookmark_filter);
        }
        bookmarkFilterView.setVisibility(View.VISIBLE);
        // Showing the filter resets it to off with the off icon; there is no null check, so the
        // layout must contain R.id.bookmark_filter.
        bookmarkFilterEnabled = false;
        imageLoader.display(bookmarkFilterView, ViewSizes.bookmarkOffUri);
    }

    protected final void hideBookmarkFilter() {
        if (bookmarkFilterView == null) {
            bookmarkFilterView = (ImageView) findViewById(R.id.bookmark_filter);
        }
        if (bookmarkFilterView != null) {
            bookmarkFilterView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refilters on every resume with the current text, which also reapplies scroll state saved
        // by onPause or a restored bundle.
        startFilter(filterText);

        // Local lookup shadowing the field; with a search box the layout must hold
        // R.id.bookmark_filter, as its visibility is set without a null check.
        ImageView bookmarkFilterView = (ImageView) findViewById(R.id.bookmark_filter);

        if (this.hasSearchBox()) {

            searchBox = (EditText) findViewById(R.id.search_box);
            // The listener is added on every resume; any earlier registration is removed first so
            // the search box holds the watcher once.
            searchBox.removeTextChangedListener(searchWatcher);
            searchBox.addTextChangedListener(searchWatcher);

            if (this.hasBookmarkFilter()) {
                bookmarkFilterView.setVisibility(View.VISIBLE);
            } else {
                bookmarkFilterView.setVisibility(View.GONE);
            }

        } else {
            // just set the "search holder" view to be invisible or gone
            View v = findViewById(R.id.search_holder);
            // Without a search box the holder becomes INVISIBLE, keeping its layout space, when a
            // bookmark filter exists, and GONE otherwise.
            if (v != null && hasBookmarkFilter()) {
                v.setVisibility(View.INVISIBLE);
            } else if (v != null) {
                v.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Captured here and reapplied when the refilter started by onResume finishes.
        savedListState = getListView().onSaveInstanceState();

    }

    public final ListView getListView() {
        if (listView == null) {
            // The layout must contain android.R.id.list; this activity becomes the click listener
            // only if none is set, so one set by a subclass is kept.
            listView = (ListView) findViewById(android.R.id.list);
        }
        if (listView.getOnItemClickListener() == null) {
            listView.setOnItemClickListener(this);
        }

        return listView;
    }

    private ListAdapter getBaseAdapter() {
        ListAdapter listAdapter = getListView().getAdapter();
        // A list with header views, such as the session info bar, wraps its adapter; the side
        // index needs the subclass's adapter underneath.
        if (listAdapter instanceof HeaderViewListAdapter) {
            return ((HeaderViewListAdapter) listAdapter).getWrappedAdapter();
        }

        return listAdapter;
    }

    protected final void setListAdapter(ListAdapter adapter) {
        getListView().setAdapter(adapter);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // save list state
        outState.putParcelable("savedListState", getListView().onSaveInstanceState());
        // save filter text
        outState.putCharSequence("savedFilterTextState", filterText);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState != null) {

            // restore list state
            if (savedInstanceState.getParcelable("savedListState") != null) {
                savedListState = savedInstanceState.getParcelable("savedListState");
            }

            // restore filter text
            if (savedInstanceState.getCharSequence("savedFilterTextState") != null) {
                filterText = savedInstanceState.getCharSequence("savedFilterTextState");
            }

        }

    }

    /**
     * Turns the bookmark filter on or off and filters the list again.
     * 
     * @param v
     *            the bookmark image view to toggle
     */
    public void toggleBookmarkFilter(View v) {

        // Flips the flag and swaps the icon, then refilters with the current text so filterItems
        // sees the new state.
        if (!bookmarkFilterEnabled) {
            imageLoader.display(bookmarkFilterView, ViewSizes.bookmarkOnUri);
            bookmarkFilterEnabled = true;
        } else {
            imageLoader.display(bookmarkFilterView, ViewSizes.bookmarkOffUri);
            bookmarkFilterEnabled = false;
        }
        startFilter(filterText);
    }

    public final void startFilter(CharSequence charSequence) {
        // if there is a previous filter task and it isn't cancelled, cancel it.
        if (filterTask != null && !filterTask.isCancelled()) {
            // cancel(true) may interrupt the worker thread; a new task is made each time because
            // an AsyncTask instance can execute only once.
            filterTask.cancel(true);
        }
        filterTask = new FilterTask();
        filterTask.execute(charSequence);
    }

    /**
     * Used to filter a list based on the search term and bookmark filter
     * 
     * @param filter
     *            the search filter entered by the user
     * @return a filtered list
     */
    public abstract List filterItems(CharSequence filter);

    /**
     * Displays the items of the given list on the screen.
     * 
     * @param result
     *            the items to be displayed on the screen
     */
    public abstract void displayItems(List result);

    protected int getLayoutResId() {
        return R.layout.default_search;
    }

    // -- Abstract methods ------------------------------------------------
    /**
     * Gives back the child classes choice to have the search window and magnify
     * glass or not.
     */
    public abstract boolean hasSearchBox();

    /**
     * Indicates whether the implemented class has a bookmark filter
     * 
     * @return true if bookmark filtering is available in child class, false
     *         otherwise
     */
    public abstract boolean hasBookmarkFilter();

    /**
     * Indicates whether the implemented class has a session info bar
     * 
     * @return true if the session info bar is available in child class, false
     *         otherwise
     */
    public abstract boolean hasSessionInfoBar();

    protected void showLoading() {
        findViewById(R.id.loading).setVisibility(View.VISIBLE);
        findViewById(android.R.id.list).setVisibility(View.GONE);

        // While loading, the side index is emptied and its holder collapsed to zero width;
        // buildSideIndex sets the width again when it has sections.
        if (hasSideIndex()) {
            LinearLayout sideIndex = (LinearLayout) findViewById(R.id.sideIndex);
            sideIndex.removeAllViews();

            android.widget.RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) sideIndexHolder.getLayoutParams();
            lp.width = 0;
            sideIndexHolder.setLayoutParams(lp);
        }

    }

    protected boolean hasSideIndex() {
        return false;
    }

    private int sectionCount;

    protected void buildSideIndex() {
        // The base adapter must implement SectionIndexer returning a String[] and be a
        // SectionedAdapter, or the casts fail.
        if (sideIndexEnabled) {
            LinearLayout sideIndex = (LinearLayout) findViewById(R.id.sideIndex);
            sideIndex.removeAllViews();

            String[] sections = (String[]) ((SectionIndexer) getBaseAdapter()).getSections();
            sectionCount = sections.length;

            if (sectionCount > 0) {
                View sizer = findViewById(R.id.tvSizerHeight);
                // fitCount is how many sizer-high rows fit the holder and gap the section step per
                // label. E.g. 20 sections, holder 400 px, sizer 50 px: fitCount 8, gap 2.5, i runs
                // 1, 3.5, 6 … 18.5, showing sections 0, 2, 5, 7, 10, 12, 15, 17.
                double fitCount = (double) sideIndexHolder.getHeight() / sizer.getHeight();
                double gap = sectionCount / fitCount;

                // With fewer sections than fit, gap rises to 1 so each section gets exactly one
                // label.
                if (gap < 1) {
                    gap = 1;
                }

                SectionTouchListener listener = new SectionTouchListener(this);
                for (double i = 1; i <= sectionCount; i += gap) {

                    // (int) i is taken before subtracting 1, turning the 1-based loop value into
                    // an array index.
                    String letter = sections[(int) i - 1];

                    TextView textView = new TextView(this);
                    textView.setText(letter);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.standard_text_small));

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                    textView.setLayoutParams(lp);
                    textView.setTextColor(getResources().getColor(R.color.white));
                    textView.setOnTouchListener(listener);

                    sideIndex.addView(textView);
                }

                View widthSize = findViewById(R.id.tvSizerWidth);
                widthSize.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                // Holder width is the width sizer's measured width times the adapter's longest
                // title length, plus 10 dp.
                ViewSizes.setWidth(sideIndexHolder, widthSize.getMeasuredWidth() * ((SectionedAdapter) getBaseAdapter()).getMaxTitleLength() + DeviceUtils.dpToPx(10.0F));
            }
        }

        // Runs whether or not the side index is enabled, ending the loading state begun in
        // showLoading.
        findViewById(R.id.loading).setVisibility(View.GONE);
        findViewById(android.R.id.list).setVisibility(View.VISIBLE);

    }

    protected final void setSideIndexEnabled(boolean enabled) {
        sideIndexEnabled = enabled;
    }

    final void scrollToSection(String letter) {
        String[] sections = (String[]) ((SectionIndexer) getBaseAdapter()).getSections();
        // Every section is compared with no break, so with duplicate letters the last match sets
        // the selection.
        for (int i = 0; i < sections.length; i++) {
            if (sections[i].equals(letter)) {
                getListView().setSelection(((SectionIndexer) getBaseAdapter()).getPositionForSection(i));
            }
        }
    }

    protected final void clearSearchIfBlank() {
        // Empties the box when TextChecks.isNotEmptyText accepts its content; SearchTextWatcher,
        // attached in onResume, then sets filterText to null and refilters.
        if (searchBox != null && searchBox.getText() != null && TextChecks.isNotEmptyText((CharSequence) searchBox.getText().toString())) {
            searchBox.setText(null);
        }
    }

}
