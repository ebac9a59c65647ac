package com.velnevio.mydefaultpname.apps;

import com.velnevio.mydefaultpname.utils.ColorUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.Calendar;

import lombok.Data;

/**
 * One event (app) of a container, as listed by the container download (ContainerXmlHandler) and
 * stored one row per event id. It carries what the app needs before the event's own config is
 * loaded: names, dates, artwork, login settings and the event's server address. The login state
 * is kept locally and survives a new container download (AppSaveCallable).
 */
@Data
public class AppInfo implements Serializable {

	/**
	 * Changing this makes AppInfo objects serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 4126785346870238617L;

	/**
	 * Assigned by the database on insert; 0 until then.
	 */
	@DatabaseField(generatedId = true, columnName = "id")
	private long id;

	/** Set locally once the user logged in to this event; never sent by the server. */
	@DatabaseField(columnName = "loggedIn")
	private boolean loggedIn;

	/** The container (Janus event) this app was listed by. */
	@DatabaseField(columnName = "janusEventId")
	private String janusEventId;

	@DatabaseField(columnName = "eventID")
	private String eventID;

	@DatabaseField(columnName = "clientID")
	private String clientID;

	@DatabaseField(columnName = "eventName")
	private String eventName;

	@DatabaseField(columnName = "eventCity")
	private String eventCity;

	@DatabaseField(columnName = "eventState")
	private String eventState;

	@DatabaseField(columnName = "eventWebsite")
	private String eventWebsite;

	@DatabaseField(columnName = "eventDate")
	private String eventDate;

	@DatabaseField(columnName = "eventStartDate")
	private String eventStartDate;

	@DatabaseField(columnName = "eventEndDate")
	private String eventEndDate;

	/** Unix time in seconds, as text. */
	@DatabaseField(columnName = "startUnixTimeStamp")
	private String startUnixTimeStamp;

	/** Unix time in seconds, as text. */
	@DatabaseField(columnName = "endUnixTimeStamp")
	private String endUnixTimeStamp;

	@DatabaseField(columnName = "eventAlbumCover")
	private String eventAlbumCover;

	@DatabaseField(columnName = "eventDescription")
	private String eventDescription;

	@DatabaseField(columnName = "eventLoginStyle")
	private String eventLoginStyle;

	/** Several audiences joined by "@@@". */
	@DatabaseField(columnName = "eventAudience")
	private String eventAudience;

	/** Several topics joined by "@@@". */
	@DatabaseField(columnName = "eventTopic")
	private String eventTopic;

	@DatabaseField(columnName = "portBanner")
	private String portBanner;

	@DatabaseField(columnName = "landBanner")
	private String landBanner;

	@DatabaseField(columnName = "portSplash")
	private String portSplash;

	@DatabaseField(columnName = "landSplash")
	private String landSplash;

	@DatabaseField(columnName = "portMenu")
	private String portMenu;

	@DatabaseField(columnName = "landMenu")
	private String landMenu;

	@DatabaseField(columnName = "portSponsorSplash")
	private String portSponsorSplash;

	@DatabaseField(columnName = "landSponsorSplash")
	private String landSponsorSplash;

	@DatabaseField(columnName = "timers")
	private String timers;

	/** The login screen texts, "@@@" separated (see LoginLabels). */
	@DatabaseField(columnName = "loginLabels")
	private String loginLabels;

	@DatabaseField(columnName = "eventCode")
	private String eventCode;

	/** "order" is an SQL keyword, hence the column name. */
	@DatabaseField(columnName = "ordering")
	private String order;

	@DatabaseField(columnName = "eventCreateAccStyle")
	private String eventCreateAccStyle;

	@DatabaseField(columnName = "loginPWcase")
	private String loginPWcase;

	@DatabaseField(columnName = "loginPWhide")
	private String loginPWhide;

	@DatabaseField(columnName = "eventBucket")
	private String eventBucket;

	/** Hex colour text such as "#1C3C64"; may be empty. */
	@DatabaseField(columnName = "loginBtnColor")
	private String loginBtnColor;

	@DatabaseField(columnName = "navBgColor")
	private String navBgColor;

	@DatabaseField(columnName = "navFgColor")
	private String navFgColor;

	@DatabaseField(columnName = "loginQr")
	private String loginQr;

	@DatabaseField(columnName = "bannerJson")
	private String bannerJson;

