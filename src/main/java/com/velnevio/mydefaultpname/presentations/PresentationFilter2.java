package com.velnevio.mydefaultpname.presentations;

import android.util.Log;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.utils.ListUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PresentationFilter2 {

	/**
	 * Filters by the BcfCode of the presentations. Items without a code or
	 * whose code is in the bcfCodes list are left out of the returned list.
	 * 
	 * @param list the presentations to filter
	 * @param bcfCodes the codes to leave out
	 * @return new list of the presentations that were kept
	 */
	public static List<PresentationData> filterByBcf(
			final List<PresentationData> list, final List<String> bcfCodes) {
		List<PresentationData> filteredList = new ArrayList<PresentationData>();
		int removedCount = 0;

		for (PresentationData pd : list) {
			// Items with a null schedule code are dropped as well as those whose code is listed.
			if (pd.getScheduleCodeApp() != null
					&& !bcfCodes.contains(pd.getScheduleCodeApp())) {
				filteredList.add(pd);
			} else {
				removedCount++;
			}
		}

		Log.d("Filter out BCF",
				String.format("Filtered out %d presentations", removedCount));

		return filteredList;
	}

	/**
	 * Filter list of presentations by exclusive private presentations. Items
	 * with the Private Build BCF will be removed if NONE of the account's
	 * private build codes matches with the Private build codes of the Config.
	 * 
	 * @param presentations the presentations to filter
	 * @param config the config holding the private build codes
	 * @param account the account holding its private build codes
	 * @return new list of presentations that may have a few removed if they are
	 *         private presentations.
	 */
	public static List<PresentationData> filterPrivate(
			List<PresentationData> presentations, ConfigInfo config,
			AccountDetails account) {
		List<PresentationData> filteredList = new ArrayList<PresentationData>();

		int removedCount = 0;

		// Both code arrays are wrapped as fixed-size list views.
		List<String> accessCodes = Arrays.asList(account.getPrivateBuildCodes());
		List<String> buildCodes = Arrays.asList(config.getPrivateBuildCode());

		for (PresentationData pd : presentations) {
			if (pd.getScheduleCodeApp() == null) {
				filteredList.add(pd);
			} else {
				// Null-code items are always kept. A coded item is dropped only if its code is a
				// private build code and the account shares none of the config's build codes.
				if (buildCodes.contains(pd.getScheduleCodeApp())
						&& !ListUtils.containsAnyCommon(accessCodes, buildCodes)) {
					Log.d("Filter Out Private", "Caught " + pd.getTitle());
					removedCount++;
				} else {
					filteredList.add(pd);
				}
			}
		}

		Log.d("Filter out Private",
				String.format("Filtered out %d presentations", removedCount));
		return filteredList;
	}
}
