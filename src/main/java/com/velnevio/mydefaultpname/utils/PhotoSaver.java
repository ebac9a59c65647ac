/*
 * Turns a freshly captured photo, found through the shared static photoUri, into a stored photo
 * record. It then either opens the photo in the photo viewer or passes it to the new feed post
 * screen. savePhoto fills and persists a PhotoData record and overwrites the image file with the
 * event banner stacked above the photo. It then queues a sync entry, starts sync and returns the
 * event's photos. photoUri must be set before handlePhotoAction runs; if it is null, a toast is
 * shown and nothing is stored.
 */
package com.velnevio.mydefaultpname.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.widget.Toast;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.feed.FeedNewFeedActivity;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.photos.PhotoData;
import com.velnevio.mydefaultpname.photos.PhotoDataStore;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

public final class PhotoSaver {

    public static String defaultCategory = "General";
    public static Uri photoUri;

    public static void handlePhotoAction(Context context, int i, ConferenceData conference) {
        // Only action codes 2 and 6 are handled; any other value does nothing.
        switch (i) {
            case 2:
                // save the photo and show it
                ArrayList<PhotoData> data = savePhoto(context, conference);

                if (data != null) {
                    // The viewer opens at the last entry of the returned list.
                    Navigator.openPhotoDetails(context, data, data.size()-1);
                }

                break;
            case 6:
                // save the photo and post it to the feed
                ArrayList<PhotoData> data1 = savePhoto(context, conference);

                if (data1 != null) {
                    // Starts a new feed post under defaultCategory and attaches the filename of
                    // the list's last record.
                    Intent intent = FeedNewFeedActivity.createIntent(context, defaultCategory, data1.get(data1.size()-1).getFilename());
                    context.startActivity(intent);
                }
                break;
        }
    }

    /**
     * Saves a newly taken photograph.
     */
    private static ArrayList<PhotoData> savePhoto(Context context, ConferenceData conference) {
        // save photo record in DB
        PhotoData photoToSave = new PhotoData();
        photoToSave.setPhotoCaption("");
        photoToSave.setPhotoGUID(UUID.randomUUID().toString());
        photoToSave.setPhotoSharing("");
        photoToSave.setBookmarked("0");
        // Stored as a decimal string of epoch milliseconds.
        photoToSave.setTimestamp("" + System.currentTimeMillis());
        photoToSave.setAppEventID(conference.getAccountDetails().getAppEventID());
        photoToSave.setAppClientID(conference.getAccountDetails().getAppClientID());

        if (photoUri == null) {
            Toast.makeText(EventScribeApplication.getInstance(), "Unable to save picture.", Toast.LENGTH_LONG).show();
            return null;
        }

        // The record points at the same file that composeBannerImage later overwrites, so the
        // stored filename stays valid.
        photoToSave.setFilename(photoUri.toString());

        // save photo record in DB
        PhotoDataStore photoDB = new PhotoDataStore();
        photoDB.create2(photoToSave);

        composeBannerImage(photoUri, conference.getAppInfo());

        // save data for sync
        SyncDataDao syncDao = new SyncDataDao(context, conference);
        SyncData sd = new SyncData();
        // The id is read only after create2 has persisted the record; saveData then queues the
        // record for the sync that startSync begins.
        sd.setDataId("" + photoToSave.getId());
        sd.setDataType("PhotoData");
        sd.setPostData(photoToSave.getSyncPostData(conference.getAccountDetails().getAccountID()));
        syncDao.saveData(sd);
        // start sync with this new entry
        Navigator.startSync(context.getApplicationContext(), sd);

        // The result is every photo with this event's appEventID, cast to ArrayList for the photo
        // pager.
        QueryOptions queryOptions = new QueryOptions();
        queryOptions.setOption("appEventID", conference.getAccountDetails().getAppEventID());

        // return an arraylist for use in photo pager activity
        return (ArrayList<PhotoData>) photoDB.find(queryOptions);
    }

    private static void composeBannerImage(Uri newPhotoUri, AppInfo appInfo) {
        final ImageOptions options = new ImageOptions.Builder().setShowImageOnLoading().build();
        Bitmap bitmap = ImageCache.loadBitmap(newPhotoUri.toString(), options);

        // grab correct banner image
        File bannerFile;
        // A photo wider than it is tall takes the getPortBanner image; taller or square photos
        // take getLandBanner.
        if (bitmap.getHeight() < bitmap.getWidth()) {
            bannerFile = ImageCache.getCachedFile(appInfo.getPortBanner());
        } else {
            bannerFile = ImageCache.getCachedFile(appInfo.getLandBanner());
        }

        // Without a cached banner, the photo file is left as captured.
        if (bannerFile == null) {
            return;
        }

        Bitmap bannerBitmap = BitmapFactory.decodeFile(bannerFile.getAbsolutePath());

        // resize banner image to new photo width
        float scale = (float) bitmap.getWidth() / (float) bannerBitmap.getWidth();
        bannerBitmap = scaleBitmap(bannerBitmap, bitmap.getWidth(), (int) (bannerBitmap.getHeight() * scale));

        // stack the two together
        Bitmap finalBitmap = stackBitmaps(bannerBitmap, bitmap);

        // save the file
        FileOutputStream out = null;

        // The composite overwrites the original photo at the same path; the file prefix is removed
        // so FileOutputStream gets a plain path.
        String filePath = FileUtils.stripFilePrefix(newPhotoUri.toString());

        try {
            out = new FileOutputStream(filePath);
            // JPEG at quality 100, the highest setting.
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            // don't continue if couldn't write composite image
        } finally {
            try {
                if (out != null) {
                    out.flush();
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Width and height get separate factors, e.g. scaling 600x100 to 1200x200 gives 2 and 2;
        // the false passed to createBitmap turns filtering off.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
    }

    private static Bitmap stackBitmaps(Bitmap bmp1, Bitmap bmp2) {
        // The output width comes from bmp1 alone, so callers make both widths equal first.
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight()+bmp2.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp1, 0, 0, null);
        canvas.drawBitmap(bmp2, 0, bmp1.getHeight(), null);
        return bmOverlay;
    }
}
