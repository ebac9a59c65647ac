package com.velnevio.mydefaultpname.appusers;

import com.j256.ormlite.stmt.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Used to batch save the App Users
 *
 */
final class AppUserBatchSave implements Callable {
	
	final AppUserSaxHandler handler;
	
	/** 
	 * Returns a new instance of this Callable 
	 */
	AppUserBatchSave(AppUserSaxHandler handler) {
		this.handler = handler;
	}

	@Override
	public Object call() throws Exception {

		// Collects every id seen in the download so users missing from it can be deleted
		// afterwards.
		List<String> ids = new ArrayList<String>();
        for (AppUser user : handler.users) {
            // cache the ID
            ids.add(user.getAccountID());
            		
            // check to see if the user already exists
            AppUser existingUser = handler.dao.queryForSameId(user);
            
            // Local choices survive a re-download: contacts and bookmark flags come from the
            // stored row, and sharing stays on once set or when granted by permission.
            if (existingUser != null) {
                // persist the existing status
                user.setAddedToContacts(existingUser.getAddedToContacts());
                user.setBookmarked(existingUser.getBookmarked());
                // keep an existing share status, or share when shared by permission
                if ("1".equals(user.getSharedByPermission()) || "1".equals(existingUser.getShareStatus())) {
                	user.setShareStatus("1");
                }
            }
            
            // set system info
            user.setAppClientID(handler.settings.getClientID());
            user.setAppEventID(handler.settings.getEventID());
            
            handler.dao.createOrUpdate(user);
        }
        
        // let's delete the ones no longer available
        QueryBuilder<AppUser, String> builder = handler.dao.queryBuilder();
        // Deletes this event's stored users whose id was not in the download; an empty download
        // removes all of them.
        builder.where()
            .eq("appClientID", handler.settings.getClientID())
            .and()
            .eq("appEventID", handler.settings.getEventID())
            .and()
            .notIn("accountID", ids);
        List<AppUser> doomedUsers = handler.dao.query(builder.prepare());
        handler.dao.delete(doomedUsers);
		return null;
	}
}