	/** The loginTurbo element. */
	@DatabaseField(columnName = "turboLogin")
	private String turboLogin;

	/** The forgotPassword element. */
	@DatabaseField(columnName = "showForgotPassword")
	private String showForgotPassword;

	/** The eventSkip element; "0" for events that are listed. */
	@DatabaseField(columnName = "skipEvent")
	private String skipEvent;

	/** The loginFile element: the full address the login form is posted to. */
	@DatabaseField(columnName = "launchpadUrl")
	private String launchpadUrl;

	/** Base address of every feed of the event. */
	@DatabaseField(columnName = "serverUrl")
	private String serverUrl;

	@DatabaseField(columnName = "forgotPasswordUrl")
	private String forgotPasswordUrl;

	@DatabaseField(columnName = "openingImageTint")
	private String openingImageTint;

	@DatabaseField(columnName = "wifiPassword")
	private String wifiPassword;

	@DatabaseField(columnName = "createAccountUrl")
	private String createAccountUrl;

	@DatabaseField(columnName = "eventFilterCode")
	private String eventFilterCode;

	/** The altLoginURL element. */
	@DatabaseField(columnName = "altLogInUrl")
	private String altLogInUrl;

	@DatabaseField(columnName = "createAccountPW")
	private String createAccountPW;

	/**
	 * ORMLite builds rows through the no-argument constructor.
	 */
	public AppInfo() { }

	public boolean hasLoginButtonColor() {
		return TextChecks.isNotEmptyText(loginBtnColor);
	}

	/**
	 * Callers check hasLoginButtonColor first; an unparsable colour gives the default blue.
	 */
	public int getLoginBtnColor() {
		// This int getter takes the place of the String getter Lombok would otherwise generate for
		// loginBtnColor.
		return ColorUtils.parseColorOrFallback(loginBtnColor, "#57A2E2");
	}

	/** The navBgColor as a colour; like ConfigInfo's, unparsable text gives the default blue. */
	public int getNavigationBackgroundColor() {
		return ColorUtils.parseColorOrFallback(navBgColor, "#57A2E2");
	}

	/** The navFgColor as a colour; unparsable text gives white. */
	public int getNavigationForegroundColor() {
		return ColorUtils.parseColorOrFallback(navFgColor, "#FFFFFF");
	}

	public boolean hasLoginQr() {
		// Only a value that TextChecks.isYes accepts counts as yes.
		return TextChecks.isYes(loginQr);
	}

	public boolean showForgotPassword() {
		return TextChecks.isYes(showForgotPassword);
	}

	/**
	 * Whether now lies between the event's start and end times. With wholeDays the first and last
	 * days count in full, from the start of the start day to the end of the end day. An event
	 * without both times is never going on.
	 */
	public boolean isCurrentlyGoingOn(boolean wholeDays) {
		// Both times must be present; if either is empty, the method returns false before any
		// parsing.
		if (!TextChecks.isNotEmptyText(startUnixTimeStamp) || !TextChecks.isNotEmptyText(endUnixTimeStamp)) {
			return false;
		}
		Calendar start = Calendar.getInstance();
		Calendar end = Calendar.getInstance();
		try {
			// Seconds to milliseconds: "1700000000" becomes 1700000000000. Spaces around the
			// number are allowed.
			start.setTimeInMillis(Long.parseLong(startUnixTimeStamp.trim()) * 1000L);
			end.setTimeInMillis(Long.parseLong(endUnixTimeStamp.trim()) * 1000L);
		} catch (NumberFormatException e) {
			// Any non-numeric time means the event is not going on.
			return false;
		}
		// Days are taken in the device's default time zone, which Calendar.getInstance uses. For
		// example, a start at 14:30 widens to 00:00:00.000 that day, and an end at 10:00 widens to
		// 23:59:59.999.
		if (wholeDays) {
			start.set(Calendar.HOUR_OF_DAY, 0);
			start.set(Calendar.MINUTE, 0);
			start.set(Calendar.SECOND, 0);
			start.set(Calendar.MILLISECOND, 0);
			end.set(Calendar.HOUR_OF_DAY, 23);
			end.set(Calendar.MINUTE, 59);
			end.set(Calendar.SECOND, 59);
			end.set(Calendar.MILLISECOND, 999);
		}
		long now = System.currentTimeMillis();
		// Both ends are inclusive.
		return now >= start.getTimeInMillis() && now <= end.getTimeInMillis();
	}
}
