/*
 * Lists event buckets. filterItems reads the eventBucket value of every stored app, keeps each
 * distinct value in first-seen order and appends "Other Events". displayItems wraps that list in
 * an ArrayAdapter. Tapping a row opens ContainerSearchActivity for that bucket, and the two header
 * buttons open content management and settings. The session bar, the bookmark filter and the
 * search box are all turned off.
 */
package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.banners.BannerView;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.container.ContainerDao;
import com.velnevio.mydefaultpname.container.ContainerInfo;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.navigation.Navigator;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class BucketListActivity extends BaseSearchActivity {

    ListAdapter bucketAdapter = null;
    private ContainerDao containerStore;
    private AppInfoDao appStore;
    ContainerInfo containerInfo = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        refreshSession();
        containerStore = new ContainerDao(getApplicationContext());
        try {
            // On a database error, handleDatabaseError runs and containerInfo stays null.
            containerInfo = containerStore.getFirstContainerInfo();
        } catch (SQLException e) {
            handleDatabaseError();
        }
        super.onCreate(savedInstanceState);

        appStore = new AppInfoDao(getApplicationContext());

        findViewById(R.id.manage_content).setOnClickListener(new BucketListClickListener(this));
        findViewById(R.id.settings).setOnClickListener(new SettingsClickListener(this));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.container_search;
    }

    @Override
    protected void onResume() {
        refreshSession();
        super.onResume();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Intent screen = new Intent(this, ContainerSearchActivity.class);
        // The adapter holds bucket name strings, so the tapped position maps directly to the name
        // passed as "bucketExtra".
        screen.putExtra("bucketExtra", (String) bucketAdapter.getItem(position));
        startActivity(screen);
    }

    @Override
    public final boolean hasSessionInfoBar() {
        return false;
    }

    @Override
    public final boolean hasBookmarkFilter() {
        return false;
    }

    @Override
    public final boolean hasSearchBox() {
        return false;
    }

    @Override
    public final List filterItems(CharSequence cs) {
        List<AppInfo> appInfos;
        QueryOptions qo = new QueryOptions();
        List<String> buckets = new ArrayList<>();
        // The LinkedHashSet drops duplicates but keeps query order: rows A, B, A give [A, B, Other
        // Events]; if "Other Events" is already a bucket, it keeps its earlier place and is not
        // added twice.
        Set<String> temp = new LinkedHashSet<>();
        qo.setAlias("eventBucket", "");
        qo.addExtraItems(new String[]{"eventBucket"});
        qo.addItem("eventBucket");
        qo.enable();
        appInfos = appStore.find(qo);

        for (AppInfo row : appInfos) {
            temp.add(row.getEventBucket());
        }
        temp.add("Other Events");

        buckets.addAll(temp);

        return buckets;

    }

    @Override
    public final void displayItems(List list) {
        // Each row uses the bucket_row layout and puts its text in list_content.
        bucketAdapter = new ArrayAdapter<>(this, R.layout.bucket_row, R.id.list_content, list);
        setListAdapter(bucketAdapter);
    }

    @Override
    protected final void setupActionBar() {
        // The banner always comes from the application's container info, not from app info.
        BannerViewFactory factory = new BannerViewFactory(EventScribeApplication.getContainerInfo(), imageLoader);
        BannerView bv = factory.createBannerView("Event");
        setBanner(bv);
    }

    static void openManageContent(BucketListActivity activity) {
        // Opens the content-apps search from the given activity.
        Navigator.openSearchContentApps(activity);
    }

	/* Function called when settings button is pressed */

    public void gotoSettings(View view) {
        // Opens settings through the navigator with code 1.
        Navigator.openSettings(this, 1);
    }
}
