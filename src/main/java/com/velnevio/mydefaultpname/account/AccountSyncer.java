/*
 * Queues an account's shareable profile for upload. It saves one SyncData record of type
 * "AccountSyncable" keyed by the account ID, builds a list of named SyncParam values read from the
 * AccountDetails, and optionally queues a photo delete flag or a SyncFile for a new photo. The
 * SyncData is saved before any param or file is built on it. The photo file is inserted right
 * away, and the params are inserted together at the end.
 */
package com.velnevio.mydefaultpname.account;

import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncFile;
import com.velnevio.mydefaultpname.sync.SyncFileDao;
import com.velnevio.mydefaultpname.sync.SyncParam;
import com.velnevio.mydefaultpname.sync.SyncParamDao;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes out the account data to the outbound sync queue.
 */
public final class AccountSyncer {
	private final SyncDataDao dataStore;
	private final SyncParamDao paramWriter;
	private final SyncFileDao fileUploader;
	
	public AccountSyncer(SyncDataDao dd, SyncParamDao pd, SyncFileDao fd) {
		this.dataStore = dd;
		this.paramWriter = pd;
		this.fileUploader = fd;
	}

	/**
	 * deletePhoto wins over photoURL: when both are given, only the delete flag is queued and the
	 * URL is ignored. With no delete and a blank URL, no photo change is queued.
	 */
	public final void syncAccount(AccountDetails details, String photoURL, boolean deletePhoto) {
		SyncData data = new SyncData();
		data.setDataId(details.getAccountID()); 
		data.setDataType("AccountSyncable"); 
		dataStore.saveData(data);
				
		// Holds the 30 fixed params plus the optional delete flag, so 30 or 31 entries.
		List<SyncParam> paramCollection = new ArrayList<SyncParam>(35);
		// These names are the keys sent upstream; "eventID" is also the key AccountSyncListener
		// reads back to start a download.
		paramCollection.add( new SyncParam(data,"accountID",details.getAccountID()) );
		paramCollection.add( new SyncParam(data,"eventID",details.getAccountEventID()) );
		paramCollection.add( new SyncParam(data,"clientID",details.getAccountClientID()) );
		// The name, contact and location values come from the share fields, so for example
		// firstName is getAccountShareFirstName, not getAccountFirstName.
		paramCollection.add( new SyncParam(data,"firstName",details.getAccountShareFirstName()) );
		paramCollection.add( new SyncParam(data,"lastName",details.getAccountShareLastName()) );
		paramCollection.add( new SyncParam(data,"position",details.getAccountSharePosition()) );
		paramCollection.add( new SyncParam(data,"org",details.getAccountShareOrganization()) );
		paramCollection.add( new SyncParam(data,"city",details.getAccountShareCity()) );
		paramCollection.add( new SyncParam(data,"state",details.getAccountShareState()) );
		paramCollection.add( new SyncParam(data,"country",details.getAccountShareCountry()) );
		paramCollection.add( new SyncParam(data,"cellPhone",details.getAccountShareTelephoneCell()) );
		paramCollection.add( new SyncParam(data,"officePhone",details.getAccountShareTelephoneOffice()) );
		paramCollection.add( new SyncParam(data,"email",details.getAccountShareEmail()) );
		paramCollection.add( new SyncParam(data,"asf",details.getAccountShareFlag()) );
		paramCollection.add( new SyncParam(data,"custom1",details.getAccountCustom1()) );
		paramCollection.add( new SyncParam(data,"custom2",details.getAccountCustom2()) );
		paramCollection.add( new SyncParam(data,"custom3",details.getAccountCustom3()) );
		paramCollection.add( new SyncParam(data,"custom4",details.getAccountCustom4()) );
		paramCollection.add( new SyncParam(data,"custom5",details.getAccountCustom5()) );
		paramCollection.add( new SyncParam(data,"custom6",details.getAccountCustom6()) );
		paramCollection.add( new SyncParam(data,"custom7",details.getAccountCustom7()) );
		paramCollection.add( new SyncParam(data,"custom8",details.getAccountCustom8()) );
		paramCollection.add( new SyncParam(data,"custom9",details.getAccountCustom9()) );
		paramCollection.add( new SyncParam(data,"custom10",details.getAccountCustom10()) );
		// These six values come from getters without the Share prefix, unlike the fields above.
		paramCollection.add( new SyncParam(data,"biography",details.getAccountBiography()) );
		paramCollection.add( new SyncParam(data,"linkedin",details.getAccountLinkedIn()) );
		paramCollection.add( new SyncParam(data,"facebook",details.getAccountFacebook()) );
		paramCollection.add( new SyncParam(data,"twitter",details.getAccountTwitter()) );
		paramCollection.add( new SyncParam(data,"blog",details.getAccountBlog()) );
		paramCollection.add( new SyncParam(data,"website",details.getAccountWebsite()) );
		
		if (deletePhoto) {
			paramCollection.add(new SyncParam(data, "PhotoDeleteFlag", "1"));
		} else if (TextChecks.isNotEmptyText(photoURL)) {
			SyncFile file = new SyncFile(data, "zzz", photoURL, 1000000,600);
			this.fileUploader.insert(file);
		}
		
		// Params are inserted in list order, after the SyncData and any SyncFile.
		for(int i = 0; i < paramCollection.size(); i++) {
			SyncParam temp = paramCollection.get(i);
			this.paramWriter.insert(temp);
		}
	}
}
