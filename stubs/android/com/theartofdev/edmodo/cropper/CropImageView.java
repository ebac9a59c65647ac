// Stand-in for com.theartofdev.edmodo.cropper.CropImageView (Android Image Cropper, which no
// registry here serves): only its Guidelines option is used, to tell the cropper when to draw
// guidelines.
package com.theartofdev.edmodo.cropper;

public final class CropImageView {

    private CropImageView() {
    }

    public enum Guidelines {
        /**
         * Only ON; the library's enum also has OFF and ON_TOUCH.
         */
        ON
    }
}
