package com.velnevio.mydefaultpname.presentations;

import android.content.Context;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceBoundDao;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import com.velnevio.mydefaultpname.sessions.Session;
import com.velnevio.mydefaultpname.sessions.SessionDao;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Most queries here are restricted to the current conference's event and client IDs;
 * queryPresentations and the filter helpers are not.
 */
public final class PresentationDao extends ConferenceBoundDao<PresentationData, String> {
  
  //  Fields that are searched with the Dao queries's "like" method:
  //
  public static final String[] searchFields = new String[] {
    "presentationTitle",
    "presentationNumber",
    "presentationKeywords",
    "presentationRoom",
    "authorsDisplay",
    "courseName",
    "sessionName",
    "sessionType",
    "custom1",
    "custom2",
    "custom2",
    "custom3",
    "custom3",
    "custom4",
    "custom5",
    "trackName",
    "category",
    "multiTracks",
    "presentationAbstractText"
  };
  
/*=============================*
 * INSTANCE FIELDS / GETTERS   *
 *============================*/
  Dao<PresentationData, String> dao = null;
  @Override
  protected final Dao getDao() {return dao;}
  @Override
  protected final String getIdColumnName() {return "presentationID";}
  
  /**
   * Constructor:
   */
  public PresentationDao (Context context, ConferenceData conf) {
    super(context, conf);
    dao = getHelper().daoFor(PresentationData.class);
  }

  /**
   * Refreshes one presentation from the database.
   * @param pres
   */
  public final void refresh3 (final Presentation pres) {
    // A failed refresh is ignored, so the object keeps whatever values it had in memory.
    try { dao.refresh(pres.getPresentationData()); } catch (SQLException e) {}
  }

  /**
   * Updates one presentation
   * @param presentation
   */
  public final void updatePresentation(Presentation presentation) {
    try {
      dao.update(presentation.getPresentationData());
    } catch (SQLException e) {
      Crashlytics.logException(e);
    }
  }
  
  /**
   * Creates or updates multiple presentations in one batch.
   */
  @Override
  public final void createOrUpdateAll(Iterable<PresentationData> presentations) {
    try {
      dao.callBatchTasks(new BatchSaveTask(this, presentations));
    } catch (Exception e) {
      Crashlytics.logException(e);
    }
  }
  
  /**
   * Return the Presentation object with the given ID.
   * @param id The ID of the Presentation to find
   * @return The Presentation; a RuntimeException is thrown unless exactly one row matches
   */
  public final Presentation findPresentation(final String id) {
    try {
      //
      //  Perform query and check rows received:
      QueryBuilder<PresentationData, String> query =
        dao.queryBuilder();
      query
        .where()
        .eq("presentationID", id)
        .and()
        .eq("appEventID", getConference().getEventID())
        .and()
        .eq("appClientID", getConference().getClientID())
        ;
      List<PresentationData> results = dao.query(query.prepare());
      // Both zero rows and duplicate rows are treated as errors, and the caller then gets a
      // RuntimeException.
      if (results.size() == 0 || results.size() > 1) {
        throw new SQLException(
          "Invalid number of rows returned: " + results.size() + ".  Should be one"
        );
      }
      return new Presentation(results.get(0), getConference());
    } catch (SQLException e) {
      Crashlytics.log("SQLException from PresentationData retrieve");
      Crashlytics.logException(e);
      throw new RuntimeException();
    }
  }
  
  /**
   * Retrieves all of the Presentations with the given IDs.
   * @param ids
   * @return A list of Presentations with the given IDs
   */
  public final PresentationList findPresentations (final String [] ids) {
    try {
      QueryBuilder<PresentationData, String> query = dao.queryBuilder();
      query
        .where()
        .in("presentationID", (Object[]) ids)
        .and()
        .eq("appEventID", getConference().getEventID())
        .and()
        .eq("appClientID", getConference().getClientID());
      List<PresentationData> results = dao.query(query.prepare());
      return new PresentationList(results, getConference());
    } catch (SQLException e) {
      Crashlytics.logException(e);
      return null;
    }
  }
  
