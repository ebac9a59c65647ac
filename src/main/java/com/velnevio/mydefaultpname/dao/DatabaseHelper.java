/*
 * Opens the app's SQLite database through OrmLite, creates one table per mapped class when the
 * database is first made, and on each version rise brings older installs up to date by adding
 * missing columns and tables. getInstance hands out one shared helper built from the application
 * context. onUpgrade uses daoFor to get DAOs that serve only as connections for raw SQL probes and
 * ALTER statements. It ignores the version numbers and reruns every check each time, because each
 * step does nothing when its column or table already exists. Failures in single steps are caught
 * and dropped, except that daoFor turns a failed DAO lookup into a RuntimeException.
 */
package com.velnevio.mydefaultpname.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.velnevio.mydefaultpname.ProfileLocations.Country;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.adview.AdView;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.background.BackgroundLog;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.hub.ExpoScheduleData;
import com.velnevio.mydefaultpname.booths.notes.ExhibitorNotesData;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerData;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.container.ContainerInfo;
import com.velnevio.mydefaultpname.coords.CoordsData;
import com.velnevio.mydefaultpname.courses.CourseData;
import com.velnevio.mydefaultpname.documents.DocumentData;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;
import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.gdpr.GdprData;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenIcon;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.janus.JanusJson;
import com.velnevio.mydefaultpname.janus.JanusEventRecord;
import com.velnevio.mydefaultpname.janus.JanusLabel;
import com.velnevio.mydefaultpname.janus.apps.JanusAppData;
import com.velnevio.mydefaultpname.maps.MapData;
import com.velnevio.mydefaultpname.meeting.MeetingData;
import com.velnevio.mydefaultpname.messages.MessageData;
import com.velnevio.mydefaultpname.news.NewsData;
import com.velnevio.mydefaultpname.pages.PageData;
import com.velnevio.mydefaultpname.photos.PhotoData;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.reporting.TimeSaver;
import com.velnevio.mydefaultpname.schedules.ScheduleData;
import com.velnevio.mydefaultpname.sessions.SessionData;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.sponsors.SponsorData;
import com.velnevio.mydefaultpname.surveys.SurveyData;
import com.velnevio.mydefaultpname.surveys.questions.QuestionData;
import com.velnevio.mydefaultpname.surveys.questions.responses.QuestionResponseData;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncFile;
import com.velnevio.mydefaultpname.sync.SyncParam;
import com.velnevio.mydefaultpname.tasks.TaskData;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementData;
import com.velnevio.mydefaultpname.tasks.players.PlayerData;
import com.velnevio.mydefaultpname.team_members.TeamMember;
import com.velnevio.mydefaultpname.tiles.Subwidget;
import com.velnevio.mydefaultpname.tiles.TileRow;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreen;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenImageSet;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenProgress;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenWidget;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBanner;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBanners;
import com.velnevio.mydefaultpname.todos.TodoData;
import com.velnevio.mydefaultpname.tracks.TrackData;
import com.velnevio.mydefaultpname.whoswho.WhoData;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Set once, under the class lock in getInstance; volatile so a thread that reads it as
     * non-null also sees a fully built helper.
     */
    private static volatile DatabaseHelper instance = null;
    private static final AtomicInteger refCount = new AtomicInteger(0);

    public DatabaseHelper(Context context) {
        // The application context is taken again here, so a helper made directly with an Activity
        // still does not hold that Activity. 257 is the schema version: opening a database stored
        // with a lower version runs onUpgrade. The null factory gives the default cursors.
        super(context.getApplicationContext(), "eventscribe.db", null, 257);
    }

    /**
     * Does nothing and does not call the superclass, so close leaves the shared helper and its
     * connection open for later getInstance callers.
     */
    @Override
    public void close() {
    }

    /**
     * Double-checked locking: the unlocked null check keeps later calls cheap, and the second
     * check inside the lock stops two threads that both saw null from building two helpers. Once
     * the helper exists, the context passed to later calls is ignored.
     */
    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    instance = new DatabaseHelper(context.getApplicationContext());
                }
            }
        }
        // Counted on every call, including calls that return an already built helper.
        refCount.incrementAndGet();
        return instance;
    }

	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource cs) {
		// One try covers every table, so the first createTable that throws skips all tables after
		// it and the error is only logged. Because the method then returns normally, the database
		// is still marked as created at version 257, and onCreate does not run again to fill the
		// gap. New mapped classes need a line here for fresh installs and a step in onUpgrade for
		// existing ones.
		try {
			TableUtils.createTable(cs, AppInfo.class);
			TableUtils.createTable(cs, ContainerInfo.class);
            TableUtils.createTable(cs, SettingsInfo.class);
			TableUtils.createTable(cs, BannerData.class);
			TableUtils.createTable(cs, AttendeeData.class);
			TableUtils.createTable(cs, BoothData.class);
			TableUtils.createTable(cs, CourseData.class);
			TableUtils.createTable(cs, PosterData.class);
			TableUtils.createTable(cs, PresentationData.class);
			TableUtils.createTable(cs, PresenterData.class);
			TableUtils.createTable(cs, ScheduleData.class);
			TableUtils.createTable(cs, SessionData.class);
			TableUtils.createTable(cs, TimeSaver.class);
			TableUtils.createTable(cs, MapData.class);
			TableUtils.createTable(cs, PageData.class);
			TableUtils.createTable(cs, ConfigInfo.class);
			TableUtils.createTable(cs, CoordsData.class);
			TableUtils.createTable(cs, AppUser.class);
			TableUtils.createTable(cs, MessageData.class);
			TableUtils.createTable(cs, PhotoData.class);
            TableUtils.createTable(cs, AccountDetails.class);
			TableUtils.createTable(cs, NotesData.class);
			TableUtils.createTable(cs, TrackData.class);
            TableUtils.createTable(cs, TaskData.class);
            TableUtils.createTable(cs, AchievementData.class);
            TableUtils.createTable(cs, NewsData.class);
            TableUtils.createTable(cs, ExhibitorNotesData.class);
            TableUtils.createTable(cs, ExpoScheduleData.class);
            TableUtils.createTable(cs, BitlyData.class);
            TableUtils.createTable(cs, SurveyData.class);
            TableUtils.createTable(cs, QuestionData.class);
            TableUtils.createTable(cs, SyncData.class);
            TableUtils.createTable(cs, SponsorData.class);
            TableUtils.createTable(cs, ReportingData.class);
            TableUtils.createTable(cs, BoothSpeakerData.class);
            TableUtils.createTable(cs, QuestionResponseData.class);
            TableUtils.createTable(cs, SyncParam.class);
            TableUtils.createTable(cs, WhoData.class);
            TableUtils.createTable(cs, PlayerData.class);
            TableUtils.createTable(cs, HomeScreenGrid.class);
            TableUtils.createTable(cs, HomeScreenWidget.class);
            TableUtils.createTable(cs, HomeScreenIcon.class);
            TableUtils.createTable(cs, TileRow.class);
            TableUtils.createTable(cs, Subwidget.class);
            TableUtils.createTable(cs, AdView.class);
            TableUtils.createTable(cs, StickyBanner.class);
            TableUtils.createTable(cs, StickyBanners.class);
            TableUtils.createTable(cs, SponsorScreen.class);
            TableUtils.createTable(cs, SponsorScreenImageSet.class);
            TableUtils.createTable(cs, SponsorScreenProgress.class);
            TableUtils.createTable(cs, SponsorScreenWidget.class);
            TableUtils.createTable(cs, MeetingData.class);
            TableUtils.createTable(cs, DocumentData.class);
            TableUtils.createTable(cs, DocumentAssetData.class);
            TableUtils.createTable(cs, BackgroundLog.class);
            TableUtils.createTable(cs, SyncFile.class);
            TableUtils.createTable(cs, TeamMember.class);
            TableUtils.createTable(cs, TodoData.class);
            TableUtils.createTable(cs, FeedData.class);
            TableUtils.createTable(cs, JanusAppData.class);
            TableUtils.createTable(cs, JanusJson.class);
            TableUtils.createTable(cs, JanusLabel.class);
            TableUtils.createTable(cs, JanusEventRecord.class);
            TableUtils.createTable(cs, GdprData.class);
            TableUtils.createTable(cs, Country.class);
            
		} catch (SQLException e) {
			Log.e(DatabaseHelper.class.getName(),
					"Unable to create databases", e);
		}
	}

    /**
     * Adds a TEXT column when a probe select on it fails. Any exception from the probe counts as a
     * missing column, so a missing table also leads to an ALTER, whose failure is dropped. Once
     * the column exists, the probe succeeds and nothing changes, which is why onUpgrade can repeat
     * every step on every upgrade. The column and table names go into the SQL as given. The table
     * is the one named by the string, whatever class the DAO maps; the DAO only supplies the
     * connection.
     */
    static private void ensureTextColumn(Dao dao, String col, String table) {
        try {
            //Check if the column exists
            String testQuery = ("select " + col + " from " + table + ";");

            // Only whether this throws matters; any result is discarded.
            dao.executeRaw(testQuery);
        } catch (Exception e) {
            try {
                // No default is given, so existing rows hold NULL in the new column.
                dao.executeRaw("ALTER TABLE `" + table + "` ADD COLUMN " + col + " TEXT;");
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Same probe-then-alter steps as ensureTextColumn, but the new column is INTEGER; existing
     * rows hold NULL in it.
     */
    static private void ensureIntegerColumn(Dao dao, String col, String table) {
        try {
            //Check if the column exists
            String testQuery = ("select " + col + " from " + table + ";");

            dao.executeRaw(testQuery);
        } catch (Exception e) {
            try {
                dao.executeRaw("ALTER TABLE `" + table
                        + "` ADD COLUMN " + col + " INTEGER;");
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Same probe-then-alter steps, but the new REAL column defaults to 1, so existing rows read 1
     * rather than NULL. A failed ALTER is printed instead of dropped silently.
     */
    static private void ensureRealColumn(Dao dao, String col, String table) {
        try {
            //Check if the column exists
            String testQuery = ("select " + col + " from " + table + ";");

            dao.executeRaw(testQuery);
        } catch (Exception e) {
            try {
                dao.executeRaw("ALTER TABLE `" + table
                        + "` ADD COLUMN " + col + " REAL DEFAULT 1;");
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
    }

    /**
     * Runs for any rise in version without reading oldVersion or newVersion, so an install that
     * skips several versions still gets every step. Steps run in order. A table must exist before
     * its columns can be added; otherwise the ALTER fails silently. Steps that are listed twice,
     * such as the stickyBannerSunrise and stickyBannerSunset checks, do nothing the second time.
     * If daoFor throws, the steps after it do not run. Existing tables are never dropped or
     * recreated here, so every new field on a mapped class needs its own step.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db,
                          ConnectionSource cs,
                          int oldVersion,
                          int newVersion) {


        // Each daoFor call returns a DAO that is used only as a connection. The table string
        // passed to the ensure method decides which table the SQL reads and alters.
        Dao dao = daoFor(PresenterData.class);
        ensureTextColumn(dao, "isVip", "PresenterData");

        dao = daoFor(AppInfo.class);
        ensureTextColumn(dao, "wifiPassword", "AppInfo");

        dao = daoFor(HomeScreenWidget.class);
        ensureTextColumn(dao, "backgroundPhoneImage", "HomeScreenWidget");
        ensureTextColumn(dao, "PhoneImage", "HomeScreenWidget");

        dao = daoFor(PosterData.class);
        ensureTextColumn(dao, "room", "PosterData");
        dao = daoFor(ConfigInfo.class);
        ensureTextColumn(dao, "timezone", "ConfigInfo");

        dao = daoFor(NewsData.class);
        ensureTextColumn(dao, "dateTime", "NewsData");

        dao = daoFor(PresentationData.class);
        ensureTextColumn(dao, "bitly", "PresentationData");

        dao = daoFor(PresenterData.class);
        ensureTextColumn(dao, "vipNotes", "PresenterData");

        dao = daoFor(PosterData.class);
        ensureTextColumn(dao, "buildCodeFilter", "PosterData");

        dao = daoFor(HomeScreenWidget.class);
        ensureTextColumn(dao, "buildCodeFilter", "HomeScreenWidget");

        dao = daoFor(HomeScreenWidget.class);
        ensureTextColumn(dao, "sunriseDateTime", "HomeScreenWidget");

        dao = daoFor(HomeScreenWidget.class);
        ensureTextColumn(dao, "sunsetDateTime", "HomeScreenWidget");

        dao = daoFor(HomeScreenWidget.class);
        // Through ensureRealColumn, existing widget rows get 1 in this column instead of NULL.
        ensureRealColumn(dao, "phoneFontScale", "HomeScreenWidget");

        dao = daoFor(HomeScreenWidget.class);
        ensureRealColumn(dao, "fontScale", "HomeScreenWidget");

        dao = daoFor(HomeScreenWidget.class);
        ensureRealColumn(dao, "titleFontScale", "HomeScreenWidget");

        dao = daoFor(HomeScreenWidget.class);
        ensureRealColumn(dao, "phoneTitleFontScale", "HomeScreenWidget");

        dao = daoFor(HomeScreenWidget.class);
        ensureTextColumn(dao, "nameShadowOpacity", "HomeScreenWidget");

        dao = daoFor(HomeScreenWidget.class);
        ensureIntegerColumn(dao, "backgroundImageBlurMode", "HomeScreenWidget");

        dao = daoFor(ConfigInfo.class);
        ensureTextColumn(dao, "missionJson", "ConfigInfo");

        dao = daoFor(HomeScreenWidget.class);
        ensureTextColumn(dao, "shortTitleTextColor", "HomeScreenWidget");

        dao = daoFor(HomeScreenWidget.class);
        ensureTextColumn(dao, "titleTextColor", "HomeScreenWidget");

        dao = daoFor(HomeScreenWidget.class);
        ensureIntegerColumn(dao, "maxRows", "HomeScreenWidget");

        try {
            TableUtils.createTable(cs, TodoData.class);
        } catch (SQLException ignored) {
        }

        dao = daoFor(AppInfo.class);
        ensureTextColumn(dao, "createAccountUrl", "AppInfo");

        dao = daoFor(AccountDetails.class);
        ensureTextColumn(dao, "accountShareBiography", "AccountDetails");

        dao = daoFor(AccountDetails.class);
        ensureTextColumn(dao, "accountShareLinkedIn", "AccountDetails");

        dao = daoFor(AccountDetails.class);
        ensureTextColumn(dao, "accountShareFacebook", "AccountDetails");

        dao = daoFor(AccountDetails.class);
        ensureTextColumn(dao, "accountShareTwitter", "AccountDetails");

        dao = daoFor(AccountDetails.class);
        ensureTextColumn(dao, "accountShareBlog", "AccountDetails");

        dao = daoFor(AccountDetails.class);
        ensureTextColumn(dao, "accountShareWebsite", "AccountDetails");

        dao = daoFor(AppInfo.class);
        ensureTextColumn(dao, "eventFilterCode", "AppInfo");

        dao = daoFor(HomeScreenWidget.class);
        ensureTextColumn(dao, "eventFilterCode", "HomeScreenWidget");
        
        dao = daoFor(StickyBanner.class);
        ensureTextColumn(dao, "scanUrl", "StickyBanner");

        dao = daoFor(StickyBanner.class);
        ensureTextColumn(dao, "stickyBannerSunrise", "StickyBanner");

        dao = daoFor(StickyBanner.class);
        ensureTextColumn(dao, "stickyBannerSunset", "StickyBanner");

        dao = daoFor(StickyBanners.class);
        // The DAO maps StickyBanners, but the SQL probes and alters the table named StickyBanner,
        // because only the string decides the target.
        ensureTextColumn(dao, "settingsCol", "StickyBanner");

        try {
            TableUtils.createTable(cs, FeedData.class);
        } catch (SQLException ignored) {
        }

        // All five tables share one try; tables that already exist are skipped, so a later one is
        // still created when an earlier one is present.
        try {
            TableUtils.createTableIfNotExists(cs, JanusJson.class);
            TableUtils.createTableIfNotExists(cs, Country.class);
            TableUtils.createTableIfNotExists(cs, JanusLabel.class);
            TableUtils.createTableIfNotExists(cs, JanusAppData.class);
            TableUtils.createTableIfNotExists(cs, JanusEventRecord.class);
        } catch (SQLException ignored) {
        }

        // The JanusLabel and JanusAppData column steps further down depend on the block above
        // having created those tables on installs that lacked them.
        dao = daoFor(ContainerInfo.class);
        ensureTextColumn(dao, "containerEventId", "ContainerInfo");

        dao = daoFor(AppInfo.class);
        ensureTextColumn(dao, "janusEventId", "AppInfo");

        dao = daoFor(FeedData.class);
        ensureTextColumn(dao, "photoWidth", "FeedData");

        dao = daoFor(FeedData.class);
        ensureTextColumn(dao, "photoHeight", "FeedData");

        dao = daoFor(FeedData.class);
        ensureTextColumn(dao, "channel", "FeedData");

        dao = daoFor(FeedData.class);
        ensureTextColumn(dao, "dateUpdated", "FeedData");

        dao = daoFor(HomeScreenWidget.class);
        ensureTextColumn(dao, "channel", "HomeScreenWidget");

        dao = daoFor(FeedData.class);
        ensureTextColumn(dao, "filterDate", "FeedData");

        dao = daoFor(FeedData.class);
        ensureTextColumn(dao, "displayDate", "FeedData");

        dao = daoFor(FeedData.class);
        // timeMills is stored as INTEGER, unlike the other FeedData additions above, which are all
        // TEXT.
        ensureIntegerColumn(dao, "timeMills", "FeedData");

        dao = daoFor(SyncFile.class);
        ensureIntegerColumn(dao, "maxSize", "SyncFile");

        dao = daoFor(SyncFile.class);
        ensureIntegerColumn(dao, "maxImageDimension", "SyncFile");

        dao = daoFor(ConfigInfo.class);
        ensureTextColumn(dao, "photoCDN", "ConfigInfo");

        dao = daoFor(FeedData.class);
        ensureTextColumn(dao, "appClientID", "FeedData");

        dao = daoFor(DocumentAssetData.class);
        ensureTextColumn(dao, "isExternalLink", "DocumentAssetData");

        dao = daoFor(PosterData.class);
        ensureTextColumn(dao, "videoLink", "PosterData");

        dao = daoFor(ConfigInfo.class);
        ensureTextColumn(dao, "scheduleZip", "ConfigInfo");

        dao = daoFor(ScheduleData.class);
        ensureTextColumn(dao, "presentationSlideAccessLevel", "ScheduleData");

        dao = daoFor(JanusLabel.class);
        ensureTextColumn(dao, "containerName", "JanusLabel");

        dao = daoFor(JanusLabel.class);
        ensureTextColumn(dao, "latestEvents", "JanusLabel");

        dao = daoFor(JanusLabel.class);
        ensureTextColumn(dao, "upcomingEvents", "JanusLabel");

        dao = daoFor(JanusLabel.class);
        ensureTextColumn(dao, "latestMenuLabel", "JanusLabel");

        dao = daoFor(JanusLabel.class);
        ensureTextColumn(dao, "upcomingMenuLabel", "JanusLabel");

        dao = daoFor(AccountDetails.class);
        ensureTextColumn(dao, "rosterId", "AccountDetails");

        dao = daoFor(AccountDetails.class);
        ensureTextColumn(dao, "profileId", "AccountDetails");

        dao = daoFor(AccountDetails.class);
        ensureTextColumn(dao, "privacyConsent", "AccountDetails");

        // Written out by hand because this column is declared BOOLEAN with a FALSE default, which
        // none of the three helpers produce. Otherwise it follows the same probe-then-alter steps
        // and also drops any failure.
        dao = daoFor(AccountDetails.class);
        try {
            //Check if the column exists
            String testQuery = ("select " + "gdprSigned" + " from " + "AccountDetails" + ";");

            dao.executeRaw(testQuery);
        } catch (Exception e) {
            try {
                dao.executeRaw("ALTER TABLE `" + "AccountDetails"
                        + "` ADD COLUMN " + "gdprSigned" + " BOOLEAN DEFAULT FALSE;");
            } catch (Exception ignored) {
            }
        }

        try {
            TableUtils.createTable(cs, GdprData.class);
        } catch (SQLException ignored) {
        }

        dao = daoFor(JanusAppData.class);
        ensureTextColumn(dao, "containerShortDates", "JanusAppData");

        dao = daoFor(PresentationData.class);
        ensureTextColumn(dao, "scheduleCode3", "PresentationData");

        dao = daoFor(HomeScreenWidget.class);
        ensureTextColumn(dao, "buildCodeFilter3", "HomeScreenWidget");

        dao = daoFor(JanusAppData.class);
        ensureTextColumn(dao, "esHide", "JanusAppData");

        dao = daoFor(PresentationData.class);
        ensureTextColumn(dao, "favoriteSource", "PresentationData");

        dao = daoFor(PresentationData.class);
        ensureTextColumn(dao, "hasARS", "PresentationData");

        dao = daoFor(PresenterData.class);
        ensureTextColumn(dao, "isARSSpeaker", "PresenterData");

        dao = daoFor(PresentationData.class);
        ensureTextColumn(dao, "checkinFlag", "PresentationData");

        dao = daoFor(PresentationData.class);
        ensureTextColumn(dao, "checkinRule", "PresentationData");

        dao = daoFor(PresentationData.class);
        ensureTextColumn(dao, "altLoginUrl", "PresentationData");

        dao = daoFor(AppInfo.class);
        ensureTextColumn(dao, "createAccountPW", "AppInfo");

        dao = daoFor(HomeScreenWidget.class);
        ensureTextColumn(dao, "popUpStyle", "HomeScreenWidget");

        dao = daoFor(HomeScreenWidget  .class);
        ensureTextColumn(dao, "popUpBody", "HomeScreenWidget");

        dao = daoFor(HomeScreenWidget  .class);
        ensureTextColumn(dao, "popUpTitle", "HomeScreenWidget");

        dao = daoFor(HomeScreenWidget  .class);
        ensureTextColumn(dao, "imageJustification", "HomeScreenWidget");

        dao = daoFor(StickyBanner.class);
        ensureTextColumn(dao, "settingsCol", "StickyBanner");

        dao = daoFor(StickyBanner.class);
        ensureTextColumn(dao, "stickyBannerSunrise", "StickyBanner");

        dao = daoFor(StickyBanner.class);
        ensureTextColumn(dao, "stickyBannerSunset", "StickyBanner");

        dao = daoFor(JanusJson.class);
        ensureTextColumn(dao, "upComingEventsDaysAhead", "JanusJson");

        dao = daoFor(JanusJson.class);
        ensureTextColumn(dao, "upComingEventsDaysBehind", "JanusJson");

        dao = daoFor(JanusJson.class);
        ensureTextColumn(dao, "menuBgHexColor", "JanusJson");

        dao = daoFor(JanusJson.class);
        ensureTextColumn(dao, "menuFgHexColor", "JanusJson");

        dao = daoFor(ConfigInfo.class);
        ensureTextColumn(dao, "privateBuildCodes", "ConfigInfo");

        dao = daoFor(ConfigInfo.class);
        ensureTextColumn(dao, "checkinPlannerSync", "ConfigInfo");

        dao = daoFor(ConfigInfo.class);
        ensureTextColumn(dao, "checkinMagnetSync", "ConfigInfo");

        dao = daoFor(AccountDetails.class);
        ensureTextColumn(dao, "privateBuildCode", "AccountDetails");

        dao = daoFor(Country.class);
        // The SQL targets a table named CountryData; the Country DAO only provides the connection.
        ensureTextColumn(dao, "countryName", "CountryData");

        dao = daoFor(ConfigInfo.class);
        ensureTextColumn(dao, "checkinMagnetTaskID", "ConfigInfo");

    }

    /**
     * The cast to D is unchecked and erased, so a wrong target type fails only at the caller's
     * assignment, with a ClassCastException. A SQLException from getDao is rethrown unchecked, so
     * callers need no throws clause, but inside onUpgrade it ends the upgrade at that step.
     */
    @SuppressWarnings("unchecked")
    public final <D extends Dao<T, ?>, T> D daoFor(Class<T> clazz) {
        try {
            return (D) this.getDao(clazz);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
