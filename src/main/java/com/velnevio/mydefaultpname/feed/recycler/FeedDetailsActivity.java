/*
 * Shows a single feed entry followed by one row for each account that commented on it.
 * createIntent stores the entry's guid under "FeedIdExtra". onCreate creates the data stores and
 * reads the colours and feed settings from the config. filterItems reloads the entry by that guid
 * and attaches its commenters and split comment texts. displayItems then hands the entry to a
 * FeedRecyclerViewAdapter in its detail mode. filterItems and displayItems use fields set in
 * onCreate, so they must run after it.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.feed.FeedDataStore;
import com.velnevio.mydefaultpname.feed.FeedSettings;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.utils.ColorTheme;
import com.velnevio.mydefaultpname.utils.WindowUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedDetailsActivity extends BaseRecyclerActivity<FeedData> {

    private FeedDataStore feedRepository;
    private AppUserDao appUserRepository;
    private RecyclerView.Adapter adapter = null;

    private ImageOptions imageOptions = new ImageOptions.Builder()
            .setCacheOnDisk(true)
            .setCacheInMemory(true)
            .setResetViewBeforeLoading()
            .build();
    private ColorTheme navigationColors;
    private FeedSettings feedSettings;

    public static Intent createIntent(Context context, FeedData feedData) {
        Intent intent = new Intent(context, FeedDetailsActivity.class);
        // The key "FeedIdExtra" must match the one read back in filterItems, and the guid is the
        // value passed to findById there.
        intent.putExtra("FeedIdExtra", feedData.getGuid());
        return intent;
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLayoutManager(new LinearLayoutManager(this));

        feedRepository = new FeedDataStore(getApplicationContext());
        appUserRepository = new AppUserDao(getApplicationContext());

        // The feed settings read here are used later by displayItems for the user name, comment
        // and comment date styles.
        ConfigInfo info = getConfigInfo();
        navigationColors = new ColorTheme(info.getNavigationForegroundColor(),
                info.getNavigationBackgroundColor());
        WindowUtils.applyStatusBarColor(this,
                info.getNavigationForegroundColor(),
                info.getNavigationBackgroundColor());
        feedSettings = info.getEventJson().getFeedSettings();
    }

    /*
     * Only one item in the list, return it to display
     */
    @Override
    public final List<FeedData> filterItems(CharSequence filter) {
        // The result is used at once without a check, so this relies on the guid from the intent
        // naming a stored entry.
        FeedData feedData = feedRepository.findById(getIntent().getStringExtra("FeedIdExtra"));

        QueryOptions options = new QueryOptions();
        // The accounts field is a comma-separated string. For example, "a,b,a" gives
        // ["a","b","a"], keeping the duplicate, and an empty string gives the single id "".
        List<String> commenterIds = Arrays.asList(feedData.getCommentAccounts().split(","));
        feedData.setCommentIds(commenterIds);
        // All commenter accounts are fetched in one query, matching accountID against the whole id
        // list.
        options.setList("accountID", commenterIds);
        List<AppUser> list = appUserRepository.find(options);

        // The users are keyed by account id. If two results share an id, the later one replaces
        // the earlier.
        Map<String, AppUser> users = new HashMap<>(list.size());
        for (int i = 0; i < list.size(); i++) {
            users.put(list.get(i).getAccountID(), list.get(i));
        }
        feedData.setAppUsersMap(users);

        // Comment texts are joined with "@@@". For example, "Hi@@@Nice" gives ["Hi","Nice"], and
        // String.split drops trailing empty pieces.
        String[] splitComments = feedData.getCommentText().split("@@@");
        feedData.setComments(splitComments);

        // One entry is added per commenter id, in id order, so a repeated id repeats its user and
        // an id with no stored user adds null. The adapter sizes its comment rows from this list,
        // plus one row for the entry.
        List<AppUser> filteredUsers = new ArrayList<>(commenterIds.size());
        for(int i = 0; i < commenterIds.size(); i++) {
            filteredUsers.add(users.get(commenterIds.get(i)));
        }
        feedData.setAllAppUsers(filteredUsers);

        // The list always holds exactly this one entry.
        List<FeedData> items = new ArrayList<>();
        items.add(feedData);
        return items;
    }

    @Override
    public final boolean isFilterEnabled() {
        return false;
    }

    @Override
    protected final void setupActionBar() {
        actionBar = ActionBarFactory.create(16, getConferenceData());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public final boolean isBookmarkEnabled() {
        return false;
    }

    /*
     * Display the single feeditem. Create an adapter with the appropriate layout and view bindings
     */
    @Override
    public final void displayItems(List<FeedData> feedData) {
        final FeedData thisFeedData = feedData.get(0);
        FeedRecyclerBuilder adapterBuilder = new FeedRecyclerBuilder(this, feedSettings,
                imageLoader, imageOptions, navigationColors, getConferenceData(), getAccountDetails(), feedRepository);

        UserRowBinder userRowBinder = new UserRowBinder(imageLoader, imageOptions, feedSettings.getUserNameStyle(),
                new ProfileClickListener(), feedSettings.getCommentStyle(), feedSettings.getCommentDateStyle(),
                thisFeedData.getComments());

        FeedAdapterConfig<FeedData> config = adapterBuilder.build();
        config.items = feedData;
        config.feedData = thisFeedData;
        // The adapter copies showDivider into appUsersEnabled. That switches it to detail mode:
        // row 0 shows this entry and each later row shows one user from getAllAppUsers.
        config.showDivider = true;
        // Both the entry row and the commenter rows inflate this one layout. Views a row does not
        // use are hidden in the adapter.
        config.layoutId = R.layout.feed_details_row;
        config.userBinder = userRowBinder;
        adapter = config.createAdapter(this);
        getRecyclerView().setAdapter(adapter);
    }
}