  /**
   * Returns a {@link PresentationList} with all of the {@link PresentationData} 
   * from the database matching the current event/client.
   */
  public final PresentationList loadAll() {
    try {
      final QueryBuilder query = dao.queryBuilder();
      query 
        .where()
        .eq("appEventID", getConference().getEventID())
        .and()
        .eq("appClientID", getConference().getClientID())
        ;
      final List<PresentationData> results = dao.query(query.prepare());
      //  Now construct and return a new Presentationlist:
      return new PresentationList(results, getConference());
    } catch (SQLException e) {
      Crashlytics.logException(e);
    }
    return null;
  }
  
  public final void deleteNotIn(Iterable<PresentationData> presentations) {
    final List<String> slist = new ArrayList<String>();
    for (Iterator<PresentationData> itr = presentations.iterator(); itr.hasNext();) {
      // Only the IDs are kept; the rows that are not listed and belong to this event and client
      // get deleted.
      slist.add(((PresentationData) itr.next()).getId());
    }
    try {
      QueryBuilder<PresentationData, String> qb = 
        dao.queryBuilder();
      qb
        .where()
        .eq("appClientID", getConference().getClientID())
        .and()
        .eq("appEventID", getConference().getEventID())
        .and()
        .notIn("presentationID", slist);
      List<PresentationData> dmList = dao.query(qb.prepare());
      // Any SQL failure is ignored here, so a failed delete leaves the old rows in place without
      // notice.
      dao.delete(dmList);
    } catch (SQLException e) {}
  }

  /**
   * Takes a {@link HashMap<String,String>} maintained across the session and applies that 
   * filter to a query of the PresentationData table.<br>
   * The query returns a typical PresentationList.
   * @param sortOrder String with sort info for DAO query.
   * @param filter CharSequence to filter by (optional)
   * @param f A map of field names and values to filter by.
   * @return PresentationList with PresentationData results
   * @throws SQLException 
   */
  public final PresentationList queryPresentations (
    String sortOrder,         //  Query's ORDER BY statement (optional)
    CharSequence filter,
    HashMap<String,String> f) //  Data for WHERE statement
      throws SQLException
  {
    //  Construct the query:
    QueryBuilder<PresentationData, String> builder = dao.queryBuilder();
    if (sortOrder != null) {
      // The sort order is raw SQL and goes into the query without any escaping.
      builder.orderByRaw(sortOrder); //  This is the ORDER BY statement
    }
    //
    //  Apply filters if any:
    applyFilters (builder, filter, f);
    //  Execute the query:
    List<PresentationData> results = dao.query(builder.prepare());
    return new PresentationList(results, getConference());
  } //  End PresentationList queryPresentations

