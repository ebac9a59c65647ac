/*
 * Holds the fluent Builder that AppUserQuery's constructor reads field by field; the outer class
 * has a private constructor and no instances. Unset builder fields stay null.
 */
package com.velnevio.mydefaultpname.appusers.query;

import com.velnevio.mydefaultpname.account.AccessControl;
import com.velnevio.mydefaultpname.appusers.AppUserDao;

/**
 * The settings of an app user query; an AppUserQuery is made from its Builder.
 */
public final class AppUserQueryParams {

	private AppUserQueryParams() {
	}

	/**
	 * The fields are package-private so that AppUserQuery can read them directly. Each setter
	 * returns this, so calls can be chained.
	 */
	public static final class Builder {
		CharSequence searchText;
		String appEventId;
		AppUserDao dataSource;
		AccessControl shareSettings;

		public final Builder setSearchText(CharSequence searchText) {
			this.searchText = searchText;
			return this;
		}

		public final Builder setAppEventId(String appEventId) {
			this.appEventId = appEventId;
			return this;
		}

		public final Builder setDataSource(AppUserDao dataSource) {
			this.dataSource = dataSource;
			return this;
		}

		public final Builder setShareSettings(AccessControl shareSettings) {
			this.shareSettings = shareSettings;
			return this;
		}
	}
}
