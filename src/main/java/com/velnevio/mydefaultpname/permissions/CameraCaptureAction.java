/*
 * Runs after camera permission is granted. With a camera present, it builds a timestamped JPEG
 * path under the public Pictures directory, keeps that URI in PhotoSaver.photoUri, and starts the
 * square camera activity for result. With no camera, or when the folder cannot be created, it
 * shows a toast instead.
 */
package com.velnevio.mydefaultpname.permissions;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.utils.DeviceFeatures;
import com.velnevio.mydefaultpname.utils.PhotoSaver;
import com.desmond.squarecamera.CameraActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Launches a camera capture.  For use with {@link CameraCaptureRequest}
 */
final class CameraCaptureAction implements PermissionAction {

	final BaseActivity activity;
	
	CameraCaptureAction(final BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onGranted() {
        Activity act = activity;
        
    	if (!DeviceFeatures.hasCamera()) {
    		Toast.makeText(act, "No camera detected.", Toast.LENGTH_LONG).show();
    	} else {
    		Intent cameraIntent = new Intent(act, CameraActivity.class);
    		// Asks the camera activity to open on the front-facing camera.
    		cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);
    		
    		File imgFile = new File(Environment.getExternalStoragePublicDirectory(
    	                Environment.DIRECTORY_PICTURES), "EventScribe");
    	    // If mkdirs returns false, imgFile becomes null, which leads to the storage error
    	    // toast instead of a launch.
    	    if (!imgFile.exists()) {
    	        if (!imgFile.mkdirs()) {
    	            imgFile = null;
    	        }
    	    }
    	    if (imgFile != null) {
    	        String timeStamp = new SimpleDateFormat(
    	                "yyyyMMdd_HHmmss").format(new Date());
    	        // The timestamp only resolves to the second, so two captures within the same
    	        // second map to the same file name.
    	        imgFile = new File(imgFile.getPath() + File.separator +
    	                "IMG_" + timeStamp + ".jpg");
    	    }
    		Uri imgloc = null;
    		if (imgFile != null ) imgloc = Uri.fromFile(imgFile);

    		if (imgloc == null) {
                Toast.makeText(act, 
                        "There was an issue accessing your image directory.  " +
                        "Please make sure your SD Card is not mounted to your " +
                        "computer or try again later. " +
                        "Also ensure this app has permission to use device "
                        + "storage.",
                        Toast.LENGTH_LONG).show();
    		} else {
        		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imgloc);
        		// Stored statically so the target URI outlives this method, while the camera
        		// itself writes to EXTRA_OUTPUT.
        		PhotoSaver.photoUri = imgloc;
    			// Request code 5 is the value the activity's result handler sees for this capture.
    			act.startActivityForResult(cameraIntent, 5);
    		}
    	}
	}
	
	@Override
	public final void onDenied() {
		activity.onPermissionDenied();
	}

	@Override
	public final int getType() {
		return 1;
	}

}