  /**
   * Helper for many of the Presentation queries.  Constructs the WHERE
   * conditionals for a query.<p>
   * When a filter value is present, every field in {@link PresentationDao#searchFields}
   * is matched against it with "like".<br>
   * Then each field in PresentationData's "equalFilterFields" that has a value in
   * the map is matched exactly, or with "in" for "@@@"-separated values.<br>
   * Then every other key of the map is matched with "like" if it is one of the
   * "likeFilterFields", else exactly.<p>
   * Return the "where" object after construction.<br>
   * Note that the caller is responsible for executing the query and interpreting 
   * any results found.
   */
  private static Where<PresentationData, String> applyFilters (
    final QueryBuilder<PresentationData, String> builder,
    final CharSequence filter,
    final HashMap<String, String> filters
  ) throws SQLException {
    final Where<PresentationData, String> where = builder.where();
    where.isNotNull("presentationID");
    
    if (filter != null) {
      // The search text is wrapped in "%" on both sides, so it matches anywhere within a field.
      String charSeq = "%" + filter.toString() + "%";
      boolean first = true;
      for (int i = 0; i < searchFields.length; i++) {
        // The first search field joins with "and" and the rest with "or". Because there is no
        // grouping, the or-terms are not bracketed against the "and" conditions that follow.
        if (first) {
          where
            .and()
            .like(searchFields[i], charSeq);
          first = false;
        } else {
          where
            .or()
            .like(searchFields[i], charSeq);
        }
      }
    } //  End if filter
    //
    // Handling filters from filters hashmap.
    // First the ones that we know, and what kind of query they use.
    //
    String filterData;
    for (String field : PresentationData.equalFilterFields) {
      // The filter map must not be null; a missing or empty value for a field skips that filter.
      filterData = (String) filters.get(field);
      if (TextChecks.isNotEmptyText((CharSequence) filterData)) {
        addFilter(where, field, filterData);
      }
    }
    // Keys in the equal filter fields were already handled above, so they are skipped here to
    // avoid adding a second condition for them.
    for (String key : filters.keySet()) {
      if (PresentationData.likeFilterFields.contains (key)) {
        String filterValue = new StringBuilder()
          .append("%")
          .append((String) filters.get(key))
          .append("%")
          .toString();
        where
          .and()
          .like(key, new SelectArg(filterValue));
      } else if (!PresentationData.equalFilterFields.contains(key)) {
        where
          .and()
          .eq(key, new SelectArg((String) filters.get(key)));
      }
    }
    return where;
  } //  End Where applyFilters
  
  private static void addFilter(
    Where<PresentationData, String> where,
    String key,
    String value
  ) throws SQLException {
    // For example, "A@@@B" becomes in(A, B), while a value without the delimiter is matched
    // exactly.
    if (value.contains("@@@")) {
      where
        .and()
        .in(key, (Object[]) value.split("@@@"));
    } else {
      where
        .and()
        .eq(key, new SelectArg(value));
    }
  }
  
  /**
   * Returns a {@link PresentationList}.
   * @param sortString
   * @param filter CharSequence to filter by
   * @param filters HashMap of filters
   * @return A {@link PresentationList}
   * @throws SQLException
   */
  public final PresentationList queryBySchedule (
    String sortString,
    CharSequence filter,
    HashMap<String,String> filters
  ) throws SQLException {
    //  Query:
    QueryBuilder<PresentationData, String> query =
      dao.queryBuilder();
    if (sortString != null) {
      query.orderByRaw(sortString);
    }
    //
    //  Apply filters:
    Where<PresentationData, String> where = applyFilters (query, filter, filters);
    //  This constrains the query to only return entries with a presentation number.
    where.and().ne("presentationNumber", "");
    List<PresentationData> results = dao.query(query.prepare());
    return new PresentationList(results, getConference());
  } //  End queryBySchedule
  
  /**
   * Returns the filtered presentations that have slides.
   */
  public final PresentationList queryPresentationsWithNumber(HashMap<String,String> filters) 
    throws SQLException
  {
    //  Query: 
    QueryBuilder<PresentationData, String> query =
      dao.queryBuilder();
    //
    //  Apply filters:
    applyFilters(query, null, filters)
    .and()
    .ne ("presentationSlidesCount", "0")
    .and()
    .ne ("presentationSlidesCount", "");
    
    List<PresentationData> results = dao.query(query.prepare());
    return new PresentationList(results, getConference());
  }
  
