/*
 * Shows the HTML passed in the launching intent under "about_event_html" in a scrollable WebView,
 * with an empty title and a "More Info" banner built from the app info.
 */
package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerView;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;

public class AboutEventActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.about_event);

        WebView wv = findViewById(R.id.webview);
        wv.setVerticalScrollBarEnabled(true);

        Intent i = getIntent();
        String htmlText = (String) i.getSerializableExtra("about_event_html");
        // With a null base URL and a null MIME type, WebView treats the string as text/html in
        // UTF-8; a missing extra leaves htmlText null.
        wv.loadDataWithBaseURL(null, htmlText, null, "utf-8", null);

    }

    @Override
    protected CharSequence getTitleText() {
        // An empty title keeps the action bar from showing text on this screen.
        return "";
    }

    @Override
    protected void setupActionBar() {
        // The action bar comes from factory code 16 and the conference data.
        actionBar = ActionBarFactory.
                create(16, getConferenceData());
        BannerViewFactory factory = new BannerViewFactory(getAppInfo(), getBannerDao(), imageLoader, getTracker());
        BannerView bv = factory.createBannerView("More Info");
        setBanner(bv);
    }
}
