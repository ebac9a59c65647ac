/*
 * Sets up the skip-registration screen with two buttons and an HTML info panel, all labelled from
 * the configured login labels. The left button skips registration through
 * SkipRegistrationClickListener, which uses this presenter's dialog and lastClickTime fields; the
 * right button opens the sign-up screen. When an AccountCreatedEvent arrives on EventBus, the
 * presenter clears its sticky copy and posts SkipRegistrationEventRunnable to the UI thread to
 * finish the flow.
 */
package com.velnevio.mydefaultpname.activities.registration;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.account.AccountCreatedEvent;
import com.velnevio.mydefaultpname.actionbar.fragments.DialogFrag;
import com.velnevio.mydefaultpname.delimited.LoginLabels;
import com.velnevio.mydefaultpname.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class SkipRegistrationPresenter extends AccountPresenter
{
	public SkipRegistrationPresenter(Activity activity)
	{
		super(activity);
		checkConnection = true;
	}

	/**
	 *  DialogFrag.
	 */
	DialogFrag dialog = null;

	/**
	 * elapsedRealtime of the last accepted skip tap, used by the click listener's 1000 ms
	 * debounce.
	 */
	long lastClickTime = 0L;

	private TextView leftButton;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		activity.setContentView(R.layout.skip_registration);

		LoginLabels labels = new LoginLabels(getAppInfo().getLoginLabels());
		
		final String leftBtnText = labels.getLabel(25);
		leftButton = (TextView) activity.findViewById(R.id.leftBtn);
		leftButton.setText(leftBtnText);
		leftButton.setOnClickListener(leftClickListener);
		// The left button's pressed shading always uses the login button color, while its
		// background is tinted only when a custom color is set.
		leftButton.setOnTouchListener(new ViewUtils.ShadeTouchListener(getAppInfo().getLoginBtnColor()));
		if (getAppInfo().hasLoginButtonColor())
		{
			((GradientDrawable) leftButton.getBackground()).setColor(getAppInfo().getLoginBtnColor());
		}
		
		final String rightBtnText = labels.getLabel(26);
		TextView rightButton = (TextView) activity.findViewById(R.id.rightBtn);
		rightButton.setText(rightBtnText);
		rightButton.setOnClickListener(new SkipRegistrationRightClickListener(this));
		if (getAppInfo().hasLoginButtonColor())
		{
			((GradientDrawable) rightButton.getBackground()).setColor(getAppInfo().getLoginBtnColor());
			rightButton.setOnTouchListener(new ViewUtils.ShadeTouchListener(getAppInfo().getLoginBtnColor()));
		}
		
		final String infoText = labels.getLabel(27);
		ViewUtils.WebViewHelper.loadHtmlBody((WebView) activity.findViewById(R.id.skipRegistrationInfoTV), infoText, ViewUtils.WebViewHelper.getTitleTextSize());
	}
	
	 @Override
	protected void showNoInternetError()
	{

	}

	@Override
	protected void refreshCreateButton()
	{

	}
	
	@Override
	public void onResume()
	{
		super.onResume();
	}
	
	/**
	 * Created during construction, so the listener exists before onCreate attaches it to the left
	 * button.
	 */
	private View.OnClickListener leftClickListener = new SkipRegistrationClickListener(this);
	
	/**
	 * Informs the listener that account creation was successful.
	 */
	@Subscribe(priority = 1)
	public void onEvent(final AccountCreatedEvent event)
	{
		// Clearing the sticky event keeps it from being delivered again to a later sticky
		// subscriber.
		EventBus.getDefault().removeStickyEvent(event);
		
		// The runnable touches views and starts activities, so it is posted to the UI thread.
		activity.runOnUiThread(new SkipRegistrationEventRunnable(this, event));
	}
}