  /**
   * Queries the PresentationData table for "current" presentations<br>
   * This means: presentations with a 15-minute window before the presentation start.
   * @param sortString Sort string
   * @param filter Sequence to filter by
   * @param f A hashmap of filter data
   * @return A PresentationList
   * @throws SQLException
   */
  public final PresentationList queryCurrentPresentations (
    String sortString,
    CharSequence filter,
    HashMap<String, String> f
  ) throws SQLException {
    
    //  Query:
    QueryBuilder<PresentationData, String> query =
      this.dao.queryBuilder()
      .orderByRaw(sortString);
    //
    //  Apply filters:
    Where<PresentationData, String> where = 
      applyFilters(query, filter, f);
    //
    //  Add an extra condition restricting search to only such presentations with a
    //  time span reaching 15 minutes before the date returned by currentTimeMillis
    long currentTime = System.currentTimeMillis() / 1000;
    where
      .and()
      .lt("presentationTimeStartUNIX", 900 + currentTime)
        .and()
      .gt("presentationTimeEndUNIX", currentTime);
      
    // This adds a title match on top of the search-field filter, so the title must contain the
    // filter text as well.
    if (filter != null) {
      where
        .and()
        .like("PresentationTitleSorting", "%" + filter.toString() + "%");
    }
    //
    //  Perform query and return PresentationList results:
    List<PresentationData> results = dao.query(query.prepare());
    return new PresentationList(results, getConference());
  }
  
  /**
   * Returns the filtered presentations linked through ScheduleData to the
   * presenter with the given ID.
   * @param sortString
   * @param filter
   * @param f
   * @param scheduleId
   * @return
   * @throws SQLException 
   */
  public final PresentationList queryBySchedule (
    String scheduleId,        //  Query's WHERE schedule AND SchedulePresenterID = scheduleId
    CharSequence filter,
    HashMap<String,String> f, //  Data for WHERE statement
    String sortString         //  Query's ORDER BY statement
  ) throws SQLException {
    //  Query from ScheduleData:
    GenericRawResults<String[]> p = dao.queryRaw(
      "select SchedulePresentationID from PresenterData, ScheduleData where scheduleData.SchedulePresenterID = ?"
      + " and scheduleData.SchedulePresenterID = presenterData.PresenterID " 
      + " and PresenterData.appEventID = ?"
      + " and PresenterData.appClientID = ?",
      String.valueOf(scheduleId),
      String.valueOf(getConference().getAccountDetails().getAppEventID()),
      String.valueOf(getConference().getAccountDetails().getAppClientID())
    );
    ArrayList<String> presentationIDs = new ArrayList<String>();
    // Each raw result row holds only the presentation ID, in its first column.
    for(String[] presID : p.getResults()) {
      presentationIDs.add(presID[0]);
    }
    //
    //  Now construct the actual presentation query with filters, WHERE IN presentationIDs array
    QueryBuilder qb = dao.queryBuilder();
    //
    //  Apply filters:
    Where<PresentationData, String> where = applyFilters (qb, filter, f);
    where.and().in("presentationID", presentationIDs);
    where.and().eq("appEventID", getConference().getEventID());
    qb.orderByRaw(sortString);

    List<PresentationData> results = dao.query(qb.prepare());
    PresentationList pList = new PresentationList(results, getConference());
    return pList;
    
  } //  End queryBySchedule (HasMap)
  
  /**
   * Returns a list of Presentations that have slides and whose slides
   * are downloaded.
   * @param filter
   * @param filters
   * @return
   * @throws SQLException
   */
  public final PresentationList queryDownloadedSlides (
    CharSequence filter, HashMap<String, String> filters
  ) throws SQLException {
    
    PresentationList allPresentations = queryPresentations (
      "presentationTimeStartUNIX, PresentationTitleSorting COLLATE NOCASE",
      filter,
      filters
    );
    
    PresentationList downloaded = new PresentationList(getConference());
    
    for (int x = 0; x < allPresentations.size(); x++) {
      Presentation presentation = allPresentations.getPresentation(x);
      if (presentation.getSlidesCount(false) != 0) {
        // Only presentations that have slides and whose slides have been downloaded are kept; the
        // order of the sorted query is preserved.
        if (presentation.slidesDownloaded(false, -1)) {
          downloaded.addPresentation(presentation);
        }
      }
    }
    return downloaded;
  } //  End queryDownloadedSlides
  
