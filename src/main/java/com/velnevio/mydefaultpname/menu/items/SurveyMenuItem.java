/*
 * Menu item that shows the survey title and icon from resources and routes clicks to a
 * SurveyClickListener, which reads the inherited presentation field when clicked.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View.OnClickListener;

import com.velnevio.accesscba.R;

/**
 * Menu item to launch a survey for a presentation.
 */
public final class SurveyMenuItem extends MenuItem2 {

	@Override
	protected CharSequence getTitle(Context context) {
		return context.getResources().getString(R.string.survey);
	}

	@Override
	public OnClickListener getClickListener() {		
		return new SurveyClickListener(this);
	}

	@Override
	public int getIconResId() {
		return R.drawable.menu2iconsurvey;
	}
}
