/*
 * Drives the app under Robolectric from the home grid into the attendee, networking, who's-who,
 * team, people-menu, inbox and settings screens, and checks both what each screen shows and what
 * the server that AppDriver starts has received. The server runs for the whole class, so its
 * recorded requests and any sample changes carry over from test to test. Each test has its own
 * AppDriver and starts the app afresh. Navigation goes through open for home tiles and openRow for
 * list rows, both built on tap. tap starts from the view that find locates by text and walks up to
 * whatever reacts to a touch.
 */
package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.appusers.ui.AppUserDetailsActivity;
import com.velnevio.mydefaultpname.appusers.ui.AppUserSearchActivity;
import com.velnevio.mydefaultpname.attendees.AttendeeDetailsActivity;
import com.velnevio.mydefaultpname.attendees.AttendeeSearchActivity;
import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.messages.MessageDetailsActivity;
import com.velnevio.mydefaultpname.messages.MessageSearchActivity;
import com.velnevio.mydefaultpname.popups.PopupActivity;
import com.velnevio.mydefaultpname.posters.speakers.ui.BrowsePosterSpeakers;
import com.velnevio.mydefaultpname.settings.SettingsActivity;
import com.velnevio.mydefaultpname.team_members.ui.TeamMemberDetailsActivity;
import com.velnevio.mydefaultpname.team_members.ui.TeamMemberSearchActivity;
import com.velnevio.mydefaultpname.whoswho.ui.SearchWhoActivity;
import com.velnevio.mydefaultpname.whoswho.ui.WhoDetailsActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * The people and message screens, each reached from its home tile after the start chain, with the
 * data that the app downloads from the stand-in. The account turns sharing on in the last test:
 * the stand-in keeps it, and a later login asks for the share profile.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PeopleAndMessagesTest {

	/**
	 * JUnit makes a new instance for each test method, so every test gets its own driver while
	 * sharing the class-wide server.
	 */
	private final AppDriver driver = new AppDriver();

	/**
	 * Runs once before all tests. Requests recorded by the server pile up across tests, so a
	 * get(0) on a recorded path reads the first such request of the whole class, not of the
	 * current test.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		AppDriver.startServer();
	}

	@AfterClass
	public static void stopServer() {
		AppDriver.stopServer();
	}

	@Test
	public void attendeeDetailsShowTheWholeAttendee() throws Exception {
		// startAtHome runs the start chain until the home grid is on top.
		BrickWallActivity home = driver.startAtHome(BrickWallActivity.class);
		AttendeeSearchActivity attendees = open(home, "Attendees", AttendeeSearchActivity.class);
		AttendeeDetailsActivity chloe = openRow(attendees, "Carter, Chloe", AttendeeDetailsActivity.class);
		// find matches on containment, so each string only has to appear within some shown
		// TextView's text, not fill it.
		for (String shown : new String[] {"Nurse", "Provo, UT, United States", "chloe@westbrook.example", "Leads the night ward."}) {
			assertNotNull(shown, find(chloe, shown));
		}
	}

	@Test
	public void peopleListsOpenTheirDetailsFromTheHomeTiles() throws Exception {
		// The event hides app users' phones, also from the contacts that the app adds.
		AppDriver.server().changeSample("events/11902/config.json", text -> text.replace("\"hasAppUsers\": \"1\",", "\"hasAppUsers\": \"1\", \"hideAppUserPhone\": \"1\","));
		BrickWallActivity home = driver.startAtHome(BrickWallActivity.class);
		// as at a later start, the screens read the settings that this one downloaded
		EventScribeApplication.clearCachedInfo();

		AttendeeSearchActivity attendees = open(home, "Attendees", AttendeeSearchActivity.class);
		AttendeeDetailsActivity attendee = openRow(attendees, "Baker, Bruno", AttendeeDetailsActivity.class);
		assertNotNull(find(attendee, "Eastgate College"));

		AppUserSearchActivity users = open(home, "Networking", AppUserSearchActivity.class);
		// find skips views that are not shown, so this checks that no visible row holds the name.
		assertNull("an app user who does not share is not listed", find(users, "Fiona"));
		AppUserDetailsActivity dana = openRow(users, "Diaz, Dana", AppUserDetailsActivity.class);
		assertNotNull(find(dana, "Riverton Works"));
		tap(dana, "Favorite");
		// get(0) below is the first favorite push of the class; the tests that sort earlier by
		// name send none, so it is this one.
		driver.runUntil(() -> !AppDriver.server().received("/app/planner/FavPush2016-02.asp").isEmpty(), 120000);
		assertEquals("6001", AppDriver.server().received("/app/planner/FavPush2016-02.asp").get(0).get("appUserID"));
		// The contacts permission is granted just before Add Contact is tapped, not at start-up.
		shadowOf(dana.getApplication()).grantPermissions(Manifest.permission.WRITE_CONTACTS);
		tap(dana, "Add Contact");
		assertEquals("Contact Added", ShadowToast.getTextOfLatestToast());
		ShadowContentResolver contacts = shadowOf(dana.getApplication().getContentResolver());
		// The contact is written as a batch of content provider operations. The recorded batch's
		// text is searched for the name and for the phone number, which must be missing.
		driver.runUntil(() -> !contacts.getContentProviderOperations(ContactsContract.AUTHORITY).isEmpty(), 60000);
		String added = contacts.getContentProviderOperations(ContactsContract.AUTHORITY).toString();
		assertTrue(added, added.contains("Dana Diaz") && !added.contains("555-0201"));
		AppDriver.server().changeSample("events/11902/config.json", text -> text);

		SearchWhoActivity who = open(home, "Who's Who", SearchWhoActivity.class);
		WhoDetailsActivity grace = openRow(who, "Grace", WhoDetailsActivity.class);
		assertNotNull(find(grace, "President"));
		tap(grace, "Bookmark");
		// Bookmarks go to the same favorite endpoint as the earlier Favorite tap, so the wait
		// looks for any push carrying this whoID rather than reading the first one.
		driver.runUntil(() -> AppDriver.server().received("/app/planner/FavPush2016-02.asp").stream().anyMatch(m -> "w1".equals(m.get("whoID"))), 60000);
		assertNotNull(find(grace, "Remove Bookmark"));

		TeamMemberSearchActivity team = open(home, "Team", TeamMemberSearchActivity.class);
		TeamMemberDetailsActivity irene = openRow(team, "Irene", TeamMemberDetailsActivity.class);
		assertNotNull(find(irene, "Registration Lead"));
		assertNull("the phone is for the roles of the boost phone list", find(irene, "555-0301"));
		tap(irene, "Bookmark");
		driver.runUntil(() -> AppDriver.server().received("/app/planner/FavPush2016-02.asp").stream().anyMatch(m -> "t1".equals(m.get("teamMemberID"))), 60000);
		assertNotNull(find(irene, "Remove Bookmark"));

		MenuActivity people = open(home, "People", MenuActivity.class);
		// A menu row opens the same list screen class as the Team tile.
		openRow(people, "Team Members", TeamMemberSearchActivity.class);
	}

	@Test
	public void peopleMenuRowsOpenTheirOwnScreens() throws Exception {
		// Each openRow taps rows on this menu activity's own views, so the calls follow one
		// another without going back to the menu first.
		MenuActivity people = open(driver.startAtHome(BrickWallActivity.class), "People", MenuActivity.class);
		openRow(people, "Attendees", AttendeeSearchActivity.class);
		openRow(people, "Networking", AppUserSearchActivity.class);
		openRow(people, "Who's Who", SearchWhoActivity.class);
		openRow(people, "Poster Presenters", BrowsePosterSpeakers.class);
	}

	@Test
	public void readAnswerAndSendMessagesOnceSharingIsOn() throws Exception {
		BrickWallActivity home = driver.startAtHome(BrickWallActivity.class);

		// The inbox: the downloaded messages; an opened one is read and leaves the Unread filter.
		MessageSearchActivity inbox = open(home, "Alerts", MessageSearchActivity.class);
		assertNotNull(find(inbox, "Room change"));
		MessageDetailsActivity dana = openRow(inbox, "Message From Dana Diaz", MessageDetailsActivity.class);
		assertNotNull(find(dana, "Shall we meet at lunch?"));
		assertNull("no reply while the account does not share", find(dana, "Reply"));
		// With the Unread filter on, the message just opened must be gone and the unopened one
		// must remain.
		tap(inbox, "Unread");
		assertNull(find(inbox, "Message From Dana Diaz"));
		assertNotNull(find(inbox, "Room change"));
		// Switches back to All so that the later openRow on the inbox can find the opened message
		// again.
		tap(inbox, "All");

		// Without sharing, an app user cannot be messaged.
		AppUserSearchActivity users = open(home, "Networking", AppUserSearchActivity.class);
		AppUserDetailsActivity user = openRow(users, "Diaz, Dana", AppUserDetailsActivity.class);
		tap(user, "Message");
		PopupActivity refused = driver.runUntilShown(PopupActivity.class, 30000);
		// Compares against the app's own string resource, so a wording change in the resources
		// doesn't break the check.
		assertNotNull(find(refused, user.getString(R.string.cannot_send_anonymous_message)));
		refused.findViewById(R.id.ok_tv).performClick();

		// Sharing on in the settings, then a message to the app user reaches the stand-in.
		SettingsActivity settings = open(home, "Prefs", SettingsActivity.class);
		// Only bound rows exist as views. Scrolling to the last item and stepping lets the Share
		// My Info row be laid out before it is searched.
		RecyclerView rows = first(settings.getWindow().getDecorView(), RecyclerView.class);
		rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
		steps(10);
		// find returns the label; the switch sits next to it under the same parent, and first
		// picks out the CompoundButton there.
		first((View) find(settings, "Share My Info").getParent(), CompoundButton.class).performClick();
		// Opens the details again, so the Message tap now runs with sharing switched on.
		user = openRow(users, "Diaz, Dana", AppUserDetailsActivity.class);
		tap(user, "Message");
		send("See you at noon.");
		assertEquals("6001", sent("See you at noon.").get("recipient"));

		// A reply to the message reaches the stand-in and comes back with the next download.
		dana = openRow(inbox, "Message From Dana Diaz", MessageDetailsActivity.class);
		tap(dana, "Reply");
		send("Lunch is fine.");
		// The reply's subject is built from the sending account's name, not from the original
		// subject.
		assertEquals("Message From Jane Example", sent("Lunch is fine.").get("subject"));
		// Calls the refresh handler directly instead of a pull gesture, then waits for the
		// downloaded reply to appear.
		inbox.onRefresh();
		driver.runUntil(() -> find(inbox, "Message From Jane Example") != null, 60000);
		driver.saveScreen(inbox, new File("target/screens/MessageSearchActivity.png"));
	}

	/** Types the text at the start of the open dialog's text box and taps Send. */
	private void send(String text) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The typed text goes in at position 0, so any text already in the box stays after it.
		// That is why sent matches on startsWith rather than equals.
		first(dialog.getWindow().getDecorView(), EditText.class).getText().insert(0, text);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		steps(5);
	}

	/** The message push that the stand-in received with the given text at its start. */
	private Map<String, String> sent(String text) {
		String path = "/app/messages/MessagePush2016-01.asp";
		// The wait makes sure a matching push exists before findFirst().get() below reads it.
		driver.runUntil(() -> AppDriver.server().received(path).stream().anyMatch(m -> m.get("message").startsWith(text)), 60000);
		List<Map<String, String>> all = AppDriver.server().received(path);
		return all.stream().filter(m -> m.get("message").startsWith(text)).findFirst().get();
	}

	/** The first view of the given type in the view's tree. */
	static <V extends View> V first(View view, Class<V> type) {
		// Depth-first, pre-order: the view itself is tested before its children, and the first
		// match found in child order wins. The result is null when no view in the tree has the
		// type.
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		// The instanceof test in the loop condition makes the loop run zero times for a leaf view.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			V found = first(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private void steps(int n) {
		for (int i = 0; i < n; i++) {
			driver.step();
		}
	}

	/** Taps the home tile and runs until its screen shows rows. */
	private <T extends Activity> T open(Activity home, String tile, Class<T> screen) throws Exception {
		// The click is retried until the tile's text is found, because the grid may not be laid
		// out on the first attempt.
		driver.runUntil(() -> AppDriver.clickText(home, tile), 30000);
		T shown = driver.runUntilShown(screen, 90000);
		// Twenty steps let the screen's rows load before the screenshot. The file is named after
		// the screen class, so a later screen of the same class overwrites it.
		steps(20);
		driver.saveScreen(shown, new File("target/screens/" + screen.getSimpleName() + ".png"));
		return shown;
	}

	/** Taps the list row that shows the text, as a user would, and runs until its screen opens. */
	private <T extends Activity> T openRow(Activity list, String text, Class<T> screen) throws Exception {
		tap(list, text);
		T shown = driver.runUntilShown(screen, 90000);
		steps(10);
		driver.saveScreen(shown, new File("target/screens/" + screen.getSimpleName() + ".png"));
		return shown;
	}

	/** Taps what shows the text: a list row as a user would, or the clickable view around it. */
	private void tap(Activity screen, String text) {
		View row = find(screen, text);
		assertNotNull(text, row);
		// Stops at the first ancestor that is either a direct child of an AdapterView or clickable
		// itself. List items are often not clickable, and it is the AdapterView's item listener
		// that reacts to them.
		while (!(row.getParent() instanceof AdapterView) && !row.isClickable()) {
			row = (View) row.getParent();
		}
		if (row.getParent() instanceof AdapterView) {
			AdapterView<?> rows = (AdapterView<?>) row.getParent();
			int position = rows.getPositionForView(row);
			// performItemClick fires the list's item listener with the row's position and adapter
			// id, just as a touch on the row would.
			rows.performItemClick(row, position, rows.getItemIdAtPosition(position));
		} else {
			row.performClick();
		}
		steps(5);
	}

	/** The first shown TextView whose text holds the given text. */
	static View find(Activity screen, String text) {
		return find(screen.getWindow().getDecorView(), text);
	}

	static View find(View view, String text) {
		// isShown is false if this view or any ancestor is hidden, so a whole hidden subtree is
		// skipped without being searched.
		if (!view.isShown()) {
			return null;
		}
		// Containment means the first hit in depth-first order wins: a search for "Bookmark" would
		// also match a view showing "Remove Bookmark" if that view comes first.
		if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
