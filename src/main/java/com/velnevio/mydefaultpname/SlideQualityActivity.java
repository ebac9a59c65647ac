/*
 * Asks the user to pick normal or high slide quality and stores the choice. The texts come from a
 * LabelProvider over the configured labels. Either button saves the retina setting and a marker
 * that the question was answered. It then persists the settings through SettingsInfoDao and moves
 * on to the screen AppUtils.getNextScreenIntent picks.
 */
package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.delimited.LabelProvider;
import com.velnevio.mydefaultpname.settings.SettingsInfoDao;
import com.velnevio.mydefaultpname.utils.AppUtils;
import com.velnevio.mydefaultpname.utils.ImageTintHelper;

public class SlideQualityActivity extends BaseActivity {

	@BindView(R.id.quality_txt) TextView slideQualityInstructions;
	@BindView(R.id.button_holder) LinearLayout buttonHolder;
	@BindView(R.id.normal_btn) TextView option1;
	@BindView(R.id.high_btn) TextView option2;
	@BindView(R.id.slide_quality_iv) ImageView slideQualityImage;

	private LabelProvider labels = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// labels is created ahead of super.onCreate. setupActionBar reads it for the title, so it
		// must exist whenever that method runs.
		labels = new LabelProvider(getConfig().getLabels());
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.slide_quality);

		slideQualityInstructions.setText(labels.getLabel(30));
		option1.setText(labels.getLabel(31));
		option2.setText(labels.getLabel(32));

		buttonHolder.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

		buttonHolder.setDividerDrawable(getResources().getDrawable(R.drawable.separator));
		if(getConfig().hasQuestionImageTint()) {
			ImageTintHelper.tintDrawable(slideQualityImage, getConfig().getQuestionImageTint());
		}
	}

	/**
	 * false stores normal quality and true stores high. The option-set marker is set either way,
	 * so the question counts as answered.
	 */
	private void saveRetinaSetting(boolean value) {
		getSettingsInfo().setRetinaSlidesWhenAvailable(value);
		SettingsInfoDao aDao = new SettingsInfoDao(this);
		getSettingsInfo().setRetinaSlidesOptionSet(true);
		aDao.update(getSettingsInfo());
	}

	public void normalBtnPressed(View v) {
		saveRetinaSetting(false);
		openNextScreen();
	}

	public void highBtnPressed(View v) {
		saveRetinaSetting(true);
		openNextScreen();
	}

	private void openNextScreen() {
		Intent nextScreenIntent = AppUtils.getNextScreenIntent(this, getAccount(), getSettingsInfo(), false);
		startActivity(nextScreenIntent);
		// Finishing keeps Back from returning to this question.
		finish();
	}

	@Override
	protected final void setupActionBar() {
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayShowCustomEnabled(true);

		TextView title = (TextView) findViewById(R.id.action_bar_title);
		title.setText(labels.getLabel(29));
		title.setTextColor(getConfig().getNavigationForegroundColor());
	}

}
