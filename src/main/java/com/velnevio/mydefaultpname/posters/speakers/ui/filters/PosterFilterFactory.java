/*
 * Maps a footer key string to a new Menu2 filter for the given event. "0" gives the presenter
 * list, and "1", "2", "4" and "8" give the country, state, city and organization lists. Unknown
 * keys are reported through Crashlytics and yield null.
 */
package com.velnevio.mydefaultpname.posters.speakers.ui.filters;

import com.velnevio.mydefaultpname.activities.Menu2;
import com.velnevio.mydefaultpname.reporting.ReportingException;
import com.crashlytics.android.Crashlytics;

public final class PosterFilterFactory {

	public static Menu2 create(final String extra, String eventId) {
		Menu2 filter;

		// A null key throws NullPointerException, since switching on a String dereferences it.
		switch (extra) {
		case "8":
			filter = new OrganizationFilter();
			break;
		case "4":
			filter = new CityFilter();
			break;
		case "2":
			filter = new StateFilter();
			break;
		case "1":
			filter = new CountryFilter();
			break;
		case "0":
			filter = new PosterFilter();
			break;
		default:
			Crashlytics.logException(new ReportingException("Poster Presenters Filter does not exist: " + extra));
			return null;
		}
		// Only filters that were actually created get the event key; the default case returns
		// before this line.
		filter.setKey(eventId);

		return filter;
	}
}
