/*
 * Holds the account, config, app and settings records for one event, and builds them from the
 * local database through forEvent. Three of the records are looked up by the event id, each taking
 * the first matching row from its table through the shared DatabaseHelper, and the settings come
 * from AppUtils. A lookup that fails or finds no row leaves its field null, and only the account
 * lookup reports the missing case to Crashlytics. Of the four records, only the config can be
 * replaced after construction.
 */
package com.velnevio.mydefaultpname.conference;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.utils.AppUtils;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

public final class ConferenceData {
	private AccountDetails accountDetails = null;
	private ConfigInfo configInfo = null;
	private AppInfo appInfo = null;
	private SettingsInfo settingsInfo = null;

	public ConferenceData(AccountDetails accountDetails, ConfigInfo configInfo, AppInfo appInfo, SettingsInfo settingsInfo) {
		this.accountDetails = accountDetails;
		this.configInfo = configInfo;
		this.appInfo = appInfo;
		this.settingsInfo = settingsInfo;
	}
	
	public final AccountDetails getAccountDetails() {
		return accountDetails;
	}

	public final ConfigInfo getConfigInfo() {
		return configInfo;
	}

	public final void setConfigInfo(ConfigInfo configInfo) {
		this.configInfo = configInfo;
	}

	public final AppInfo getAppInfo() {
		return appInfo;
	}
	
	public final SettingsInfo getSettingsInfo() {
		return settingsInfo;
	}

	/**
	 * Java evaluates the arguments left to right, so the account is loaded first, then the config,
	 * the app info and finally the settings.
	 */
	public static ConferenceData forEvent(String eventId) {
		return new ConferenceData(
    		  loadAccount(eventId),
    		  loadConfig(eventId),
    		  loadAppInfo(eventId),
    		  AppUtils.loadSettingsInfo(EventScribeApplication.getInstance())
    		  );		
	}

    /**
     * Matches the appEventID column against eventId and returns the first row, or null when none
     * matches or the query throws; the stack trace is printed and the helper is closed either way.
     */
    private static ConfigInfo loadConfig(String eventId) {
    	ConfigInfo conf = null;
    	DatabaseHelper helper = DatabaseHelper.getInstance(EventScribeApplication.getInstance());
    	Dao<ConfigInfo, Integer> configDAO = helper.daoFor(ConfigInfo.class);
    	QueryBuilder<ConfigInfo,Integer> qb;
    	try {
    		qb = configDAO.queryBuilder();
			Where<ConfigInfo, Integer> w = qb.where();
			w.eq("appEventID", eventId);
    		conf = configDAO.queryForFirst(qb.prepare());
    	} catch (SQLException e) {
    		e.printStackTrace();
    	} finally {
    		helper.close();
    	}
    	return conf;
    }

    /**
     * Same lookup as loadConfig, but it matches on the eventID column of the AppInfo table.
     */
    private static AppInfo loadAppInfo(String eventId) {
    	DatabaseHelper helper = DatabaseHelper.getInstance(EventScribeApplication.getInstance());
    	AppInfo apps = null;
    	try {
    		Dao<AppInfo, Integer> appDAO = helper.daoFor(AppInfo.class);
    		QueryBuilder<AppInfo,Integer> qb;
    		qb = appDAO.queryBuilder();
    		Where<AppInfo, Integer> w = qb.where();
    		w.eq("eventID", eventId);
    		apps = appDAO.queryForFirst(qb.prepare());
    	} catch (SQLException e) {
    		e.printStackTrace();
    	} finally {
    		helper.close();
    	}
    	return apps;
    }

    /**
     * Looks up the account by appEventID; a query error goes to Crashlytics and leaves the result
     * null.
     */
    private static AccountDetails loadAccount(String eventId) {
    	DatabaseHelper helper = DatabaseHelper.getInstance(EventScribeApplication.getInstance());
		AccountDetails accountDetails = null;
		try {
			Dao<AccountDetails, Integer> accountDAO = helper.daoFor(AccountDetails.class);
			QueryBuilder<AccountDetails,Integer> qb;
			qb = accountDAO.queryBuilder();
			Where<AccountDetails, Integer> w = qb.where();
			w.eq("appEventID", eventId);
			accountDetails = accountDAO.queryForFirst(qb.prepare());
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}

		// When no account is found, the count of stored accounts and each of them is written to
		// the Crashlytics log. Then a NullPointerException is thrown and caught at once so it is
		// recorded as a logged exception, and null is still returned.
		if (accountDetails == null) {
			try {
				Dao<AccountDetails, Integer> accountDAO = helper.daoFor(AccountDetails.class);
				QueryBuilder<AccountDetails,Integer> qb = accountDAO.queryBuilder();
				List<AccountDetails> output = accountDAO.query(qb.prepare());
				Crashlytics.log("account size: " + output.size());
				for (AccountDetails out : output) {
					Crashlytics.log(out.toString());
				}
			} catch (SQLException e) {
				Crashlytics.logException(e);
			}
			
			try {
    			throw new NullPointerException("Account Details is null within Conference getAccountDetails");
    		} catch (NullPointerException e) {
    			Crashlytics.logException(e);
    		}
    	}
		
    	return accountDetails;
    }
	
    /**
     * Both IDs are read from appInfo, so each throws NullPointerException when loadAppInfo found
     * no row.
     */
    public final String getEventID() {
    	return this.appInfo.getEventID();
    }
    
    public final String getClientID() {
    	return this.appInfo.getClientID();
    }
}
