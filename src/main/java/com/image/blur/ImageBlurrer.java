/*
 * Blurs bitmaps with the RenderScript blur intrinsic. blur runs synchronously, and blurInto runs
 * the same work on an AsyncTask that places the result in an ImageView on the UI thread. The
 * constructor fixes the radius and the maximum size. The nested tasks call back into the enclosing
 * instance's blur, so they share its context and settings. The view is held only weakly, so a
 * pending task does not keep it alive.
 */
package com.image.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public final class ImageBlurrer {
    /**
     * Blur radius passed to the intrinsic; the constructor sets it to 25.
     */
    private int radius;
    /**
     * Bound in pixels that both sides are scaled to fit before blurring; a value of zero or less
     * skips scaling.
     */
    private float maxSize;
    private Context ctx;

    private ImageBlurrer(Context context) {
        this.ctx = context;
        this.radius = 25;
        this.maxSize = 800f;
    }

    public static ImageBlurrer create(Context ctx) {
        return new ImageBlurrer(ctx);
    }

    /**
     * A RenderScript context is created on each call and destroyed before returning, so calls do
     * not share state but each one pays the setup cost.
     */
    public Bitmap blur(Bitmap bitmap) {
        RenderScript rs = RenderScript.create(ctx);
        Bitmap source = bitmap;

        // If a max size is set, scale the bitmap so that it fits within the max size.
        if (maxSize > 0) {
            float widthScale = maxSize / source.getWidth();
            float heightScale = maxSize / source.getHeight();
            // The smaller ratio makes both sides fit: a 1600x1200 bitmap gives 0.5 and 0.667, so
            // scale is 0.5 and the result is 800x600; a 400x300 bitmap gives scale 2 and is
            // enlarged to 800x600.
            float scale = java.lang.Math.min(widthScale, heightScale);
            int width = java.lang.Math.round(scale * source.getWidth());
            int height = java.lang.Math.round(scale * source.getHeight());
            source = Bitmap.createScaledBitmap(source, width, height, true);
        }

        // The output is sized from the scaled source, so the returned bitmap can differ in size
        // from the argument.
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Allocation in = Allocation.createFromBitmap(rs, source, Allocation.MipmapControl.MIPMAP_NONE, 2);
        Allocation out = Allocation.createFromBitmap(rs, output);

        // The script is created for the input allocation's element type.
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, in.getElement());
        blurScript.setRadius(radius);
        blurScript.setInput(in);
        blurScript.forEach(out);
        // The blurred pixels are copied back into output before the context is destroyed below.
        out.copyTo(output);

        rs.destroy();
        return output;
    }

    public void blurInto(Bitmap bitmap, ImageView imageView) {
        // blur runs off the UI thread, and the result is delivered through onPostExecute.
        new BlurTask(imageView).execute(new Bitmap[]{bitmap});
    }

    abstract class ImageViewTask<T> extends AsyncTask {
        private final WeakReference<ImageView> imageViewRef;

        public ImageViewTask(ImageView imageView) {
            this.imageViewRef = new WeakReference(imageView);
        }

        @Override
        protected void onPostExecute(Object value) {
            Bitmap bitmap = (Bitmap) value;
            // Nothing is shown when the result is null or the view has already been collected.
            if (imageViewRef != null && bitmap != null) {
                final ImageView imageView = imageViewRef.get();
                if (imageView != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    }

    final class BlurTask extends ImageViewTask {
        public BlurTask(ImageView imageView) {
            super(imageView);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            Bitmap[] bitmaps = (Bitmap[]) params;
            // Uses only the first element of params and delegates to the outer instance's blur.
            return ImageBlurrer.this.blur(bitmaps[0]);
        }
    }
}
