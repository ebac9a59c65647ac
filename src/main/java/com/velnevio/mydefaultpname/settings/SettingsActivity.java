/*
 * Shows a settings screen as a sectioned recycler list whose rows depend on the settingsOption
 * extra from the launching intent: 0 builds the full event settings from config, account and
 * device checks, and any other value builds a short fixed list. filterItems creates
 * SettingsRowItem rows, displayItems binds them and sets section headers, and onItemClick handles
 * plain rows by comparing each row's label with string resources. Toggle rows carry a
 * SettingsRowClickListener that flips the row and the matching flag in settingsInfo or the
 * account, then saves both stores. Internet checks run through AsyncFragment callbacks, and
 * download and account results arrive as EventBus events that are handed to the UI thread.
 */
package com.velnevio.mydefaultpname.settings;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.AboutAppActivity;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.MenuActivity;
import com.velnevio.mydefaultpname.account.AccountChangeEvent;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccountDetailsDao;
import com.velnevio.mydefaultpname.account.AccountErrorEvent;
import com.velnevio.mydefaultpname.account.AccountSyncer;
import com.velnevio.mydefaultpname.account.AccountUpdaterService;
import com.velnevio.mydefaultpname.account.BasicProfileActivity;
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.actionbar.fragments.AsyncFragment;
import com.velnevio.mydefaultpname.actionbar.fragments.DialogFrag;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.container.ContainerDownloadService;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.bus.DownloadFailedEvent;
import com.velnevio.mydefaultpname.bus.DownloadSucceededEvent;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.navigation.HamburgerLabels;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.mydefaultpname.recycler.SectionDecoration;
import com.velnevio.mydefaultpname.recycler.SectionHeaderBuilder;
import com.velnevio.mydefaultpname.reporting.ReportingCounter;
import com.velnevio.mydefaultpname.reporting.ReportingDao;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncFileDao;
import com.velnevio.mydefaultpname.sync.SyncParamDao;
import com.velnevio.mydefaultpname.tasks.TaskData;
import com.velnevio.mydefaultpname.tasks.TaskRepository;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementRepository;
import com.velnevio.mydefaultpname.utils.AmazonUtils;
import com.velnevio.mydefaultpname.utils.AppUtils;
import com.velnevio.mydefaultpname.utils.DeviceFeatures;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A recycler activity whose rows are SettingsRowItem values; it also takes the start, run and
 * finish callbacks of the internet-check AsyncFragment.
 */
public class SettingsActivity extends BaseRecyclerActivity<SettingsActivity.SettingsRowItem> implements AsyncFragment.TaskCallbacks {
	/**
	 * Read from the intent in onCreate. filterItems tests it against 0 and setupActionBar tests it
	 * against 1, so a value such as 2 gets the short row list but the default banner.
	 */
	public int settingsOption = 0;
	/**
	 * Only built when settingsOption is 0, so it stays null for every other option.
	 */
	private HamburgerLabels hamburgerMenu;
	
	ProgressDialog progressDialog = null;
	AccountDetailsDao accountStore = null;

	/**
	 * The list last passed to displayItems; onItemClick indexes it by adapter position.
	 */
	List<SettingsRowItem> items = null;
	SettingsInfo settingsInfo = null;
	SettingsInfoDao settingsInfoStore = null;
	private RecyclerViewAdapter adapter = null;

	private AsyncFragment asyncFragment = null;
	private AlertDialog alertDialog = null;
	/**
	 * The five row fields below point at toggle rows made by filterItems, so
	 * SettingsRowClickListener can flip the shown state of the row it belongs to.
	 */
	private SettingsRowItem wifiOnlyItem = null;
	private SettingsRowItem hdSlidesItem = null;
	private SettingsRowItem shareProfileItem = null;
	private SettingsRowItem saveAudioItem = null;
	private SettingsRowItem autoPlayItem = null;
	DialogFrag progressFragment = null;
	private ImageOptions imageOptions = new ImageOptions.Builder()
		.setCacheOnDisk(true)
		.setResetViewBeforeLoading()
		.build();

	/**
	 * Reset in onTaskStarted, set in onTaskRun and read in onTaskFinished.
	 */
	private boolean internetTestPassed = false;
	private SectionDecoration headerDecoration = null;

	/**
	 * One settings row. It is either a plain tappable row or, through the five-argument
	 * constructor, a row with a switch.
	 */
	public final class SettingsRowItem extends Object  {
		public String section = null;
		public String label;
		public int iconRes;
		public boolean hasToggle = false;
		public boolean checked = false;
		public CompoundButton.OnCheckedChangeListener toggleListener = null;
		
