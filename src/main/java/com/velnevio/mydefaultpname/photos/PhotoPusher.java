/*
 * Splits a sync record's post data on "@@@" into seven fields, sends the first six as multipart
 * form values, and treats the seventh as the path of a cached bitmap that is compressed to JPEG
 * bytes and posted to the server's photo push endpoint. The upload call's result is returned as
 * the sync outcome, and running out of memory while preparing or sending the image yields false.
 */
package com.velnevio.mydefaultpname.photos;

import android.graphics.Bitmap;

import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageManagerRegistry;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncHandler;
import com.velnevio.mydefaultpname.utils.BitmapUtils;
import com.velnevio.mydefaultpname.utils.UploadClient;

import java.util.HashMap;

/**
 * Uploads a local photo and its metadata to the remote server.
 */
public final class PhotoPusher implements SyncHandler {
  @Override
  public final boolean upload(SyncData syncData, String urlToPush) {
    // Fields must arrive in the order account, event, client, photo GUID, caption, sharing, local
    // path; String.split drops trailing empty pieces, so a record ending in an empty path gives
    // only six items and data[6] throws ArrayIndexOutOfBoundsException, which the catch below does
    // not handle.
    String[] data = (syncData.getPostData()).split("@@@");
    
    HashMap<String, String> multipartData = new HashMap<String, String>();
    multipartData.put("accountID", data[0]);
    multipartData.put("eventID", data[1]);
    
    multipartData.put("clientID", data[2]);
    multipartData.put("photoGUID", data[3]);
    multipartData.put("photoCaption", data[4]);
    multipartData.put("photoSharing", data[5]);

    ImageManager photoManager = ImageManagerRegistry.getManager(0);
    
    try {
      String localPath = data[6];
      byte[] bytesToPost = null;

      Bitmap mBitmap = photoManager.getCachedBitmap(localPath);
      // On a cache miss bytesToPost stays null and that null is passed to uploadBytes along with
      // the form fields.
      if (mBitmap != null) {
        bytesToPost = BitmapUtils.compressToJpegBytes(mBitmap, 1000000, 3200);
      }
      return UploadClient.uploadBytes(
          String.format("%s/app/photos/PhotoPush.asp?source=android", urlToPush), multipartData,
          bytesToPost, 0);
    } catch (OutOfMemoryError e) {
      return false;
    }
  }
}
