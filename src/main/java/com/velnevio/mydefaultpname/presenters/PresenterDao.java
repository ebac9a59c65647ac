package com.velnevio.mydefaultpname.presenters;

import android.content.Context;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.conference.ConferenceBoundDao;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.schedules.ScheduleKey;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * DAO for presenter rows; every query here is scoped to the event (and usually the client) of the
 * conference it was built with.
 */
public final class PresenterDao extends ConferenceBoundDao<PresenterData, String> {
	
	/**
	 * <code>searchColumns</code> stores all of the columns that will be used in a typical search query.
	 */
	public static final String[] searchColumns = {"presenterFullName2",
		"city", "state", "country", "presenterOrganization",
		"presenterCredentials","presenterPosition"
	};	
	Dao<PresenterData, String> dao = null;
	
	public PresenterDao(Context ctx, ConferenceData eventConfig) {
		super(ctx, eventConfig);		
		dao = getHelper().daoFor(PresenterData.class);
	}

	/* (non-Javadoc)
	 * @see com.velnevio.mydefaultpname.conference.ConferenceBoundDao#getDao()
	 */
	@Override
	protected Dao<PresenterData, String> getDao() {
		return dao;
	}

	/* (non-Javadoc)
	 * @see com.velnevio.mydefaultpname.conference.ConferenceBoundDao#getIdColumnName()
	 */
	@Override
	protected String getIdColumnName() {
		return "presenterID";
	}

