package com.velnevio.mydefaultpname.janus.apps;

import com.velnevio.mydefaultpname.janus.JanusDataManager;

/*
 * Utility class to handle setting specific properties during injection. 
 */
public final class JanusSearchInjector {
	
	/**
	 * Lets the injection code set the package-private janusSource field.
	 */
	public static void setJanusSource(JanusAppSearchFragment fragment, JanusDataManager value) {
		fragment.janusSource = value;
	}
}
