/*
 * Saves the container record parsed by ContainerXmlHandler and is run as a batch task on the
 * container DAO when the container element closes. It stamps the record with the requested
 * container ID, deletes every stored record that has the same app ID, and then creates the new
 * one. As a result, at most one row per app ID comes from this save.
 */
package com.velnevio.mydefaultpname.container;

import com.velnevio.mydefaultpname.dao.QueryOptions;

import java.util.concurrent.Callable;

/**
 * Saves a ContainerInfo retrieved from the server.
 */
final class ContainerSaveCallable implements Callable<Object> {
	
	final ContainerXmlHandler handler;
	
	ContainerSaveCallable(ContainerXmlHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public Object call() throws Exception {
		handler.containerInfo.setContainerEventId(handler.containerId);
        // Replace any stored infos with the same app ID
        ContainerDao dao = new ContainerDao(handler.context);
        QueryOptions q = new QueryOptions();
        q.setOption("appID", handler.containerInfo.getAppID());
        for (ContainerInfo c : dao.find(q)) {
            dao.delete(c);
        }
        // The new row is created through the handler's ORMLite DAO, not through the ContainerDao
        // used for the deletes above.
        handler.containerDao.create(handler.containerInfo);
		return null;
	}
}
