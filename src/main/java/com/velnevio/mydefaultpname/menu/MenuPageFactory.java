/*
 * Turns a menu page id into the view for that page. The id is either a numeric string or a word
 * key, and the code builds a new menu item object for it and returns what that item's createView
 * makes from the caller's builder. All the lookup happens in the static createPage, which reads no
 * instance or mutable state, so calls need no set order. defaultPageIds holds two ids, both of
 * which createPage sends to the same messages view. An id with no case is reported through
 * Crashlytics and answered with the home view rather than an exception.
 */
package com.velnevio.mydefaultpname.menu;

import android.view.View;

import com.velnevio.mydefaultpname.menu.items.FavoriteSourceNames;
import com.velnevio.mydefaultpname.menu.items.CoExhibitorMenuItem;
import com.velnevio.mydefaultpname.menu.items.CompletedTasksMenuItem;
import com.velnevio.mydefaultpname.menu.items.DetailMenuItem;
import com.velnevio.mydefaultpname.menu.items.DownloadMenuItem;
import com.velnevio.mydefaultpname.menu.items.EmailMenuItem;
import com.velnevio.mydefaultpname.menu.items.EvaluationMenuItem;
import com.velnevio.mydefaultpname.menu.items.AddMeetingMenuItem;
import com.velnevio.mydefaultpname.menu.items.ExhibitorCategoriesMenuItem;
import com.velnevio.mydefaultpname.menu.items.ExhibitorsMenuItem;
import com.velnevio.mydefaultpname.menu.items.MakeContactMenuItem;
import com.velnevio.mydefaultpname.menu.items.RequestInfoMenuItem;
import com.velnevio.mydefaultpname.menu.items.ExpoHallMenuItem;
import com.velnevio.mydefaultpname.menu.items.FacebookMenuItem;
import com.velnevio.mydefaultpname.menu.items.FavoriteMenuItem;
import com.velnevio.mydefaultpname.menu.items.FloorPlanMenuItem;
import com.velnevio.mydefaultpname.menu.items.ForwardInfoMenuItem;
import com.velnevio.mydefaultpname.menu.items.AtAGlanceMenuItem;
import com.velnevio.mydefaultpname.menu.items.Page93MenuItem;
import com.velnevio.mydefaultpname.menu.items.Page2MenuItem;
import com.velnevio.mydefaultpname.menu.items.Page98MenuItem;
import com.velnevio.mydefaultpname.menu.items.Page21MenuItem;
import com.velnevio.mydefaultpname.menu.items.HandoutMenuItem;
import com.velnevio.mydefaultpname.menu.items.ItineraryMenuItem;
import com.velnevio.mydefaultpname.menu.items.JanusMenuItem;
import com.velnevio.mydefaultpname.menu.items.LeaderboardMenuItem;
import com.velnevio.mydefaultpname.menu.items.LinkedInMenuItem;
import com.velnevio.mydefaultpname.menu.items.LocateBoothMenuItem;
import com.velnevio.mydefaultpname.menu.items.MapsMenuItem;
import com.velnevio.mydefaultpname.menu.items.MaterialsMenuItem;
import com.velnevio.mydefaultpname.menu.items.Page97MenuItem;
import com.velnevio.mydefaultpname.menu.items.MessagesMenuItem;
import com.velnevio.mydefaultpname.menu.items.MoreInfoMenuItem;
import com.velnevio.mydefaultpname.menu.items.MyScheduleMenuItem;
import com.velnevio.mydefaultpname.menu.items.MySummaryMenuItem;
import com.velnevio.mydefaultpname.menu.items.NewTasksMenuItem;
import com.velnevio.mydefaultpname.menu.items.NewsMenuItem;
import com.velnevio.mydefaultpname.menu.items.HomeMenuItem;
import com.velnevio.mydefaultpname.menu.items.ViewOldSlidesMenuItem;
import com.velnevio.mydefaultpname.menu.items.PeopleListMenuItem;
import com.velnevio.mydefaultpname.menu.items.PersonalSummaryMenuItem;
import com.velnevio.mydefaultpname.menu.items.CellPhoneMenuItem;
import com.velnevio.mydefaultpname.menu.items.OfficePhoneMenuItem;
import com.velnevio.mydefaultpname.menu.items.ViewPhotosMenuItem;
import com.velnevio.mydefaultpname.menu.items.PosterHandoutMenuItem;
import com.velnevio.mydefaultpname.menu.items.PosterListMenuItem;
import com.velnevio.mydefaultpname.menu.items.PostersMenuItem;
import com.velnevio.mydefaultpname.menu.items.PresentationListMenuItem;
import com.velnevio.mydefaultpname.menu.items.Page59MenuItem;
import com.velnevio.mydefaultpname.menu.items.Page24MenuItem;
import com.velnevio.mydefaultpname.menu.items.Page87MenuItem;
import com.velnevio.mydefaultpname.menu.items.Page46MenuItem;
import com.velnevio.mydefaultpname.menu.items.PresentersMenuItem;
import com.velnevio.mydefaultpname.menu.items.SyncEventDataMenuItem;
import com.velnevio.mydefaultpname.menu.items.Page33MenuItem;
import com.velnevio.mydefaultpname.menu.items.QrScanMenuItem;
import com.velnevio.mydefaultpname.menu.items.ScavengerHuntMenuItem;
import com.velnevio.mydefaultpname.menu.items.MenuItem2;
import com.velnevio.mydefaultpname.menu.items.Page109MenuItem;
import com.velnevio.mydefaultpname.menu.items.SettingsMenuItem;
import com.velnevio.mydefaultpname.menu.items.ShareMenuItem;
import com.velnevio.mydefaultpname.menu.items.SlidesAudioMenuItem;
import com.velnevio.mydefaultpname.menu.items.TakePhotoMenuItem;
import com.velnevio.mydefaultpname.menu.items.SocialMenuItem;
import com.velnevio.mydefaultpname.menu.items.SpeakersMenuItem;
import com.velnevio.mydefaultpname.menu.items.SpeakerReadyRoomMenuItem;
import com.velnevio.mydefaultpname.menu.items.SponsorsMenuItem;
import com.velnevio.mydefaultpname.menu.items.SurveyMenuItem;
import com.velnevio.mydefaultpname.menu.items.TakeNotesMenuItem;
import com.velnevio.mydefaultpname.menu.items.TakeNotesGreyMenuItem;
import com.velnevio.mydefaultpname.menu.items.TextCellMenuItem;
import com.velnevio.mydefaultpname.menu.items.ToDosMenuItem;
import com.velnevio.mydefaultpname.menu.items.TweetMenuItem;
import com.velnevio.mydefaultpname.menu.items.TwitterMenuItem;
import com.velnevio.mydefaultpname.menu.items.UniversalSearchMenuItem;
import com.velnevio.mydefaultpname.menu.items.VideoMenuItem;
import com.velnevio.mydefaultpname.menu.items.ViewSlidesMenuItem;
import com.velnevio.mydefaultpname.menu.items.ViewUpdatedSlidesMenuItem;
import com.velnevio.mydefaultpname.menu.items.VisitedMenuItem;
import com.velnevio.mydefaultpname.menu.items.WebsiteMenuItem;
import com.velnevio.mydefaultpname.menu.items.AboutAppMenuItem;
import com.velnevio.mydefaultpname.menu.items.AddContactMenuItem;
import com.velnevio.mydefaultpname.menu.items.AlertsMenuItem;
import com.velnevio.mydefaultpname.menu.items.AllTasksMenuItem;
import com.velnevio.mydefaultpname.menu.items.Page45MenuItem;
import com.velnevio.mydefaultpname.menu.items.Page106MenuItem;
import com.velnevio.mydefaultpname.menu.items.Page107MenuItem;
import com.velnevio.mydefaultpname.menu.items.ArsMenuItem;
import com.velnevio.mydefaultpname.menu.items.AskQuestionMenuItem;
import com.velnevio.mydefaultpname.menu.items.AuthorsMenuItem;
import com.velnevio.mydefaultpname.menu.items.BoothListMenuItem;
import com.velnevio.mydefaultpname.menu.items.BrochureMenuItem;
import com.velnevio.mydefaultpname.reporting.ReportingException;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Factory class used to produce the views of menu pages from their page ids.
 *
 */
