// Stand-in for com.theartofdev.edmodo.cropper.CropImage (Android Image Cropper, which no registry
// here serves): builds the request that starts CropImageActivity for a result, and reads the
// picture's Uri back from that result.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    static final String EXTRA_GUIDELINES = "CROP_IMAGE_GUIDELINES";

    private CropImage() {
    }

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    /** Returns the result that CropImageActivity sent back in data, or null if there is none. */
    public static ActivityResult getActivityResult(Intent data) {
        // Reads the Uri from the intent's data, unlike the library, which reads a parcelable
        // result extra.
        return data == null ? null : new ActivityResult(data.getData());
    }

    public static final class ActivityBuilder {
        private CropImageView.Guidelines guidelines;

        ActivityBuilder() {
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            this.guidelines = guidelines;
            return this;
        }

        /**
         * An option of the crop view that the obfuscated name does not tell; the stand-in has no
         * crop view, so it changes nothing.
         */
        public ActivityBuilder a() {
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            if (guidelines != null) {
                intent.putExtra(EXTRA_GUIDELINES, guidelines.name());
            }
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        /** Returns the Uri of the cropped picture. */
        public Uri getUri() {
            return uri;
        }
    }
}
