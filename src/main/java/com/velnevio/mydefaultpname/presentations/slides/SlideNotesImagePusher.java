/*
 * Uploads one slide note together with a PNG of its drawn annotations. upload splits the sync
 * record's post data into form fields and asks getSlideImage for the image. getSlideImage finds
 * the note by presentation ID and slide number and loads its coordinates through queryCoords. It
 * draws them on a transparent bitmap the size of the slide and returns PNG bytes. It returns null
 * when there is nothing to draw or when any step throws.
 */
package com.velnevio.mydefaultpname.presentations.slides;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.coords.CoordsData;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncHandler;
import com.velnevio.mydefaultpname.utils.CoordsRenderer;
import com.velnevio.mydefaultpname.utils.UploadClient;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.io.ByteArrayOutputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

/**
 * The Class SlideNotesImagePusher.
 *
 */
public final class SlideNotesImagePusher implements SyncHandler {
 	

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean upload(SyncData syncData, String conferenceRootUrl) {
		// The post data is an "@@@"-joined record read by position, and indexes 0 to 12 are read,
		// so it needs at least thirteen fields.
		String[] postData = syncData.getPostData().split("@@@");

		HashMap<String,String> values = new HashMap<String,String>();
		values.put("accountKey", postData[0]);
		values.put("eventID", postData[1]);
		values.put("presentationID", postData[2]);
		values.put("presentationSlideNumber", postData[3]);
		values.put("presentationSlideNotes", postData[4]);
		// A bookmark stored as the text "null" is sent as "0".
		if("null".equals(postData[5])) {			
			values.put("presentationSlideBookmark", "0");
		}
		else {			
			values.put("presentationSlideBookmark", postData[5]);
		}
		values.put("AccountID", postData[6]);
		values.put("AccountFirstName", postData[7]);
		values.put("AccountLastName", postData[8]);
		values.put("AccountEmail", postData[9]);
		values.put("clientID", postData[10]);
		
		values.put("v", postData[11]);
		values.put("presenterID", postData[12]);

		String url = String.format("%s/app/notes/NotesPushWithImage2019-02.asp?version=%s&source=android", conferenceRootUrl, "992ae560");

		// Fields 2 and 3, the presentation ID and slide number, select the note whose drawing is
		// attached.
		byte[] postDataBytes = getSlideImage(postData[2],postData[3]);
		
		return UploadClient.uploadBytes(url, values, postDataBytes, 1);
	}
	
	private static byte[] getSlideImage(String versionId, String slideNum) {
		DatabaseHelper databaseHelper = DatabaseHelper.getInstance(EventScribeApplication
				.getInstance());
		List<CoordsData> coords = null;

		try {
			Dao<NotesData, Integer> notesDao = databaseHelper
					.daoFor(NotesData.class);

			QueryBuilder<NotesData, Integer> notesBuilder = notesDao
					.queryBuilder();

			notesBuilder.where()
					.eq("notesPresentationID", versionId)
					.and()
					.eq("notesSlideNumber", slideNum);

			NotesData currentNote = notesDao.queryForFirst(notesBuilder
					.prepare());
			
			if (currentNote != null) {
				// Coordinates are keyed by the note's generated database id, not by its notesID.
				coords = queryCoords("" + currentNote.getId(), databaseHelper);

				if (coords != null && coords.size() > 0) {

					Dao<PresentationData, String> presentationDao = databaseHelper
							.daoFor(PresentationData.class);

					PresentationData presData = presentationDao
							.queryForId(currentNote.getNotesPresentationID());
					Presentation pres = new Presentation(presData,
							presData.getAppEventID());
					// The slide number string is parsed as an integer. A non-numeric value throws,
					// and so does a missing presentation row; either one ends in the catch and a
					// null result.
					BitmapFactory.Options slide = pres.getSlideDims(
							Integer.valueOf(currentNote.getNotesSlideNumber()),
							false);
					
					Bitmap b = Bitmap.createBitmap(slide.outWidth,slide.outHeight,Bitmap.Config.ARGB_8888);
					Canvas c = new Canvas(b);
					c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
					
					int multi=1;
					// Slides taller than 800 pixels are drawn with multiplier 2 and then scaled
					// down by half; for example, 1920x1080 becomes 960x540.
					if (slide.outHeight > 800) {
						multi=2;
					}
					CoordsRenderer.drawCoords(c, coords, multi);
					
					c.save();
					
					
					if (multi == 2) {
						int newWidth = b.getWidth();
						int newHeight = b.getHeight();

						newHeight = newHeight / 2;
						newWidth = newWidth / 2;
						
						b = Bitmap.createScaledBitmap(b, newWidth, newHeight, true);
					}					
					
					ByteArrayOutputStream blob = new ByteArrayOutputStream();
					// PNG is lossless, so the quality value of 90 has no effect.
					b.compress(Bitmap.CompressFormat.PNG, 90, blob);
					return blob.toByteArray();
				}
			}

		} catch (Exception e) {
		}

		databaseHelper.close();
		return null;
	}
	
	private static List<CoordsData> queryCoords(String notesID,
			DatabaseHelper databaseHelper) {

		Dao<CoordsData, Integer> coordsDao = databaseHelper
				.daoFor(CoordsData.class);
		try {
			QueryBuilder<CoordsData, Integer> queryBuilder = coordsDao
					.queryBuilder();
			queryBuilder.where().eq("notesData_id", notesID);
			// Rows come back in ascending id order, and that is the order in which they are passed
			// to the renderer.
			queryBuilder.orderBy("id", true);

			return coordsDao.query(queryBuilder.prepare());
		} catch (SQLException e) {
			// A query failure prints the stack trace and returns null, which getSlideImage treats
			// the same as having no coordinates.
			e.printStackTrace();
			return null;
		}
	}

}
