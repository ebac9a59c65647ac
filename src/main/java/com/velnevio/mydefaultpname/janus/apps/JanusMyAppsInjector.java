/*
 * Static setters that fill the three injected, package-private fields of
 * JanusMyAppsSearchFragment, so its dependencies can be assigned from outside the class. Each
 * setter just assigns the value it is given.
 */
package com.velnevio.mydefaultpname.janus.apps;

import com.velnevio.mydefaultpname.janus.JanusDataManager;
import com.velnevio.mydefaultpname.janus.JanusEventIdRepository;

/*
 * Utility class to handle setting specific properties during injection. 
 */
public final class JanusMyAppsInjector {
	
	public static void setAppDao(JanusMyAppsSearchFragment fragment, JanusAppDao value) {
		fragment.appDao = value;
	}

	public static void setEventIdSource(JanusMyAppsSearchFragment fragment, JanusEventIdRepository value) {
		fragment.eventIdSource = value;
	}
	
	public static void setJanusSource(JanusMyAppsSearchFragment fragment, JanusDataManager value) {
		fragment.janusSource = value;
	}
}
