/*
 * Builds a title-less dialog from the ios_dialog layout: the response's user name heads its HTML
 * message, and the OK button, in the config's navigation colours, dismisses it.
 */
package com.velnevio.mydefaultpname.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.listeners.DarkenTouchListener;
import com.velnevio.mydefaultpname.presentations.checkins.CheckInPostResponse;
import com.velnevio.mydefaultpname.utils.ColorUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;

/**
 * Shows the answer of a check-in post: the attendee's name over the server's message, with an OK
 * button in the event's navigation colours.
 */
public final class CheckInDialog extends Dialog {

	public CheckInDialog(Context context, CheckInPostResponse response, ConfigInfo configInfo) {
		super(context);
		// Window features must be requested before setContentView adds content, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ios_dialog);

		TextView titleView = (TextView) findViewById(R.id.title_tv);
		TextView messageView = (TextView) findViewById(R.id.message_tv);
		TextView ok = (TextView) findViewById(R.id.ok_tv);

		// When the name fails the text check, the title view is removed from the layout rather
		// than left empty.
		if (TextChecks.isNotEmptyText(response.getUserName())) {
			titleView.setText(response.getUserName());
		} else {
			titleView.setVisibility(View.GONE);
		}
		// A null message becomes empty text so Html.fromHtml gets a string; its tags are rendered
		// as styled text.
		messageView.setText(Html.fromHtml(response.getMsg() == null ? "" : response.getMsg()));

		// Black and white are passed as the defaults for the button background and text.
		ok.setBackgroundColor(ColorUtils.parseColorOrDefault(configInfo.getNavBgColor(), Color.BLACK));
		ok.setTextColor(ColorUtils.parseColorOrDefault(configInfo.getNavFgColor(), Color.WHITE));
		ok.setOnClickListener(new OkClickListener(this));
		ok.setOnTouchListener(new DarkenTouchListener());
	}

	/**
	 * Closes the dialog; the scanner's timer still runs its own course.
	 */
	static final class OkClickListener implements View.OnClickListener {
		final Dialog dialog;

		OkClickListener(Dialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public final void onClick(View v) {
			dialog.dismiss();
		}
	}
}
