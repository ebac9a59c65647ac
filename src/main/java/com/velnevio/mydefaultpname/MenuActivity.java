/*
 * Shows one of several browse menus for a conference event, chosen by the integer "menuId" extra,
 * and routes taps on its rows to other screens. onCreate reads labels, settings and filter extras
 * into fields before calling super.onCreate. filterItems then rebuilds the shared items list for
 * the current menu, either from event flags or from presentation, poster and booth queries.
 * displayItems wraps that list in a plain or an alphabetically sectioned adapter, and onItemClick
 * maps the tapped text back to a navigation call. Several menus narrow results by "@@@"-joined
 * schedule and build codes, which are also forwarded to the screens they open.
 */
package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.adapters.AlphabeticSectionAdapter;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.booths.BoothDao;
import com.velnevio.mydefaultpname.config.BoostSettings;
import com.velnevio.mydefaultpname.dao.DaoFactory;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.delimited.LabelProvider;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterDao;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;
import com.velnevio.mydefaultpname.sessions.SuperSessionBrowseByDateWithFilterActivity;
import com.velnevio.mydefaultpname.utils.DataType;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The menuId value drives almost every override here: the item source, the adapter type, the
 * search box, the side index, the action bar title and the click handling. An id with no matching
 * case gives an empty list and an empty title, and its clicks react only to the QR scan text.
 */
public class MenuActivity extends BaseSearchActivity {

    /**
     * Read from the "isMultiField" extra, false when the extra is absent, and passed only to
     * queryDistinctValues in menu 22.
     */
    public boolean isMultiField;
    /**
     * Both settings objects come from the event JSON in onCreate. presentationSettings drives the
     * super-session and tabbed browse-by-day options in menu 4, and boostSettings supplies the
     * team member roles checked in menu 1.
     */
    PresentationSettings presentationSettings;
    BoostSettings boostSettings;
    public String attendeesLabel;
    /**
     * Fixed text that opens the simple scanner when a row with this text is tapped in menu 4.
     */
    private final String qrScanLabel;
    private String speakersLabel;
    private String appUsersLabel;
    private String happeningNowLabel;
    private String posterPresentersLabel;
    private String presentationsWithNotesLabel;
    private String extraSearchLabel;
    private String boothsLabel;
    private String exhibitorLabel;
    private String mapLabel;
    private final String floorplanLabel;
    /**
     * Built in onCreate from the event's labels. Every getLabel call reads it by numeric key, so
     * it must exist before filterItems, onItemClick or setupActionBar run.
     */
    private LabelProvider labels;
    private String posterSearchLabel;
    /**
     * Row layout used by both adapter kinds. It starts as menu_list_row, and setupActionBar
     * switches it to poster_track_row for menus 9, 11, 20 and 22.
     */
    private int rowLayout;
    /**
     * Raw "@@@"-joined code lists taken from the intent. Menus 9 and 10 split them into filters,
     * and menus 9, 10 and 22 forward the non-empty ones to presentation search.
     */
    private String scheduleCodeApp;
    private String scheduleCode2;
    private String scheduleCode3;
    /**
     * Forwarded only by menus 9 and 22, and only when it has text.
     */
    private String sortFilter;
    /**
     * Also "@@@"-joined. addBuildCodeFilter applies it to poster queries, and createOptionBundle
     * copies it into every poster search bundle, even when it is null.
     */
    private String buildCodeFilter;
    private PresentationDao presentationManager;
    private PosterDao posterDao;
    /**
     * Filled in menu 18 in the same order as items, so a row position indexes both lists. onResume
     * replaces it with an empty list.
     */
    private ArrayList<String> posterSessionNames;
    private int menuId;
    /**
     * The adapter last built by displayItems. onItemClick reads the tapped row's text from it.
     */
    private ListAdapter adapter;
    /**
     * One list instance reused for the life of the activity. filterItems clears and refills it and
     * returns this same object rather than a copy.
     */
    private List<String> items;
    private String topicLabel;
    private String posterTrackLabel;
    /**
     * Set only for menus 1, 2, 4, 9, 10, 11, 12, 18, 20 and 21, and null otherwise.
     */
    private String sectionTitle;