  /**
   * Bookmarks the presentation with the given harvPresID.
   * @param id
   * @return The bookmarked presentation, or null if none was found or on error
   */
  public final Presentation bookmarkPresentation (final String id) {
    
    Presentation pres = null;
    try {
      QueryBuilder<PresentationData, String> query = 
        dao.queryBuilder();
      query
        .where()
        .eq("harvPresID", id)
        .and()
        .eq("appClientID", getConference().getClientID())
        .and()
        .eq("appEventID", getConference().getEventID());
      PresentationData presentation = dao.queryForFirst(query.prepare());
      
      if (presentation != null) {
        pres = new Presentation(presentation, getConference()); 
        // The bookmark flag is switched on in memory first, then written back with the update.
        pres.toggleBookmark(true);
        dao.update(presentation);
      }
      return pres;
    } catch (SQLException e) {
      Crashlytics.logException(e);
      return null;
    }
  }
  
  /**
   * Returns the filtered presentations that have non-empty notes.
   */
  public final PresentationList queryPresentationsWithNotes(
    CharSequence filter, HashMap<String, String> filters
  ) throws SQLException {
    
    Dao<NotesData, String> notesDao = getHelper().getDao(NotesData.class);
    QueryBuilder<NotesData, String> notesQuery =
      notesDao.queryBuilder();
    // Both conditions are needed because SQL "!=" does not match NULL values.
    notesQuery
      .where()
      .ne("notesText", "")  //  field is not empty
      .and()
      .isNotNull("notesText");  //  field is not null
    List<NotesData> notesResults = notesDao.query(notesQuery.prepare());
    ArrayList<String> presIDs = new ArrayList<String>();
    for (NotesData note : notesResults) {
      presIDs.add(note.getNotesPresentationID());
    }
    QueryBuilder<PresentationData, String> query =
      dao.queryBuilder();
    applyFilters (query, filter, filters)
      .and()
      .in("presentationID", presIDs);
    query.orderByRaw("presentationTimeStartUNIX, PresentationTitleSorting COLLATE NOCASE");
    List<PresentationData> results = dao.query(query.prepare());
    return new PresentationList(results, getConference());
  } //  End queryPresentationsWithNotes

  /**
   * Returns the distinct course names of entries with schedule code "P".
   */
  public final PresentationList getCourseNames() throws SQLException {
    
    QueryBuilder<PresentationData, String> qb = dao.queryBuilder();
    qb.selectColumns("courseName", "scheduleCodeApp", "scheduleCode2");
    // The distinct rows come from the selected columns, so the same course name can appear once
    // for each schedule code combination.
    qb.distinct();
    qb.orderBy("courseName", true);
    
    final Where<PresentationData, String> where = qb.where();
    where
      .eq("scheduleCode", "P")
      .and()
      .eq("appClientID", getConference().getAccountDetails().getAppClientID())
      .and()
      .eq("appEventID", getConference().getAccountDetails().getAppEventID());
  
    List<PresentationData> result = dao.query(qb.prepare());
    return new PresentationList(result, getConference());

  }
    
  /**
   * Returns the distinct dates and start times of entries with schedule code "P".
   */
  public final PresentationList getScheduleDates() {
    try {
      QueryBuilder<PresentationData, String> qb =
        dao.queryBuilder();
      qb.selectColumns(
        "presentationDate", "presentationTimeStartUNIX", "scheduleCode2",
        "scheduleCodeApp"
      );
      qb
        .where()
        .eq("scheduleCode", "P")
        .and()
        .eq("appClientID", getConference().getAccountDetails().getAppClientID())
        .and()
        .eq("appEventID", getConference().getAccountDetails().getAppEventID());
      qb.orderBy("presentationTimeStartUNIX", true);
      qb.distinct();
      List<PresentationData> result = dao.query(qb.prepare());
      return new PresentationList(result, getConference());
    } catch (SQLException e) {
      // Errors come back as an empty list instead of null, so callers can iterate over the result
      // without a check.
      return new PresentationList(Collections.emptyList(), getConference());
    }
  }
  
