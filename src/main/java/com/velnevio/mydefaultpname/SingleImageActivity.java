/*
 * Shows one image at full size, given by a URI in the launching intent, and lets the user share
 * it. onCreate empties the image memory cache and builds uncached display options and a retry
 * listener. It then asks the shared imageLoader to load the URI into the view. The fallback
 * listener and the thumbnail options are built at the same time and kept in fields. The Share menu
 * item wraps the same URI in an ImageShareable.
 */
package com.velnevio.mydefaultpname;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.images.ImageLoadingListener;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.ImageShareable;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class SingleImageActivity extends BaseActivity {
	
	@BindView(R.id.image_iv) ImageView image;
	@BindView(R.id.progress_bar) ProgressBar progressBar;
	
	private String imageUri;
	
	ImageOptions thumbnailOptions = null;
	private ImageLoadingListener imageLoadListener = null;
	ImageLoadingListener fallbackLoadListener = null;
	private ImageOptions displayOptions = null;
	
	/**
	 * The URI travels under the "uriExtra" key, which onCreate reads back.
	 */
	public static Intent newIntent(Context context, String uri) {
		Intent intent = new Intent(context, SingleImageActivity.class);
		intent.putExtra("uriExtra", uri);
		return intent;
	}
	
    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing the memory cache first frees memory before a full-size image is decoded.
        ImageCache.clearMemoryCache();
        // Loads the layout for this view
        setContentLayout(R.layout.single_image);

    	imageUri = getIntent().getStringExtra("uriExtra");
                
    	// required ImageOptions
        displayOptions = new ImageOptions.Builder()
        		.setCacheInMemory(false)
        		.setCacheOnDisk(false)
        		.setScaleType(ImageScaleType.NONE)
        		.build();
        
        // thumbnail options
    	thumbnailOptions = new ImageOptions.Builder()
    			.setCacheInMemory(false)
    			.setResetViewBeforeLoading()
    			.build();
    	
    	// fallback listener
    	fallbackLoadListener = new SingleImageLoadListener(this);
    	
    	// Main listener.
    	imageLoadListener = new SingleImageRetryListener(this);
    	
		// displayOptions turns off memory and disk caching and uses ScaleType NONE, so the image
		// is decoded unscaled and kept in neither cache.
		loadImage(image, imageUri, imageLoadListener, displayOptions);
    }

    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Any non-null tag is cast to a PhotoViewAttacher, so the tag must hold only that; cleanup
    	// releases it as the activity goes away.
    	if (image.getTag() != null) {
    		((uk.co.senab.photoview.PhotoViewAttacher)image.getTag()).cleanup();
    	}
    }
    
    /**
     * Loads the image into the given ImageView.
     */
    void loadImage(ImageView displayImage, String source, ImageLoadingListener listener, ImageOptions o){
    	imageLoader.displayWithOptionsAndListener(displayImage, source, o, listener);   
    }
    
    @Override
    protected final void setupActionBar() {
    	actionBar = ActionBarFactory.create(14, getConferenceData());
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.share) {
	        // Shares the URI given at launch, not the bitmap on screen.
	        Navigator.openShareable(this, new ImageShareable(imageUri, getConferenceData()));
	        return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
