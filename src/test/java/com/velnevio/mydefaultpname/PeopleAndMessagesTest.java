package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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
import org.robolectric.shadows.ShadowToast;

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

		AttendeeSearchActivity attendees = open(home, "Attendees", AttendeeSearchActivity.class);
		AttendeeDetailsActivity attendee = openRow(attendees, "Baker, Bruno", AttendeeDetailsActivity.class);
		assertNotNull(find(attendee, "Eastgate College"));

		AppUserSearchActivity users = open(home, "Networking", AppUserSearchActivity.class);
		assertNull("an app user who does not share is not listed", find(users, "Fiona"));
		AppUserDetailsActivity dana = openRow(users, "Diaz, Dana", AppUserDetailsActivity.class);
		assertNotNull(find(dana, "Riverton Works"));
		tap(dana, "Favorite");
		driver.runUntil(() -> !AppDriver.server().received("/app/planner/FavPush2016-02.asp").isEmpty(), 120000);
		assertEquals("6001", AppDriver.server().received("/app/planner/FavPush2016-02.asp").get(0).get("appUserID"));
		shadowOf(dana.getApplication()).grantPermissions(Manifest.permission.WRITE_CONTACTS);
		tap(dana, "Add Contact");
		assertEquals("Contact Added", ShadowToast.getTextOfLatestToast());

		SearchWhoActivity who = open(home, "Who's Who", SearchWhoActivity.class);
		WhoDetailsActivity grace = openRow(who, "Grace", WhoDetailsActivity.class);
		assertNotNull(find(grace, "President"));

		TeamMemberSearchActivity team = open(home, "Team", TeamMemberSearchActivity.class);
		TeamMemberDetailsActivity irene = openRow(team, "Irene", TeamMemberDetailsActivity.class);
		assertNotNull(find(irene, "Registration Lead"));

		MenuActivity people = open(home, "People", MenuActivity.class);
		openRow(people, "Team Members", TeamMemberSearchActivity.class);
	}

	private void steps(int n) {
		for (int i = 0; i < n; i++) {
			driver.step();
		}
	}

	/** Taps the home tile and runs until its screen shows rows. */
	private <T extends Activity> T open(Activity home, String tile, Class<T> screen) throws Exception {
		assertEquals(true, AppDriver.clickText(home, tile));
		T shown = driver.runUntilShown(screen, 90000);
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
		steps(5);
	}

	/** The first shown TextView whose text holds the given text. */
	static View find(Activity screen, String text) {
		return find(screen.getWindow().getDecorView(), text);
	}

	static View find(View view, String text) {
		if (!view.isShown()) {
			return null;
		}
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
