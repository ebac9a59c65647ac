/*
 * Shows a PDF in a WebView by loading the pdfviewer page bundled in the app's assets, with the
 * pdfName extra as its pdf query parameter and the title extra as the action-bar title. JavaScript
 * and file-URL access are enabled for that page. Each resume reloads the page and each pause
 * clears the WebView cache.
 */
package com.velnevio.mydefaultpname;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;

public class PdfWebviewActivity extends BaseActivity {

	private WebView webView = null;

	/** Called when the activity is first created. */
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pdf_webview);

		Intent intent = getIntent();
		String fileId = intent.getStringExtra("pdfName");
		
		webView = (WebView) findViewById(R.id.pdf_webview);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		webSettings.setAllowFileAccessFromFileURLs(true);
		webSettings.setAllowUniversalAccessFromFileURLs(true);
		
		webSettings.setBuiltInZoomControls(true);

		webView.setWebChromeClient(new WebChromeClient());

		// Concatenating the parsed Uri inserts the pdfName text as given, without further
		// encoding.
		String url = "file:///android_asset/pdfviewer/index.html"
				+ "?pdf="
				+ Uri.parse(fileId);

		webView.loadUrl(url);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs a javascript: URL on the current page to reload it, which depends on the JavaScript
		// setting made in onCreate.
		webView.loadUrl("javascript:window.location.reload( true )");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// clearCache(true) also deletes the disk files, so the next resume loads the page
		// resources again.
		webView.clearCache(true);
	}
	
	@Override
	protected final void setupActionBar() {
		actionBar = ActionBarFactory.create(16, getConferenceData());
		Intent intent = getIntent();
		actionBar.setTitle(intent.getStringExtra("title"));
		setBanner(new BannerViewFactory(
				getAppInfo(), getBannerDao(), imageLoader, getTracker())
				.createBannerView("Default"));
	}
}
