package com.velnevio.mydefaultpname.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnevio.mydefaultpname.utils.ColorUtils;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.views.WebViewHelper;

/**
 * Shows a title over an HTML body in the event's navigation colours. The arguments are "TITLE",
 * "HTML", "BG_COLOR" and "FG_COLOR"; the body is drawn over the background colour.
 */
public final class WebViewDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// All four keys are read from the arguments; the dialog has no other input.
		Bundle args = getArguments();
		// Black background and white text are the fallbacks passed for the two colours.
		int background = ColorUtils.parseColorOrDefault(args.getString("BG_COLOR"), Color.BLACK);
		int foreground = ColorUtils.parseColorOrDefault(args.getString("FG_COLOR"), Color.WHITE);
		int padding = DeviceUtils.dpToPx(12.0F);

		LinearLayout holder = new LinearLayout(getActivity());
		holder.setOrientation(LinearLayout.VERTICAL);
		holder.setBackgroundColor(background);

		TextView title = new TextView(getActivity());
		title.setGravity(Gravity.CENTER);
		title.setPadding(padding, padding, padding, padding);
		title.setTextSize(WebViewHelper.getTitleTextSize());
		title.setTextColor(foreground);
		title.setText(args.getString("TITLE"));
		holder.addView(title);

		WebView body = new WebView(getActivity());
		// Transparent, so the holder's background colour shows behind the HTML.
		body.setBackgroundColor(Color.TRANSPARENT);
		body.setPadding(padding, 0, padding, padding);
		WebViewHelper.loadHtmlBody(body, args.getString("HTML"), WebViewHelper.getBodyTextSize());
		// The body's height follows its content.
		holder.addView(body, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		// Tapping outside or pressing back closes the dialog; it has no buttons of its own.
		return new AlertDialog.Builder(getActivity())
				.setView(holder)
				.create();
	}
}
