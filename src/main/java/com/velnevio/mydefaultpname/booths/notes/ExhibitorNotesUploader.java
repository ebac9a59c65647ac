/*
 * Sends one queued exhibitor note to the server. The queued post data is split into ten account,
 * event and note fields, which become form parameters. The stored note matching the event, booth
 * and company is then looked up, and its audio file from the app files directory is posted along
 * with those parameters. The method returns false when there are fewer than ten fields; otherwise
 * it returns whatever the upload client reports.
 */
package com.velnevio.mydefaultpname.booths.notes;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.exceptions.SyncException;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncHandler;
import com.velnevio.mydefaultpname.utils.UploadClient;
import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.util.HashMap;

/**
 * Uploads the exhibitor notes
 * 
 */
public final class ExhibitorNotesUploader implements SyncHandler {

	@Override
	public final boolean upload(SyncData toSync, String server) {
		// The -1 limit keeps trailing empty fields, so a record ending with empty note text still
		// splits into ten entries: nine '@@@' separators always give ten.
		String[] data = toSync.getPostData().split("@@@", -1);
		// Only a minimum is checked, so fields past index 9 are ignored.
		if (data.length < 10) {
			// The post data holds the account key, so it is not logged
			Crashlytics.logException(new SyncException(
					"Could not sync Exhibitor Notes"));
			return false;
		}

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("AccountID", data[0]);
		params.put("AccountFirstName", data[1]);
		params.put("AccountLastName", data[2]);
		params.put("AccountKey", data[3]);
		params.put("AccountEmail", data[4]);
		params.put("ClientID", data[5]);
		params.put("EventID", data[6]);
		params.put("BoothID", data[7]);
		params.put("CompanyID", data[8]);
		params.put("CompanyNotes", data[9]);

		String uploadURL = String.format(
				"%s/app/exhibitors/exNotesPush2015-01.asp?source=android",
				server);

		// Fields 6, 7 and 8 serve both as upload parameters and as the keys for finding the local
		// note record.
		String appEventID = data[6];
		String boothID = data[7];
		String companyID = data[8];

		// Lookup the exhibitor notes
		ExhibitorNotesDao notesData = new ExhibitorNotesDao(
				EventScribeApplication.getInstance().getApplicationContext());
		QueryOptions options = new QueryOptions();
		options.setOption("appEventID", appEventID);
		options.setOption("notesBoothID", boothID);
		options.setOption("notesCompanyID", companyID);
		ExhibitorNotesData exhibitorData = notesData.findFirst(options);

		// Upload
		boolean successful = UploadClient.uploadFile(uploadURL, params,
				new File(EventScribeApplication.getInstance().getFilesDir(),
						exhibitorData.getAudioFilename()));

		return successful;
	}

}