		public SettingsRowItem(String section, String label, int iconRes) {
			this.section = section;
			this.label = label;
			this.iconRes = iconRes;
		}
		
		/**
		 * Toggle-row constructor: hasToggle becomes true and the listener is kept for the switch
		 * binder.
		 */
		public SettingsRowItem(String section, String label, int iconRes, boolean checked, CompoundButton.OnCheckedChangeListener toggleListener) {
			this.section = section;
			this.label = label;
			this.iconRes = iconRes;
			this.hasToggle = true;
			this.checked = checked;
			this.toggleListener = toggleListener;
		}
		
		/**
		 * Flips only the row's shown state. The stored setting is flipped separately by the
		 * listener.
		 */
		public final void toggle() {
			checked = !checked;
		}
	}
	
	/**
	 * Handles one toggle row, chosen by the action code passed in: 2 share profile, 3 save audio,
	 * 4 autoplay, 5 HD slides, 6 Wi-Fi only.
	 */
	public final class SettingsRowClickListener implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
		private int action = 0;
		
		public SettingsRowClickListener(int action) {
			this.action = action;
		}
		
		@Override
		public final void onClick(View v) {
			// Each case flips both the row and the stored flag by negating their current values,
			// so the two must already agree when the row is built.
			switch (action) {
				case 2: // share my info
					shareProfileItem.toggle();
					AppUserDao appUsersStore = new AppUserDao(getApplicationContext());
					// thisUser may be null. In that case only the account's share flag changes,
					// and no app user record is touched.
					AppUser thisUser = appUsersStore.findById(getAccountDetails().getAccountID());
					// Example: when the flag reads as yes it is set to "0", otherwise to "1", so
					// repeated taps alternate between the two values.
					if (TextChecks.isYes(getAccountDetails().getAccountShareFlag())) {
						if (thisUser != null) {
							thisUser.setShareStatus("0");
							appUsersStore.update(thisUser);
						}
						getAccountDetails().setAccountShareFlag("0");
					} 
					else {
						if (thisUser != null) {
							thisUser.setShareStatus("1");
							appUsersStore.update(thisUser);
						}
						getAccountDetails().setAccountShareFlag("1");
					}
					// Cleared on every share change before the account is synced and auto sync is
					// started for the current event.
					getAccountDetails().setShareProfilePosted(false);
					
					SyncDataDao syncDataStore = new SyncDataDao(getApplicationContext(), getConferenceData());
					SyncParamDao syncParamStore = new SyncParamDao(getApplicationContext());
					SyncFileDao fileStore = new SyncFileDao(getApplicationContext());

					AccountSyncer accountSyncer = new AccountSyncer(syncDataStore, syncParamStore, fileStore);
					accountSyncer.syncAccount(getAccountDetails(), null, false);
					Navigator.startAutoSync(getApplicationContext(), getConferenceData().getEventID());
					break;
				case 3: // save file when open
					saveAudioItem.toggle();
					getAccountDetails().setSaveAudioFiles(!getAccountDetails().isSaveAudioFiles());
					break;
					
				case 4: // autoplay audio
					autoPlayItem.toggle();
					getAccountDetails().setAutoPlayAudio(!getAccountDetails().isAutoPlayAudio());
					break;
					
				case 5: // retina slides when available
					hdSlidesItem.toggle();
					settingsInfo.setRetinaSlidesWhenAvailable(!settingsInfo
							.isRetinaSlidesWhenAvailable());
					// The "option set" flag is set to true on every toggle, whichever way the
					// value goes.
					settingsInfo.setRetinaSlidesOptionSet(true);
					break;
					
				case 6: // wifi only
					wifiOnlyItem.toggle();
					settingsInfo.setWifiOnly(!settingsInfo.isWifiOnly());
					settingsInfo.setWifiDownloadSet(true);
					break;

	
				default:
					break;
			}
			// Shared tail that runs for every action, including unknown codes. It saves
			// settingsInfo, publishes it app-wide and saves the account, even when a case changed
			// only one of them.
			settingsInfoStore.update(settingsInfo);
			EventScribeApplication.setSettingsInfo(settingsInfo);

			accountStore.update(getAccountDetails());
		}

