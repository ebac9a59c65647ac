// Stand-in for com.desmond.squarecamera.CameraActivity (SquareCamera, which no registry here
// serves; there is no camera to drive): it "takes" a square picture by drawing a generated
// bitmap, saves it as a JPEG to the MediaStore.EXTRA_OUTPUT Uri (or a new file in the cache
// folder) and finishes with RESULT_OK and that Uri as the result's data.
package com.desmond.squarecamera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CameraActivity extends Activity {
    private static final String TAG = "CameraActivity";
    private static final int SIZE = 256;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output == null) {
            output = Uri.fromFile(new File(getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg"));
        }
        try {
            writePicture(output);
            setResult(RESULT_OK, new Intent().setData(output));
        } catch (IOException e) {
            Log.e(TAG, "Could not save the picture to " + output, e);
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private void writePicture(Uri output) throws IOException {
        int[] pixels = new int[SIZE * SIZE];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                pixels[y * SIZE + x] = Color.rgb(x, y, 255 - (x + y) / 2);
            }
        }
        Bitmap picture = Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
        OutputStream out = "file".equals(output.getScheme())
                ? new FileOutputStream(output.getPath())
                : getContentResolver().openOutputStream(output);
        if (out == null) {
            throw new IOException("No stream for " + output);
        }
        try {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
            picture.recycle();
        }
    }
}
