package com.velnevio.mydefaultpname.account;

import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type of the role JSON in AccountDetails: a list of home screen widgets.
 */
final class RoleTileListTypeToken extends TypeToken<List<HomeScreenWidget>> {

	/**
	 * Extending TypeToken keeps the list element type at runtime so Gson can build
	 * HomeScreenWidget items.
	 */
	final AccountDetails details;

	RoleTileListTypeToken(AccountDetails details) {
		this.details = details;
	}
}
