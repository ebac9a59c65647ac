/*
 * Maps a browse type code to the list delegate that drives it. Code "0" returns the presenter-name
 * filter itself, while "1", "2", "4", "8" and "16" wrap that filter in a country, state, city,
 * organization or credentials filter, which later hands the user's pick to it as a query. Any
 * other code is reported to Crashlytics and yields null.
 */
package com.velnevio.mydefaultpname.presenters.ui.filter;

import com.velnevio.mydefaultpname.account.AccessControl;
import com.velnevio.mydefaultpname.presenters.PresenterRowBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerDelegate;
import com.velnevio.mydefaultpname.reporting.ReportingException;
import com.crashlytics.android.Crashlytics;

public final class PresenterFilterFactory {
	private PresenterRowBuilder presenterManager;
	/** The access control manager. */
	private final AccessControl accountDetails;

	public PresenterFilterFactory(PresenterRowBuilder presenterManager,
								  AccessControl accountDetails) {
		this.presenterManager = presenterManager;
		this.accountDetails = accountDetails;
	}

	/**
	 * Returns the correct filter based on the string passed in.
	 *
	 * @param type the type of filter requested
	 * @param eventId the event identifier
	 * @return the specific filter
	 */
	public RecyclerDelegate createFilter(String type, String eventId) {
		// A fresh presenter filter is built on every call, so delegates from separate calls share
		// no query state.
		PresenterListFilter nameFilter = new PresenterListFilter(presenterManager,
				eventId,accountDetails);
		RecyclerDelegate filter;

		// type must not be null, since a switch on a null String throws NullPointerException.
		switch (type) {
			case "0":
				filter = nameFilter;
				break;
			case "1":
				filter = new CountryFilter(nameFilter, eventId);
				break;
			case "2":
				filter = new StateFilter(nameFilter, eventId);
				break;
			case "4":
				filter = new CityFilter(nameFilter, eventId);
				break;
			case "8":
				filter = new OrganizationFilter(nameFilter, eventId);
				break;
			case "16":
				filter = new CredentialsFilter(nameFilter, eventId);
				break;
			default :
				// Callers must handle null here; for example, "3" is not a listed code and ends up
				// in this branch.
				Crashlytics.logException(new ReportingException("Browse Speakers Filter does not exist: " + type));
				return null;
		}
		return filter;
	}
}
