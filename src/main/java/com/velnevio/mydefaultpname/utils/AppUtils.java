package com.velnevio.mydefaultpname.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Base64;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.CalendarFavsSelectionActivity;
import com.velnevio.mydefaultpname.ContentDetailsActivity;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.ShareInfoActivity;
import com.velnevio.mydefaultpname.SlideQualityActivity;
import com.velnevio.mydefaultpname.WifiRequiredActivity;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccountDetailsDao;
import com.velnevio.mydefaultpname.account.BasicProfileActivity;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.attendees.AttendeeProfileActivity;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.gdpr.ConsentManager;
import com.velnevio.mydefaultpname.gdpr.GdprActivity;
import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.home.HomeActivity;
import com.velnevio.mydefaultpname.posters.PosterQualitySelectionActivity;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.settings.SettingsInfoDao;
import com.velnevio.mydefaultpname.tutorial.TutorialActivity;
import com.crashlytics.android.Crashlytics;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * App-wide helpers: the onboarding order, access checks, file locations and feed decoding.
 */
public final class AppUtils {

	/**
	 * Picks the screen that follows login, the splash or an onboarding screen. Each onboarding
	 * screen records its answer (on the account or the settings) before calling this again, so
	 * every screen is asked for once, in this order; when none is due the main menu follows.
	 *
	 * @param attemptedToSync true when the privacy form could not be fetched, so the consent screen
	 * is not offered again
	 */
	public static Intent getNextScreenIntent(Context context, AccountDetails account, SettingsInfo settings, boolean attemptedToSync) {
		// config is used without a null check below, while appInfo is checked before use.
		ConfigInfo config = EventScribeApplication.getConfigInfo();
		AppInfo appInfo = EventScribeApplication.getAppInfo();
		AccountDetailsDao accountDao = new AccountDetailsDao(context);

		// Privacy policy consent
		if (!attemptedToSync && new ConsentManager(account, accountDao).needsConsent()) {
			return GdprActivity.newIntent(context);
		}

		// Terms and conditions (contentID 1), then front matter (contentID 2)
		if (TextChecks.isNotEmptyText(config.getTermsConditionsText()) && !account.isPrivacySigned()) {
			Intent intent = new Intent(context, ContentDetailsActivity.class);
			intent.putExtra("contentID", 1);
			return intent;
		}
		if (TextChecks.isNotEmptyText(config.getFrontMatterText()) && !account.isFrontMatterSigned()) {
			Intent intent = new Intent(context, ContentDetailsActivity.class);
			intent.putExtra("contentID", 2);
			return intent;
		}

		// Basic registration details, for events that register accounts in the app
		if (appInfo != null && TextChecks.isYes(appInfo.getEventCreateAccStyle()) && !account.isBasicProfilePosted()) {
			return new Intent(context, BasicProfileActivity.class);
		}

		// Networking profile and the sharing question, for events with app users this account may see
		boolean appUsers = config.hasAppUsers() && account.hasAppUserAccess(config.getAppUserAccessLevels());
		// The profile screen is offered only to accounts whose share flag is yes. The sharing
		// question follows for any account whose share option is not yet set.
		if (appUsers && TextChecks.isYes(account.getAccountShareFlag()) && !account.isShareProfileEntered()) {
			return new Intent(context, AttendeeProfileActivity.class);
		}
		if (appUsers && !account.isAccountShareOptionSet()) {
			return new Intent(context, ShareInfoActivity.class);
		}

		// Download preferences: slide quality, poster size, Wi-Fi only
		if (TextChecks.isYes(config.getSlideDownloads()) && config.hasPresentations() && !settings.isRetinaSlidesOptionSet()) {
			return new Intent(context, SlideQualityActivity.class);
		}
		if (config.hasPosters() && TextChecks.isYes(config.getShowPosterImages()) && !account.isPosterQualitySet()) {
			return new Intent(context, PosterQualitySelectionActivity.class);
		}
		// Devices without telephony are never asked the Wi-Fi question.
		if (DeviceFeatures.hasTelephony() && !settings.isWifiDownloadSet()) {
			return new Intent(context, WifiRequiredActivity.class);
		}

		// Saving favourites to the device calendar
		if (!config.suppressCalSync() && !settings.isCalendarOptionSet()) {
			return new Intent(context, CalendarFavsSelectionActivity.class);
		}

		// The tutorial sets no flag of its own, so it is marked as viewed when it is opened; it
		// opens the home screen when it ends.
		if (config.getEventJson().hasTutorial() && !account.isIntroViewed()) {
			account.setIntroViewed(true);
			// Saved before the intent is returned, so a later call skips the tutorial even if it
			// is left early.
			accountDao.update(account);
			return TutorialActivity.createIntent(context, false);
		}

		// Main menu, chosen as in Navigator.startMainMenu
		Intent intent;
		// Version 2 and above open BrickWallActivity; lower versions open HomeActivity.
		if (config.getHomeScreenVersion() >= 2) {
			intent = new Intent(context, BrickWallActivity.class);
		} else {
			intent = new Intent(context, HomeActivity.class);
		}
		// NEW_TASK allows a non-activity context to start it. CLEAR_TOP closes any screens above
		// an existing instance.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;
	}

	/**
	 * The stored settings row. Throws IndexOutOfBoundsException when none has been saved yet.
	 */
	public static SettingsInfo loadSettingsInfo(Context context) {
		SettingsInfoDao dao = new SettingsInfoDao(context);
		// Only the first row is read; any further rows are ignored.
		return dao.findAll().get(0);
	}

