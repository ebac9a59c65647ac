package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.appusers.ui.AppUserDetailsActivity;
import com.velnevio.mydefaultpname.appusers.ui.AppUserSearchActivity;
import com.velnevio.mydefaultpname.attendees.AttendeeDetailsActivity;
import com.velnevio.mydefaultpname.attendees.AttendeeSearchActivity;
import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.messages.MessageDetailsActivity;
import com.velnevio.mydefaultpname.messages.MessageSearchActivity;
import com.velnevio.mydefaultpname.team_members.ui.TeamMemberDetailsActivity;
import com.velnevio.mydefaultpname.team_members.ui.TeamMemberSearchActivity;
import com.velnevio.mydefaultpname.whoswho.ui.SearchWhoActivity;
import com.velnevio.mydefaultpname.whoswho.ui.WhoDetailsActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The people and message screens, each reached from its home tile after the start chain, with the
 * data that the app downloads from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PeopleAndMessagesTest {

	private final AppDriver driver = new AppDriver();

	@BeforeClass
	public static void startServer() throws Exception {
		AppDriver.startServer();
	}

	@AfterClass
	public static void stopServer() {
		AppDriver.stopServer();
	}

	@Test
	public void peopleListsOpenTheirDetailsFromTheHomeTiles() throws Exception {
		BrickWallActivity home = driver.startAtHome(BrickWallActivity.class);

		for (String path : new String[] {"/app/attendees/attendees2016-01.asp", "/app/appusers/appusers2016-01.asp", "/app/whoswho/WhosWho2016-01.asp", "/app/teammembers/TeamMembers2016-01.zip", "/app/messages/MessageDocking2016-01.asp"}) System.out.println("DEBUG " + path + " " + AppDriver.server().received(path));
		System.out.println("DEBUG rows " + new com.velnevio.mydefaultpname.attendees.AttendeeDao(home).findAll());
		AttendeeSearchActivity attendees = open(home, "Attendees", AttendeeSearchActivity.class);
		AttendeeDetailsActivity attendee = openRow(attendees, "Bruno", AttendeeDetailsActivity.class);
		assertNotNull(find(attendee, "Eastgate College"));

		AppUserSearchActivity users = open(home, "Networking", AppUserSearchActivity.class);
		assertNull("an app user who does not share is not listed", find(users, "Fiona"));
		AppUserDetailsActivity user = openRow(users, "Dana", AppUserDetailsActivity.class);
		assertNotNull(find(user, "Riverton Works"));

		SearchWhoActivity who = open(home, "Who's Who", SearchWhoActivity.class);
		WhoDetailsActivity grace = openRow(who, "Grace", WhoDetailsActivity.class);
		assertNotNull(find(grace, "President"));

		TeamMemberSearchActivity team = open(home, "Team", TeamMemberSearchActivity.class);
		TeamMemberDetailsActivity irene = openRow(team, "Irene", TeamMemberDetailsActivity.class);
		assertNotNull(find(irene, "Registration Lead"));

		MenuActivity people = open(home, "People", MenuActivity.class);
		driver.saveScreen(people, new File("target/screens/people-menu.png"));

		MessageSearchActivity alerts = open(home, "Alerts", MessageSearchActivity.class);
		MessageDetailsActivity welcome = openRow(alerts, "Welcome to the workshop", MessageDetailsActivity.class);
		assertNotNull(find(welcome, "Badges are at the front desk."));
	}

	/** Taps the home tile and runs until its screen shows rows. */
	private <T extends Activity> T open(Activity home, String tile, Class<T> screen) throws Exception {
		assertEquals(true, AppDriver.clickText(home, tile));
		T shown = driver.runUntilShown(screen, 30000);
		driver.runUntil(() -> find(shown, "") != null, 5000);
		for (int i = 0; i < 20; i++) {
			driver.step();
		}
		driver.saveScreen(shown, new File("target/screens/" + screen.getSimpleName() + ".png"));
		return shown;
	}

	/** Taps the list row that shows the text, as a user would, and runs until its screen opens. */
	private <T extends Activity> T openRow(Activity list, String text, Class<T> screen) throws Exception {
		View row = find(list, text);
		assertNotNull(text, row);
		while (!(row.getParent() instanceof AdapterView) && !row.isClickable()) {
			row = (View) row.getParent();
		}
		if (row.getParent() instanceof AdapterView) {
			AdapterView<?> rows = (AdapterView<?>) row.getParent();
			int position = rows.getPositionForView(row);
			rows.performItemClick(row, position, rows.getItemIdAtPosition(position));
		} else {
			row.performClick();
		}
		T shown = driver.runUntilShown(screen, 30000);
		for (int i = 0; i < 10; i++) {
			driver.step();
		}
		driver.saveScreen(shown, new File("target/screens/" + screen.getSimpleName() + ".png"));
		return shown;
	}

	/** The first shown TextView whose text holds the given text. */
	static View find(Activity screen, String text) {
		return find(screen.getWindow().getDecorView(), text);
	}

	private static View find(View view, String text) {
		if (!view.isShown()) {
			return null;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0 && ((TextView) view).getText().toString().contains(text)) {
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
