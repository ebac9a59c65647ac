/*
 * Shows the event's Facebook or Twitter page in an in-app WebView, chosen by the "socialOption"
 * extra, with the default banner in the action bar.
 */
package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;

public class SocialActivity extends BaseActivity {
	/**
	 * Init the activity and load the selected social page
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {  		    	
		super.onCreate(savedInstanceState);  		

		setContentView(R.layout.social);
		
		//Determine which URL to load
		int socialOption = getIntent().getIntExtra("socialOption", 1);
		// The extra defaults to 1, so a missing value shows the Facebook page. Any value other
		// than 1 or 2 leaves the WebView without a page.
		if (socialOption == 1) {
			WebView social_webview = (WebView) findViewById(R.id.social_webview);
			social_webview.getSettings().setJavaScriptEnabled(true);
			social_webview.setWebViewClient(new InAppWebViewClient());
			
			social_webview.loadUrl(getConfig().getFacebookURL());
		} else if (socialOption == 2) {
			WebView social_webview = (WebView) findViewById(R.id.social_webview);
			social_webview.getSettings().setJavaScriptEnabled(true);
			social_webview.setWebViewClient(new InAppWebViewClient());
			
			social_webview.loadUrl(getConfig().getTwitterURL());
		} 
	}
	
	/**
	 * Provide a WebViewClient so URLs open inside of the WebView.
	 */
	private final class InAppWebViewClient extends WebViewClient{

		/**
		 * Returning false lets the WebView load each link itself instead of handing it to another
		 * app.
		 */
		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, String url) {
			return false;
		}
	}

	@Override
    protected final void setupActionBar() {
		// The banner shown here is the one the factory creates for the name "Default".
		setBanner(new BannerViewFactory(getAppInfo(), 
				getBannerDao(), 
				imageLoader,
				getTracker())
			.createBannerView("Default"));
    }
}
