/*
 * Chooses and starts the next screen from an integer type code and a container ID, both fixed when
 * the object is built. open tests the codes in order. Some choices also depend on whether the
 * device is a tablet and whether JanusDownloadService reports itself disabled. Any combination
 * that matches no test falls through to the Janus load screen.
 */
package com.velnevio.mydefaultpname.container;

import android.app.Activity;
import android.content.Intent;

import com.velnevio.mydefaultpname.BannerActivity;
import com.velnevio.mydefaultpname.janus.JanusDownloadService;
import com.velnevio.mydefaultpname.navigation.NavigationIntents;
import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Helper that navigates to the appropriate view after processing from
 * an Intent.
 */
public final class ContainerNavigator {
	
	private final int type;
	private final String containerId;

	
	public ContainerNavigator(int type, String containerId) {
		this.type = type;
		this.containerId = containerId;
	}
	
	
	/**
	 * Open a view based on provided info from an Intent event.
	 */
	public final void open(Activity activity, boolean isTablet) {
		
		// Example: type 1 on a tablet fails this test and matches none of the later ones, so it
		// ends up opening the Janus load screen.
		if (type == 1 && !isTablet) { 
			Navigator.openContainerSearchByEvent(activity, containerId);
		} else if (type == 0) { 
    		// ContainerTileWallActivity reads containerEventIdExtra to choose which stored
    		// container record to show.
    		Intent launch = new Intent(activity, ContainerTileWallActivity.class);
			launch.putExtra("hasBuckets", true);
			launch.putExtra("containerEventIdExtra", containerId);
			activity.startActivity(launch);
		} else if (type == 5) {
			activity.startActivity(NavigationIntents.getInstance().createDelegateIntent(activity));
    	} else if (type == 4) {
			Intent launch = NavigationIntents.getInstance().createSettingsDelegateIntent(activity);
			activity.startActivity(launch);
    	} else if (type == 3) {
    		Intent i = new Intent(activity, BannerActivity.class);
    		activity.startActivity(i);
    	} else if (type == 2 && !isTablet && JanusDownloadService.isDisabled()) {
    		Navigator.openContainerSearchByEvent(activity, containerId);
		} else {
			Navigator.openJanusLoad(activity);
    	}
	}

}
