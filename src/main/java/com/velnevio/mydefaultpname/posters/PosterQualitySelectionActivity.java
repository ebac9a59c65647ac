/*
 * Records which poster quality the user wants and then moves on. Each of three button handlers
 * writes a fixed quality string to the shared account details, marks the choice as made, saves the
 * account through its DAO, then opens the next screen and finishes this one. onCreate only lays
 * out and styles the screen.
 */
package com.velnevio.mydefaultpname.posters;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.account.AccountDetailsDao;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.utils.AppUtils;
import com.velnevio.mydefaultpname.utils.ImageTintHelper;

public class PosterQualitySelectionActivity extends BaseActivity {

  @BindView(R.id.button_holder)
  LinearLayout buttonHolder;
  @BindView(R.id.poster_quality_iv)
  ImageView posterQualityImage;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The bound views are used right after this call, so binding must be complete by the time it
    // returns.
    setContentLayout(R.layout.poster_quality_selection);

    buttonHolder.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    buttonHolder.setDividerDrawable(getResources().getDrawable(R.drawable.separator));

    // Tints the image only when the config supplies a tint.
    if(getConfigInfo().hasQuestionImageTint())
      ImageTintHelper.tintDrawable(posterQualityImage, getConfigInfo().getQuestionImageTint());
  }

  public void normalQualityPressed(View view) {
    getAccountDetails().setPosterQuality("0800");
    saveQualitySelection();
    openNextScreen();
  }

  public void highQualityPressed(View view) {
    getAccountDetails().setPosterQuality("2400");
    saveQualitySelection();
    openNextScreen();
  }

  public void superHighQualityPressed(View view) {
    getAccountDetails().setPosterQuality("3200");
    saveQualitySelection();
    openNextScreen();
  }

  private void saveQualitySelection() {
    AccountDetailsDao dao = new AccountDetailsDao(this);
    // Set before update so the saved record carries the flag along with the quality string.
    getAccountDetails().setPosterQualitySet(true);
    dao.update(getAccountDetails());
  }

  private void openNextScreen() {
    startActivity(AppUtils.getNextScreenIntent(this, getAccountDetails(), getSettingsInfo(), false));
    // Finishing keeps Back from returning to the choice once it has been saved.
    finish();
  }

  @Override
  protected final void setupActionBar() {
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    getSupportActionBar().setDisplayShowCustomEnabled(true);
    TextView titleTV = (TextView) findViewById(R.id.action_bar_title);
    titleTV.setText(getResources().getString(R.string.poster_quality_title));
    titleTV.setTextColor(getConfigInfo().getNavigationForegroundColor());
  }
}
