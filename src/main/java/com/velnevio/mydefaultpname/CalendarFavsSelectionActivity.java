/*
 * Asks the user how favourites should reach the device calendar. The no-favourites button stores
 * option 0, marks the calendar choice as made and moves on at once. The two add buttons request
 * calendar read and write permission and pass option 1 or option 2 to
 * CalendarFavsPermissionCallback together with the activity. enableCalendarOption saves the
 * settings. proceedToSchedule starts event retrieval, opens the next screen and finishes.
 */
package com.velnevio.mydefaultpname;

import static android.Manifest.permission.READ_CALENDAR;
import static android.Manifest.permission.WRITE_CALENDAR;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.settings.SettingsInfoDao;
import com.velnevio.mydefaultpname.utils.AppUtils;
import com.velnevio.mydefaultpname.utils.ImageTintHelper;
import com.velnevio.mydefaultpname.utils.TextChecks;

public class CalendarFavsSelectionActivity extends BaseActivity {

    @BindView(R.id.button_holder)
    LinearLayout buttonHolder;

    @BindView(R.id.calendar_desc)
    TextView calendarDescription;

    @BindView(R.id.calendar_iv)
    ImageView calendarImage;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound view fields are used right after this call, so they must already be bound by
        // then.
        setContentLayout(R.layout.calendar_favs_selection);

        // The layout's default instructions are replaced only when the configuration supplies
        // non-empty text.
        if (TextChecks.isNotEmptyText(getConfigInfo().getCalenderInstructions())) {
            calendarDescription.setText(EventScribeApplication.getConfigInfo().getCalenderInstructions());
        }

        buttonHolder.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        buttonHolder.setDividerDrawable(getResources().getDrawable(R.drawable.separator));

        // The calendar image is tinted only when the configuration defines a tint.
        if(getConfigInfo().hasQuestionImageTint()) {
            ImageTintHelper.tintDrawable(calendarImage, getConfigInfo().getQuestionImageTint());
        }
    }

    /**
     * Opens the next screen
     *
     * @param v
     */
    public void noFavsBtnPressed(View v) {
        // Option 0 is set in memory first; enableCalendarOption then writes the whole settings
        // object, including this value.
        getSettingsInfo().setCalendarFavsOption(0);
        enableCalendarOption();
        proceedToSchedule();
    }

    /**
     * Adds favs to the phone's calendar then Opens the next screen
     *
     * @param v
     */
    public void addFavsCalendarBtnPressed(View v) {
        requestCalendarPermission(1);
    }

    private void requestCalendarPermission(int calendarFavsOption) {
        CalendarFavsPermissionCallback permissionCallback = new CalendarFavsPermissionCallback(this, calendarFavsOption);
        // Both calendar permissions are requested together, and the callback receives the chosen
        // option.
        requestPermissions(new String[]{WRITE_CALENDAR, READ_CALENDAR}, permissionCallback);
    }

    /**
     * Adds favs to the phone's calendar with alarms then Opens the next screen
     *
     * @param v
     */
    public void addFavsCalendarAlarmBtnPressed(View v) {
        requestCalendarPermission(2);
    }

    final void enableCalendarOption() {
        SettingsInfoDao settingsInfoDao = new SettingsInfoDao(this);
        // BannerActivity checks this flag to choose between fetching event info directly and
        // starting the config service.
        getSettingsInfo().setCalendarOptionSet(true);
        settingsInfoDao.update(getSettingsInfo());
    }

    final void proceedToSchedule() {
        Navigator.retrieveEventInfo(getApplicationContext(), getAppInfo().getEventID());
        // The next screen comes from the same AppUtils decision that the splash screen uses;
        // finish keeps this screen off the back stack.
        startActivity(AppUtils.getNextScreenIntent(this, getAccountDetails(), getSettingsInfo(), false));
        finish();
    }

    @Override
    protected final void setupActionBar() {
        // The default title is hidden and the custom view is enabled; the custom title view then
        // gets the calendar string in the navigation foreground colour.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        TextView title = findViewById(com.facebook.stetho.R.id.action_bar_title);
        title.setText(getResources().getString(R.string.calendar));
        title.setTextColor(getConfigInfo().getNavigationForegroundColor());
    }
}
