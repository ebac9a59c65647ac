package com.velnevio.mydefaultpname.actionbar.fragments;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Progress dialog with a message, kept as a fragment so it survives configuration changes. The
 * spinner and message are the fragment's own view, so isVisible() holds while the dialog shows.
 */
public class DialogFrag extends DialogFragment {

	/**
	 * Create through here: the message travels in the arguments, so it is still there when the
	 * framework recreates the fragment.
	 */
	public static DialogFrag newInstance(String message) {
		DialogFrag frag = new DialogFrag();
		Bundle args = new Bundle();
		args.putString("message", message);
		frag.setArguments(args);
		// The style must be set before the dialog is shown.
		frag.setStyle(STYLE_NO_TITLE, 0);
		return frag;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout content = new LinearLayout(getActivity());
		content.setGravity(Gravity.CENTER_VERTICAL);
		// setPadding takes raw pixels, so the gap changes with screen density.
		content.setPadding(48, 48, 48, 48);
		content.addView(new ProgressBar(getActivity()));
		TextView message = new TextView(getActivity());
		message.setText(getArguments().getString("message"));
		message.setPadding(48, 0, 0, 0);
		content.addView(message);
		return content;
	}
}