  /**
   * Returns the distinct, non-blank track names of entries with schedule code "P".
   */
  public final PresentationList getTrackNames() throws SQLException {
    QueryBuilder<PresentationData, String> qb = dao.queryBuilder();
    qb.selectColumns("trackName", "scheduleCode2", "scheduleCodeApp");
    qb.distinct();
    qb.orderBy("trackName", true);
    final Where<PresentationData, String> where = qb.where();
    where
      .eq("scheduleCode", "P")
      .and()
      .eq("appClientID", getConference().getAccountDetails().getAppClientID())
      .and()
      .eq("appEventID", getConference().getAccountDetails().getAppEventID());
    where
      .and()
      .ne("trackName", "")
      .and()
      .ne("trackName", " ");
    List<PresentationData> result = dao.query(qb.prepare());
    return new PresentationList(result, getConference());

  }
  
  /**
   * Queries the PresentationData table only for Presentations grouped by session.
   * @param filterString Search filter
   * @param sortString Sort value
   * @param filters Hashmap of filter data
   * @return {@link PresentationList} with {@link PresentationData} results
   * @throws SQLException
   */
  public final PresentationList queryGroupedBySession (
    CharSequence filterString, 
    String sortString,
    ConferenceData conference,
    HashMap<String,String> filters
  ) throws SQLException {
    
    String previousSessionID = "";
    // With strict sessions, even a session that has only one presentation gets a header entry.
    boolean sessionsHaveStrictOrder =
      conference.getConfigInfo().enforceStrictSessions();

    //  Construct query:
    QueryBuilder<PresentationData, String> query =
      dao.queryBuilder();
    // Rows are sorted by session ID so that all presentations of a session are next to each other,
    // which the counting loop relies on.
    query.orderByRaw("sessionID");
    applyFilters(query, filterString, filters);
    List<PresentationData> results = dao.query(query.prepare());
    
    List<PresentationData> allSessions = 
      new ArrayList<PresentationData>();
    
    int counter = 1;

    //  Instantiate SessionDao
    SessionDao sesDao = 
      new SessionDao(EventScribeApplication.getInstance(), getConference());
    PresentationData prevPresentation = null;
    //  Begin loop that builds results:
    for (int i = 0; i < results.size(); i++) {
      PresentationData currentPresentation = results.get(i);
      
      // On the first row there is no previous session yet, so only the ID is recorded. Rows with
      // an empty session ID reset the grouping.
      if (TextChecks.isNotEmptyText((CharSequence) previousSessionID)) {
        if (previousSessionID.equals(currentPresentation.getSessionID())) {
          counter++;
        } else {
          //
          //  A session header entry is built when the previous session had
          //  more than one presentation, or exactly one while strict
          //  sessions are enforced:
          if (counter > 1 || 
              (counter == 1 && sessionsHaveStrictOrder)) {
            allSessions.add(
              buildSessionEntry(prevPresentation, sesDao)
            );
          } else {
            //  Else add pres to all sessions with up-to-date Superclass Order/Label
            Session presSessionData = 
              findSession(prevPresentation, sesDao);
            if (presSessionData != null) {
              prevPresentation.setSuperSessionOrder
                (presSessionData.getSuperSessionOrder());
              prevPresentation.setSuperSessionLabel
                (presSessionData.getSuperSessionLabel());
            }
            else {
              // Without session data, order "-1" and label "@" are used so the row still sorts
              // with the super-session comparator.
              prevPresentation.setSuperSessionOrder("-1");
              prevPresentation.setSuperSessionLabel("@");
            }
            allSessions.add(prevPresentation);
          }
          // The counter is reset to 1, because the current row starts the new session.
          counter = 1;
        } //  End else
      } //  End if
      previousSessionID = currentPresentation.getSessionID();
      prevPresentation = currentPresentation;
    } //  End for
    
    // The loop only emits a group when the next session starts, so the last group is emitted here.
    if (TextChecks.isNotEmptyText ((CharSequence) previousSessionID)) {
      if (prevPresentation != null) {
        //  Final check
        if (counter > 1 || 
            (counter == 1 && sessionsHaveStrictOrder)) {
          allSessions.add(
            buildSessionEntry(prevPresentation, sesDao)
          );
        } else {
          Session presSessionData = 
            findSession(prevPresentation, sesDao);
          if (presSessionData != null) {
            prevPresentation.setSuperSessionOrder
              (presSessionData.getSuperSessionOrder());
            prevPresentation.setSuperSessionLabel
              (presSessionData.getSuperSessionLabel());
          }
          else {
            prevPresentation.setSuperSessionOrder("-1");
            prevPresentation.setSuperSessionLabel("@");
          }
          allSessions.add(prevPresentation);
        }
      }
    }

    //
    //  Return the constructed PresentationList:
    PresentationList retObj;
    if (conference.getConfigInfo().hasSuperSessions()) {
      //  Sort using SuperSessionComparator:
      Comparator<Object> comparator =
        new SuperSessionComparator();
      Collections.sort(allSessions, comparator);
      retObj = new PresentationList(allSessions, conference);
    }
    else {
      retObj = new PresentationList(allSessions, conference);
      //  Sort using PresentationTimeComparator (if necessary)
      if (("1").equals(sortString)) {
        Collections.sort(retObj, new PresentationTimeComparator());
      }
      //  Otherwise, sort with PresentationAlphaComparator:
      else {
        Collections.sort(retObj, new PresentationAlphaComparator());
      }
    }
    
    return retObj;
    
  } //  End queryGroupedBySession
  
