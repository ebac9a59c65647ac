/*
 * Wraps one ConfigInfo reference, fixed at construction and possibly null, returned unchanged.
 */
package com.velnevio.mydefaultpname.bus;

import com.velnevio.mydefaultpname.config.ConfigInfo;

public final class ConfigHolder {

	private ConfigInfo config = null;
	public ConfigHolder(ConfigInfo config) {
		this.config = config;
	}
	public final ConfigInfo getConfig() {
	
		return config;
	}

}
