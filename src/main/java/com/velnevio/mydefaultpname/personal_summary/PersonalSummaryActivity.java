/*
 * Shows the personal summary screen and colours its header from the event's navigation colours. It
 * offers two actions wired from the layout: opening the summary page URL through Navigator, and
 * asking the server to email the summary through SummaryEmailSender.
 */
package com.velnevio.mydefaultpname.personal_summary;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.NetworkUtils;

public class PersonalSummaryActivity extends BaseActivity {

	String eventId = "";
	String clientId = "";
	String accountKey = "";
	
	ProgressDialog progressDialog = null;

	@Override
	protected final void setupActionBar() { }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_summary);

		eventId = getConference().getEventID();
		clientId = getConference().getClientID();
		accountKey = getAccountDetails().getAccountKey();
		
	    // Each direct child of the header is themed by type. TextViews take the navigation
	    // foreground colour as their text colour, ImageViews have their drawable tinted with it,
	    // and other views are left alone. Color.parseColor throws IllegalArgumentException if the
	    // configured string is not a colour.
	    RelativeLayout r = (RelativeLayout)findViewById(R.id.header);
	    for (int x = 0; x < r.getChildCount(); x++) {
	    	View child = r.getChildAt(x);
	    	if (child instanceof TextView) 
	    		((TextView) child).setTextColor(Color.parseColor(getConfigInfo().getNavFgColor()));
	    	else if (child instanceof ImageView) {
				DrawableCompat.setTint(((ImageView) child).getDrawable(), Color.parseColor(getConfigInfo().getNavFgColor()));
	    	}
	    }
	    
	    r.setBackground(new ColorDrawable(Color.parseColor(getConfigInfo().getNavBgColor())));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the summary image view through NetworkUtils once the activity is destroyed.
		NetworkUtils.clearImageView((ImageView) findViewById(R.id.personal_summary));
	}


	public void launchSummary(View view) {
		// Account key, event id and client id go into the query string encoded, in this order.
		String url = String.format("http://www.app-host.example/app/notes/summarylauncher.asp?AccountKey=%s&AccountEventID=%s&AccountClientID=%s",Uri.encode(getAccountDetails().getAccountKey()),Uri.encode(getAccountDetails().getAccountEventID()),Uri.encode(getAccountDetails().getAccountClientID()));
		Navigator.openUrl(this, url);
	}

	/**
	 * Invoked from the layout with the tapped view. The work is done by the static
	 * sendSummaryEmail call, which stores a sync record and starts the sync.
	 */
	public void emailSummary(View view) {
		new SummaryEmailSender();
		SummaryEmailSender.sendSummaryEmail(this, getConference());
	}
}
