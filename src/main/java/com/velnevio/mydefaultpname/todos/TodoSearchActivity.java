package com.velnevio.mydefaultpname.todos;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.footer.FilterFooter;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.mydefaultpname.recycler.SectionDecoration;
import com.velnevio.mydefaultpname.recycler.SectionHeaderBuilder;
import com.velnevio.mydefaultpname.utils.ColorTheme;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TodoSearchActivity extends BaseRecyclerActivity<TodoData> {

    /**
     * Holds the label of the selected footer option; filterItems compares it by value with the
     * bound open and closed strings, so any other value, such as all, adds no originator or status
     * restriction.
     */
    String filterState;
    /**
     * Shared by every instance; row images are cached in memory and on disk, and the view is reset
     * before each load.
     */
    protected static ImageOptions imageOptions = new ImageOptions.Builder()
            .setCacheInMemory(true)
            .setCacheOnDisk(true)
            .setResetViewBeforeLoading()
            .build();

    @BindString(R.string.open)
    String open;

    @BindString(R.string.closed)
    String closed;

    @BindString(R.string.all)
    String all;

    private RecyclerViewAdapter todoAdapter = null;
    private TodoStore todoRepository;

    @BindView(R.id.add_todo_tv)
    TextView addTodo = null;
    @BindView(R.id.filter_footer)
    RelativeLayout filterFooter = null;
    @BindView(R.id.footer_filter_group)
    RadioGroup filterRadioGroup = null;

    private SectionDecoration headerDecoration = null;

    private List<TodoData> todos = null;

    private TodoSearchFilter todoFilter = new TodoSearchFilter();

    /**
     * Insertion order is kept, so the map yields open, closed, all in that order; each label is
     * both key and value.
     */
    private Map<String, String> filterOptions = new LinkedHashMap<String, String>(3);

    RadioGroup.OnCheckedChangeListener filterChangeListener = new TodoFilterCheckListener(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list starts on the open filter; this reads the bound open string, so it must already
        // be set once super.onCreate returns.
        filterState = open;
        todoRepository = new TodoStore(getApplicationContext());
        addTodo.setOnClickListener(new TodoAddClickListener(this));

        setLayoutManager(new LinearLayoutManager(this));
        getRecyclerView().setLayoutManager(getLayoutManager());

        // The section decoration is sized from the recycler_header_height dimension and gets its
        // sections later in displayItems.
        headerDecoration = new SectionDecoration(getResources().
                getDimensionPixelSize(R.dimen.recycler_header_height));
        getRecyclerView().addItemDecoration(headerDecoration);

        filterOptions.put(open, open);
        filterOptions.put(closed, closed);
        filterOptions.put(all, all);

        FilterFooter filter = new FilterFooter.Builder(this)
                .setStyle(getConfig().getHomeScreenVersion())
                .setPrimaryColor(getConfig().getNavFgColor())
                .setSecondaryColor(getConfig().getNavBgColor())
                .setOnCheckedChangeListener(filterChangeListener)
                .setOptions(filterOptions)
                .build();

        filter.populate(filterFooter, filterRadioGroup);

        ColorTheme ct = new ColorTheme(
                getConfig().getNavigationForegroundColor(),
                getConfig().getNavigationBackgroundColor());
        ct.setPrimaryTextColor(addTodo);
    }

    @Override
    public final List<TodoData> filterItems(CharSequence constraint) {
        QueryOptions options = new QueryOptions();
        options.setOption("appEventID", getAccountDetails().getAppEventID());
        // Sorts by importance descending, so high (2) comes before medium (1) and low (0), then by
        // timeUnix within each level.
        options.addItem(String.format("%s desc, %s", "importance", "timeUnix"));
        if (filterState.equals(closed)) {
            options.setOption("originatorAccountId", getAccountDetails().getAccountID());
            options.setOption("status", "1");
        } else if (filterState.equals(open)) {
            options.setOption("originatorAccountId", getAccountDetails().getAccountID());
            options.setOption("status", "0");
        }
        List<TodoData> results = todoRepository.find(options);
        results = todoFilter.filter(results, constraint);
        return results;
    }

    @Override
    public final boolean isFilterEnabled() {
        return true;
    }

    @Override
    public final boolean isBookmarkEnabled() {
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.todo_search;
    }

    @Override
    protected final void setupActionBar() {
        actionBar = ActionBarFactory.create(16, getConferenceData());
        actionBar.setTitle(getString(R.string.todo_list));

        setBanner(new BannerViewFactory(
                getAppInfo(),
                getBannerDao(), imageLoader, getTracker()).createBannerView("Default"));
    }

    @Override
    public final void displayItems(List<TodoData> items) {
        todos = items;
        TodoTitleBinder titleBinder = new TodoTitleBinder();
        TodoImageBinder imageBinder = new TodoImageBinder(imageLoader, imageOptions);

        todoAdapter = new RecyclerAdapterBuilder<TodoData>()
                .setLayoutResId(R.layout.todo_search_row)
                .setItems(items)
                .setTextBinder(titleBinder)
                .setImageBinder(imageBinder)
                .setItemClickListener(TodoSearchActivity.this)
                .create(this);

        getRecyclerView().setAdapter(todoAdapter);
        // Headers are built from the same ordered items, so with the importance-first sort each
        // importance level forms one contiguous section.
        SectionHeaderBuilder headerBuilder = new SectionHeaderBuilder<>(items, new TodoImportanceLabeler(this));
        headerDecoration.setSections(headerBuilder.buildHeaders());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startActivity(TodoDetailActivity.createIntent(this, todos.get(position).getGuid()));
    }
}