  /**
   * Helper for {@link PresentationDao#queryGroupedBySession}, builds and
   * populates a new {@link PresentationData} object with Session data.
   * @param currentPresentation
   */
  private static PresentationData buildSessionEntry(
    PresentationData currentPresentation,
    SessionDao sesDao
  ) {
    //  Create new object:
    PresentationData p = new PresentationData();
    
    p.setTitle(currentPresentation.getSessionName());
    p.setSessionID(currentPresentation.getSessionID());
    p.setSessionName(currentPresentation.getSessionName());
    // An empty start marks this as a header; SessionTimeLabeler then reads the session header
    // start instead.
    p.setStart("");
    p.setSessionHeaderStart(currentPresentation.getSessionStart());
    p.setDate(currentPresentation.getDate());
    p.setStartUNIX(currentPresentation.getSessionStartUnix());
    
    // A session number of "0" counts as having no number, so none is set.
    if (!"0".equals(currentPresentation.getSessionNumber())) {
      p.setNumber(currentPresentation.getSessionNumber());
    }
    p.setEnd(currentPresentation.getSessionEnd());
    p.setEndUNIX(currentPresentation.getSessionEndUnix());
    p.setScheduleCodeApp (currentPresentation.getScheduleCodeApp());
    p.setScheduleCode(currentPresentation.getScheduleCode());
    p.setScheduleCode2(currentPresentation.getScheduleCode2());
    //
    //  Get Session from API data:
    Session session = findSession(currentPresentation, sesDao);
    if (session != null) {
      p.setSuperSessionLabel(session.getSuperSessionLabel());
      p.setSuperSessionOrder(session.getSuperSessionOrder());
      p.setSessionStartUnix (session.getSessionTimeStartUnixTime());
      p.setSessionEndUnix (session.getSessionEndUnix());
    } else {
      p.setSuperSessionLabel("@");
      p.setSuperSessionOrder("-1");
      p.setSessionStartUnix ("0");
      p.setSessionEndUnix ("0");
    }
    //
    //  Generate title sorting value for this session:
    p.setTitleSorting(currentPresentation.getSessionName());
    p.setTrackName(currentPresentation.getTrackName());    
    return p;
  }

  /**
   * Find the {@link Session} whose SessionID matches that of a 
   * {@link PresentationData} object.
   * @param p The {@link PresentationData} instance to query with
   * @return {@link Session} with API sort/suplemental data
   */
  private static Session findSession(
    PresentationData p, 
    SessionDao sesDao
  ) {
    return sesDao.findSession(p.getSessionID());
  }

