/*
 * Turns screen, service and dialog requests from the rest of the app into Android intents and
 * launches them, with no instance state of its own. Each static method takes a Context plus ids or
 * data objects, writes them into intent extras under fixed string keys, and starts an activity or
 * service; the extra keys must match what the receiving component reads. Several routes branch on
 * the event's ConfigInfo from EventScribeApplication, for example the landing screen, message
 * search and home screen version. Slide viewing chains openPresentationWithSlides to
 * openPresentationSlideSpeaker to openSlides, which ends in either a slide show or a downloader.
 * Poster images go from openPosterImage to a background load and then showPosterImage. Most
 * services start through startServiceCompat, and captureImage records its output file in
 * PhotoSaver.photoUri for later use.
 */
package com.velnevio.mydefaultpname.navigation;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.widget.Toast;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.BucketListActivity;
import com.velnevio.mydefaultpname.ContainerLoadActivity;
import com.velnevio.mydefaultpname.ContainerSearchActivity;
import com.velnevio.mydefaultpname.EventInfoActivity;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.ImageDownloaderActivity;
import com.velnevio.mydefaultpname.MapTraverseActivity;
import com.velnevio.mydefaultpname.MenuActivity;
import com.velnevio.mydefaultpname.PresentationSearchActivity;
import com.velnevio.mydefaultpname.SlideDownloader;
import com.velnevio.mydefaultpname.SlideShowActivity;
import com.velnevio.mydefaultpname.ThumbnailSearchActivity;
import com.velnevio.mydefaultpname.UniversalSearchActivity;
import com.velnevio.mydefaultpname.WebviewActivity;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.ui.AppUserDetailsActivity;
import com.velnevio.mydefaultpname.appusers.ui.AppUserSearchActivity;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.attendees.AttendeeDetailsActivity;
import com.velnevio.mydefaultpname.attendees.AttendeeProfileActivity;
import com.velnevio.mydefaultpname.attendees.AttendeeSearchActivity;
import com.velnevio.mydefaultpname.bitly.Shareable;
import com.velnevio.mydefaultpname.bitly.ShareableActivity;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDisplayActivity;
import com.velnevio.mydefaultpname.booths.BoothSearchActivity;
import com.velnevio.mydefaultpname.booths.notes.ExhibitorNoteTakingActivity;
import com.velnevio.mydefaultpname.booths.sponsors.BoothSponsorSearchActivity;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorMapActivity;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.dialogs.Material;
import com.velnevio.mydefaultpname.dialogs.SpeakerListDialog;
import com.velnevio.mydefaultpname.dialogs.WebViewDialog;
import com.velnevio.mydefaultpname.documents.DocumentDetailsActivity;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.favorites.FavoritesPull;
import com.velnevio.mydefaultpname.feed.FeedSettings;
import com.velnevio.mydefaultpname.glance.GlanceActivity;
import com.velnevio.mydefaultpname.grabbag.GrabBagActivity;
import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.home.HomeActivity;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageManagerRegistry;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.janus.JanusLoadActivity;
import com.velnevio.mydefaultpname.managecontent.SearchContentActivity;
import com.velnevio.mydefaultpname.managecontent.SearchContentAppsActivity;
import com.velnevio.mydefaultpname.meeting.MyScheduleSearchActivity;
import com.velnevio.mydefaultpname.messages.MessageData;
import com.velnevio.mydefaultpname.messages.MessageDetailsActivity;
import com.velnevio.mydefaultpname.messages.MessageSearchActivity;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.velnevio.mydefaultpname.news.NewsSearchActivity;
import com.velnevio.mydefaultpname.personal_summary.PersonalSummaryActivity;
import com.velnevio.mydefaultpname.photos.PhotoData;
import com.velnevio.mydefaultpname.photos.PhotoDetailsActivity;
import com.velnevio.mydefaultpname.photos.PhotoSearchActivity;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterDisplayActivity;
import com.velnevio.mydefaultpname.posters.PosterMenuActivity;
import com.velnevio.mydefaultpname.posters.PosterSearchActivity;
import com.velnevio.mydefaultpname.posters.PosterShowActivity;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerDetailsActivity;
import com.velnevio.mydefaultpname.posters.speakers.ui.BrowsePosterSpeakers;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationBrowseByDateActivity;
import com.velnevio.mydefaultpname.presentations.PresentationBrowseByDateWithFilterActivity;
import com.velnevio.mydefaultpname.presentations.PresentationDisplayActivity;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.ui.BrowsePresentationSpeakersActivity;
import com.velnevio.mydefaultpname.presenters.ui.PresentationSpeakerBiosActivity;
import com.velnevio.mydefaultpname.presenters.ui.PresenterDetailsActivity;
import com.velnevio.mydefaultpname.presenters.ui.PresenterSearchActivity;
import com.velnevio.mydefaultpname.qrcodes.CheckInScannerActivity;
import com.velnevio.mydefaultpname.qrcodes.SimpleScannerActivity;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.reporting.ReportingSaveService;
import com.velnevio.mydefaultpname.service.AutoSyncService;
import com.velnevio.mydefaultpname.service.CleanDataService;
import com.velnevio.mydefaultpname.service.QueueService;
import com.velnevio.mydefaultpname.service.RetrieveData;
import com.velnevio.mydefaultpname.service.RetrieveEventInfo;
import com.velnevio.mydefaultpname.sessions.SessionBrowseByDateWithFilterActivity;
import com.velnevio.mydefaultpname.sessions.SessionDayMenuActivity;
import com.velnevio.mydefaultpname.settings.SettingsActivity;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncNowService;
import com.velnevio.mydefaultpname.tasks.TaskSearchActivity;
import com.velnevio.mydefaultpname.tasks.players.PlayerDownloadService;
import com.velnevio.mydefaultpname.team_members.ui.TeamMemberDetailsActivity;
import com.velnevio.mydefaultpname.team_members.ui.TeamMemberSearchActivity;
import com.velnevio.mydefaultpname.utils.AccountEncoder;
import com.velnevio.mydefaultpname.utils.AmazonUtils;
import com.velnevio.mydefaultpname.utils.AppUtils;
import com.velnevio.mydefaultpname.utils.DeviceFeatures;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.FileUris;
import com.velnevio.mydefaultpname.utils.FileUtils;
import com.velnevio.mydefaultpname.utils.PhotoSaver;
import com.velnevio.mydefaultpname.utils.ToastUtil;
import com.velnevio.mydefaultpname.utils.UrlUtils;
import com.velnevio.mydefaultpname.whoswho.ui.SearchWhoActivity;
import com.velnevio.mydefaultpname.whoswho.ui.WhoDetailsActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Utility class for performing routes throughout the app
 * 
 */