	public void updatePresenter(Presenter presenter) {
		try {
			dao.update(presenter.getPresenterData());
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * This will attempt to Create of Update every object in a list of objects.
	 * @param objectsToCreateOrUpdate a list of the objects to be created or updated.
	 */
	@Override
	public void createOrUpdateAll(final Iterable<PresenterData> objectsToCreateOrUpdate){
		try {
			// Running all writes as one batch lets ORMLite apply them together instead of
			// committing row by row; any failure is only logged, so callers get no signal.
			dao.callBatchTasks(() -> {
				for (PresenterData presenterData : objectsToCreateOrUpdate) {
					dao.createOrUpdate(presenterData);
				}
				return null;
			});
		} catch (Exception e) {
			Crashlytics.logException(e);
		}
	}

	/**
	 * Uses the PresenterID to find the Presenter in the database.
	 * 
	 * @param id
	 *            the PresenterID.
	 * @return the Presenter, or null if the query fails.
	 */
	public Presenter getPresenter(String id) {
		Presenter presenter = null;
		List<PresenterData> presenterDatas = null;
		QueryBuilder<PresenterData, String> qb = null;

		try {
			qb = dao.queryBuilder();
			
			// The id alone is not enough: the same presenter id can exist under several events or
			// clients, so all three columns are matched.
			qb.where().eq("presenterID", id).and()
			.eq("appEventID", getConference().getEventID()).and()
			.eq("appClientID", getConference().getClientID());
			presenterDatas = dao.query(qb.prepare());
			
			// Exactly one row is required; zero or several rows are routed to the same catch as a
			// database error, so the method returns null in both cases.
			if (presenterDatas.size() == 0 || presenterDatas.size() > 1) {
				throw new SQLException("Invalid number of rows returned: " +
						presenterDatas.size() + ".  Should be one");
			}
			
			presenter = new Presenter(presenterDatas.get(0), getConference());
			
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}

		return presenter;
	}
	
	/**
	 * Uses the PresenterIDs to find the Presenters in the database.
	 * 
	 * @param ids
	 *            String array of the PresenterIDs.
	 * @return the Presenters, or null if the query fails.
	 */
	public PresenterList getPresentersByIds(String[] ids) {
		PresenterList presenters = null;
		List<PresenterData> presenterDatas = null;
		QueryBuilder<PresenterData, String> qb = null;

		try {
			qb = dao.queryBuilder();
			
			// An empty ids array yields an empty IN clause and so no matches; the cast passes the
			// array as varargs rather than as one value.
			qb.where().in("presenterID", (Object[])ids).and()
			.eq("appEventID", getConference().getEventID()).and()
			.eq("appClientID", getConference().getClientID());
			presenterDatas = dao.query(qb.prepare());
			
			// If the query throws, this line is skipped and null is returned, so callers must
			// check for null.
			presenters = new PresenterList(presenterDatas, getConference());
			
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}
		return presenters;
	}

	/**
	 * Returns the List of PresenterDatas for this event as a PresenterList to provide additional functionality
	 * the List<PresenterData> does not otherwise have access to.
	 * return null if query fails
	 */
	public PresenterList getAllPresenters() {

		List<PresenterData> presenterDatas = null;
		QueryBuilder<PresenterData, String> qb = null;
		PresenterList presenters = null;

		try {
			qb = dao.queryBuilder();
			
			qb.where().eq("appEventID", getConference().getEventID()).and()
			.eq("appClientID", getConference().getClientID());
			presenterDatas = dao.query(qb.prepare());
			
			presenters = new PresenterList (presenterDatas, getConference());
			
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}

		return presenters;

	}
	
	/**
	 * Gets the List of PresenterDatas for one presentation, with the pdf and role taken from the schedule.
	 * 
	 * @param ctx
	 *            the context to use.
	 * @param dbHelper
	 *            the database helper to query with.
	 * @param accountLog
	 *            the account details of the current event.
	 * @param currentPresentation
	 *            the presentation to get the presenters for.
	 * @return the presenters of the presentation.
	 */
	public List<PresenterData> getPresentersForPresentation(Context ctx, DatabaseHelper dbHelper, AccountDetails accountLog, Presentation currentPresentation) {
		List<PresenterData> presentersList = new ArrayList<PresenterData>();
		try {
			Dao<PresenterData, String> dao = dbHelper.daoFor(PresenterData.class);
			
			// The presenter order follows the schedule's order column cast to an integer, so "10"
			// sorts after "2"; last name breaks ties. Result columns are read by position below: 0
			// id, 1 pdf token, 2 pdf url, 3 role.
			List<String[]> presenterUrlResults = dao.queryRaw("select distinct PresenterID, pdfToken, pdfUrl, schedulePresenterRole from PresenterData, ScheduleData "
					+ "where scheduleData.SchedulePresentationID=? and scheduleData.SchedulePresenterID = presenterData.PresenterID  and PresenterData.appClientID = ?"
					+" and PresenterData.appEventID = ? order by CAST(ScheduleData.schedulePresenterOrder AS INTEGER), PresenterData.presenterLastName",
					String.valueOf(currentPresentation.getId()), String.valueOf(accountLog.getAppClientID()),
					String.valueOf(accountLog.getAppEventID())).getResults();

			PresenterDao pDao = new PresenterDao(ctx, getConference());
		
			QueryOptions qo = new QueryOptions();
			for(String[] pdfResults : presenterUrlResults)
			{
				qo.reset();
				qo.setOption("appEventID", getConference().getEventID());
				qo.setOption("presenterID", pdfResults[0]);
				// Each presenter is loaded again through a separate DAO, so the row carries the
				// full stored fields, not just the four raw columns.
				PresenterData currentPresenterData = pDao.findFirst(qo);
				// A pdf is attached only when both the token and the url are present; a row with
				// just one of them gets no pdf.
				if (TextChecks.isNotEmptyText(pdfResults[1]) && TextChecks.isNotEmptyText(pdfResults[2]))
				{	
					// Each presenter gets its own single-entry map keyed by its own id.
					Map<String, ScheduleKey> tokenUrlSet = new HashMap<String, ScheduleKey>();
					tokenUrlSet.put(currentPresenterData.getId(), new ScheduleKey(pdfResults[1], pdfResults[2]));
					
					currentPresenterData.setPdf(tokenUrlSet);
				}
				
				if (TextChecks.isNotEmptyText(pdfResults[3]))
				{
					currentPresenterData.setRole(pdfResults[3]);
				}
				presentersList.add(currentPresenterData);
				
			}			
			
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return presentersList;
	}
	
	/**
	 * Gets the distinct organizations of the presenters of this event.
	 * 
	 * @param qo
	 *            the query options to use.
	 * @return the organizations.
	 */
	public List<String> buildQuery(QueryOptions qo) {
		qo.setOption("appEventID", getConference().getEventID());
		// Selecting only the organization column with a case-insensitive sort key lets rows that
		// differ only in case sort next to each other.
		qo.setAlias("presenterOrganization", "");
		qo.addExtraItems(new String[]{"presenterOrganization"});
		qo.setKey(String.format("%s COLLATE NOCASE", "presenterOrganization"));
		qo.enable();
      	List<PresenterData> presentersList = find(qo);
      	
		List<String> orgs = new ArrayList<String>(presentersList.size());
		for (PresenterData presenterData : presentersList) {
			// Duplicates are dropped ignoring case, keeping the first spelling seen, e.g. "Acme"
			// and "ACME" become one entry "Acme".
			if (!StringUtils.containsIgnoreCase(orgs,presenterData.getOrg())) {
				orgs.add(presenterData.getOrg());
			}
		}
		
		
		return orgs;
	}
	
	/**
	 * Gets the countries of the presenters of this event.
	 * @param qo
	 *            the query options to use.
	 * @return the countries.
	 */
	public List<String> getCountries(QueryOptions qo) {
		qo.setAlias("country", "");
		qo.addExtraItems(new String[]{"country"});
		qo.setKey(String.format("%s COLLATE NOCASE", "country"));
		qo.setOption("appEventID", getConference().getEventID());
		qo.enable();
      	List<PresenterData> presentersList = find(qo);
      	
		// Unlike organizations and cities, countries are returned without removing duplicates.
		List<String> orgs = new ArrayList<String>(presentersList.size());
		for (PresenterData presenterData : presentersList) {
			orgs.add(presenterData.getCountry());
		}
		
		return orgs;
	}
	
	public List<String> getStates(QueryOptions qo) {
		qo.setAlias("state", "");
		qo.addExtraItems(new String[]{"state"});
		qo.setKey(String.format("%s COLLATE NOCASE", "state"));
		qo.setOption("appEventID", getConference().getEventID());
		qo.enable();
      	List<PresenterData> presentersList = find(qo);
      	
		// States are also returned as found, duplicates included.
		List<String> orgs = new ArrayList<String>(presentersList.size());
		for (PresenterData presenterData : presentersList) {
			orgs.add(presenterData.getState());
		}
		
		return orgs;
	}
	
	public List<String> getCities(QueryOptions qo) {
		qo.setAlias("city", "");
		qo.addExtraItems(new String[]{"city"});
		qo.setKey(String.format("%s COLLATE NOCASE", "city"));
		qo.setOption("appEventID", getConference().getEventID());
		qo.enable();
      	List<PresenterData> presentersList = find(qo);
      	
		List<String> orgs = new ArrayList<String>(presentersList.size());
		for (PresenterData presenterData : presentersList) {
			// Cities are deduplicated ignoring case, like organizations.
			if (!StringUtils.containsIgnoreCase(orgs,presenterData.getCity())){
			orgs.add(presenterData.getCity());
		}
		}
		return orgs;
	}
	
	public List<String> getCredentials(QueryOptions qo) {
		qo.setAlias("presenterCredentials", "");
		qo.addExtraItems(new String[]{"presenterCredentials"});
		// Credentials are sorted by the plain column with no NOCASE collation, and duplicates are
		// kept.
		qo.addItem("presenterCredentials");
		qo.setOption("appEventID", getConference().getEventID());
		qo.enable();
      	List<PresenterData> presentersList = find(qo);
      	
		List<String> orgs = new ArrayList<String>(presentersList.size());
		for (PresenterData presenterData : presentersList) {
			orgs.add(presenterData.getCred());
		}		
		return orgs;
	}
	
	public PresentationData getPresentationData(String presentationID, Context ctx) {
		QueryOptions qo = new QueryOptions();
		PresentationDao dao = new PresentationDao(ctx, getConference());
		qo.setOption("harvPresID", presentationID);
		return dao.findFirst(qo);
	}
	
	/**
	 * Using schedule to get pdfURL's in one shot
	 * @param presentationID
	 *            the presentation to get the presenters for.
	 * @param appClientID
	 *            the client id.
	 * @param appEventID
	 *            the event id.
	 * @return the presenters and their pdfs.
	 */
	public PresentersWithPdf getPresenterSchedule(String presentationID, String appClientID, String appEventID) {
		List<PresenterData> presentersList = new ArrayList<PresenterData>();
		String query = "select distinct PresenterID, pdfToken, pdfUrl, schedulePresenterRole from PresenterData, ScheduleData "
				+ "where scheduleData.SchedulePresentationID=? and scheduleData.SchedulePresenterID = presenterData.PresenterID "
				+ " and PresenterData.appClientID = ?"
				+" and PresenterData.appEventID = ? order by CAST(ScheduleData.schedulePresenterOrder AS INTEGER), PresenterData.presenterLastName";
		
		// Grabbing the PresenterIDs, pdftoken and pdfURL for each presenter on this presentationID
		List<String[]> presenterPdfResults = rawQuery(query, new String[]{presentationID, appClientID, appEventID});

		
		// one query options object is reused for each presenter lookup
		QueryOptions qo = new QueryOptions();
		
		// Unlike getPresentersForPresentation, one shared map collects every presenter's pdf keyed
		// by presenter id.
		Map<String, ScheduleKey> tokenUrlSet = new HashMap<String, ScheduleKey>(presenterPdfResults.size());
		
		// For every presenter located in the selected presentation
		for (String[] pdfResults : presenterPdfResults)
		{ 
			// grab their presenter info
			qo.reset();
			qo.setOption("appEventID", getConference().getEventID());
			qo.setOption("presenterID", pdfResults[0]);
			PresenterData currentPresenterData = findFirst(qo);
			// if their token and URL are valid
			if (TextChecks.isNotEmptyText(pdfResults[1]) && TextChecks.isNotEmptyText(pdfResults[2]))
			{
				// add it to the map
				tokenUrlSet.put(currentPresenterData.getId(), new ScheduleKey(pdfResults[1], pdfResults[2]));
				
			}
			
			if (TextChecks.isNotEmptyText(pdfResults[3]))
			{
				currentPresenterData.setRole(pdfResults[3]);
			}
			presentersList.add(currentPresenterData);
			
		}

		
		return new PresentersWithPdf(presentersList, tokenUrlSet);
	
	}
	
	/**
	 * Gets the presenters scheduled for a presentation, in schedule order.
	 * @param presentationID
	 *            the presentation to get the presenters for.
	 * @return the presenters, or null if the query fails.
	 */
	public PresenterList getSchedulePresenters(String presentationID) {
		// This query filters only by presentation, not by client or event; the per-row lookup
		// below then restricts to this event.
		String query = "select presenterID from PresenterData, ScheduleData "
				+ "where scheduleData.SchedulePresentationID=? and scheduleData.SchedulePresenterID = presenterData.PresenterID order by CAST(ScheduleData.schedulePresenterOrder AS INTEGER)";
		List<String[]> presentersList = new ArrayList<String[]>();
		
		List<PresenterData> presenterDataList = new ArrayList<PresenterData>();

		PresenterList presenters = null;
		try {
			presentersList = dao.queryRaw(query, presentationID).getResults();
			
			QueryOptions qo = new QueryOptions();
	
			for (String[] eachPresenterId : presentersList) {
				
				qo.reset();
				qo.setOption("appEventID", getConference().getEventID());
				qo.setOption("presenterID", eachPresenterId[0]);
				PresenterData pData = findFirst(qo);
				if (pData != null) {
					presenterDataList.add(pData);
				}
				
			}
			presenters = new PresenterList(presenterDataList, getConference());
			
		} catch (SQLException e) {
			
			Crashlytics.logException(e);
		}
		
		return presenters;
	}
	
	/**
	 * Deletes the presenters of this event that are not in the given list.
	 * @param presenters - the presenters list to check against
	 */
	public void deleteMissing(Iterable<PresenterData> presenters) {
		// Ids collected from the parsed list; every stored presenter of this client and event
		// whose id is absent gets deleted.
		List<String> presenterIds = new ArrayList<String>();
		for (PresenterData presenter : presenters) {
			presenterIds.add(presenter.getId());
		}
		try {
			QueryBuilder<PresenterData,String> qb = dao.queryBuilder();
			qb.where().eq("appClientID", getConference().getClientID())
			.and().eq("appEventID", getConference().getEventID()).and().notIn("presenterID", presenterIds);
			
			
			List<PresenterData> presenterDatas = dao.query(qb.prepare());
			// Errors here are swallowed silently, leaving stale rows in place.
			dao.delete(presenterDatas);
			
		} catch (SQLException e) {
		}

	}

}
