/*
 * Saves each country through the owner's ORMLite Dao with createOrUpdate and returns null;
 * CountryDao runs it through callBatchTasks.
 */
package com.velnevio.mydefaultpname.ProfileLocations;

import java.util.concurrent.Callable;

final class CountryBatchTask implements Callable {
	final CountryDao owner;

	final Iterable countries;

	CountryBatchTask(CountryDao countryDao, Iterable iterable) {
		owner = countryDao;
		countries = iterable;
	}

	@Override
	public final Object call() throws Exception {
		for (Country country : (Iterable<Country>) countries) {
			owner.dao.createOrUpdate(country);
		}
		return null;
	}
}
