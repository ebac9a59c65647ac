/*
 * Shows the event's sponsor booths in a list, with logos shown or hidden according to the
 * conference setting. Tapping a row opens the company website when one is set. displayItems builds
 * its adapter from the booths field that filterItems sets, not from its list argument, so
 * filterItems must run first. The search box, bookmark filter and session info bar are switched
 * off.
 */
package com.velnevio.mydefaultpname.booths.sponsors;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDao;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.delimited.LabelProvider;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.listable.ListableAdapter;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.ToastUtil;

import java.util.List;

/**
 * Displays a list of booth sponsors for this event
 *
 */
public class BoothSponsorSearchActivity extends BaseSearchActivity {

    private LabelProvider labels;
    private ListAdapter adapter = null;
    private List<BoothData> booths = null;
    private BoothDao exhibitorManager = null;

    private ImageOptions imageOptions = new ImageOptions.Builder()
            .setCacheInMemory(true)
            .setCacheOnDisk(true)
            .setResetViewBeforeLoading()
            .build();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // labels must be set before setupActionBar reads it for the title.
        labels = new LabelProvider(getConfigInfo().getLabels());

        super.onCreate(savedInstanceState);
        exhibitorManager = new BoothDao(getApplicationContext());
        // The toast only informs the user. The screen still lists whatever booths are already
        // stored.
        if (!getAccountDetails().isExhibitorsDownloaded()) {
            ToastUtil.showToast(this, getString(R.string.event_info_downloading));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions follow the order of the booths list passed to the adapter.
        BoothData ex = (BoothData) adapter.getItem(position);
        // Tapping a booth whose website is null or empty does nothing.
        if (ex.getCompanyWebsite() != null && !ex.getCompanyWebsite().equals("")) {
            Navigator.openUrl(this, ex.getCompanyWebsite());
        }
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.sponsor_search;
    }

    @Override
    public final boolean hasSessionInfoBar() {
        return false;
    }

    @Override
    public final boolean hasSearchBox() {
        return false;
    }

    @Override
    public final boolean hasBookmarkFilter() {
        return false;
    }

    @Override
    public final List filterItems(CharSequence filterWord) {
        QueryOptions options = new QueryOptions();
        options.setOption("appEventID", getConference().getEventID());
        // Only booths of the current event flagged with isSponsor equal to '1' match.
        options.setOption("isSponsor", "1");
        // Casting sponsorLevel to REAL makes the key compare as a number, so '10' ranks after '9'
        // instead of before it as text.
        options.setKey("CAST(sponsorLevel AS REAL)");
        booths = exhibitorManager.find(options);

        return booths;
    }

    @Override
    public final void displayItems(List list) {
        // 67108864 is the item option that hides the logos
        int options = getConference().getConfigInfo().hideExLogos() ? 67108864 : 0;
        // Each call makes a new adapter and factory, and the logo option is fixed when they are
        // created.
        adapter = new ListableAdapter<>(
                this,
                booths,
                new BoothSponsorItemFactory(getConference(), options),
                imageLoader,
                imageOptions
        );

        setListAdapter(adapter);
    }

    @Override
    protected final void setupActionBar() {
        actionBar = ActionBarFactory.create(16, getConference());
        String sponsorText = labels.getLabel(45);
        // When the configured label is blank, the title falls back to the built-in sponsors
        // string.
        actionBar.setTitle(TextChecks.defaultIfBlank(sponsorText, getString(R.string.sponsors)));

        // The banner view is built for the 'Default' placement using the shared image loader and
        // tracker.
        setBanner(new BannerViewFactory(getAppInfo(), getBannerDao(), imageLoader, getTracker())
                .createBannerView("Default"));
    }

}
