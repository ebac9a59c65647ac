/*
 * Asks the user whether to share their information and records the choice. Both buttons take the
 * same path. They set the account's share flag to "1" or "0" and copy that value onto the stored
 * AppUser with the account's ID when one is found. Then they mark the account as having answered,
 * write it through AccountDetailsDao, and move on to the screen AppUtils.getNextScreenIntent
 * picks.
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
import com.velnevio.mydefaultpname.account.AccountDetailsDao;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.utils.AppUtils;
import com.velnevio.mydefaultpname.utils.ImageTintHelper;

public class ShareInfoActivity extends BaseActivity {

	@BindView(R.id.button_holder) LinearLayout buttonHolder;
	@BindView(R.id.share_info_iv) ImageView shareInfoImage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentLayout(R.layout.share_info);
		
		// Draws the separator drawable only between buttons, not before the first or after the
		// last.
		buttonHolder.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		
		buttonHolder.setDividerDrawable(getResources().getDrawable(R.drawable.separator));
		if(getConfig().hasQuestionImageTint()) {
			ImageTintHelper.tintDrawable(shareInfoImage, getConfig().getQuestionImageTint());
		}
	}
	
	public void shareBtnPressed(View v) {
		// The flag is set on the account before markShareOptionSet writes the account out.
		getAccount().setAccountShareFlag("1");
		
		//Also set the share status on the stored app user for this account, if there is one.
		AppUserDao aDao = new AppUserDao(getApplicationContext());
		AppUser appUser = aDao.findById(getAccount().getAccountID());
		// With no stored AppUser for this account ID, only the account records the choice.
		if (appUser != null) {
			appUser.setShareStatus("1");
			aDao.update(appUser);
		}
		
		markShareOptionSet();
		openNextScreen();
	}
	
	public void noShareBtnPressed(View v) {
		getAccount().setAccountShareFlag("0");
		
		//Also set the share status on the stored app user for this account, if there is one.
		AppUserDao aDao = new AppUserDao(getApplicationContext());
		AppUser appUser = aDao.findById(getAccount().getAccountID());
		if (appUser != null) {
			appUser.setShareStatus("0");
			aDao.update(appUser);
		}

		markShareOptionSet();
		openNextScreen();		
	}

	private void markShareOptionSet() {
		AccountDetailsDao aDao = new AccountDetailsDao(this);
		// The option-set marker is set whichever answer was given, so it records that the question
		// was answered, not how.
		getAccount().setAccountShareOptionSet(true);
		aDao.update(getAccount());		
	}

	private void openNextScreen() {
		Intent nextScreenIntent = AppUtils.getNextScreenIntent(this, getAccount(), getSettingsInfo(), false);
		startActivity(nextScreenIntent);
		// Finishing removes this screen, so Back does not return to the question.
		finish();
	}

	@Override
    protected final void setupActionBar() {
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayShowCustomEnabled(true);

		TextView title = (TextView) findViewById(R.id.action_bar_title);
		title.setText(R.string.sharing);
		title.setTextColor(getConfig().getNavigationForegroundColor());
    }
}
