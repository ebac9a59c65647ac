package com.velnevio.mydefaultpname.presentations;

import android.util.Base64;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.schedules.ScheduleData;
import com.velnevio.mydefaultpname.utils.AccountEncoder;
import com.velnevio.mydefaultpname.utils.TextChecks;

/**
 * Generates the share Url for a presentation.
 */
public final class PresentationShareUrl {
	private Presentation presentation;
	private ScheduleData schedule;
	private AccountDetails account;
	private String appEventId;
	private final String baseUrl;
	private String customUrl;

	/**
	 * When building a share Url, all of these details must be found in one
	 * place.
	 * 
	 * @param a
	 *            AccountDetails for the event.
	 * @param p
	 *            The presentation to share.
	 * @param s
	 *            The schedule item containing the presentation.
	 * @param e
	 *            The App Event ID of the event.
	 * @param baseUrl
	 *            The domain and context root of the share url.
	 * @param customBase
	 *            The full custom url prefix, up to the query parameters.
	 */
	public PresentationShareUrl(AccountDetails a, Presentation p,
			ScheduleData s, String e, String baseUrl, String customBase) {
		super();
		presentation = p;
		schedule = s;
		account = a;
		appEventId = e;
		this.baseUrl = baseUrl;
		customUrl = customBase;
	}

	/**
	 * Converts the presentation's share Url into a string.
	 * 
	 * @return HTTP URL to the shared presentation.
	 */
	public final String buildShareUrl() {
		if (TextChecks.isNotEmptyText(customUrl)) {
			// The custom prefix replaces the base URL, path and "?", so only "efp=%s&afp=%s"
			// remains as format slots after customUrl.
			String stub = "%s/app/ars/index.asp?efp=%s&afp=%s".replace("%s/app/ars/index.asp?", customUrl);
			return String.format(stub, encodeParams(),
					AccountEncoder.encodeAccountCredentials(account));
		} else {
			return String.format("%s/app/ars/index.asp?efp=%s&afp=%s", baseUrl,
					encodeParams(),
					AccountEncoder.encodeAccountCredentials(account));
		}
	}
	
	/**
	 * Encodes the parameters of a share url.
	 * @return Url Parameters
	 */
	private String encodeParams() {
		// The flag is "1" only when the schedule reports a slide count above zero; a missing
		// schedule or an empty count gives "0".
		String s = "0";
		if (schedule != null
				&& TextChecks.isNotEmptyText(schedule
						.getPresentationSlideCountUpdated())
				&& Integer.parseInt(schedule.getPresentationSlideCountUpdated()) > 0) {
			s = "1";
		}
		// The value is accountEventID|harvesterId|appEventId|flag, for example "7|H9|E1|1", then
		// Base64 encoded.
		String ids = account.getAccountEventID() + "|"
				+ presentation.getHarvesterId() + "|" + appEventId + "|" + s;

		byte[] encode = ids.getBytes();
		// trim removes the newline that Base64.DEFAULT appends, so the value fits in one query
		// parameter.
		return Base64.encodeToString(encode, Base64.DEFAULT).trim();
	}
}
