/*
 * Reads and writes poster presenters, which are stored as columns of PosterData rows rather than
 * in a table of their own, so one presenter ID may match several rows. Lookups by presenter ID
 * filter on the conference's event and client IDs. Bookmark writes change every row with that
 * presenter ID. The list helpers fill a caller's QueryOptions and run it through the inherited
 * find. The ORMLite DAO is fetched once in the constructor and served by getDao.
 */
package com.velnevio.mydefaultpname.posters.speakers;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceBoundDao;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public final class PosterSpeakerDao extends ConferenceBoundDao<PosterData, String> {
	private Dao<PosterData, String> dao = null;
	
	public PosterSpeakerDao(Context context, ConferenceData conference) {
		super(context, conference);
		dao = getHelper().daoFor(PosterData.class);
	}

	public final void updateSpeaker(PosterSpeakerItem item) {
		try {
			// Writes the whole backing row, so any field changed on the item's poster is saved,
			// not only the bookmark. SQL failures are logged and swallowed.
			dao.update(item.getPoster());
		} catch (java.sql.SQLException e) {
			Crashlytics.logException(e);
		}
	}
	
	public final void updateBookmark(PosterSpeakerItem item) {
		try {
			UpdateBuilder<PosterData, String> ub = dao.updateBuilder();
			// The filter is the presenter ID alone, with no event or client condition, so every
			// matching row receives the same speakerBookmarked value.
			ub.where().eq("posterPresenterID", item.getPresenterId());
			ub.updateColumnValue("speakerBookmarked", item.getBookmarked());
			ub.update();
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}
	}
	
	public final PosterSpeakerItem findByPresenterId(String presenterId) {
		try {
			QueryBuilder<PosterData,String> qb = dao.queryBuilder();
			Where<PosterData, String> where = qb.where();
			where.eq("posterPresenterID", presenterId).and().eq("appEventID", getConference().getEventID())
				.and().eq("appClientID", getConference().getClientID());
			PreparedQuery<PosterData> query = qb.prepare();
			List<PosterData> posterData = dao.query(query);
			// Uses the first matching row. When nothing matches, get(0) throws
			// IndexOutOfBoundsException, which the catch below does not handle.
			return new PosterSpeakerItem(posterData.get(0), getConference());
		} catch (SQLException e) {
			e.printStackTrace();
			Crashlytics.logException(e);
			// After logging, a SQL failure is rethrown unchecked, so this method never returns
			// null.
			throw new RuntimeException();
		}
	}
	
	public final PosterPresenterList findByPresenterIds(String[] ids) {
		try {
			QueryBuilder<PosterData,String> qb = dao.queryBuilder();
			Where<PosterData, String> where = qb.where();
			where.in("posterPresenterID", (Object[]) ids).and().eq("appEventID", getConference().getEventID())
				.and().eq("appClientID", getConference().getClientID());
			PreparedQuery<PosterData> query = qb.prepare();		
			List<PosterData> posterData = dao.query(query);
			return new PosterPresenterList(posterData, getConference());
		} catch (SQLException e) {
			Crashlytics.logException(e);
			// Returns null on a SQL error, so callers must check before iterating.
			return null;
		}
	}
	
	public final PosterPresenterList findAllForEvent() {
		try {
			QueryBuilder<PosterData,String> qb = dao.queryBuilder();
			Where<PosterData, String> where = qb.where();
			where.eq("appEventID", getConference().getEventID())
				.and().eq("appClientID", getConference().getClientID());
			PreparedQuery<PosterData> query = qb.prepare();		
			List<PosterData> posterData = dao.query(query);
			return new PosterPresenterList(posterData, getConference());
		} catch (SQLException e) {
			Crashlytics.logException(e);
			return null;
		}
	}
	
	/**
	 * Mutates the caller's options. It blanks the alias on the last name, adds the presenter
	 * columns as extra items, adds the last name as an item, scopes the query to the conference
	 * event only (not the client) and enables it before the inherited find runs.
	 */
	public final PosterPresenterList buildQuery(QueryOptions options) {		
		options.setAlias("posterPresenterLastname", "");
		
		options.addExtraItems("posterPresenterName",
				"posterPresenterFirstName", 
				"posterPresenterLastname", 
				"posterPresenterPosition", 
				"posterPresenterOrganization",
				"posterPresenterBiography",
				"posterPresenterPhoto",
				"posterPresenterCity",
				"posterPresenterState",
				"country",
				"posterPresenterID",
				"speakerBookmarked",
				"addedToContacts",
				"photoUrl",
				"cellPhone");

		options.addItem("posterPresenterLastname");
		options.setOption("appEventID", getConference().getEventID());
		options.enable();
		List<PosterData> posterData = find(options);
		return new PosterPresenterList(posterData, getConference());
	}
	
	public static final String[] SEARCH_COLUMNS = new String[] {
		"posterPresenterName", 
		"posterPresenterFirstName", 
		"posterPresenterLastname",
		"country",
		"posterPresenterState",
		"posterPresenterPosition", 
		"posterPresenterOrganization",
		"posterPresenterBiography"};

	@Override
	protected final Dao<PosterData, String> getDao() {
		return dao;
	}

	/**
	 * List all possible cities.
	 * 
	 * @param options 
	 *            to filter results
	 * 
	 * @return a list of all the possible cities
	 */
	public final List<String> listCities(QueryOptions options) {
		// Same pattern as buildQuery for one column. The options are changed in place, and each
		// returned row adds its city, so the list has one entry per row find returns, in that
		// order.
		options.setAlias("posterPresenterCity", "");
		
		options.addExtraItems("posterPresenterCity");

		options.addItem("posterPresenterCity");
		options.setOption("appEventID", getConference().getEventID());
		options.enable();
		List<PosterData> datas = find(options);
		List<String> cities = new ArrayList<String>(datas.size());
		for (PosterData posterData: datas) cities.add(posterData.getPosterPresenterCity());
		return cities;
	}

	/**
	 * List all possible countries.
	 * 
	 * @param options 
	 *            to filter results
	 * 
	 * @return a list of all the possible countries
	 */
	public final List<String> listCountries(QueryOptions options) {
		// Mirrors listCities for the country column, including the in-place changes to the
		// caller's options.
		options.setAlias("country", "");
		
		options.addExtraItems("country");

		options.addItem("country");
		options.setOption("appEventID", getConference().getEventID());
		options.enable();
		List<PosterData> datas = find(options);
		List<String> countries = new ArrayList<String>(datas.size());
		for (PosterData posterData: datas) countries.add(posterData.getCountry());
		return countries;
	}

	/**
	 * List all possible organizations.
	 * 
	 * @param options 
	 *            to filter results
	 * 
	 * @return a list of all the possible organizations
	 */
	public final List<String> listOrganizations(QueryOptions options) {
		// Mirrors listCities for the presenter organization column.
		options.setAlias("posterPresenterOrganization", "");
		
		options.addExtraItems("posterPresenterOrganization");

		options.addItem("posterPresenterOrganization");
		options.setOption("appEventID", getConference().getEventID());
		options.enable();
		List<PosterData> datas = find(options);
		List<String> organizations = new ArrayList<String>(datas.size());
		for (PosterData posterData: datas) organizations.add(posterData.getPresenterOrganization());
		return organizations;
	}

	/**
	 * List all possible states.
	 * 
	 * @param options 
	 *            to filter results
	 * 
	 * @return a list of all the possible states
	 */
	public final List<String> listStates(QueryOptions options) {
		// Mirrors listCities for the presenter state column.
		options.setAlias("posterPresenterState", "");
		
		options.addExtraItems("posterPresenterState");

		options.addItem("posterPresenterState");
		options.setOption("appEventID", getConference().getEventID());
		options.enable();
		List<PosterData> datas = find(options);
		List<String> states = new ArrayList<String>(datas.size());
		for (PosterData posterData: datas) states.add(posterData.getPosterPresenterState());
		return states;
	}

	/**
	 * Names posterID as the ID column for the base class's ID-based operations.
	 */
	@Override protected final String getIdColumnName() {
		return "posterID";
	}
}
