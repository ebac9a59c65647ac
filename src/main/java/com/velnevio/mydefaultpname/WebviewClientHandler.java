package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.UrlUtils;

final class WebviewClientHandler extends WebViewClient
{
	final WebviewActivity	activity;

	WebviewClientHandler(WebviewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView view, String url)
	{
		// After page has been displayed, show it and hide the loading message.
		view.setVisibility(View.VISIBLE);
		activity.findViewById(R.id.loading).setVisibility(View.GONE);
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// Allow internal linking for telephone numbers.
		if (url.startsWith("tel:"))
		{
			Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
			activity.startActivity(dial);
			return true;
		}
		
		// Allow native email link handling.
		if (url.startsWith("mailto:"))
		{
			// MailTo splits the link into recipient, subject, body and cc for the mail intent.
			MailTo mt = MailTo.parse(url);
			activity.startActivity(WebviewActivity.createEmailIntent(mt.getTo(), mt.getSubject(), mt.getBody(), mt.getCc()));
			view.reload();
			return true;
		}
		
		// If the clicked link is a PDF, send it to the PDF viewer or browser.
		if (UrlUtils.isPdfUrl(url))
		{
			Navigator.openUrl(activity, url);
			// Returns true, so the WebView does not load the PDF URL itself after handing it off.
			return true;
		}
		
		if (TextChecks.isNotEmptyText(url) && url.toLowerCase().startsWith("snapchat://"))
		{
			return true;
		}
		else
		{
			// All other URLs load inside the WebView.
			return false;
		}
	}
	
}
