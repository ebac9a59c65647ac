/*
 * Shows either the terms and conditions or the front matter as HTML in a web view, with an
 * acceptance button; the contentID intent extra (1 or 2) picks which. Pressing the button marks
 * the matching agreement on the account, saves the account and moves to the next screen.
 */
package com.velnevio.mydefaultpname;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.account.AccountDetailsDao;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.utils.AppUtils;
import com.velnevio.mydefaultpname.utils.ViewUtils.WebViewHelper;

public class ContentDetailsActivity extends BaseActivity {

	String title = null;
	String contentText = null;
	String buttonText = null;
	String footerText = null;
	private int contentId = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Read before the base onCreate so setupActionBar can pick its title from it; any value
		// other than 1 or 2 leaves the text fields null.
		contentId = getIntent().getIntExtra("contentID", 0);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_view);
		WebView w = (WebView) findViewById(R.id.content);
		boolean large = getResources().getBoolean(R.bool.islarge);
		// Screens flagged as large get a bigger default font, 18 against 14.
		if (large) {
			w.getSettings().setDefaultFixedFontSize(18);
			w.getSettings().setDefaultFontSize(18);
		} else {
			w.getSettings().setDefaultFixedFontSize(14);
			w.getSettings().setDefaultFontSize(14);
		}
		
		// Setup the text strings based on the Terms & Conditions or Front Matter
		switch (contentId) {
		case 1:{
			title = getConfigInfo().getTermsConditionsTitle();
			contentText = getConfigInfo().getTermsConditionsText();
			buttonText = getConfigInfo().getTermsConditionsButton();
			break;
		}
		case 2:{
			title = getConfigInfo().getFrontMatterTitle();
			contentText = getConfigInfo().getFrontMatterText();
			buttonText = getConfigInfo().getFrontMatterButton();
			break;
		}
		}

		WebViewHelper.loadHtmlBody(w, contentText, WebViewHelper.getBodyTextSize());
		
		TextView b = (TextView) findViewById(R.id.content_btn);
		b.setText(buttonText);
	}
	
	/**
	 * Wired to the button from the layout. With any other contentId nothing is marked, but the
	 * account is still saved and the next screen opened.
	 */
	public void contentBtnPressed(View v) {
		if (contentId == 1) {
			getAccount().setPrivacySigned(true);
		} else if (contentId == 2) {
			getAccount().setFrontMatterSigned(true);
		}
		
		AccountDetailsDao ans = new AccountDetailsDao(this);
		ans.update(getAccount());
		
		startActivity(AppUtils.getNextScreenIntent(this, getAccount(), getSettingsInfo(), false));
		// finish removes this screen, so back does not return to the agreement.
		this.finish();
	}
	
	@Override
	protected final void setupActionBar() {
		// The title is derived from contentId here rather than taken from the value onCreate sets.
		switch (contentId) {
		case 1: {
			this.title = getConfigInfo().getTermsConditionsTitle();
			break;
		}
		case 2: {
			title = getConfigInfo().getFrontMatterTitle();
			break;
		}
		}
		

		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayShowCustomEnabled(true);

		TextView textView = (TextView) findViewById(com.facebook.stetho.R.id.action_bar_title);
		textView.setText(this.title);	
		textView.setTextColor(getConfigInfo().getNavigationForegroundColor());		
	}
	
	
	ProgressDialog progressDialog = null;
}