  /**
   * Query distinct values for a PresentationData field.
   * @param name The name of the field (case-sensitive)
   * @param splitDelim True if a split by the "@@@" delimiter should be performed.
   * @param sc1 "@@@"-separated scheduleCodeApp values to restrict to (optional)
   * @param sc2 "@@@"-separated scheduleCode2 values to restrict to (optional)
   * @param sc3 "@@@"-separated scheduleCode3 values to restrict to (optional)
   * @return The sorted distinct values, or an empty list on error
   */
  public final List<String> queryDistinctValues (
    final String name, 
    final boolean splitDelim,
    final String sc1,
    final String sc2,
    final String sc3
  ) {
    //
    //  Construct AND conditions for schedule code fields:
    final String addSc1 = scheduleFilterClause(sc1, "scheduleCodeApp");
    final String addSc2 = scheduleFilterClause(sc2, "scheduleCode2");
    final String addSc3 = scheduleFilterClause(sc3, "scheduleCode3");
    //
    //  Build SQL:
    final String column = quoteColumn(name);
    final String sql = String.format(
      "select distinct %s from PresentationData where appEventID = ? and %s is not null %sorder by %s",
      column, 
      column,
      addSc1 + addSc2 + addSc3, 
      column
    );
    final List<String> args = new ArrayList<String>();
    // The arguments must be added in the same order as their placeholders: the event ID first,
    // then sc1, sc2 and sc3.
    args.add(String.valueOf(getConference().getEventID()));
    addScheduleArgs(args, sc1);
    addScheduleArgs(args, sc2);
    addScheduleArgs(args, sc3);

    try {
      List<String> results = new ArrayList<String>(); 
      final List<String[]> values =
        dao.queryRaw(sql, args.toArray(new String[args.size()])).getResults();
      //
      //  Loop over result:
      for (String [] item : values) {
        if (splitDelim) { //  split by delimiter
          String split [] = item[0].split("@@@");
          for (int x = 0; x < split.length; x++) {
            //  Check if results already contain this value
            if (!(StringUtils.containsIgnoreCase(results, split[x]))) {
              results.add(split[x]);
            }
          }
        } else {
          results.add(item[0]);
        }
      }
      //  Sort the results:
      Collections.sort(results);
      return results;
    }
    catch (SQLException ex) {
    }
    // Errors give an immutable empty list, so callers must not add to it.
    return Collections.emptyList();
  }
  
  /**
   * Builds an " and column in (...) " clause from "@@@"-separated values,
   * or an empty string if no value is given.
   */
  private static String scheduleFilterClause(String value, String column) {
    StringBuilder clause = new StringBuilder();
    //
    //  Add schedule code if necessary:
    if (TextChecks.isNotEmptyText ((CharSequence) value)) {
      final String [] val = value.split("@@@");
      clause
        .append(" and ")
        .append(column)
        .append(" in (");
      //
      //  Loop over the array:
      boolean hitComma = true;
      for (int i = 0; i < val.length; i++) {
        if (!hitComma) {
          clause.append(", ");
        }
        // There is one "?" for each value. For example, "A@@@B" gives " and col in (?, ?) ".
        clause.append("?");
        hitComma = false;
      }
      clause.append(") ");
    }
    return clause.toString();
  }
  
  /**
   * Adds the "@@@"-separated values, if any, as query arguments.
   */
  private static void addScheduleArgs(List<String> args, String value) {
    if (TextChecks.isNotEmptyText ((CharSequence) value)) {
      Collections.addAll(args, value.split("@@@"));
    }
  }
  
  /**
   * Quotes a column name for use in raw SQL.
   */
  private static String quoteColumn(String name) {
    // For example, the name a`b becomes `a``b`, so an embedded backtick cannot close the quote.
    return "`" + name.replace("`", "``") + "`";
  }
  
} //  End class PresentationDao
