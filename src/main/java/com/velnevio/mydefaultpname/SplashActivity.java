package com.velnevio.mydefaultpname;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.WindowManager;
import android.widget.ImageView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.utils.ImageViewUtils;

import java.io.File;

/**
 * Full-screen splash screen that shows the sponsor image while a background thread prepares the
 * app.
 */
public class SplashActivity extends BaseActivity {
	
	ImageView splashImage = null;
	Thread loaderThread;
	volatile boolean backPressed = false;
	
	@Override
	public void onCreate(final android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        setContentView(R.layout.splash);
        splashImage = (ImageView) findViewById(R.id.splash);
        
        //Load the file from disk first if it exists.
        //If it isn't there then use image loader.
        File i = ImageCache.getCachedFile(getSplashUrl());
        // If the image is cached, it is decoded right away on the main thread; otherwise the image
        // loader fetches it.
        if (i != null && i.exists()) {
        	//Do a simple load from disk with no threading allowed.
        	Bitmap b = BitmapFactory.decodeFile(i.getAbsolutePath());
        	splashImage.setImageBitmap(b);
        } else { 
        	imageLoader.display(splashImage, getSplashUrl());   
        }
        
        loaderThread = new SplashLoaderThread(this);
        loaderThread.start();
    }
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		//Mark that back was pressed.
		backPressed = true;
	}
	
    /**
     * Based on the orientation get the sponsor splash image
     * @return the splash image URL
     */
    private String getSplashUrl() {
    	int rotation = this.getResources().getConfiguration().orientation;
    	// Landscape uses the landscape image; every other orientation uses the portrait one.
    	if (rotation == Configuration.ORIENTATION_LANDSCAPE) {
    		return getAppInfo().getLandSponsorSplash();
    	} else {
    		return getAppInfo().getPortSponsorSplash();
    	}
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// A destroyed instance must not navigate; its thread checks this flag.
    	backPressed = true;
    	// Frees the splash bitmap when the screen is destroyed.
    	ImageViewUtils.recycle(splashImage);
    }
    
    @Override
    protected final void setupActionBar() {
    	// Blank, no banners
    }
}