		@Override
		public final void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// isChecked is ignored. The new value always comes from negating the stored one in
			// onClick.
			onClick(buttonView);
		}
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// settingsOption, settingsInfo and hamburgerMenu are assigned before super.onCreate.
		// filterItems and setupActionBar read all three.
		settingsOption = getIntent().getIntExtra("settingsOption", 0);
		
		settingsInfo = AppUtils.loadSettingsInfo(this);
		
		if (settingsOption == 0) {
			hamburgerMenu = new HamburgerLabels(getConfigInfo().getHamburgerLabels());
		}
		
		super.onCreate(savedInstanceState);
		accountStore = new AccountDetailsDao(this);

		settingsInfoStore= new SettingsInfoDao(this);
		
		// Recycler list.
		setLayoutManager(new LinearLayoutManager(this));
		// Section headers are drawn by an item decoration at this pixel height rather than as
		// adapter rows.
		int headerHeight = getResources().getDimensionPixelSize(R.dimen.recycler_header_height);
		// white header text on the header colour (on no background it stood on the white list unseen)
		headerDecoration = new SectionDecoration(headerHeight, false, getResources().getColor(R.color.header_background), -1);
		getRecyclerView().addItemDecoration(headerDecoration);
	}

	/**
	 * Builds the settings rows for the current settings option.
	 * @param s The term to filter by.
	 */
	@Override
	public final List<SettingsRowItem> filterItems(CharSequence s) {
		// The filter term s is never read. Rows depend only on settingsOption, config, account and
		// device checks, and isFilterEnabled returns false.
		List<SettingsRowItem> mItems = null;
		if (settingsOption == 0) {
			mItems = new ArrayList<>();
			String sectionName = "Technical Support";

			// Rows are created up front, but each one is added only when its condition below
			// holds. The order of adds is the order on screen.
			SettingsRowItem wifiItem = null;
			SettingsRowItem retinaAvailableItem = null;
			SettingsRowItem shareToggleItem = null;
			SettingsRowItem updateRegistrationItem = null;
			SettingsRowItem resetScavengerItem = null;
			SettingsRowItem calendarItem = null;
			SettingsRowItem userNameDisplayItem = null;
			SettingsRowItem userPasswordDisplayItem = null;
			SettingsRowItem menuLabelsItem = null;
			SettingsRowItem unlinkItem = null;
			SettingsRowItem emailUsage = new SettingsRowItem(sectionName, getString(R.string.send_app_usage), R.drawable.gemiconupdatedata);
			SettingsRowItem emailSupport = new SettingsRowItem(sectionName, getString(R.string.email_tech_support), R.drawable.gemiconemail);
			SettingsRowItem internetCheck = new SettingsRowItem(sectionName, getString(R.string.check_internet), R.drawable.gemiconupdatedata);

			mItems.add(emailUsage);
			mItems.add(emailSupport);
			mItems.add(internetCheck);

			sectionName = "Download/Upload Properties";
			SettingsRowItem manageContent  = new SettingsRowItem(sectionName, getString(R.string.manage_content), R.drawable.gemiconstoreddata);
			mItems.add(manageContent);

			saveAudioItem = new SettingsRowItem(sectionName, getString(R.string.save_audio_files), R.drawable.gemiconstoreddata, getAccountDetails().isSaveAudioFiles(), new SettingsRowClickListener(3));
			autoPlayItem = new SettingsRowItem(sectionName, getString(R.string.autoplay_premium_content), R.drawable.gemiconmanualsynch, getAccountDetails().isAutoPlayAudio(), new SettingsRowClickListener(4));
			// The row is checked when Wi-Fi-only is off. Example: isWifiOnly() true shows an
			// unchecked row, and tapping it sets wifiOnly to false.
			wifiItem = wifiOnlyItem = new SettingsRowItem(sectionName, getString(R.string.use_cell_large_files), R.drawable.gemicondownload, !getSettingsInfo().isWifiOnly(), new SettingsRowClickListener(6));
			retinaAvailableItem = hdSlidesItem = new SettingsRowItem(sectionName, getString(R.string.download_hd_slides), R.drawable.gemiconretina, getSettingsInfo().isRetinaSlidesWhenAvailable(), new SettingsRowClickListener(5));
			calendarItem = new SettingsRowItem(sectionName, getString(R.string.save_favs_calendar), R.drawable.gemiconcalendar);
			resetScavengerItem = new SettingsRowItem(sectionName, getString(R.string.reset_scavenger_hunt), R.drawable.gemicondownload);

			if (getConfigInfo().suppressCalSync() == false) {
				mItems.add(calendarItem);
			}

			// The cellular download row appears only on devices that report telephony.
			if (DeviceFeatures.hasTelephony()) {
				mItems.add(wifiItem);
			}

			// The HD slides row needs slide downloads to read as yes and the event to have
			// presentations.
			boolean presentationsAvailable = TextChecks.isYes(getConfigInfo().getSlideDownloads()) && getConfigInfo().hasPresentations();
			if (presentationsAvailable) {
				mItems.add(retinaAvailableItem);
			}
			
			if (EventScribeApplication.getConfigInfo().hasPosters() && TextChecks.isYes(EventScribeApplication.getConfigInfo().getShowPosterImages())) {
				mItems.add(new SettingsRowItem(sectionName, getString(R.string.poster_size), R.drawable.gemiconpostersize));
			}

			// The save-audio and autoplay rows appear together when audio is shown or poster audio
			// reads as yes.
			if (getConfigInfo().showAudio() || TextChecks.isYes(getConfigInfo().getPosterAudio())) {
				mItems.add(saveAudioItem);
				mItems.add(autoPlayItem);
			}

			// Only these two accounts may reset the scavenger hunt.
			if (getAccountDetails().getAccountKey().equalsIgnoreCase("PPPP1111") || getAccountDetails().getAccountKey().equalsIgnoreCase("VVVV1111")) {
				mItems.add(resetScavengerItem);
			}

			sectionName = "App Properties";
			mItems.add(new SettingsRowItem(sectionName, getString(R.string.rate_app), R.drawable.gemiconrate));
			SettingsRowItem buildInfo = new SettingsRowItem(sectionName, String.format(getString(R.string.build_number), "GMC-11-13-2019"), R.drawable.gemiconinfo);
			mItems.add(buildInfo);

			sectionName = "User Properties";
			userNameDisplayItem = new SettingsRowItem(sectionName, getAccountDetails().getAccountEmail(), R.drawable.gemiconemail);
			// The share toggle is created only when the account has a share flag, and it is
			// checked only when that flag equals "1". If the flag is null, shareToggleItem stays
			// null and the row is skipped below.
			if (getAccountDetails().getAccountShareFlag() != null) {
				shareToggleItem = shareProfileItem = new SettingsRowItem(sectionName, getString(R.string.share_my_info), R.drawable.gemiconsocial, getAccountDetails().getAccountShareFlag().equals("1"), new SettingsRowClickListener(2));
			}
			updateRegistrationItem = new SettingsRowItem(sectionName, getString(R.string.update_my_registration), R.drawable.gemiconsocial);
			// hamburgerMenu is non-null here because this branch runs only when settingsOption is
			// 0.
			menuLabelsItem = new SettingsRowItem(sectionName, hamburgerMenu.getLabel(1), R.drawable.gemiconsocial);
			// This row's label is the account key itself. onItemClick matches that text to start
			// an account update.
			userPasswordDisplayItem = new SettingsRowItem(sectionName, getAccountDetails().getAccountKey(), R.drawable.gemiconpassword);
			unlinkItem = new SettingsRowItem(sectionName, getString(R.string.unlink_current_account), R.drawable.gemiconmanualsynch);

			if (TextChecks.isYes(getAppInfo().getEventCreateAccStyle())) {
				mItems.add(updateRegistrationItem);
			}

			// The share toggle and the profile menu label row need both app users in config and an
			// access level the account qualifies for.
			if (getConfigInfo().hasAppUsers() && getAccountDetails().hasAppUserAccess(getConfigInfo().getAppUserAccessLevels())) {
				if (shareToggleItem != null) {
					mItems.add(shareToggleItem);
				}
				mItems.add(menuLabelsItem);
			}

			mItems.add(userNameDisplayItem);

			if (!AmazonUtils.isAmazonDevice()) {
				mItems.add(userPasswordDisplayItem);
			}

			mItems.add(unlinkItem);


		} else {
			// Short list used for every settingsOption other than 0. It includes the
			// update-event-list and menu-switch rows, which option 0 does not have.
			SettingsRowItem rate = new SettingsRowItem("App Properties", getString(R.string.rate_app), R.drawable.gemiconrate);
			SettingsRowItem about = new SettingsRowItem("App Properties", getString(R.string.about_the_app), R.drawable.gemiconabout);
			SettingsRowItem retinaAvailableItem = hdSlidesItem = new SettingsRowItem("Download/Upload Properties", getString(R.string.download_hd_slides), R.drawable.gemiconretina, settingsInfo.isRetinaSlidesWhenAvailable(), new SettingsRowClickListener(5));
			SettingsRowItem eventListItem = new SettingsRowItem("Download/Upload Properties", getString(R.string.update_event_list), R.drawable.gemicondownload);
			SettingsRowItem calendarItem = new SettingsRowItem("User Properties", getString(R.string.save_favs_calendar), R.drawable.gemiconcalendar);

			SettingsRowItem menuToggle;

			// The label offers the opposite of the current container JSON testing mode, and
			// onItemClick switches to that mode.
			if (settingsInfo.isContainerJsonTesting()) {
				menuToggle = new SettingsRowItem("User Properties", getString(R.string.use_normal_menu), R.drawable.gemmoreinfo);
			} else {
				menuToggle = new SettingsRowItem("User Properties", getString(R.string.use_alternate_menu), R.drawable.gemiconabout);
			}

			mItems = new ArrayList<SettingsRowItem>();
			mItems.add(retinaAvailableItem);
			mItems.add(eventListItem);
			mItems.add(calendarItem);
			mItems.add(menuToggle);
			mItems.add(rate);
			mItems.add(about);
		}
		
		return mItems;
	}

	@Override
	public final void displayItems(List<SettingsRowItem> mItems) {
		// Kept so onItemClick can map a position back to its row.
		items = mItems;

		SettingsRowLayoutProvider rowLayoutProvider = new SettingsRowLayoutProvider();
		PosterImageBinder posterImageBinder = new PosterImageBinder(imageLoader, imageOptions);
		SwitchBinder switchBinder = new SwitchBinder();

		RecyclerAdapterBuilder<SettingsRowItem> builder = new RecyclerAdapterBuilder<>();
		adapter = builder.setItems(mItems)
				.setTextBinder(rowLayoutProvider)
				.setItemClickListener(this)
				.setLayoutResId(R.layout.settings_recycler_row)
				.setImageBinder(posterImageBinder)
				.setSwitchBinder(switchBinder)
				.create(this);

		// Add decoration headers.
		headerDecoration.setSections(new SectionHeaderBuilder(mItems, new SettingsHeaderCallback(this)).buildHeaders());

		getRecyclerView().setAdapter(adapter);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Dispatch is by label text, not by position or id. Each branch compares the label with a
		// string resource, so two rows with the same text would trigger the same branch.
		String theText = items.get(position).label;

		if (theText.equals(getString(R.string.update_event_list))) {
			// Starts the container download from the application context and shows the progress
			// fragment tagged "dialog", which dismissProgressFragment later looks up.
			Intent intent = new Intent(EventScribeApplication.getInstance(), ContainerDownloadService.class);
			EventScribeApplication.getInstance().startService(intent);
			showProgressDialog(getString(R.string.downloading));
		} else if (theText.equals(getString(R.string.use_alternate_menu))) {
			// Switches the mode, saves it, then reopens the container load.
			settingsInfo.setContainerJsonTesting(true);

			settingsInfoStore.update(settingsInfo);
			Navigator.openContainerLoad(this);
		} else if (theText.equals(getString(R.string.use_normal_menu))) {
			settingsInfo.setContainerJsonTesting(false);

			settingsInfoStore.update(settingsInfo);
			Navigator.openContainerLoad(this);
		} else if (theText.equals(getString(R.string.rate_app))) {
			try {
				Intent nIntent = new Intent("android.intent.action.VIEW");

				// Picks the store link according to AmazonUtils.isAmazonDevice(). If starting the
				// view intent throws, a popup is shown instead.
				if (AmazonUtils.isAmazonDevice()) {
					nIntent.setData(Uri
							.parse("http://www.amazon.com/gp/mas/dl/android?p=" + getPackageName()));
				} else {
					nIntent.setData(Uri
							.parse("market://details?id=" + getPackageName()));
				}

				startActivity(nIntent);

			} catch(Exception e) {
				DeviceUtils.startPopup(this, "Android Market Error",  getResources().getString(R.string.market_error));
			}
		} else if (theText.equals(getString(R.string.save_favs_calendar))) {
			final CharSequence[] items = { getString(R.string.no_save), getString(R.string.save), getString(R.string.save_and_alert) };
			AlertDialog.Builder tb = new AlertDialog.Builder(this);
			tb.setTitle(getString(R.string.save_favs_calendar));
			// Preselects the saved calendar option as the choice index: 0 no save, 1 save, 2 save
			// and alert.
			tb.setSingleChoiceItems(items, settingsInfo.getCalendarFavsOption(), new SettingsDialogClickListener(this));
			tb.show();
		} else if (theText.equals(getString(R.string.about_the_app))) {
			startActivity(new Intent(this, AboutAppActivity.class));
		} else if (theText.equals(getString(R.string.licenses))) {
			Intent i = new Intent(this, MenuActivity.class);
			i.putExtra("menuId", 15);
			startActivity(i);
		} else if (hamburgerMenu != null && theText.equals(hamburgerMenu.getLabel(1))) {
			Navigator.openAttendeeProfile(this);
		} else if (theText.equals(getString(R.string.unlink_current_account))) {
			// Kept in a field so onPause can dismiss it if it is still showing.
			alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle(getString(R.string.unlink_current_account));
			alertDialog.setMessage("This will log you out.  You will have to login again to continue using this app.");
			alertDialog.setCancelable(true);
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new LogoutClickListener(this));
			alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", new UnlinkNegativeListener(this));   
			alertDialog.setIcon(R.drawable.ic_rate_dialog);
			alertDialog.show();
		} else if (theText.equals(getString(R.string.send_app_usage))) {
			Toast.makeText(this, "Sending...", Toast.LENGTH_LONG).show();

			AccountDetails currentUser = getAccountDetails();
			// Builds a ReportingData sync record. Its post data is a single string of fields
			// joined with "@@@".
			SyncData remoteDataToSend = new SyncData();
			remoteDataToSend.setAppClientID(currentUser.getAppClientID());
			remoteDataToSend.setAppEventID(currentUser.getAppEventID());
			remoteDataToSend.setDataId("No ID for Reporting Data");
			remoteDataToSend.setDataType("ReportingData");

			DatabaseHelper helper = DatabaseHelper.getInstance(EventScribeApplication.getInstance());
			ReportingCounter counter = new ReportingCounter(currentUser, helper);
			List<String> reportArray = new ArrayList<>();
			reportArray.add(currentUser.getAccountEventID());
			reportArray.add(currentUser.getAccountClientID());
			reportArray.add(currentUser.getAccountID());
			reportArray.add(currentUser.getAccountFirstName());
			reportArray.add(currentUser.getAccountLastName());
			reportArray.add(currentUser.getAccountEmail());
			ReportingDao reportingStore = new ReportingDao(EventScribeApplication.getInstance());
			QueryOptions options = new QueryOptions();
			// Takes the 100 newest reporting rows, by descending id.
			options.setLimit(100);
			options.setKey("id DESC");
			// Log rows are joined with "<br/>", and any "@@@" inside them becomes a space so the
			// log cannot split into extra fields when the whole array is joined with "@@@".
			reportArray.add(TextUtils.join("<br/>", reportingStore.find(options)).replace("@@@", " "));


			reportArray.add(counter.countSlideViews() + "");
			reportArray.add(counter.getActiveSeconds() + "");
			reportArray.add(counter.countPresentationViews() + "");
			// Each value's position in reportArray is its field in the joined string, so constant
			// entries such as "-1" and the empty string keep the later counts in place.
			reportArray.add("-1");
			reportArray.add(Build.VERSION.RELEASE + "");

			reportArray.add(counter.countSlides() + "");
			reportArray.add("Android");
			reportArray.add(ReportingCounter.getDeviceType() + "");
			reportArray.add(Build.MANUFACTURER);
			reportArray.add(counter.countNotes() + "");

			reportArray.add(Build.VERSION.SDK_INT + "");
			reportArray.add(counter.countExhibitorViews() + "");
			reportArray.add(counter.countPosterDownloads() + "");
			reportArray.add(counter.countPosterBookMarks() + "");
			reportArray.add(counter.countPosterNotes() + "");
			reportArray.add(counter.countPosterViews() + "");
			reportArray.add("");
			reportArray.add(counter.countMainScreenAdClicks() + "");
			remoteDataToSend.setPostData(TextUtils.join("@@@", reportArray));
			// The helper is closed only after all counter queries above have run.
			helper.close();

			Navigator.startSyncNow(getApplicationContext(), remoteDataToSend, "Usage Data has been sent", "Usage Data could not be sent at this time.");

		}
		else if (theText.equals(getString(R.string.email_tech_support))) {
			String sub = "Tech Support Email - " + getString(R.string.app_name_short);
			String[] recipients = { "support@mail.example" };
			// The body is padded with leading breaks and lists the user's name and ids, and the
			// event name, for the support email.
			ShareUtils.sendEmail(this, sub, String.format("<br/><br/><br/><br/><br/>" +
					"Name: %s %s <br/>" +
					"Account ID: %s <br/>" +
					"Client ID: %s <br/>" +
					"Event ID: %s <br/>" +
					"Event Name: %s", 
					getAccountDetails().getAccountFirstName(),
					getAccountDetails().getAccountLastName(),
					getAccountDetails().getAccountID(),
					getAccountDetails().getAppClientID(),
					getAccountDetails().getAppEventID(),
					getConferenceData().getConfigInfo().getEventName()
					) , recipients);
		}
		else if (theText.equals(getString(R.string.check_internet))) {			
			FragmentManager fm = getSupportFragmentManager();
			// A fragment already registered under this tag is reused, so a second tap while a test
			// is running does not add another one.
			asyncFragment = (AsyncFragment) fm.findFragmentByTag("asyncFragment");
			if (asyncFragment == null) {
				asyncFragment = new AsyncFragment();
				fm.beginTransaction().add(asyncFragment, "asyncFragment").commit();
	        }
		}
		else if (theText.equals(getString(R.string.update_my_registration))) {
			Intent nIntent = new Intent(this, BasicProfileActivity.class);
			nIntent.putExtra("justFinish", true);
			startActivity(nIntent);
		}
		else if (theText.equals(getString(R.string.manage_content))) {
			Navigator.openSearchContent(this, getConferenceData().getEventID());
		} else if(theText.equals(getString(R.string.reset_scavenger_hunt))) {
			resetScavengerHunt();
		} else if (theText.equals(getString(R.string.poster_size))) { //posterQuality
			final CharSequence sizes[] = new CharSequence[] {getString(R.string.medium), getString(R.string.large), getString(R.string.jumbo)};
			AlertDialog.Builder tb = new AlertDialog.Builder(this);
			tb.setTitle(getString(R.string.poster_size));
			String currentQuality = getAccountDetails().getPosterQuality();
		    // Maps the saved poster quality to a list index: "2400" gives 1 (large), "3200" gives
		    // 2 (jumbo), and any other value, including null, gives 0 (medium).
		    int startIndex = !"2400".equals(currentQuality) ? "3200".equals(currentQuality) ? 2 : 0 : 1;
			tb.setSingleChoiceItems(sizes, startIndex, new PosterQualityClickListener(this));
			tb.show();
		} else if (getAccountDetails() != null && theText.equals(getAccountDetails().getAccountKey())) {
			showProgressDialog(getString(R.string.updating_account));
			// progressFragment was just set by showProgressDialog. Making it non-cancelable keeps
			// it up while AccountUpdaterService runs.
			progressFragment.setCancelable(false);
			startService(AccountUpdaterService.createIntent(this, getAccountDetails()));
		}
	}
	
	/**
	 * Saves the chosen calendar option, marks it as set, and publishes the settings app-wide.
	 */
	final void saveCalendarOption(int value) {
		settingsInfo.setCalendarFavsOption(value);
		settingsInfo.setCalendarOptionSet(true);
		settingsInfoStore.update(settingsInfo);
		EventScribeApplication.setSettingsInfo(settingsInfo);	
	}
	
	/**
	 * For each task in the current event, marks it unscanned and deletes its achievement if it has
	 * one. With no tasks, only the toast is shown.
	 */
	private void resetScavengerHunt() {
		AchievementRepository achievements = new AchievementRepository(getApplicationContext());
		TaskRepository repository = new TaskRepository(getApplicationContext());

		QueryOptions options = new QueryOptions();
		options.setOption("appEventID", getConferenceData().getEventID());
		
		List<TaskData> tasks = repository.find(options);
		for (TaskData item: tasks) {
			item.setScanned("0");
			repository.update(item);
			
			if (item.getAchievement() != null) {
				achievements.delete(item.getAchievement());
			}
		}

		ToastUtil.showToast(this, getString(R.string.scavenger_hunt_has_reset));
	}

	// Option 0 is saved right away; the other options need calendar permissions first.
	static void onCalendarOptionChosen(SettingsActivity activity, int option) {
		if (option == 0) {
			activity.saveCalendarOption(option);
			return;
		}
		CalendarPermissionCallback callback = new CalendarPermissionCallback(activity, option);
		// Both calendar permissions are requested, and CalendarPermissionCallback receives the
		// chosen option, 1 or 2.
		activity.requestPermissions(new String[]{"android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"}, callback);
	}

	/**
	 * Looks up the fragment by the "dialog" tag used in showProgressDialog. If nothing is showing,
	 * it does nothing.
	 */
	static void dismissProgressFragment(SettingsActivity activity) {
		Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("dialog");
		if (fragment != null) {
			((DialogFragment) fragment).dismiss();
		}
	}
	
	@Override
	protected final CharSequence getTitleText() {
		return "Settings";
	}
	
	@Override
	protected final void setupActionBar() {
		// Also sets the banner: settingsOption 1 uses the container info with the "Event" banner,
		// and every other value uses app info with the "Default" banner.
		actionBar = ActionBarFactory.create(22, getConferenceData());
		actionBar.setTitle(getResources().getString(R.string.settings));
		
		BannerViewFactory bannerFactory = null;
		if (settingsOption == 1) {
			bannerFactory = new BannerViewFactory(EventScribeApplication.getContainerInfo(), imageLoader);
			setBanner(bannerFactory.createBannerView("Event"));
		}
		else {
			bannerFactory = new BannerViewFactory(getAppInfo(), getBannerDao(), imageLoader, getTracker());
			setBanner(bannerFactory.createBannerView("Default"));
		}
	}
	
	@Override
	public final boolean isFilterEnabled() {
		return false;
	}
	
	@Override
	public final boolean isBookmarkEnabled() {
		return false;
	}

	@Override
	public final void onTaskStarted() {
		// Clears the previous result so a new test starts as failed until onTaskRun sets it.
		internetTestPassed = false;
		Toast.makeText(this, "Testing internet...", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onTaskRun() {
		// The test result is stored in the field, where onTaskFinished reads it.
		internetTestPassed = NetworkUtils.isInternetAvailable(getApplicationContext());
	}

	@Override
	public final void onTaskFinished() {
		String msg = "Network connection test failed.  Please check your internet connection by going to a web page with your web browser.  If it is working please restart the app.";
		if (internetTestPassed) {
			msg = "Network connection test passed.";
		}
		
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setTitle("Technical Support");
		dialog.setMessage(msg);
		// Not cancelable, so the result must be acknowledged with OK.
		dialog.setCancelable(false);
		dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new InternetTestDismissListener(this));   
		dialog.show();	

		// Removes the finished fragment so the next tap adds a fresh one and runs a new test.
		FragmentManager fm = getSupportFragmentManager();
		asyncFragment = (AsyncFragment) fm.findFragmentByTag("asyncFragment");
		if (asyncFragment != null) {
			fm.beginTransaction().remove(asyncFragment).commit();
		}		
	}
	
	private void showProgressDialog(String msg) {
		// Replaces progressFragment on each call. All progress dialogs share the "dialog" tag.
		progressFragment = DialogFrag.newInstance(msg);
		progressFragment.show(getSupportFragmentManager(), "dialog");
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Open dialogs are dismissed when the activity pauses, so they are not left attached to a
		// window that is going away.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (alertDialog != null && alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
	}
	
	@org.greenrobot.eventbus.Subscribe(priority = 1)
	public void onEvent(AccountErrorEvent event) {
		// EventBus calls this on the posting thread, so the UI work is passed to runOnUiThread.
		runOnUiThread(new AccountUpdateSuccessRunnable(this));
	}
	
	@org.greenrobot.eventbus.Subscribe(priority = 1)
	public void onEvent(AccountChangeEvent event) {
		runOnUiThread(new AccountUpdateFailureRunnable(this));
	}
	
	@Override
	@org.greenrobot.eventbus.Subscribe(priority = 1)
	public void onEvent(DownloadSucceededEvent event) {
		// Only events with type -100 are handled here. The sticky event is removed so it is not
		// delivered again on a later registration, and the base handler still runs for every type.
		if (event.getType() == -100) {
			org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event);
			
			runOnUiThread(new SettingsSuccessRunnable(this));
		}
		super.onEvent(event);
	}
	
	@org.greenrobot.eventbus.Subscribe(priority = 1)
	public void onEvent(DownloadFailedEvent event) {
		// Same type filter and sticky removal as the success handler. Other types are ignored
		// here.
		if (event.getType() == -100) {
			org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event);

			runOnUiThread(new SettingsErrorRunnable(this));
		}
	}
}
