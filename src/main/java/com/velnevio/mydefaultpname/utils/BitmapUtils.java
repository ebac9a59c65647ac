package com.velnevio.mydefaultpname.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class BitmapUtils {
	
	/**
	 * Converts a bitmap into a jpeg image.
	 * @param bitmap original bitmap
	 * @param targetSize the largest size in bytes the compressed image should try to hit
     * @param maxSize the largest width or height of the image before compression
	 * @return compressed jpeg image of the specified size.
	 */
	public static byte[] compressToJpegBytes(Bitmap bitmap, int targetSize, int maxSize) {

		// For example, 4000×3000 with maxSize 1000 becomes 1000×750. A square image takes the else
		// branch and stays square.
		if (bitmap.getWidth() > maxSize || bitmap.getHeight() > maxSize) {
            // resize image but maintain the aspect ratio
            float ratio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
            int newWidth = maxSize;
            int newHeight = maxSize;
            if (ratio > 1) {
                // Landscape image: width > height
                newHeight = (int) (newWidth / ratio);
            } else {
                // Portrait image: height > width
                newWidth = (int) (newHeight * ratio);
            }
            bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
		}		
		
		// Tries quality 80, 70, down to 0, at most nine passes. If even quality 0 is over
		// targetSize, the last result is returned anyway.
		int quality = 80;
		byte[] asBytes;
		do {
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
			asBytes = os.toByteArray();

			// lower the quality for the next pass; quality never goes below 0
			quality -= 10;

		} while (asBytes.length > targetSize && quality >= 0);
		
		return asBytes;
	}

}
