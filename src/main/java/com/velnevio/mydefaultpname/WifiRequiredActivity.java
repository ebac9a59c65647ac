/*
 * Asks the user to choose a download mode, then moves to the next screen. The two buttons store
 * the choice in the settings, persist it through the settings DAO, and launch the intent returned
 * by AppUtils for the next screen. The view fields are filled by the matching binding class during
 * setup, and the action bar shows a label-driven title.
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

public class WifiRequiredActivity extends BaseActivity {

    // Member variables
    @BindView(R.id.normal_btn)      TextView option1;
    @BindView(R.id.high_btn)        TextView option2;
    @BindView(R.id.button_holder)   LinearLayout buttonHolder;
    @BindView(R.id.wifi_request_iv) ImageView wifiRequestImage;

    // Labels
    private LabelProvider labels = null;

    // Lifecycle
	@Override
	public void onCreate(Bundle icicle) {

        // Built before super.onCreate. setupActionBar and the button text both read labels, so it
        // has to be set before any of them run.
        labels = new LabelProvider(getEventInfo().getLabels());

		super.onCreate(icicle);
		
		// Set content
		setContentLayout(R.layout.wifi_required);

        // Set labels
        option1.setText(labels.getLabel(27));
        // The label ids 27, 28 and 25 are fixed keys into the event's label set.
        option2.setText(labels.getLabel(28));

        // Divider between the buttons
        buttonHolder.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // SHOW_DIVIDER_MIDDLE draws the separator only between the buttons, not before the first
        // or after the last.
        buttonHolder.setDividerDrawable(getResources().getDrawable(R.drawable.separator));


        // The tint is applied only when the event defines one; otherwise the image keeps its own
        // colours.
        if (getEventInfo().hasQuestionImageTint()) {
            ImageTintHelper.tintDrawable(wifiRequestImage, getEventInfo().getQuestionImageTint());
        }
	}
	
	// Option methods
    private void saveWifiOnly(boolean useWifiOnly) {
        // Stores the chosen mode and sets wifiDownloadSet, which records that a choice has been
        // made, whichever mode was picked.
        getSettingsInfo().setWifiOnly(useWifiOnly);
        getSettingsInfo().setWifiDownloadSet(true);

        // Writes the updated settings to storage so the choice is still there after this screen
        // closes.
        SettingsInfoDao dao = new SettingsInfoDao(WifiRequiredActivity.this);
        dao.update(getSettingsInfo());
    }

    /**
	 * Saves the normal download choice and moves on to the next screen.
	 * 
	 * @param view The view
	 */
	public void normalBtnPressed(View view) {
        saveWifiOnly(false);
        proceed();
	}

	/**
	 * Saves the Wi-Fi only download choice and moves on to the next screen.
	 * 
	 * @param view The view
	 */
	public void highBtnPressed(View view) {
        saveWifiOnly(true);
        proceed();
	}

    /**
     * Reached only after saveWifiOnly, so the next-screen decision sees the updated settings.
     */
    private void proceed() {
        Intent i = AppUtils.getNextScreenIntent(this, getAccountDetails(), getSettingsInfo(), false);
        startActivity(i);
        // Finishing removes this screen from the back stack, so Back does not return to the
        // choice.
        finish();
    }

    @Override
	protected final void setupActionBar() {
		// Turns off the built-in title and turns on the custom view, whose text view then gets the
		// label text and the navigation foreground colour.
		getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
		TextView actionBarText = (TextView) findViewById(com.facebook.stetho.R.id.action_bar_title);
		actionBarText.setText(labels.getLabel(25));
		actionBarText.setTextColor(getEventInfo().getNavigationForegroundColor());
	}
}