	/**
	 * Whether the account may open the presentation: a presentation that names access levels
	 * admits only accounts whose level is among them; one without levels admits every account.
	 */
	public static boolean canAccessPresentation(AccountDetails account, ConfigInfo config, Presentation presentation) {
		String levels = presentation.getPresentationData().getAal();
		if (!TextChecks.isNotEmptyText(levels)) {
			return true;
		}
		// When levels are set, a null account or an empty account level is refused.
		return account != null
				&& TextChecks.isNotEmptyText(account.getAccountAccessLevel())
				&& containsLevel(levels, account.getAccountAccessLevel());
	}

	/**
	 * levels is comma-separated. Each entry and the level are trimmed and then matched exactly and
	 * case-sensitively: "Gold, Silver" contains " Silver" but not "silver". Neither argument may
	 * be null.
	 */
	public static boolean containsLevel(String levels, String level) {
		for (String listed : levels.split(",")) {
			if (listed.trim().equals(level.trim())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Whether the account may see and download the presentation's slides.
	 */
	public static boolean hasSlideAccess(AccountDetails account, ConfigInfo config, Presentation presentation) {
		return canAccessPresentation(account, config, presentation);
	}

	/**
	 * Whether an account level is among the levels an item asks for, ignoring case. For example
	 * "Basic,Premium" admits "premium". Both values must be non-null.
	 */
	public static boolean isPlanSufficient(String requiredLevels, String accountLevel) {
		return requiredLevels.toLowerCase().contains(accountLevel.toLowerCase());
	}

	/**
	 * Base URL, without a trailing slash, of the event's slide images, slide audio and PDFs.
	 */
	public static String getFilesBaseUrl(ConferenceData conference) {
		return conference.getAppInfo().getServerUrl() + "/Uploads/slides";
	}

	/**
	 * Base URL of the presentation thumbnails, ending in a slash.
	 */
	public static String getThumbnailBaseUrl(ConferenceData conference) {
		return getFilesBaseUrl(conference) + "/";
	}

	/**
	 * Decodes a Base64 feed value as UTF-8 text. Text that is not Base64 gives "".
	 */
	public static String decodeBase64(String encoded) {
		// Null gives "" rather than null, so callers always get text.
		if (encoded == null) {
			return "";
		}
		try {
			return new String(Base64.decode(encoded, Base64.DEFAULT), "UTF-8");
		} catch (IllegalArgumentException e) {
			Crashlytics.logException(e);
			return "";
		} catch (UnsupportedEncodingException e) {
			Crashlytics.logException(e);
			return "";
		}
	}

	/**
	 * Decodes a feed value; the task feed sends its values Base64-encoded like the other feeds.
	 */
	public static String decode(String encoded) {
		return decodeBase64(encoded);
	}

	/**
	 * Value of a query parameter of a URL or scanned code, URL-decoded, or null when absent.
	 */
	public static String getUrlParameter(String url, String name) {
		if (url == null) {
			return null;
		}
		// Without a '?' the whole string is read as the query, so "id=5&n=x" works too. For
		// example, "scan?n=a%20b" with name "n" gives "a b".
		String query = url.indexOf('?') != -1 ? url.substring(url.indexOf('?') + 1) : url;
		for (String pair : query.split("&")) {
			int split = pair.indexOf('=');
			// The name match is case-sensitive and the first matching pair wins. Pairs without '='
			// are skipped.
			if (split != -1 && pair.substring(0, split).equals(name)) {
				try {
					return URLDecoder.decode(pair.substring(split + 1), "UTF-8");
				} catch (UnsupportedEncodingException | IllegalArgumentException e) {
					Crashlytics.logException(e);
					// A malformed escape such as "%zz" makes the decoder throw, so the raw,
					// undecoded value is returned.
					return pair.substring(split + 1);
				}
			}
		}
		return null;
	}

	/**
	 * True when both values are non-empty and differ.
	 */
	public static boolean isDifferentNonEmpty(String first, String second) {
		return TextChecks.isNotEmptyText(first)
				&& TextChecks.isNotEmptyText(second)
				&& !first.equals(second);
	}

	/**
	 * Compares two sort values as numbers, so "9" comes before "10". Values that are not numbers
	 * are compared as text, ignoring case.
	 */
	public static int compareNumbers(String first, String second) {
		try {
			// Only the number parse trims; the text fallback compares the values untrimmed.
			// Comparing "9" with "10" gives -1. Both values must be non-null.
			return Double.compare(Double.parseDouble(first.trim()), Double.parseDouble(second.trim()));
		} catch (NumberFormatException e) {
			return first.compareToIgnoreCase(second);
		}
	}

	/**
	 * True on large and extra-large screens (the islarge resource).
	 */
	public static boolean isLargeScreen(Context context) {
		return context.getResources().getBoolean(R.bool.islarge);
	}

	/**
	 * The device's screen size bucket: "small", "normal", "large" or "xlarge".
	 */
	public static String getScreenSizeBucket() {
		Configuration configuration = EventScribeApplication.getInstance().getResources().getConfiguration();
		// Only the size bits of screenLayout count. Undefined and normal sizes both give "normal".
		switch (configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
			case Configuration.SCREENLAYOUT_SIZE_SMALL:
				return "small";
			case Configuration.SCREENLAYOUT_SIZE_LARGE:
				return "large";
			case Configuration.SCREENLAYOUT_SIZE_XLARGE:
				return "xlarge";
			default:
				return "normal";
		}
	}

	/**
	 * Shows a plain alert with the title, the message and an OK button.
	 */
	public static void showAlertDialog(Context context, String title, String message) {
		// A null button listener still dismisses the dialog when OK is tapped.
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}
}
