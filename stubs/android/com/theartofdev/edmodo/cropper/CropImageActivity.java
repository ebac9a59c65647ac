// Stand-in for the Android Image Cropper's crop screen (a library no registry here serves): it has
// no crop view. It returns the picture it was given, uncropped, as its result's data: the Uri it
// was started with, or else the one it asks the camera for (ACTION_IMAGE_CAPTURE, written to
// pickImageResult.jpeg in its cache, as the library's picker does), or the one the answer names.
// No picture ends it with RESULT_CANCELED.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;

public class CropImageActivity extends Activity {
    private static final int PICK_IMAGE_REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getData() != null) {
            finishWith(getIntent().getData());
        } else if (savedInstanceState == null) {
            // The library's screen offers a chooser of camera and gallery apps here; this one asks
            // only the camera.
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, captureUri());
            startActivityForResult(capture, PICK_IMAGE_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE_REQUEST_CODE) {
            return;
        }
        finishWith(resultCode != RESULT_OK ? null : data != null && data.getData() != null ? data.getData() : captureUri());
    }

    private Uri captureUri() {
        return Uri.fromFile(new File(getCacheDir(), "pickImageResult.jpeg"));
    }

    private void finishWith(Uri picture) {
        if (picture != null) {
            setResult(RESULT_OK, new Intent().setData(picture));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
