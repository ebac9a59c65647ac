/*
 * Computes per-event usage counts from local tables, each method building its own DAO from the
 * application instance and scoping its query by the account's appEventID. Most counts are
 * result-list sizes; getActiveSeconds sums stored durations, and countPosterDownloads tests each
 * poster one by one. Nothing is cached, so each call queries again.
 */
package com.velnevio.mydefaultpname.reporting;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.coords.CoordsDao;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterDao;
import com.velnevio.mydefaultpname.presentations.slides.NotesDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ReportingCounter {
	private DatabaseHelper config = null;
	private AccountDetails acctDetails = null;
	
	private final int deviceTypePhone = 1;
	private final int deviceTypeTablet = 2;
	
	/**
	 * The account details must be non-null before any count method runs, since each one reads its
	 * appEventID.
	 */
	public ReportingCounter (final AccountDetails details, final DatabaseHelper config) {
		acctDetails = details;
		this.config = config;
	}
	
	public int countSlides () {
		final QueryOptions options = new QueryOptions();
		options.setOption("appEventID", acctDetails.getAppEventID());
        options.setAlias("notesText", "");
		
		final NotesDao NDObjDao = new NotesDao(EventScribeApplication.getInstance());
		final List<?> nDS = NDObjDao.find(options);
		final int size = nDS.size();
		
		return size;
	}
	
	public int countNotes () {
		final QueryOptions options = new QueryOptions();
		options.setOption("appEventID", acctDetails.getAppEventID());
        options.addExtraItems(new String[] {"notesData_id"});
        options.enable();

		final CoordsDao NDObjDao = new CoordsDao(EventScribeApplication.getInstance());
		final List<?> nDS = NDObjDao.find(options);
		final int size = nDS.size();
		
		return size;
	}
	
	public int countSlideViews () {
		return countViews(ReportingData.SLIDE_VIEWS_DATA_TYPE);
	}
	
	public int countPresentationViews () {
		return countViews(ReportingData.PRESENTATION_VIEWS_DATA_TYPE);
	}
	
	public long getActiveSeconds () {
		final TimeSaverDao tsd = new TimeSaverDao(EventScribeApplication.getInstance());
		long total = 0;
		final QueryOptions options = new QueryOptions();
		options.setOption("appEventID", acctDetails.getAppEventID());
		
		final List<TimeSaver> times = tsd.find(options);
		
		// An empty result leaves total at 0.
		for (final TimeSaver timeSaver : times) {
			total += timeSaver.getElapsedTime();
		}
		
		// Long division truncates: rows of 2500 and 1800 sum to 4300, which becomes 4.
		total = total/1000;
		
		return total;
	}
	
	public int countExhibitorViews () {
		return countViews(ReportingData.EXHIBITOR_VIEWS_DATA_TYPE);
	}
	
	/**
	 * Fetches every poster for the event and counts those whose posterDownloaded check passes for
	 * this account, one call per poster.
	 */
	public int countPosterDownloads () {
		int total = 0;
		
		final PosterDao posterData = new PosterDao(EventScribeApplication.getInstance());
		final List<PosterData> posterList = posterData.findByParams(baseParams());
		
		for (final PosterData poster : posterList) {
			if (poster.posterDownloaded(acctDetails, "")) {
				total++;
			}
		}
		
		return total;
	}
	
	public int countPosterBookMarks () {
		final PosterDao posterData = new PosterDao(EventScribeApplication.getInstance());
		
		final Map<String, String> params = baseParams();
		// Bookmarked posters are selected in the query itself by a bookmarked value of "1", so the
		// count is just the list size.
		params.put("bookmarked", "1");
		final List<PosterData> posterList = posterData.findByParams(params);
		
		return posterList.size();
	}
	
	public int countPosterNotes () {
		final PosterDao posterData = new PosterDao(EventScribeApplication.getInstance());
		return posterData.findWithNotes(baseParams()).size();
	}
	
	public int countPosterViews () {
		return countViews(ReportingData.POSTER_VIEWS_DATA_TYPE);
	}

    public int countMainScreenAdClicks () {
        return countViews(ReportingData.MAIN_SCREEN_AD_CLICKS_TYPE);
    }
	
	/**
	 * Counts matching rows, not the tallies in extraData: ReportingSaver keeps one row per
	 * appEventID, dataId and dataType and bumps its number on repeats, so one slide viewed three
	 * times adds 1 here, not 3.
	 */
	private int countViews (final String group) {
		final ReportingDao reportingData = new ReportingDao(EventScribeApplication.getInstance());
		
		final Map<String, String> params = baseParams();
		params.put("dataType", group);
		
		final List<ReportingData> reportingList = reportingData.queryByParams(params);
	
		return reportingList.size();
	}

    /**
     * Returns 1 when the telephony service reports PHONE_TYPE_NONE and 2 for any other phone type;
     * being static, it uses the literals rather than the instance fields.
     */
    public static int getDeviceType() {
        final TelephonyManager telephonyManager
            = ((TelephonyManager) EventScribeApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE));

        if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
            return 1;
        }

        return 2;
    }
	
	/**
	 * A new mutable map on each call, so callers can add keys such as dataType without affecting
	 * one another.
	 */
	private HashMap<String, String> baseParams () {
		final HashMap<String, String> params = new HashMap<String, String>();
		params.put("appEventID", acctDetails.getAppEventID());
		
		return params;
	}

}
