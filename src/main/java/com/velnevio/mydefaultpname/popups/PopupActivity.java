/*
 * Shows a message window with an optional title and a single OK button. createIntent stores the
 * title and message as extras; onCreate reads them back and renders the message as HTML. When no
 * title is given, the message moves into the title view and the message view is collapsed, so the
 * layout shows one block of text rather than an empty header.
 */
package com.velnevio.mydefaultpname.popups;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.listeners.DarkenTouchListener;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.views.ViewSizes;

/**
 * A basic pop-up that the user must dismiss before continuing to use the app.
 */
public class PopupActivity extends Activity {
	@BindView(R.id.title_tv) TextView titleView;
	@BindView(R.id.message_tv) TextView messageView;
	@BindView(R.id.ok_tv) TextView ok;

	public static Intent createIntent(Context context, String message) {
		// A null title selects the single-text layout in onCreate.
		return createIntent(context, null, message);
	}

	public static Intent createIntent(Context context, CharSequence title, 
			CharSequence message) {
		Intent intent = new Intent(context, PopupActivity.class);
		intent.putExtra("messageExtra", message);
		intent.putExtra("titleExtra", title);
		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ios_dialog);
		ButterKnife.bind(this);

		CharSequence title = getIntent().getCharSequenceExtra("titleExtra");
		// The message extra must be set, because both branches below call toString on it and a
		// null would throw NullPointerException.
		CharSequence message = getIntent().getCharSequenceExtra("messageExtra");
		
		// Only the message is parsed as HTML; a title is displayed exactly as passed.
		if (TextChecks.isNotEmptyText(title)) {
			titleView.setText(title);
			messageView.setText(Html.fromHtml( message.toString() ));
		}
		else {
			// Without a title the message takes the title's place
			titleView.setText(Html.fromHtml( message.toString() ));
			
			ViewSizes.setZeroSize(messageView);
		}

		ok.setOnClickListener(new OkClickListener(this));
		ok.setOnTouchListener(new DarkenTouchListener());
	}
}
