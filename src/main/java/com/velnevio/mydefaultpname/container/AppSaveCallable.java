package com.velnevio.mydefaultpname.container;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.dao.QueryOptions;

import java.util.concurrent.Callable;

/**
 * Saves the AppInfo list retrieved from the server.
 */
final class AppSaveCallable implements Callable<Object> {
	
	final ContainerXmlHandler handler;
	
	AppSaveCallable(ContainerXmlHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public Object call() throws Exception {
		AppInfoDao appDao = new AppInfoDao(handler.context);
		// Insert-else-update on each info object by Event ID
		QueryOptions q = new QueryOptions();
		// With an empty list nothing is written, and stored apps missing from the document are
		// kept.
		for (AppInfo app : handler.apps) {
			// Each app is tagged with the container id it came from.
			app.setJanusEventId(handler.containerId);
			// One QueryOptions is reused, so it is reset before each event id lookup.
			q.reset();
			q.setOption("eventID", app.getEventID());
			AppInfo existing = appDao.findFirst(q);
			if (null != existing) {
				// Keep the local id and login state
				app.setId(existing.getId());
				app.setLoggedIn(existing.isLoggedIn());
				// Updated through the existing row's id, so records linked to that id stay
				// attached.
				appDao.update(app);
			} else {
				appDao.insert(app);
			}
		}
		return null;
	}
}