public final class Navigator {
	
	//
	// Starting
	//

	public static void openHome(Context context) {
		// Picks the home screen from the configured home screen version and starts it as a new,
		// cleared task.
		Intent intent = null;
		
		// Version 2 or higher opens the brick wall home; for example version 1, or 0 when unset,
		// falls back to HomeActivity.
		if (EventScribeApplication.getConfigInfo().getHomeScreenVersion() >= 2) {
			intent = new Intent(context, BrickWallActivity.class);
		}
		else {
			intent = new Intent(context, HomeActivity.class);
		}
		// NEW_TASK lets this run from a non-Activity context such as a service; CLEAR_TOP removes
		// any activities stacked above an existing home instance, so back does not return to them.
		intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP );
		context.startActivity(intent);
	}
	
	/**
	 * Fetches info for one event through a service; the event id travels under the
	 * "conferenceIdExtra" key, which differs from the "conferenceId" key that the auto-sync start
	 * uses.
	 */
	public static void retrieveEventInfo(Context context, String eventId) {
		Intent intent = new Intent(context, RetrieveEventInfo.class);
		intent.putExtra("conferenceIdExtra", eventId);
		// Goes through startServiceCompat, so on API 26 and later this is a foreground service
		// start and RetrieveEventInfo has to promote itself to the foreground.
		startServiceCompat(context, intent);
	}

	/**
	 * Convenience overload that only pulls the event id out of the conference data; data must be
	 * non-null.
	 */
	public static void autoSyncEvent(Context context, ConferenceData data) {
		startAutoSync(context, data.getEventID());
	}

	public static void startAutoSync(Context context, String eventId) {
		final Intent intent = new Intent(context, AutoSyncService.class);
		// The service reads the event id under "conferenceId"; renaming this key breaks the
		// hand-off.
		intent.putExtra("conferenceId", eventId);
		startServiceCompat(context, intent);
	}


	
	//
	// Opening
	//

	public static void openImageDownloader(Context context) {
		// Option 1 and option 2 start the same downloader activity, which tells the two launches
		// apart only by this int.
		final Intent intent = new Intent(context, ImageDownloaderActivity.class);
		intent.putExtra("downloadOption", 1);
		context.startActivity(intent);
	}
	
	public static void openImageDownloaderBulk(Context context) {
		final Intent intent = new Intent(context, ImageDownloaderActivity.class);
		// Option 2 is the bulk variant of openImageDownloader; the activity decides what each
		// value means.
		intent.putExtra("downloadOption", 2);
		context.startActivity(intent);
	}

	/**
	 * Opens a URL in an external app (browser or PDF viewer); a null URL is silently ignored.
	 */
	public static void openUrl(Context context, String url) {
		if (url == null) {
			return;
		}
		
		// remove whitespace
		url = url.trim();

		// An ActivityNotFoundException, when no app can view the URI, is swallowed, so the call
		// does nothing instead of crashing.
		try {
			// make sure the url has a scheme, defaulting to http
			if (!url.toLowerCase().startsWith("http://") && !url.toLowerCase().startsWith("https://")) {
				url = "http://"+url;
			}
			final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

			// NEW_TASK allows callers to pass an application or service context.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (ActivityNotFoundException ignored) {
		}
	}

	public static void openTwitterHashtag(Context context, String hashtag) {
		// Strips every "#" and percent-encodes "/" so the tag stays one path segment; for example
		// "#a/b" becomes "a%2Fb". The tag must be non-null, and the result is not a PDF URL, so it
		// opens in the in-app web view via openLink.
		Navigator.openLink(context, "https://twitter.com/hashtag/"+hashtag.replaceAll("#", "").replaceAll("/", "%2F"));
	}
	
	public static void openAppUserDetails(Context context, AppUser appUser) {
		Intent intent = new Intent(context, AppUserDetailsActivity.class);
		// Only the account id is passed, so the details screen looks the user up again itself.
		intent.putExtra("appUserId", appUser.getAccountID());
		context.startActivity(intent);	
	}

	public static void openAttendeeProfile(Context context) {
		Intent intent = new Intent(context, AttendeeProfileActivity.class);
		// Sets "justFinish" to true on every launch from here; AttendeeProfileActivity reads it.
		intent.putExtra("justFinish", true);
		context.startActivity(intent);
	}
	
	public static void openAttendeeDetails(Context context, AttendeeData att) {
		Intent intent = new Intent(context, AttendeeDetailsActivity.class);
		// The whole attendee object rides in the intent, which requires AttendeeData to be
		// Serializable or Parcelable for this putExtra overload to compile.
		intent.putExtra("attendeeData", att);
		context.startActivity(intent);
	}

	public static void openPresentation(Context context, String presentationId) {
		Intent intent = new Intent(context, PresentationDisplayActivity.class);
		intent.putExtra("presentationID", presentationId);
		context.startActivity(intent);
	}

	public static void openPosterDisplay(Context context, PosterData data) {
		// The poster screen builds its own intent and receives only the poster id, not the full
		// data.
		context.startActivity(PosterDisplayActivity.createIntent(context, data.getId()));
	}
	
	public static void openBoothDisplay(Context context, BoothData data) {
		Intent intent = new Intent(context, BoothDisplayActivity.class);
		intent.putExtra("boothData", data);
		context.startActivity(intent);
	}

	public static void openPosterSpeakerDetails(Context context, String posterSpeakerId) {
		context.startActivity(PosterSpeakerDetailsActivity.createIntent(context, posterSpeakerId));
	}

	public static void openPresenterDetails(Context context, String presenterId) {
		Intent intent = new Intent(context, PresenterDetailsActivity.class);
		intent.putExtra("presenterID", presenterId);
		// NEW_TASK is needed here because this route may be called with a non-Activity context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Wraps one key/value pair into a map, so ("k", "v") becomes a bundle holding searchOption
	 * plus k="v".
	 */
	public static void searchPresentationsByKey(Context context, int searchOption, String extra, String group) {
		HashMap<String, String> map = new HashMap<>();
		map.put(extra, group);

		searchPresentations(context, searchOption, map);
	}

	/**
	 * Copies each map entry into the bundle as a string extra next to "searchOption"; a null map
	 * gives a bundle with only the option.
	 */
	public static void searchPresentations(Context context, int searchOption, HashMap<String, String> extras) {
		Bundle b = new Bundle();
		b.putInt("searchOption", searchOption);

		if (extras != null) {
			// If a map key is "searchOption", its string value replaces the int put above, because
			// a Bundle keeps one value per key.
			for (String key : extras.keySet()) {
				b.putString(key, extras.get(key));
			}
		}

		// The search activity receives the bundle through its own createIntent factory.
		openPresentationSearch(context, b);
	}

	public static void openPresentationSearch(Context context, Bundle b) {
		context.startActivity(PresentationSearchActivity.createIntent(context, b));
	}
	public static void openPosterSearch(Context context, Bundle b) {
		context.startActivity(PosterSearchActivity.newIntent(context,b));
	}

	public static void openMapTraverse(Context context) {
		context.startActivity(new Intent(context, MapTraverseActivity.class));
	}

	/**
	 * Chooses the store link by device type. Amazon devices get a web link into the Amazon app
	 * store, and every other device gets a market: URI.
	 */
	public static void openAppStore(Context context, String packageName) {
		try {
			final Intent browseIntent = new Intent(Intent.ACTION_VIEW);
			if (AmazonUtils.isAmazonDevice()) {
				browseIntent.setData(Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + packageName));
			} else {
				browseIntent.setData(Uri.parse("market://details?id=" + packageName));
			}
			context.startActivity(browseIntent);
		} catch (Exception e) {
			// Any failure, including no store app to handle the URI, shows a popup with the
			// market_error text instead of crashing.
			DeviceUtils.startPopup(context, "Error", EventScribeApplication.getInstance().getResources().getString(R.string.market_error));
		}
	}

	public static void openPosterMenu(Context context, int menuId, HashMap<String, String> extras) {
		final Intent intent = new Intent(context, PosterMenuActivity.class);
		intent.putExtra("menuId", menuId);
		
		// Caller extras are written after "menuId", so an extras entry with the same key overrides
		// it, as a string.
		if (extras != null) {
			for (String key : extras.keySet()) {
				intent.putExtra(key, extras.get(key));
			}
		}
		
		context.startActivity(intent);
		
	}


	/**
	 * Same as openMenuWithOptions with no extra keys.
	 */
	public static void openMenu(Context context, int menuId) {
		openMenuWithOptions(context, menuId, null);
	}
	
	public static void openMenuWithOptions(Context context, int menuId, HashMap<String, String> extras) {
		// Every menu opens the same MenuActivity; only the "menuId" int and any string extras
		// select what it shows.
		final Intent intent = new Intent(context, MenuActivity.class);
		intent.putExtra("menuId", menuId);

		// A null map is allowed; entries are added as string extras after "menuId", so a matching
		// key overrides it.
		if (extras != null) {
			for (String key : extras.keySet()) {
				intent.putExtra(key, extras.get(key));
			}
		}
		
		context.startActivity(intent);
		
	}
	
	public static void openMultiFieldMenu(Context context, String fieldId, boolean bookmarked, HashMap<String, String> extras) {
		final Intent intent = new Intent(context, MenuActivity.class);
		// Multi-field menus always use menu id 22, and the boolean argument is stored under
		// "isMultiField".
		intent.putExtra("menuId", 22);
		intent.putExtra("field", fieldId);
		intent.putExtra("isMultiField", bookmarked);

		// Extras are applied last, so any of "menuId", "field" or "isMultiField" in the map
		// replaces the fixed values above with a string.
		if (extras != null) {
			for (String key : extras.keySet()) {
				intent.putExtra(key, extras.get(key));
			}
		}
		
		context.startActivity(intent);
	}

	public static void openEventInfo(Context context) {
		context.startActivity(new Intent(context, EventInfoActivity.class));
	}

	public static void openPresentationSpeakers(Context context) {
		context.startActivity(new Intent(context, BrowsePresentationSpeakersActivity.class));
	}

	public static void openPosterSpeakers(Context context) {
		context.startActivity(new Intent(context, BrowsePosterSpeakers.class));
	}
	
	public static void openAttendeeSearch(Context context) {
		context.startActivity(new Intent(context, AttendeeSearchActivity.class));
	}

	public static void openLandingScreen(Context context) {
		// If speaker bios are all that they've turned on, no sense in them going through the menu.
		ConfigInfo configInfo = EventScribeApplication.getConfigInfo();
		// Speaker bios count as enabled only with presentations. If bios are the only content
		// kind, with no posters, attendees or app users, the speaker list opens directly.
		if (configInfo.showSpeakerBios() && configInfo.hasPresentations() && !configInfo.hasPosters() && !configInfo.hasAttendees() && !configInfo.hasAppUsers()) {
			Navigator.openPresentationSpeakers(context);
		}
		else if (configInfo.hasPosters() && !configInfo.hasAttendees() && !(configInfo.showSpeakerBios() && configInfo.hasPresentations()) && !configInfo.hasAppUsers()) {
			// Posters are the only enabled kind, so the poster speaker list opens; for example
			// posters plus attendees fails this test.
			Navigator.openPosterSpeakers(context);
		}
		else if (configInfo.hasAttendees() && !configInfo.hasPosters() && !(configInfo.showSpeakerBios() && configInfo.hasPresentations()) && !configInfo.hasAppUsers()) {
			// Attendees are the only enabled kind, so the attendee search opens directly.
			Navigator.openAttendeeSearch(context);
		}
		else {
			// Any other mix, such as two content kinds or none, or any app users, lands on menu 1.
			Navigator.openMenuWithOptions(context, 1, null);
		}
	}

	public static void openSettings(Context context, int option) {
		final Intent intent = new Intent(context, SettingsActivity.class);
		// The int selects which settings variant SettingsActivity shows.
		intent.putExtra("settingsOption", option);
		context.startActivity(intent);		
	}

	/**
	 * Routes by URL type: PDF URLs go to an external viewer through openUrl, everything else to
	 * the in-app web view.
	 */
	public static void openLink(Context context, String url) {
		// open PDFs outside the web view
	    if (UrlUtils.isPdfUrl(url)) {
	    	openUrl(context, url);
	    }
	    else {
	    	// openWebView repeats the PDF check, so it is also safe to call directly with a PDF
	    	// URL.
	    	openWebView(context, url, false);
	    }
	}

	public static void openWebView(Context context, String linkTo, boolean preloaded) {
		// Even when called directly, PDF links leave the app instead of loading in
		// WebviewActivity.
		if (UrlUtils.isPdfUrl(linkTo)) {
			openUrl(context, linkTo);
		}
		else {
			// The last createIntent argument is always false from this path; the preloaded flag is
			// passed through unchanged.
			context.startActivity(
					WebviewActivity.createIntent(
							context,
							linkTo,
							preloaded,
							false));
		}
	}

	public static void openExhibitorMap(Context context) {
		// Always delegates to the default map screen; openExhibitorMapWithFlag is the variant that
		// adds an extra.
		Navigator.openExhibitorMapDefault(context);
	}

	public static void openExhibitorMapDefault(Context context) {
		context.startActivity(new Intent(context,
				ExhibitorMapActivity.class));
	}

	public static void openBoothSearch(Context context, int booth, String lastCategoryStr) {
		final Intent intent = new Intent(context, BoothSearchActivity.class);
		// "isExhibitor" is always true from this route; the int argument goes out as "ordering".
		intent.putExtra("isExhibitor", true);
		intent.putExtra("ordering", booth);
		// The category extra is added only when one was remembered, so a null leaves the activity
		// on its own default.
		if (lastCategoryStr != null) {
			intent.putExtra(BoothSearchActivity.categoryExtra, lastCategoryStr);
		}
		context.startActivity(intent);

	}

	public static void openBoothSponsorSearch(Context context) {
		context.startActivity(new Intent(context, BoothSponsorSearchActivity.class));
	}

	public static void openMessageSearch(Context context) {
		final ConfigInfo configInfo = EventScribeApplication.getConfigInfo();
		// Message search needs either app users or notifications enabled; with neither, a long
		// toast is shown and no screen opens.
		if (!configInfo.hasAppUsers() && !configInfo.hasNotifications()) {
			Toast.makeText(context, "Alerts are not turned on for this event.", Toast.LENGTH_LONG).show();
		}
		else {
			context.startActivity(new Intent(context, MessageSearchActivity.class));
		}
	}
	
	public static void openMessageDetails(Context context, MessageData data) {
		Intent intent = new Intent(context, MessageDetailsActivity.class);
		// Only the message guid is passed, under the activity's own key constant.
		intent.putExtra(MessageDetailsActivity.EXTRA_MESSAGE_ID, data.getGuid());
		context.startActivity(intent);
	}
	
	public static void openSimpleScanner(Context context) {
		context.startActivity(new Intent(context, SimpleScannerActivity.class));
	}

	public static void openSimpleScannerTitled(Context context, String title) {
		final Intent intent = new Intent(context, SimpleScannerActivity.class);
		// A null title leaves "titleExtra" unset, so the scanner falls back to its own title.
		if (title != null) {
			intent.putExtra("titleExtra", title);
		}
		context.startActivity(intent);
	}


	public static void openCheckInScanner(Context context, String accountId, String checkInOption) {
		final Intent intent = new Intent(context, CheckInScannerActivity.class);
		intent.putExtra("titleExtra", context.getString(R.string.self_check_in_scanner));
		// Check-in mode is always 1 here, and the title comes from the self_check_in_scanner
		// string.
		intent.putExtra("checkInMode", 1);
		intent.putExtra("checkInOption", checkInOption);
		// accountId must be a decimal integer string; anything else, or null, throws
		// NumberFormatException before the scanner starts.
		intent.putExtra("accountID", Integer.parseInt(accountId));
		context.startActivity(intent);
	}

	public static void captureImage(Activity parent, int requestCode) {
        // This device doesn't have a camera!!
        if(!DeviceFeatures.hasCamera()) {
            // Devices without a camera feature get a toast and the method returns without touching
            // storage.
            Toast.makeText(parent, "No camera detected.", Toast.LENGTH_LONG).show();
            return;
        }
        // Verify this device allows you to take pictures (ex. Zxing app installed that can capture images, but not an actual camera)
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no app handles image capture; that case falls through
        // to the toast at the end.
        if (takePictureIntent.resolveActivity(parent.getPackageManager()) != null) {
            // Unique images names so they don't get overwritten by the next intent
            File photoFile;
            try {
                // The file name is "JPEG_" plus a yyyyMMdd_HHmmss stamp, so it is unique only to
                // the second; two captures within one second share a name.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                String imageFileName = "JPEG_" + timeStamp + ".jpg";
                // The photo goes under an images folder in the app cache directory. FileProvider
                // can only share it if that path is declared in the provider's path configuration,
                // or getUriForFile throws IllegalArgumentException.
                photoFile = new File(parent.getCacheDir(), "images/"+imageFileName);
                FileUtils.createParentDirectories(photoFile);
                // createNewFile returns false rather than failing when the file already exists, so
                // a repeated name reuses the file.
                photoFile.createNewFile();
            } catch (IOException ex) {
				// unable to get file?
                Toast.makeText(parent,
                        "There was an issue accessing your image directory.  Please make sure your SD Card is not mounted to your computer or try again later. Also ensure this app has permission to use device storage.",
						Toast.LENGTH_LONG).show();
                return;
            }
            // Continue only if the File was successfully created
            Uri photoUri = FileProvider.getUriForFile(parent, parent.getPackageName() + ".fileprovider", photoFile);
            // The camera app receives a content URI, while PhotoSaver keeps a plain file URI to
            // the same file for the code that handles the result.
            PhotoSaver.photoUri = Uri.fromFile(photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // The result returns to the parent's onActivityResult with this request code, and the
            // image is written to the EXTRA_OUTPUT location.
            parent.startActivityForResult(takePictureIntent, requestCode);

        } else {
            // Reached when a camera feature exists but no app resolves ACTION_IMAGE_CAPTURE.
            ToastUtil.showToast(parent, parent.getString(R.string.unable_to_resolve_camera_intent));
        }
    }

	
    public static void openPresentationWithSlides(Context context, Presentation abstractData, ConferenceData conferenceData, List<PresenterData> presenterData, ConfigInfo configInfo, boolean updatedSlides) {
        // If the presentation has slide speaker data, you can either display the speaker
    	// selection or automatically select the speaker if there is only one speaker available
		if (abstractData.getPresentationData().hasSlideSpeakerData()) {
			// With exactly one slide speaker, that speaker's id is used and no chooser is shown.
			if (abstractData.getPresentationData().getSlideSpeakerData().size() == 1) {
				openPresentationSlideSpeaker(context, abstractData, conferenceData, updatedSlides, abstractData.getPresentationData().getSlideSpeakerData().get(0).getId());
			}
			else {
				// Two or more speakers open a chooser dialog for the Slides material, which
				// receives everything needed to continue the flow.
				SpeakerListDialog sld = new SpeakerListDialog(context, presenterData, conferenceData, abstractData, configInfo, updatedSlides, Material.Slides);
				sld.show();
			}
		}
		else {
			// Without slide speaker data, -1 is passed as the speaker id.
			openPresentationSlideSpeaker(context, abstractData, conferenceData, updatedSlides, -1);
		}
    }


    public static void openPresentationSlideSpeaker(Context context, Presentation presentation, ConferenceData conferenceData, boolean updatedSlides, int slideSpeakerId) {
    	// Always uses option 0; openSlides is the entry point that takes an explicit option.
    	openSlides(context, presentation, 0, conferenceData, updatedSlides, slideSpeakerId);
    }

    public static void openPresentationPdf(Context context, Presentation presentation, String lang, int rev) {
    	// Check if the PDF is already downloaded
		final File download = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		// The local name is derived from the same URL that is opened remotely, so the lang and rev
		// arguments select both the cached copy and the fallback.
		final File file = new File(download, UrlUtils.getUrlFileName(presentation.getPDFUrl(lang, rev)));

    	// If it has been downloaded, open it
		if (file.exists()) {
			// Open PDF viewer and open the saved file
			openPdf(context, file);
		}
		// Else, open the PDF's URL
		else {
			// Without a copy in the public Downloads folder, the URL opens externally through
			// openUrl.
			openUrl(context, presentation.getPDFUrl(lang, rev));
		}
    }

	public static void openSlides(
			Context context,
			Presentation presentation,
			int option,
			ConferenceData conferenceData,
			boolean updatedSlides,
			int slideSpeakerId) {

		// Make sure you can access the slides before doing anything
		if (!AppUtils.canAccessPresentation(
					conferenceData.getAccountDetails(),
					conferenceData.getConfigInfo(),
					presentation)
				&& presentation.getSlidesCount(updatedSlides) > 0) {
			// The toast appears only when access is denied and the presentation has at least one
			// slide; a denied presentation with zero slides continues below.
			Toast.makeText(context, conferenceData.getConfigInfo().getNoSlideAccessMessage(), Toast.LENGTH_LONG).show();
		}
		else {
			// Audio is queued only when the presentation has audio and the account saves audio
			// files.
			if (presentation.hasAudio(updatedSlides) && conferenceData.getAccountDetails().isSaveAudioFiles()) {
				if (conferenceData.getAccountDetails().isSaveAudioFiles()) {
					// Queue the presentation's audio in a background service
					final Intent queueService = new Intent(EventScribeApplication.getInstance(), QueueService.class);
					// Serviceable type 2 plus the presentation id, event id and updatedSlides flag
					// tell QueueService what to fetch; it runs on the application context and is
					// started with startService, not startServiceCompat.
					queueService.putExtra("idExtra", presentation.getId());
					queueService.putExtra("serviceableExtra", 2);
					queueService.putExtra("eventId", conferenceData.getEventID());
					queueService.putExtra("updatedSlides", updatedSlides);
					EventScribeApplication.getInstance().startService(queueService);
				}
			}
			// When the slides for this speaker are already downloaded, the show starts at the
			// speaker's slide version.
			if (presentation.slidesDownloaded(updatedSlides, slideSpeakerId)) {
				startSlideShow(context, presentation.getId(), option, updatedSlides, slideSpeakerId, presentation.getSlideVersionForSpeaker(slideSpeakerId));
			}
			else {
				// Otherwise SlideDownloader receives the same id, option, updatedSlides and
				// speaker extras as the slide show, without the version.
				Intent intent = new Intent(context, SlideDownloader.class);
				intent.putExtra("presentationID", presentation.getId());
				intent.putExtra("optionExtra", option);
				intent.putExtra("updatedSlides", updatedSlides);
				intent.putExtra("selectedSpeakerIDExtra", slideSpeakerId);
				context.startActivity(intent);
			}
		}
    }

    /**
     * Launches the slide show; the extra keys match those used for SlideDownloader, plus
     * "slideVersionExtra".
     */
    private static void startSlideShow(Context context, String presentationID, int option, boolean updatedSlides, int slideSpeakerId, int version) {
		final Intent intent = new Intent(context, SlideShowActivity.class);
		intent.putExtra("presentationID", presentationID);
		intent.putExtra("optionExtra", option);
		intent.putExtra("updatedSlides", updatedSlides);
		intent.putExtra("selectedSpeakerIDExtra", slideSpeakerId);
		intent.putExtra("slideVersionExtra", version);
		context.startActivity(intent);	
    }

	public static void openPosterImage(final Context context, PosterData data, final AccountDetails accountDetails) {
		// If the poster data doesn't have a valid image
		if (!data.bmpExists()) {
			// A poster without a valid image shows a popup and nothing is downloaded.
			DeviceUtils.startPopup(context, null, context.getResources().getString(R.string.no_poster_available));
		}
		else {
			// Poster images are loaded through image manager 1 from the registry.
			ImageManager m = ImageManagerRegistry.getManager(1);

			// A null cached file means the image must be downloaded first; otherwise it is shown
			// at once.
			if (ImageCache.getCachedFile(data.getFilenameURL(accountDetails, EventScribeApplication.getSettingsInfo(), null, accountDetails.getPosterQuality(), false)) == null) {
				// If they're on wifi only, and they don't have a wifi connection, explain why they can't open the poster
				if (EventScribeApplication.getSettingsInfo().isWifiOnly() && !NetworkUtils.isWifiConnected(context)) {
					// With the wifi-only setting on and no wifi connection, a popup explains the
					// failure and no download starts.
					DeviceUtils.startPopup(context, "No Wifi", "There is no wifi available.  Please try again later.");
				}
				// If they're not on wifi only or they have a wifi connection, download the poster
				else {
					// The Handler is created on the calling thread, which therefore needs a
					// Looper, normally the main thread. The image is cached both in memory and on
					// disk, so the cache check in showPosterImage can find it.
					ImageOptions options =
							new ImageOptions.Builder().setCacheInMemory(true).setCacheOnDisk(true).setHandler(new Handler()).build();

					// The progress dialog can be cancelled by the user and is handed to the
					// listener along with the context and poster.
					final ProgressDialog pd = ProgressDialog.show(context, "", context.getString(R.string.downloading_poster));
					pd.setCancelable(true);

					// The load is asynchronous, so this method returns before the image arrives
					// and PosterLoadListener handles completion.
					m.loadWithOptionsAndListener(
							data.getFilenameURL(EventScribeApplication.getAccountDetails(),
									EventScribeApplication.getSettingsInfo(),
									null,
									EventScribeApplication.getAccountDetails().getPosterQuality(),
									false), options, new PosterLoadListener(pd, context, data));
				}

			}
			else {
				showPosterImage(context,  data);
			}
		}
	}

	static void showPosterImage(Context context, PosterData data) {
		// Checks the cache again with the application-wide account details. A missing file posts a
		// toast through runOnUiThread, which lets this run off the main thread but requires an
		// Activity context.
		if (ImageCache.getCachedFile(data.getFilenameURL(EventScribeApplication.getAccountDetails(), EventScribeApplication.getSettingsInfo(), null, EventScribeApplication.getAccountDetails().getPosterQuality(), false)) == null) {
			((Activity) context).runOnUiThread(new PosterUnavailableToast(context));
		} else {
			// With the image cached, the poster screen opens with the full poster data.
			context.startActivity(PosterShowActivity.newIntent(context, data));
		}
	}

	public static void openPdf(Context context, File file) {
		Intent target = new Intent(Intent.ACTION_VIEW);

		// The URI comes from FileUris and the MIME type is fixed to application/pdf, so only PDF
		// viewers match.
		target.setDataAndType(FileUris.getFileUri(context, file), "application/pdf");

		// From Nougat on, the read grant lets the viewer open the URI it is handed. NO_HISTORY
		// keeps the viewer off the back stack once the user leaves it.
		target.setFlags(
				DeviceUtils.isNougatOrLater() ? Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION : Intent.FLAG_ACTIVITY_NO_HISTORY
		);

		try {
			context.startActivity(target);
		} catch (ActivityNotFoundException e) {
			// With no PDF viewer installed, the message links to a PDF reader in whichever store
			// the device uses.
			String pdfReaderUrl = AmazonUtils.isAmazonDevice() ?
					("amzn://apps/android?s=pdf%20reader") :
					("https://play.google.com/store/apps/details?id=com.adobe.reader");

			String error = "You must install a PDF viewer to view PDFs.  <a href='"+pdfReaderUrl+"'>Click here</a> to install one from the Play Store";

			// Html.fromHtml turns the anchor in the message into a clickable link inside the
			// popup.
			DeviceUtils.startPopup(context, "PDF viewer required", Html.fromHtml(error));

		}
	}


	public static void openShareable(Context context, Shareable shareableData) {
		final Intent intent = new Intent(context, ShareableActivity.class);
		// The shareable object travels whole in the intent.
		intent.putExtra("shareable", shareableData);
		context.startActivity(intent);
	}

	public static void openPresentationSpeakerBios(
			Context context,
			String presentationId) {
		final Intent intent = new Intent(context, PresentationSpeakerBiosActivity.class);
		intent.putExtra("presentationId", presentationId);
		context.startActivity(intent);
	}

    public static void openPhotoDetails(Context context, ArrayList<PhotoData> photos, int pos) {
        Intent i = new Intent(context, PhotoDetailsActivity.class);
        i.putExtra("position", pos);
        // The full photo list and the start index are passed together; pos is expected to be a
        // valid index into photos.
        i.putExtra("photos", photos);
        context.startActivity(i);
    }

	public static void openPhotoSearch(Context context) {
		context.startActivity(new Intent(context, PhotoSearchActivity.class));
	}

	public static void openAppUserSearch(Context context) {
		context.startActivity(new Intent(context, AppUserSearchActivity.class));
	}

	public static void openPresenterSearch(Context context) {
    	openPresenterSearchWithFilters(context, null);
	}

	public static void openPresenterSearchWithFilters(Context context, Map<String, String> extras) {
		final Intent intent = new Intent(context, PresenterSearchActivity.class);
		// A null map opens the search unfiltered; each entry becomes a string extra.
		if (extras != null) {
			for (String extra : extras.keySet()) {
				intent.putExtra(extra, extras.get(extra));
			}
		}
		context.startActivity(intent);
	}

	public static void openThumbnailSearch(Context context) {
		context.startActivity(new Intent(context, ThumbnailSearchActivity.class));
	}

	public static void openTaskSearch(Context context) {
		context.startActivity(new Intent(context, TaskSearchActivity.class));
	}

	public static void openNewsSearch(Context context) {
		context.startActivity(new Intent(context, NewsSearchActivity.class));
	}

	public static void openBoothNotes(Context context, BoothData data) {
		Intent i = new Intent(context, ExhibitorNoteTakingActivity.class);
		i.putExtra("boothExtra", data);
		context.startActivity(i);
	}

	public static void startSyncNow(Context context, SyncData syncData, String successMsg, String errorMsg) {
		final Intent intent = new Intent(context, SyncNowService.class);
		intent.putExtra("syncable", syncData);
		intent.putExtra("successMessage", successMsg);
		intent.putExtra("errorMessage", errorMsg);

		// Passes both messages to the service with the sync data; startSync is the same start
		// without them.
		startServiceCompat(context, intent);
	}

	public static void startSync(Context context, SyncData data) {

		final Intent intent = new Intent(context, SyncNowService.class);
		intent.putExtra("syncable", data);
		startServiceCompat(context, intent);
	}

	public static void startFeedLoad(Context context, ConferenceData conferenceData) {
		// Cellular use only produces a warning toast; the feed still loads.
		if (!NetworkUtils.isWifiConnected(context)) {
			ToastUtil.showToast(context, "Currently Using Cellular Data. Switching to Wi-Fi Recommended");
		}
		// The feed URL is built from the event's feed settings with encoded event and account
		// credentials appended.
		final FeedSettings settings = conferenceData.getConfigInfo().getEventJson().getFeedSettings();
		String feedUrl = settings.appendFeedParams(
									AccountEncoder.encodeEventCredentials(conferenceData.getAccountDetails()),
									AccountEncoder.encodeAccountCredentials(conferenceData.getAccountDetails()));

		// The feed settings choose between the external browser and the in-app link route.
		openLinkByMode(context, feedUrl, settings.isExternalLink());
	}
	/**
	 * useBrowser true always goes to the external app; false still sends PDFs outside through
	 * openLink.
	 */
	public static void openLinkByMode(Context context, String url, boolean useBrowser) {
		if (useBrowser) {
			openUrl(context, url);
		}
		else {
			openLink(context, url);
		}
	}

	public static void startFavoritesPull(Context context, ConferenceData data) {
		Intent favoritesPullService = new Intent(context, FavoritesPull.class);
		// Only the event id is passed to the favorites service.
		favoritesPullService.putExtra("conferenceId", data.getEventID());
		startServiceCompat(context, favoritesPullService);
	}


    public static void startReportingSave(Context context, ReportingData reportingData) {
        // The intent uses the application context; the start itself still goes through the
        // caller's context.
        Intent reportingSaveService = new Intent(context.getApplicationContext(), ReportingSaveService.class);
        reportingSaveService.putExtra("reportingData", reportingData);
		startServiceCompat(context, reportingSaveService);
    }

	public static void openUniversalSearch(Context context) {
		context.startActivity(new Intent(context, UniversalSearchActivity.class));
	}

	public static void openPersonalSummary(Context context) {
		context.startActivity(new Intent(context, PersonalSummaryActivity.class));
	}

	/**
	 * Takes no Context and uses the application instance instead, so it can be called from
	 * anywhere the application is running.
	 */
	public static void startRetrieveData(String eventId, int downloadType) {
		final Intent intent = new Intent(EventScribeApplication.getInstance(), RetrieveData.class);
		intent.putExtra("downloadTypeExtra", downloadType);
		intent.putExtra("eventId", eventId);
		// Uses startService directly, so on API 26 and later this must run while the app is in the
		// foreground or the platform rejects the start.
		EventScribeApplication.getInstance().startService(intent);
	}

	public static void openSearchWho(Context context) {
		context.startActivity(new Intent(context, SearchWhoActivity.class));
	}
	
	public static void openWhoDetails(Context context, String whoId) {
		Intent i = new Intent(context, WhoDetailsActivity.class);
		i.putExtra("whoId", whoId);
		context.startActivity(i);
	}

	public static void openSearchContent(Context context, String eventId) {
		Intent intent = new Intent(context, SearchContentActivity.class);
		intent.putExtra("eventIdExtra", eventId);
		context.startActivity(intent);
	}

	public static void openSearchContentApps(Context context) {
		context.startActivity(new Intent(context, SearchContentAppsActivity.class));
	}

	public static void startCleanData(Context context, String eventId) {
		Intent intent = new Intent(context, CleanDataService.class);
		intent.putExtra("eventIdExtra", eventId);
		// Plain startService, with the same foreground precondition on API 26 and later as
		// startRetrieveData.
		context.startService(intent);
	}

	public static void openTaskSearchWithFilter(Context context) {
		Intent i = new Intent(context, TaskSearchActivity.class);
		// The key and value both come from TaskSearchActivity, so this filter changes together
		// with that activity.
		i.putExtra(TaskSearchActivity.getLeaderboardOptionKey(), TaskSearchActivity.getPlayersOption());
		context.startActivity(i);
	}

	public static void startPlayerDownload(Context context, String eventId) {
		Intent intent = new Intent(context, PlayerDownloadService.class);
		intent.putExtra("eventId", eventId);
		// Plain startService, with the same foreground precondition on API 26 and later.
		context.startService(intent);
	}

	public static void openExhibitorMapWithFlag(Context context) {
		// Same screen as openExhibitorMap, plus "showMapExtra" set to true.
		context.startActivity(new Intent(context, ExhibitorMapActivity.class).putExtra("showMapExtra", true));
	}

	public static void openGrabBag(Context context, String widgetId) {
		final Intent i = new Intent(context, GrabBagActivity.class);
		// Only the widget id is passed; GrabBagActivity resolves its content from it.
		i.putExtra("grabBagWidgetIdExtra", widgetId);
		context.startActivity(i);
	}

	public static void openAutoSignIn(Context context, AccountDetails accountDetails) {
		final String magnetAutoSignInUrlFormat = "https://www.conference-app.example/Magnet2/webservices/autoSignin.asp?MagnetUserEventID=%s&MagnetUserFirstName=%s&MagnetUserLastName=%s&MagnetUserEmail=%s&MagnetUserTelephoneWork=&MagnetUserKey=%s&MagnetUserPosition=&MagnetUserOrganization=&MagnetUserGroup=&SessionTaskToken=&PassportID=&PassportPresentationID=";
		// The placeholders are filled in order with event id, first name, last name, email and
		// key, each URL-encoded; the remaining query parameters are sent empty.
		String url = String.format(
				magnetAutoSignInUrlFormat,
				encodeQueryValue(accountDetails.getAppEventID()),
				encodeQueryValue(accountDetails.getAccountFirstName()),
				encodeQueryValue(accountDetails.getAccountLastName()),
				encodeQueryValue(accountDetails.getAccountEmail()),
				encodeQueryValue(accountDetails.getAccountKey()));

		// openUrl keeps the https scheme and opens the sign-in page in an external browser.
		openUrl(context, url);
	}

	private static String encodeQueryValue(Object value) {
		// String.valueOf turns null into the text "null". Uri.encode percent-encodes every
		// reserved character, so for example "a b&c" becomes "a%20b%26c" and cannot split the
		// query string.
		return Uri.encode(String.valueOf(value));
	}

	public static void openContainerSearchByFilter(Context context, String eventFilterCode) {
		Intent intent = new Intent(context, ContainerSearchActivity.class);
		// Filter-code and event-id searches open the same activity and differ only in which extra
		// key is set.
		intent.putExtra("eventFilterCodeExtra", eventFilterCode);
		context.startActivity(intent);
	}

	public static void openContainerSearchByEvent(Context context, String containerEventId) {
		Intent intent = new Intent(context, ContainerSearchActivity.class);
		intent.putExtra("containerEventIdExtra", containerEventId);
		context.startActivity(intent);
	}

	public static void openBucketList(Context context) {
		context.startActivity(new Intent(context, BucketListActivity.class));
	}

	public static void openContainerLoad(Context context) {
		Intent intent = new Intent(context, ContainerLoadActivity.class);
		// NEW_TASK and CLEAR_TOP match openHome, so this works from any context and clears
		// activities above an existing instance.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP );
		context.startActivity(intent);
	}

	public static void openMySchedule(Context context) {
		context.startActivity(MyScheduleSearchActivity.newIntent(context));
	}

	public static void openGlance(Context context) {
		context.startActivity(GlanceActivity.newIntent(context));
	}

	public static void openDocumentDetails(Context context, String id) {
		context.startActivity(DocumentDetailsActivity.createIntent(context, id));
	}

	public static void openTeamMemberDetails(Context context, String id) {
		context.startActivity(TeamMemberDetailsActivity.createIntent(context, id));
	}

	public static void openTeamMemberSearch(Context context) {
		context.startActivity(TeamMemberSearchActivity.createIntent(context));
	}

	public static void openSessionBrowse(Context context,
										 Bundle options,
										 boolean skipDays,
										 boolean useFilter,
										 boolean onlyShowFilters) {
		// When both filter flags are set, the session filter screen opens whatever skipDays is.
		if (onlyShowFilters && useFilter) {
			context.startActivity(SessionBrowseByDateWithFilterActivity.createIntent(context, options));
		}
		else if (useFilter) {
			// With filters, skipDays picks the session filter screen; otherwise the presentation
			// date browser with filters opens.
			if (skipDays) {
				context.startActivity(SessionBrowseByDateWithFilterActivity.createIntent(context, options));
			}
			else {
				context.startActivity(PresentationBrowseByDateWithFilterActivity.createIntent(context, options));
			}
		}
		else {
			// Without filters, skipDays opens the day menu and the options bundle is not passed;
			// otherwise the plain date browser receives it. onlyShowFilters has no effect here.
			if (skipDays) {
				context.startActivity(new Intent(context, SessionDayMenuActivity.class));
			}
			else {
				context.startActivity(PresentationBrowseByDateActivity.createIntent(context, options));
			}
		}
	}

	public static void openJanusLoad(Context context) {
		context.startActivity(JanusLoadActivity.newIntent(context));
	}




	private static void startServiceCompat(Context context, Intent intent) {
		// API 26 and later rejects background service starts, so startForegroundService is used
		// there. The started service must then call startForeground within the platform's time
		// limit, or the app is stopped with an error.
		if (Build.VERSION.SDK_INT >= 26) {
			context.startForegroundService(intent);
		}
		else {
			context.startService(intent);
		}
	}

	public static void openWebDialog(Context context, int redesign, String title, String content, ConfigInfo configInfo) {
		// Redesign 0 shows a plain alert dialog; any other value shows the web view dialog.
		if (redesign == 0) {
			AppUtils.showAlertDialog(context, title, content);
		}
		else {
			// This branch casts the context to Activity, so it needs an Activity context or it
			// throws ClassCastException.
			FragmentManager manager = ((Activity) context).getFragmentManager();
			FragmentTransaction fragTransaction = manager.beginTransaction();
			WebViewDialog webViewDialog = new WebViewDialog();
			Bundle b = new Bundle();
			b.putString("TITLE", title);
		    b.putString("HTML", content);
		    b.putString("BG_COLOR", configInfo.getNavBgColor());
		    b.putString("FG_COLOR", configInfo.getNavFgColor());
			// Title, HTML content and the navigation colors from ConfigInfo travel as fragment
			// arguments.
			webViewDialog.setArguments(b);
			webViewDialog.show(fragTransaction, "WEBVIEWDIALOG");
		}
	}

    /**
     * Builds a bundle with only the int option and opens the poster search with it.
     */
    public static void openPosterSearchOption(Context context, int searchOption) {
        Bundle b = new Bundle();
        b.putInt("searchOption", searchOption);

        Navigator.openPosterSearch(context, b);
	}
}
