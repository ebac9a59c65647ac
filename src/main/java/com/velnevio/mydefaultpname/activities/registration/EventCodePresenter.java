/*
 * Sets up the event-code screen: an optional QR scanner button in the header, a description and a
 * submit button from the login labels, and an HTML details panel. Submission runs through two
 * listeners, a button click and a keyboard action, and both check the entered code against the
 * app's event code. The no-internet and refresh hooks are empty, so connection changes leave this
 * screen as it is.
 */
package com.velnevio.mydefaultpname.activities.registration;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.delimited.LoginLabels;
import com.velnevio.mydefaultpname.utils.DeviceFeatures;
import com.velnevio.mydefaultpname.utils.ViewUtils;

public final class EventCodePresenter extends AccountPresenter
{
	public EventCodePresenter(Activity activity)
	{
		super(activity);
		checkConnection = true;
	}

	 @Override
	public void onCreate(Bundle savedInstanceState)
	{
		activity.setContentView(R.layout.event_code);
		
		View header = activity.findViewById(R.id.header);
		
		// The QR button is wired only when the app enables login QR and the device has a camera;
		// otherwise the header is collapsed to zero height rather than removed.
		if (getAppInfo().hasLoginQr() && DeviceFeatures.hasCamera())
		{
			ImageView scanQr = (ImageView) activity.findViewById(R.id.scanQR);
			scanQr.setOnClickListener(new EventCodeQrClickListener(this));
			header.setBackgroundColor(getAppInfo().getNavigationBackgroundColor());
			scanQr.setColorFilter(getAppInfo().getNavigationForegroundColor());
		}
		else
		{
			ViewUtils.ViewSizes.setHeight(header, 0);	
		}
		
		LoginLabels labels = new LoginLabels(getAppInfo().getLoginLabels());
		
		TextView description = (TextView) activity.findViewById(R.id.eventCodeTV);
		final EditText codeField = (EditText) activity.findViewById(R.id.eventCodeET);
		description.setText(labels.getLabel(20));
		
		final TextView button = (TextView) activity.findViewById(R.id.submitEventCodeBtn);
		button.setText(labels.getLabel(21));
		// A custom button color both tints the background and sets the pressed shading; otherwise
		// the layout's own background is used.
		if (getAppInfo().hasLoginButtonColor())
		{
			((GradientDrawable) button.getBackground()).setColor(getAppInfo().getLoginBtnColor());
			button.setOnTouchListener(new ViewUtils.ShadeTouchListener(getAppInfo().getLoginBtnColor()));
		}
	
		// The button listener has no empty-field check, so empty input goes straight to the code
		// comparison, while the keyboard listener ignores it.
		button.setOnClickListener(new EventCodeSubmitClickListener(this, codeField));
		
		codeField.setOnEditorActionListener(new EventCodeEditorActionListener(this, codeField));
		
		ViewUtils.WebViewHelper.loadHtmlBody((WebView) activity.findViewById(R.id.eventCodeDetailsTV), labels.getLabel(22), ViewUtils.WebViewHelper.getTitleTextSize());
	}
	
	@Override
	protected void showNoInternetError()
	{
	}

	@Override
	protected void refreshCreateButton()
	{
	}
}
