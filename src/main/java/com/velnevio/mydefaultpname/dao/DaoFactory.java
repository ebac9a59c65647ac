/*
 * Maps each DataType value to a new instance of the matching DAO class, built with the application
 * instance from EventScribeApplication.getInstance(). Each call creates a fresh object and nothing
 * is cached. The return type is the raw BaseDao, so callers must cast the result or use it
 * unchecked.
 */
package com.velnevio.mydefaultpname.dao;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetailsDao;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.attendees.AttendeeDao;
import com.velnevio.mydefaultpname.bitly.BitlyDataDao;
import com.velnevio.mydefaultpname.booths.BoothDao;
import com.velnevio.mydefaultpname.booths.hub.ExpoScheduleDao;
import com.velnevio.mydefaultpname.booths.notes.ExhibitorNotesDao;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerDao;
import com.velnevio.mydefaultpname.config.ConfigInfoDao;
import com.velnevio.mydefaultpname.coords.CoordsDao;
import com.velnevio.mydefaultpname.courses.CourseDao;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.home.HomeScreenGridDao;
import com.velnevio.mydefaultpname.home.HomeScreenWidgetDao;
import com.velnevio.mydefaultpname.maps.MapDao;
import com.velnevio.mydefaultpname.messages.MessageStore;
import com.velnevio.mydefaultpname.news.NewsDao;
import com.velnevio.mydefaultpname.pages.PageDataStore;
import com.velnevio.mydefaultpname.photos.PhotoDataStore;
import com.velnevio.mydefaultpname.posters.PosterDao;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.slides.NotesDao;
import com.velnevio.mydefaultpname.presenters.PresenterDao;
import com.velnevio.mydefaultpname.reporting.ReportingDao;
import com.velnevio.mydefaultpname.reporting.TimeSaverDao;
import com.velnevio.mydefaultpname.schedules.ScheduleDao;
import com.velnevio.mydefaultpname.sessions.SessionDao;
import com.velnevio.mydefaultpname.sponsors.SponsorDao;
import com.velnevio.mydefaultpname.surveys.SurveyStore;
import com.velnevio.mydefaultpname.surveys.questions.QuestionStore;
import com.velnevio.mydefaultpname.surveys.questions.responses.QuestionResponseDao;
import com.velnevio.mydefaultpname.tasks.TaskRepository;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementRepository;
import com.velnevio.mydefaultpname.team_members.TeamMemberDao;
import com.velnevio.mydefaultpname.tracks.TrackDataRepository;
import com.velnevio.mydefaultpname.utils.DataType;
import com.velnevio.mydefaultpname.whoswho.WhoDataHelper;

/**
 * Declared final so it cannot be extended; its only method is static and needs no instance.
 */
public final class DaoFactory {

    /**
     * conferenceData is read only by the PRESENTATION, PRESENTER and SESSION cases and ignored by
     * all the others, so within this method a null is passed on only to those three. A null
     * dataType makes the enum switch throw NullPointerException before any case runs.
     */
    public static BaseDao createDao(DataType dataType, ConferenceData conferenceData) {
        // Looked up once per call and passed to whichever constructor the matching case calls.
        final EventScribeApplication application = EventScribeApplication.getInstance();
        switch (dataType) {
            case ACCOUNT_DETAILS:
                return new AccountDetailsDao(application);
            // Some returned classes are named Repository, Store or Helper rather than Dao, yet
            // each must extend BaseDao for this return type to compile.
            case ACHIEVEMENT:
                return new AchievementRepository(application);
            case APP_USER:
                return new AppUserDao(application);
            case ATTENDEE:
                return new AttendeeDao(application);
            case BITLY:
                return new BitlyDataDao(application);
            case BOOTH:
                return new BoothDao(application);
            case BOOTH_SPEAKER:
                return new BoothSpeakerDao(application);
            case CONFIG:
                return new ConfigInfoDao(application);
            case COORDS:
                return new CoordsDao(application);
            case COURSE:
                return new CourseDao(application);
            case EXHIBITOR_NOTES:
                return new ExhibitorNotesDao(application);
            case EXPO_SCHEDULE:
                return new ExpoScheduleDao(application);
            case MAP:
                return new MapDao(application);
            case MESSAGE:
                return new MessageStore(application);
            case NEWS:
                return new NewsDao(application);
            // SLIDE is served by NotesDao from the presentations.slides package; the enum name and
            // the class name differ, so search by case rather than by name.
            case SLIDE:
                return new NotesDao(application);
            case PAGE:
                return new PageDataStore(application);
            case PHOTO:
                return new PhotoDataStore(application);
            case POSTER:
                return new PosterDao(application);
            // One of the three cases that also receive conferenceData, the others being PRESENTER
            // and SESSION.
            case PRESENTATION:
                return new PresentationDao(application, conferenceData);
            case PRESENTER:
                return new PresenterDao(application, conferenceData);
            case QUESTION:
                return new QuestionStore(application);
            case QUESTION_RESPONSE:
                return new QuestionResponseDao(application);
            case REPORTING:
                return new ReportingDao(application);
            case SCHEDULE:
                return new ScheduleDao(application);
            case SESSION:
                return new SessionDao(application, conferenceData);
            case SPONSOR:
                return new SponsorDao(application);
            case SURVEY:
                return new SurveyStore(application);
            case TASK:
                return new TaskRepository(application);
            case TIME_SAVER:
                return new TimeSaverDao(application);
            case TRACK:
                return new TrackDataRepository(application);
            // Case order does not matter: each case returns at once, so there is no fall-through
            // between them.
            case HOME_SCREEN_GRID:
                return new HomeScreenGridDao(application);
            case HOME_SCREEN_WIDGET:
                return new HomeScreenWidgetDao(application);
            case TEAM_MEMBER:
                return new TeamMemberDao(application);
            case WHOS_WHO:
                return new WhoDataHelper(application);
            // Reached for any DataType not listed above, so adding an enum value without a case
            // here fails at runtime with IllegalArgumentException rather than at compile time.
            default:
                throw new IllegalArgumentException("Illegal Dao Type: "
                        + dataType);
        }
    }
}