    /**
     * Only fixed values are set here. Anything needing the event, the intent or resources waits
     * for onCreate, because the activity has no context or intent while it is being constructed.
     */
    public MenuActivity() {
        qrScanLabel = "QR Scan Presentation";
        floorplanLabel = "Exhibit Floorplan";
        isMultiField = false;
        attendeesLabel = null;
        adapter = null;
        menuId = 0;
        speakersLabel = null;
        appUsersLabel = null;
        happeningNowLabel = null;
        posterPresentersLabel = null;
        presentationsWithNotesLabel = null;
        extraSearchLabel = null;
        boothsLabel = null;
        exhibitorLabel = null;
        mapLabel = null;
        items = new ArrayList<String>();
        posterSessionNames = null;
        labels = null;
        posterSearchLabel = null;
        topicLabel = null;
        posterTrackLabel = null;
        sectionTitle = null;
        presentationManager = null;
        posterDao = null;
        rowLayout = R.layout.menu_list_row;
        scheduleCodeApp = null;
        scheduleCode2 = null;
        scheduleCode3 = null;
        sortFilter = null;
        buildCodeFilter = null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The DAOs, labels and all fields below are set before super.onCreate. That way any
        // overridden hook the base class calls from its own onCreate finds them ready.
        presentationManager = new PresentationDao(getApplicationContext(), getConferenceData());
        posterDao = new PosterDao(getApplicationContext());
        labels = new LabelProvider(getEvent().getLabels());
        presentationSettings = getEvent().getEventJson().getPresentationSettings();
        boostSettings = getEvent().getEventJson().getBoostSettings();
        speakersLabel = labels.getLabel(3);
        attendeesLabel = labels.getLabel(16);
        appUsersLabel = labels.getLabel(5);
        posterPresentersLabel = labels.getLabel(4);
        // Label keys 21 and 36 fall back, when blank, to a string resource and to fixed text
        // respectively. The other labels are kept exactly as returned, even if blank.
        presentationsWithNotesLabel = TextChecks.defaultIfBlank(labels.getLabel(21), getString(R.string.presentations_with_notes));
        extraSearchLabel = labels.getLabel(23);
        boothsLabel = labels.getLabel(7);
        exhibitorLabel = labels.getLabel(8);
        mapLabel = labels.getLabel(9);
        posterSearchLabel = labels.getLabel(33);
        topicLabel = labels.getLabel(34);
        posterTrackLabel = labels.getLabel(35);
        happeningNowLabel = TextChecks.defaultIfBlank(labels.getLabel(36), "Happening Now");
        // The filter extras are read once here. A missing string extra leaves its field null.
        isMultiField = getIntent().getBooleanExtra("isMultiField", false);
        scheduleCodeApp = getIntent().getStringExtra("scheduleCodeApp");
        scheduleCode2 = getIntent().getStringExtra("scheduleCode2");
        scheduleCode3 = getIntent().getStringExtra("scheduleCode3");
        sortFilter = getIntent().getStringExtra("sortFilter");
        buildCodeFilter = getIntent().getStringExtra("buildCodeFilter");
        // A missing extra gives 0, which no case below matches, so the default branches apply.
        menuId = getIntent().getIntExtra("menuId", 0);
        // The section title follows the menu family: 1 is People; 11, 12, 18, 20 and 21 are
        // Posters; 2, 4, 9 and 10 are Presentations.
        switch (menuId) {
            default: break;
            case 1:
                sectionTitle = "People";
                break;
            case 11:
            case 12:
            case 18:
            case 20:
            case 21:
                sectionTitle = "Posters";
                break;
            case 2:
            case 4:
            case 9:
            case 10:
                sectionTitle = "Presentations";
                break;
        }
        super.onCreate(bundle);
        // Menu 6 lists booth names from the local database. While the account reports exhibitors
        // as not yet downloaded, a long toast asks the user to wait. It is shown after
        // super.onCreate has set up the activity.
        if (menuId == 6 && !getAccountDetails().isExhibitorsDownloaded())
            Toast.makeText(this, "Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResume() {
        // Reset before super.onResume, so menu 18 starts from an empty list whenever filterItems
        // runs after this point.
        posterSessionNames = new ArrayList<String>();
        super.onResume();
    }

    private void addBuildCodeFilter(QueryOptions options) {
        if (TextChecks.isNotEmptyText(buildCodeFilter))
            options.setList("buildCodeFilter", Arrays.asList(buildCodeFilter.split("@@@")));
    }

    /**
     * Fills items for menus 12 and 21 with one poster date per row the query returns. The query
     * also requests posterStartTimeUNIX. Dates are appended without de-duplication.
     */
    private void getBaseAdapter() throws SQLException {
        QueryOptions options = createScheduleQuery("posterDate");
        options.addItem("posterStartTimeUNIX");
        addBuildCodeFilter(options);
        for (Iterator iterator = posterDao.find(options).iterator(); iterator.hasNext(); items.add(((PosterData)iterator.next()).getPosterDate()));
    }

    /**
     * Builds the base query shared by the poster menus: scoped to this event's appEventID and
     * centred on one column, with an empty alias. Callers add the build code filter and any
     * further columns afterwards.
     */
    private QueryOptions createScheduleQuery(String columnName) {
        QueryOptions options = new QueryOptions();
        options.setOption("appEventID", getAppInfo().getEventID());
        options.addExtraItems(new String[] {
            columnName
        });
        options.addItem(columnName);
        options.setAlias(columnName, "");
        options.enable();
        return options;
    }

    @Override
    public final boolean hasSearchBox() {
        return menuId == 22 || menuId == 9 || menuId == 10;
    }

    @Override
    public final List filterItems(CharSequence filter) {
        // Clearing first keeps rows from a previous call out of the result. The labelled block
        // lets the poster and course loops leave the whole switch with break label0 once their
        // iterators run out.
        items.clear();
        label0:
        {

            try
            {
                // Menus 1, 2, 4, 5 and 14 are built from event flags and labels alone. Menus 6, 9,
                // 10, 11, 12, 18, 20, 21 and 22 read data through DAOs.
                switch(menuId)
                {
                default:
                    break;

                // Each people group appears only when the event enables it. App users also need
                // the account to pass hasAppUserAccess for the event's access levels, and the team
                // member row needs a role from the boost settings.
                case 1:
                    if(getEvent().showSpeakerBios() && getEvent().hasPresentations())
                        items.add(speakersLabel);
                    if(getEvent().showPosterPresenters() && getEvent().hasPosters())
                        items.add(posterPresentersLabel);
                    if(getEvent().hasAppUsers() && getAccountDetails().hasAppUserAccess(getEvent().getAppUserAccessLevels()))
                        items.add(appUsersLabel);
                    if(getEvent().hasAttendees())
                        items.add(attendeesLabel);
                    if(TextChecks.isYes(getEvent().getWhosWhoMode()))
                        items.add(getEvent().getWhosWhoLabel());
                    if(getAccountDetails().hasTeamMemberAccess(boostSettings.getTeamMemberRoles()))
                        items.add(getEvent().getTeamMemberBrowseByLabel());
                    break;

                // Only Happening Now is optional here; the presentation section and My Plan rows
                // are always listed, in that order after it.
                case 2:
                    if(getEvent().showHappeningNow())
                        items.add(happeningNowLabel);
                    items.add(getEvent().getLabelPresentationSection());
                    items.add(getEvent().getLabelMyPlan());
                    break;

                // Rows appear in the order added. Presentation titles, speaker search and
                // presentations with notes are always present, and the extra search row appears
                // only when its label has text.
                case 4:
                    if(presentationSettings.isSuperSessionsEnabled())
                        items.add(presentationSettings.getBrowseBySuperSessionLabel());
                    if(getEvent().hasSearchByDate())
                        items.add(getEvent().getLabelSearchByDay());
                    if(getEvent().showCourses())
                        items.add(getEvent().getLabelSearchByCourse());
                    if(getEvent().showTracks())
                        items.add(getEvent().getLabelSearchByTrack());
                    items.add(getEvent().getLabelPresentationTitles());
                    if(getEvent().showBrowseByPresentationNumber())
                        items.add(getEvent().getLabelBrowseByPresentationNumber());
                    items.add(getEvent().getLabelSearchBySpeaker());
                    if(getEvent().showThumbsPage())
                        items.add("Presentation Thumbnails");
                    items.add(presentationsWithNotesLabel);
                    if(TextChecks.isNotEmptyText(extraSearchLabel))
                        items.add(extraSearchLabel);
                    break;

                // Booths, exhibitors and map are always listed. The floorplan row is added only
                // when the event has a phone expo map and the showExhibitorMap resource flag is
                // false.
                case 5:
                    items.add(boothsLabel);
                    items.add(exhibitorLabel);
                    items.add(mapLabel);
                    if(TextChecks.isNotEmptyText(getEvent().getPhoneExpoMap()) && !getResources().getBoolean(R.bool.showExhibitorMap))
                        items.add("Exhibit Floorplan");
                    break;

                case 6:
                    // Booth names for this event, in the order findNames returns them, with no
                    // text filter applied.
                    BoothDao boothDao = (BoothDao)DaoFactory.createDao(DataType.BOOTH, getConferenceData());
                    QueryOptions boothQuery = new QueryOptions();
                    boothQuery.setOption("appEventID", getAppInfo().getEventID());
                    String boothName;
                    for(Iterator iterator = boothDao.findNames(boothQuery, null).iterator(); iterator.hasNext(); items.add(boothName))
                        boothName = (String)iterator.next();

                    break;

                case 9:
                    // Filter values arrive as "@@@"-separated lists
                    List trackAppCodes = Collections.emptyList();
                    if(TextChecks.isNotEmptyText(scheduleCodeApp))
                        trackAppCodes = Arrays.asList(scheduleCodeApp.split("@@@"));
                    List trackCodes2 = Collections.emptyList();
                    if(TextChecks.isNotEmptyText(scheduleCode2))
                        trackCodes2 = Arrays.asList(scheduleCode2.split("@@@"));
                    List trackCodes3 = Collections.emptyList();
                    if(TextChecks.isNotEmptyText(scheduleCode3))
                        trackCodes3 = Arrays.asList(scheduleCode3.split("@@@"));
                    // Example of the filter: with scheduleCode2 "A@@@B" and the other codes empty,
                    // a presentation with scheduleCode2 "B" passes and one with "C" is skipped,
                    // while an empty code list accepts any value. Each track name is kept once,
                    // then sorted ignoring case, so "biology" comes before "Chemistry".
                    Iterator trackIterator = presentationManager.getTrackNames().iterator();
                    while(trackIterator.hasNext())
                    {
                        Presentation presentation = (Presentation)trackIterator.next();
                        if((trackCodes2.size() <= 0 || trackCodes2.contains(presentation.getScheduleCode2())) && (trackCodes3.size() <= 0 || trackCodes3.contains(presentation.getScheduleCode3())) && (trackAppCodes.size() <= 0 || trackAppCodes.contains(presentation.getScheduleCodeApp())) && !items.contains(presentation.getTrack()))
                            items.add(presentation.getTrack());
                    }
                    Collections.sort(items, String.CASE_INSENSITIVE_ORDER);
                    break;

                // Applies the same three code filters as menu 9, but to course names, which must
                // also have text. Duplicates are skipped, and rows keep the order getCourseNames
                // returns.
                case 10:
                    List courseAppCodes = Collections.emptyList();
                    if(TextChecks.isNotEmptyText(scheduleCodeApp))
                        courseAppCodes = Arrays.asList(scheduleCodeApp.split("@@@"));
                    List courseCodes2 = Collections.emptyList();
                    if(TextChecks.isNotEmptyText(scheduleCode2))
                        courseCodes2 = Arrays.asList(scheduleCode2.split("@@@"));
                    List courseCodes3 = Collections.emptyList();
                    if(TextChecks.isNotEmptyText(scheduleCode3))
                        courseCodes3 = Arrays.asList(scheduleCode3.split("@@@"));
                    Iterator courseIterator = presentationManager.getCourseNames().iterator();
                    do
                    {
                        // Running out of courses leaves the whole labelled block, not just the
                        // loop, so control goes straight to return items.
                        if(!courseIterator.hasNext())
                            break label0;
                        Presentation presentation = (Presentation)courseIterator.next();
                        if(TextChecks.isNotEmptyText(presentation.getCourseName()) && (courseCodes2.size() <= 0 || courseCodes2.contains(presentation.getScheduleCode2())) && (courseCodes3.size() <= 0 || courseCodes3.contains(presentation.getScheduleCode3())) && (courseAppCodes.size() <= 0 || courseAppCodes.contains(presentation.getScheduleCodeApp())) && !items.contains(presentation.getCourseName()))
                            items.add(presentation.getCourseName());
                    } while(true);

                // Twitter and Facebook rows appear unless isEmptyOrZero rejects their labels.
                // LinkedIn and Instagram each need both a URL and label keys 14 and 20. The photo
                // row appears unless the camera is suppressed, using the resource text when the
                // event has no photo label.
                case 14:
                    if(!TextChecks.isEmptyOrZero(getEvent().getLabelTwitter()))
                        items.add(getEvent().getLabelTwitter());
                    if(TextChecks.isNotEmptyText(getEvent().getLinkedInURL()) && TextChecks.isNotEmptyText(labels.getLabel(14)))
                        items.add(labels.getLabel(14));
                    if(!TextChecks.isEmptyOrZero(getEvent().getLabelFacebook()))
                        items.add(getEvent().getLabelFacebook());
                    if(!getEvent().suppressCamera())
                    {
                        String photosLabel;
                        if(TextChecks.isNotEmptyText(getEvent().getLabelPhoto()))
                            photosLabel = getEvent().getLabelPhoto();
                        else
                            photosLabel = getString(R.string.photos);
                        items.add(photosLabel);
                    }
                    if(TextChecks.isNotEmptyText(getEvent().getInstagramURL()) && TextChecks.isNotEmptyText(labels.getLabel(20)))
                        items.add(labels.getLabel(20));
                    break;

                // Each session name goes into both items and posterSessionNames, so a tapped
                // position points at the same name in either list; onItemClick reads the second.
                case 18:
                    QueryOptions sessionQuery = createScheduleQuery("posterSessionName");
                    addBuildCodeFilter(sessionQuery);
                    Iterator sessionIterator = posterDao.find(sessionQuery).iterator();
                    do
                    {
                        if(!sessionIterator.hasNext())
                            break label0;
                        PosterData poster = (PosterData)sessionIterator.next();
                        items.add(poster.getPosterSessionName());
                        posterSessionNames.add(poster.getPosterSessionName());
                    } while(true);

                // Topics are listed with the HTML entity "&#39;" turned back into an apostrophe,
                // so "Women&#39;s Health" shows as "Women's Health". A tap then passes that
                // converted text on as the topic.
                case 20:
                    QueryOptions topicQuery = createScheduleQuery("topic");
                    addBuildCodeFilter(topicQuery);
                    Iterator topicIterator = posterDao.find(topicQuery).iterator();
                    do
                    {
                        if(!topicIterator.hasNext())
                            break label0;
                        PosterData poster = (PosterData)topicIterator.next();
                        items.add(poster.getTopic().replace("&#39;", "'"));
                    } while(true);

                // Poster tracks are listed in the order the query returns them.
                case 11:
                    QueryOptions trackQuery = createScheduleQuery("posterTrack");
                    addBuildCodeFilter(trackQuery);
                    Iterator posterTrackIterator = posterDao.find(trackQuery).iterator();
                    do
                    {
                        if(!posterTrackIterator.hasNext())
                            break label0;
                        PosterData poster = (PosterData)posterTrackIterator.next();
                        items.add(poster.getPosterTrack());
                    } while(true);

                // Menus 21 and 12 share the same poster date list. They differ only in the search
                // option sent on a tap: 11 for menu 21 and 7 for menu 12.
                case 21:
                    getBaseAdapter();
                    break;

                case 12:
                    getBaseAdapter();
                    break;

                // Lists distinct values of the intent's "field" column among presentations
                // matching the three schedule codes, which are read fresh from the intent here. A
                // value is kept when it has non-blank text and, for non-empty searchText, contains
                // it ignoring case: "bio" keeps "Microbiology" and drops "Chemistry". The kept
                // values are then sorted ignoring case.
                case 22:
                    String searchText = (String)filter;
                    String appCode = getIntent().getStringExtra("scheduleCodeApp");
                    String code2 = getIntent().getStringExtra("scheduleCode2");
                    String code3 = getIntent().getStringExtra("scheduleCode3");
                    String field = getIntent().getStringExtra("field");
                    List values = presentationManager.queryDistinctValues(field, isMultiField, appCode, code2, code3);
                    int index = 0;
                    while(index < values.size()) 
                    {
                        String value = (String)values.get(index);
                        if(TextChecks.isNotEmptyText(value) && !value.trim().equals("") && (TextUtils.isEmpty(searchText) || value.toLowerCase().contains(searchText.toLowerCase())))
                            items.add(value);
                        index++;
                    }
                    Collections.sort(items, String.CASE_INSENSITIVE_ORDER);
                    break;
                }
            }
            catch(SQLException e)
            {
                // A database failure goes to handleDatabaseError, and any rows added before the
                // failure are still returned.
                handleDatabaseError();
            }
        }
        return items;
    }

    @Override
    public final void displayItems(List list)
    {
        // The sectioned adapter with a side index serves exactly the menus hasSideIndex names: 9,
        // 10, 11 and 22. All other menus use an ArrayAdapter that puts each string into the
        // list_content view of rowLayout.
        if(menuId == 22 || menuId == 9 || menuId == 11 || menuId == 10)
        {
            adapter = new AlphabeticSectionAdapter(this, rowLayout, list);
            setSideIndexEnabled(true);
        } else
        {
            adapter = new ArrayAdapter(this, rowLayout, R.id.list_content, list);
            setSideIndexEnabled(false);
        }
        setListAdapter(adapter);
    }

    @Override
    protected final boolean hasSideIndex()
    {
        return menuId == 22 || menuId == 9 || menuId == 11 || menuId == 10;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The tapped text is read back from the adapter and compared against labels in if-else
        // chains, so rows with equal text always take the first matching branch.
        String selectedItem = (String)adapter.getItem(position);
        HashMap<String, String> categories = new HashMap<String, String>();
        switch(menuId)
        {
        default:
            if("QR Scan Presentation".equals(selectedItem))
                Navigator.openSimpleScanner(this);
            break;

        // Each branch rechecks the event flag that decided whether its row was listed, except the
        // team member branch. A row that matches nothing does nothing.
        case 1:
            if(speakersLabel.equals(selectedItem) && getEvent().showSpeakerBios())
                Navigator.openPresentationSpeakers(this);
            else
            if(posterPresentersLabel.equals(selectedItem) && getEvent().showPosterPresenters())
                Navigator.openPosterSpeakers(this);
            else
            if(attendeesLabel.equals(selectedItem) && getEvent().hasAttendees())
                Navigator.openAttendeeSearch(this);
            else
            if(appUsersLabel.equals(selectedItem) && getEvent().hasAppUsers())
                Navigator.openAppUserSearch(this);
            else
            if(selectedItem.equals(getEvent().getWhosWhoLabel()) && getEvent().hasWhosWho())
                Navigator.openSearchWho(this);
            else
            if(selectedItem.equals(getEvent().getTeamMemberBrowseByLabel()))
                Navigator.openTeamMemberSearch(this);
            break;

        // The presentation section row asks Navigator.openMenu for menu id 4. Happening Now uses
        // presentation search key 5 with no extra arguments.
        case 2:
            if(getEvent().getLabelPresentationSection().equals(selectedItem))
                Navigator.openMenu(this, 4);
            else
            if(getEvent().getLabelMyPlan().equals(selectedItem))
                Navigator.openMySchedule(this);
            else
            if(happeningNowLabel.equals(selectedItem))
                Navigator.searchPresentationsByKey(this, 5, null, null);
            break;

        // Labels are checked in a fixed order, so if two options share the same text the earlier
        // branch wins. The course and track rows request menu ids 10 and 9.
        case 4:
            if(getEvent().getLabelSearchByDay().equals(selectedItem))
                Navigator.openSessionBrowse(this, new Bundle(), getEvent().showSessions(), presentationSettings.isTabbedBrowseByDayEnabled(), presentationSettings.isSuperSessionsEnabled());
            else
            if(getEvent().getLabelPresentationTitles().equals(selectedItem))
                Navigator.searchPresentationsByKey(this, 0, null, null);
            else
            if(selectedItem.equals(getEvent().getLabelSearchByCourse()) && getEvent().showCourses())
                Navigator.openMenu(this, 10);
            else
            if(getEvent().getLabelBrowseByPresentationNumber().equals(selectedItem))
                Navigator.searchPresentationsByKey(this, 12, null, null);
            else
            if(getEvent().getLabelSearchBySpeaker().equals(selectedItem))
                Navigator.openPresenterSearch(this);
            else
            if(getEvent().getLabelSearchByTrack().equals(selectedItem))
                Navigator.openMenu(this, 9);
            else
            if("Presentation Thumbnails".equals(selectedItem))
                Navigator.openThumbnailSearch(this);
            else
            if(presentationsWithNotesLabel.equals(selectedItem))
                Navigator.searchPresentationsByKey(this, 6, null, null);
            else
            if(extraSearchLabel.equals(selectedItem))
                Navigator.searchPresentationsByKey(this, 2, null, null);
            else
            if(qrScanLabel.equals(selectedItem))
                Navigator.openSimpleScanner(this);
            else
            if(presentationSettings.getBrowseBySuperSessionLabel().equals(selectedItem))
                startActivity(SuperSessionBrowseByDateWithFilterActivity.newIntent(this, new Bundle()));
            break;

        // The booths row requests menu id 6. Exhibitors and map both open booth search, with modes
        // 2 and 1 and no booth name.
        case 5:
            if(boothsLabel.equals(selectedItem))
                Navigator.openMenu(this, 6);
            else
            if(exhibitorLabel.equals(selectedItem))
                Navigator.openBoothSearch(this, 2, null);
            else
            if(mapLabel.equals(selectedItem))
                Navigator.openBoothSearch(this, 1, null);
            else
            if("Exhibit Floorplan".equals(selectedItem))
                Navigator.openUrl(this, getEvent().getPhoneExpoMap());
            break;

        // The tapped booth name goes to booth search mode 2, the same mode the exhibitor row uses
        // without a name.
        case 6:
            Navigator.openBoothSearch(this, 2, selectedItem);
            break;

        // The code filters are forwarded unsplit, so "A@@@B" travels as that joined string. Empty
        // codes are left out of the map, and the result opens presentation search mode 7.
        case 9:
            categories.put("trackName", selectedItem);
            if(TextChecks.isNotEmptyText(scheduleCode2))
                categories.put("scheduleCode2", scheduleCode2);
            if(TextChecks.isNotEmptyText(scheduleCodeApp))
                categories.put("scheduleCodeApp", scheduleCodeApp);
            if(TextChecks.isNotEmptyText(scheduleCode3))
                categories.put("scheduleCode3", scheduleCode3);
            if(TextChecks.isNotEmptyText(sortFilter))
                categories.put("sortFilter", sortFilter);
            Navigator.searchPresentations(this, 7, categories);
            break;

        // Works like menu 9 but keys the selection as courseName, never forwards sortFilter, and
        // uses search mode 11.
        case 10:
            categories.put("courseName", selectedItem);
            if(TextChecks.isNotEmptyText(scheduleCode2))
                categories.put("scheduleCode2", scheduleCode2);
            if(TextChecks.isNotEmptyText(scheduleCode3))
                categories.put("scheduleCode3", scheduleCode3);
            if(TextChecks.isNotEmptyText(scheduleCodeApp))
                categories.put("scheduleCodeApp", scheduleCodeApp);
            Navigator.searchPresentations(this, 11, categories);
            break;

        case 18:
            // The name comes from posterSessionNames at the tapped position, not from the adapter.
            // The "All Posters" row opens search option 2 with no session; any other name opens
            // option 8 for that session.
            String posterSessionName = posterSessionNames.get(position);
            if(!posterSessionName.equals("All Posters"))
                openSearchOption(8, "posterSession", posterSessionName);
            else
                openSearchOption(2, null, null);
            break;

        case 20:
            openSearchOption(10, "topic", selectedItem);
            break;

        case 11:
            openSearchOption(3, "posterTrack", selectedItem);
            break;

        case 12:
            openSearchOption(7, "posterDate", selectedItem);
            break;

        case 21:
            openSearchOption(11, "posterDate", selectedItem);
            break;

        // Sends the chosen field name and value, plus the non-empty code and sort filters, to
        // presentation search mode 13.
        case 22:
            categories.put("fieldName", getIntent().getStringExtra("field"));
            categories.put("fieldValue", selectedItem);
            if(TextChecks.isNotEmptyText(scheduleCode2))
                categories.put("scheduleCode2", scheduleCode2);
            if(TextChecks.isNotEmptyText(scheduleCode3))
                categories.put("scheduleCode3", scheduleCode3);
            if(TextChecks.isNotEmptyText(scheduleCodeApp))
                categories.put("scheduleCodeApp", scheduleCodeApp);
            if(TextChecks.isNotEmptyText(sortFilter))
                categories.put("sortFilter", sortFilter);
            Navigator.searchPresentations(this, 13, categories);
            break;

        // Checks run in the order Facebook, Twitter, photos, Instagram, then LinkedIn. The photos
        // row matches either the event's photo label or the resource text, mirroring the choice
        // made in filterItems.
        case 14:
            if(getEvent().getLabelFacebook().equals(selectedItem))
            {
                Navigator.openLink(this, getEvent().getFacebookURL());
                break;
            }
            if(getEvent().getLabelTwitter().equals(selectedItem))
            {
                Navigator.openLink(this, getEvent().getTwitterURL());
                break;
            }
            if(!getEvent().getLabelPhoto().equals(selectedItem) && !getString(R.string.photos).equals(selectedItem))
            {
                if(labels.getLabel(20).equals(selectedItem))
                {
                    Navigator.openUrl(getApplicationContext(), getEvent().getInstagramURL());
                    break;
                }
                if(labels.getLabel(14).equals(selectedItem))
                    Navigator.openUrl(getApplicationContext(), getEvent().getLinkedInURL());
            } else
            {
                Navigator.openPhotoSearch(this);
            }
            break;
        }
    }

    /**
     * Every poster search opened here carries the search option number, one key/value pair and the
     * build code filter. For option 2, both key and value are null.
     */
    private void openSearchOption(int option, String key, String value)
    {
        Bundle bundle = createOptionBundle("searchOption", option);
        bundle.putString(key, value);
        Navigator.openPosterSearch(this, bundle);
    }

    @Override
    protected final void setupActionBar()
    {
        // Besides choosing the title, this sets rowLayout for menus 9, 11, 20 and 22. displayItems
        // reads rowLayout when it builds an adapter, so a change made here affects only adapters
        // built afterwards.
        actionBar = ActionBarFactory.create(16, getConferenceData());
        String title;
        switch(menuId)
        {
        case 1:
            title = labels.getLabel(0);
            break;

        case 2:
            title = getEvent().getLabelEducationSection();
            break;

        case 4:
            title = getEvent().getLabelPresentationSection();
            break;

        case 5:
            title = labels.getLabel(10);
            break;

        case 6:
            title = boothsLabel;
            break;

        case 7:
            title = exhibitorLabel;
            break;

        case 8:
            title = mapLabel;
            break;

        case 9:
            rowLayout = R.layout.poster_track_row;
            title = getEvent().getLabelSearchByTrack();
            break;

        case 10:
            title = getEvent().getLabelSearchByCourse();
            break;

        case 11:
            rowLayout = R.layout.poster_track_row;
            title = getEvent().getLabelPosterTrack();
            break;

        case 12:
            title = getEvent().getLabelBrowseByPosterDay();
            break;

        case 14:
            title = getEvent().getLabelSocial();
            break;

        case 18:
            title = getEvent().getLabelBrowseByPosterSession();
            break;

        case 20:
            rowLayout = R.layout.poster_track_row;
            title = topicLabel;
            break;

        // Menu 22 only changes the row layout and then falls into default. As a result, it and
        // every unlisted menu, including 21, get an empty title.
        case 22:
            rowLayout = R.layout.poster_track_row;
        // fall through

        default:
            title = "";
            break;
        }
        actionBar.setTitle(title);
        // The same "People" banner name is used for every qualifying menu, which covers menus 1,
        // 4, 9, 10 and 22.
        if(hasSearchBox() || menuId == 1 || menuId == 9 || menuId == 4)
            setBanner((new BannerViewFactory(getAppInfo(), getBannerDao(), imageLoader, getTracker())).createBannerView("People"));
    }

    /**
     * Holds one integer option plus the build code filter string. The filter is stored even when
     * null, so receivers always find the key present.
     */
    private Bundle createOptionBundle(String key, int value)
    {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        bundle.putString("buildCodeFilter", buildCodeFilter);
        return bundle;
    }

    /**
     * No menu here offers a bookmark filter or a session info bar.
     */
    @Override
    public final boolean hasBookmarkFilter()
    {
        return false;
    }

    @Override
    public final boolean hasSessionInfoBar()
    {
        return false;
    }
}