public final class MenuPageFactory {

	/**
	 * Created eagerly when the class is initialized, so getInstance never returns null and needs
	 * no locking. createPage is static and does not read this instance.
	 */
	private static MenuPageFactory instance = new MenuPageFactory();

	/**
	 * Two ids are added below even though the initial capacity is 5. Capacity only sizes the
	 * backing array and neither caps nor pads the list, so size() is 2. Both entries, 19 and 42,
	 * reach the same fall-through group in createPage once written as the strings "19" and "42".
	 */
	public static final List<Integer> defaultPageIds = new ArrayList<Integer>(5);
	static {
		// parseInt turns the literal "19" into the int 19 and valueOf boxes it. A non-numeric
		// literal here would throw NumberFormatException during static initialization, leaving the
		// whole class unusable.
		defaultPageIds.add(Integer.valueOf(Integer.parseInt("19")));
		// Insertion order is kept, so index 0 holds 19 and index 1 holds 42.
		defaultPageIds.add(Integer.valueOf(Integer.parseInt("42")));
	}
	
	/**
	 * The private constructor stops other code from making instances, so the static field above is
	 * the only one.
	 */
	private MenuPageFactory() {}
	
	public static MenuPageFactory getInstance() {
		return instance;
	}
	
	/**
	 * Matches mPageId by exact, case-sensitive string equality. For example, "maps" builds
	 * MapsMenuItem, but "Maps" or " maps" falls to the default branch. Each call constructs a
	 * fresh item object, so no item state carries from one call to the next, and the builder is
	 * handed through unchanged. A null mPageId makes the string switch throw NullPointerException
	 * before any case is compared.
	 */
	public static View createPage(String mPageId,
			MenuItem2.Builder builder) {
		// Many pages can be reached by both a numeric id and a word key. For example, "20" and
		// "maps" both reach MapsMenuItem. These pairs are separate cases, so editing one without
		// its partner makes the two keys build different views.
		switch (mPageId) {
		case "30":
			return new AboutAppMenuItem().createView(builder);
		case "39":
			return new AddContactMenuItem().createView(builder);
		case "29":
			return new AlertsMenuItem().createView(builder);
		case "45":
			return new Page45MenuItem().createView(builder);
		case "47":
			return new AskQuestionMenuItem().createView(builder);
		case "62":
			return new BoothListMenuItem().createView(builder);
		case "1":
			return new AuthorsMenuItem().createView(builder);
		// Only the word key "download" reaches DownloadMenuItem; no numeric id in this switch
		// leads to it.
		case "download":
			return new DownloadMenuItem().createView(builder);
		case "22":
			return new EvaluationMenuItem().createView(builder);
		case "70":
			return new AddMeetingMenuItem().createView(builder);
		case "56":
			return new ExhibitorsMenuItem().createView(builder);
		case "58":
			return new ExhibitorCategoriesMenuItem().createView(builder);
		case "71":
			return new MakeContactMenuItem().createView(builder);
		case "69":
			return new RequestInfoMenuItem().createView(builder);
		case "60":
			return new ExpoHallMenuItem().createView(builder);
		case "31":
			return new FacebookMenuItem().createView(builder);
		// Same class as id "31" just above. The word key and the number stay interchangeable only
		// while both cases construct FacebookMenuItem.
		case "facebook":
			return new FacebookMenuItem().createView(builder);
		case "44":
			return new FavoriteMenuItem().createView(builder);
		case "55":
			return new FloorPlanMenuItem().createView(builder);
		case "28":
			return new AtAGlanceMenuItem().createView(builder);
		case "ataglance":
			return new AtAGlanceMenuItem().createView(builder);
		case "2":
			return new Page2MenuItem().createView(builder);
		case "21":
			return new Page21MenuItem().createView(builder);
		case "3":
			return new HandoutMenuItem().createView(builder);
		case "4":
			return new LocateBoothMenuItem().createView(builder);
		case "20":
			return new MapsMenuItem().createView(builder);
		case "maps":
			return new MapsMenuItem().createView(builder);
		case "53":
			return new MaterialsMenuItem().createView(builder);
		// "19", "messages" and "42" fall through to one return. 19 and 42 are the two entries of
		// defaultPageIds, so both default ids open the messages view.
		case "19":
		case "messages":
		case "42":
			return new MessagesMenuItem().createView(builder);
		case "51":
			return new MySummaryMenuItem().createView(builder);
		case "61":
			return new NewsMenuItem().createView(builder);
		case "news":
			return new NewsMenuItem().createView(builder);
		case "18":
			return new ViewPhotosMenuItem().createView(builder);
		case "photos":
			return new ViewPhotosMenuItem().createView(builder);
		case "25":
			return new PosterHandoutMenuItem().createView(builder);
		case "24":
			return new Page24MenuItem().createView(builder);
		case "46":
			return new Page46MenuItem().createView(builder);
		case "17":
			return new PresentersMenuItem().createView(builder);
		case "33":
			return new Page33MenuItem().createView(builder);
		case "16":
			return new QrScanMenuItem().createView(builder);
		case "scan":
			return new QrScanMenuItem().createView(builder);
		// Id "57" and the word key "tasks" reach ScavengerHuntMenuItem, not the task classes built
		// for ids "75", "76" and "77" further down.
		case "57":
			return new ScavengerHuntMenuItem().createView(builder);
		case "tasks":
			return new ScavengerHuntMenuItem().createView(builder);
		case "15":
			return new SettingsMenuItem().createView(builder);
		case "settings":
			return new SettingsMenuItem().createView(builder);
		case "6":
			return new ShareMenuItem().createView(builder);
		case "64":
			return new SlidesAudioMenuItem().createView(builder);
		case "14":
			return new TakePhotoMenuItem().createView(builder);
		case "snapshot":
			return new TakePhotoMenuItem().createView(builder);
		case "13":
			return new SocialMenuItem().createView(builder);
		case "social":
			return new SocialMenuItem().createView(builder);
		case "7":
			return new SpeakersMenuItem().createView(builder);
		case "12":
			return new SponsorsMenuItem().createView(builder);
		case "sponsors":
			return new SponsorsMenuItem().createView(builder);
		case "66":
			return new SurveyMenuItem().createView(builder);
		case "26":
			return new SyncEventDataMenuItem().createView(builder);
		case "datasynch":
			return new SyncEventDataMenuItem().createView(builder);
		// Id "8" builds TakeNotesGreyMenuItem while "52" builds TakeNotesMenuItem, so these two
		// notes ids give different classes.
		case "8":
			return new TakeNotesGreyMenuItem().createView(builder);
		case "52":
			return new TakeNotesMenuItem().createView(builder);
		// "32", "twitter" and "11" all resolve to TweetMenuItem.
		case "32":
		case "twitter":
		case "11":
			return new TweetMenuItem().createView(builder);
		case "54":
			return new UniversalSearchMenuItem().createView(builder);
		case "9":
			return new VideoMenuItem().createView(builder);
		case "48":
			return new ViewSlidesMenuItem().createView(builder);
		case "43":
			return new VisitedMenuItem().createView(builder);
		case "10":
			return new WebsiteMenuItem().createView(builder);
		case "65":
			return new ViewUpdatedSlidesMenuItem().createView(builder);
		// "65", "67" and "68" all build ViewUpdatedSlidesMenuItem, so the three ids give the same kind of
		// view.
		case "67":
			return new ViewUpdatedSlidesMenuItem().createView(builder);
		case "68":
			return new ViewUpdatedSlidesMenuItem().createView(builder);
		// Id "63" builds ViewOldSlidesMenuItem, a class distinct from both ViewSlidesMenuItem for
		// "48" and the updated-slides class above.
		case "63":
			return new ViewOldSlidesMenuItem().createView(builder);
		case "72":
			return new BrochureMenuItem().createView(builder);
		case "36":
			return new EmailMenuItem().createView(builder);
		case "37":
			return new ForwardInfoMenuItem().createView(builder);
		case "59":
			return new Page59MenuItem().createView(builder);
		case "79":
			return new PosterListMenuItem().createView(builder);
		case "78":
			return new PostersMenuItem().createView(builder);
		// "73" builds TwitterMenuItem, which is a different class from the TweetMenuItem that the
		// word key "twitter" returns.
		case "73":
			return new TwitterMenuItem().createView(builder);
		case "74":
			return new LeaderboardMenuItem().createView(builder);
		case "75":
			return new AllTasksMenuItem().createView(builder);
		case "76":
			return new NewTasksMenuItem().createView(builder);
		case "77":
			return new CompletedTasksMenuItem().createView(builder);
		case "80":
			return new ArsMenuItem().createView(builder);
		case "40":
			return new LinkedInMenuItem().createView(builder);
		// Ids from "81" up follow no numeric order in this switch; "97" appears before "89" and
		// "98" before "92". The order is irrelevant to matching because case labels must be
		// unique.
		case "81":
			return new ItineraryMenuItem().createView(builder);
		case "82":
			return new PresentationListMenuItem().createView(builder);
		// Id "83" builds ExhibitorsMenuItem, the same class as id "56", and has no Page83 class of its
		// own.
		case "83":
			return new ExhibitorsMenuItem().createView(builder);
		case "84":
			return new PeopleListMenuItem().createView(builder);
		case "85":
			return new MoreInfoMenuItem().createView(builder);
		case "86":
			return new MyScheduleMenuItem().createView(builder);
		case "87":
			return new Page87MenuItem().createView(builder);
		case "88":
			return new CoExhibitorMenuItem().createView(builder);
		case "93":
			return new Page93MenuItem().createView(builder);
		case "97":
			return new Page97MenuItem().createView(builder);
		case "89":
			return new CellPhoneMenuItem().createView(builder);
		case "90":
			return new TextCellMenuItem().createView(builder);
		case "91":
			return new OfficePhoneMenuItem().createView(builder);
		case "98":
			return new Page98MenuItem().createView(builder);
		case "92":
			return new ToDosMenuItem().createView(builder);
		case "99":
			return new SpeakerReadyRoomMenuItem().createView(builder);
		case "35":
			return new PersonalSummaryMenuItem().createView(builder);
		// Five ids share FavoriteSourceNames. Unlike most items here, it receives mPageId in its
		// constructor, so which of these ids was asked for is known inside that one class. For
		// example, "103" becomes new FavoriteSourceNames("103"). This group and the Janus case are
		// the only places where the id passes beyond the switch.
		case "100":
		case "103":
		case "104":
		case "101":
		case "105":
			return new FavoriteSourceNames(mPageId).createView(builder);
		// "102" lies numerically among the FavoriteSourceNames ids but goes to JanusMenuItem,
		// which is also given the id string.
		case "102":
			return new JanusMenuItem(mPageId).createView(builder);
		case "106":
			return new Page106MenuItem().createView(builder);
		case "108":
			return new DetailMenuItem().createView(builder);
		case "109":
			return new Page109MenuItem().createView(builder);
		case "107":
			return new Page107MenuItem().createView(builder);

		// Reached for any id without a case, whether it is an unknown number, a misspelt word key
		// or a key with different case. Nothing is thrown to the caller, so a wrong id shows up
		// only as the home view plus a logged report.
		default:
			// The message ends with the raw id, so "999" logs "Secondary Menu does not exist,
			// using home instead: 999". The report is made before the home view is built.
			Crashlytics.logException(new ReportingException("Secondary Menu does not exist, using home instead: "+mPageId));
			// Every unmatched id gets the same home view, built from the caller's builder like any
			// other page.
			return new HomeMenuItem().createView(builder);
		}

	}

}
