/*
 * Builds the BannerView for a banner type string: "None" gives a DefaultBannerController, "Event"
 * shows the container's fixed landscape and portrait images without links or tracking, and any
 * other type has BannerPicker choose a banner and wraps it in a clickable, tracked
 * LinkedBannerView. Which constructor was used decides which fields are set; the rest stay null.
 */
package com.velnevio.mydefaultpname.banners;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.container.ContainerInfo;
import com.velnevio.mydefaultpname.images.ImageLoadingListener;
import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.tiles.TileEventTracker;

public final class BannerViewFactory {
	private AppInfo appInfo;
	private BannerDataDao bannerDao;
	private ImageManager imageLoader;
	private TileEventTracker tracker;
	private ImageLoadingListener imageCallback;
    private ContainerInfo containerInfo; 
	
	/**
	 * Sets only the container and image loader, the two values the "Event" path reads.
	 */
	public BannerViewFactory(final ContainerInfo containerInfo, final ImageManager imageLoader) {
	    this.containerInfo = containerInfo; 
        this.imageLoader = imageLoader;
    }

	public BannerViewFactory(final AppInfo appInfo, final BannerDataDao bannerDao, 
		final ImageManager imageLoader, final TileEventTracker tracker) {
		this.appInfo = appInfo;
		this.bannerDao = bannerDao;
		this.imageLoader = imageLoader;		
		this.tracker = tracker;
	}
	
	
	public BannerViewFactory(final AppInfo appInfo, final BannerDataDao bannerDao, 
			final ImageManager imageLoader, final TileEventTracker tracker,
			final ImageLoadingListener imageCallback) {
		this.appInfo = appInfo;
		this.bannerDao = bannerDao;
		this.imageLoader = imageLoader;		
		this.tracker = tracker;
		this.imageCallback = imageCallback;
	}	
	
	public final BannerView createBannerView(final String bannerType) {
		// A fresh picker is made on every call, so its round-robin position for table banners
		// starts at zero each time.
		final BannerPicker picker = new BannerPicker(appInfo, bannerDao);
		
		switch (bannerType) {
		case "None" :			
			return new DefaultBannerController();
		case "Event" :
		    // Without container info, "Event" falls back to the default banner controller.
		    if (containerInfo == null) {
		        return new DefaultBannerController();
		    } else {
		        return new ResourceBannerView(imageLoader, new Banner(containerInfo.getLandBanner(), containerInfo.getPortBanner()));
		    }
		default:
            // imageCallback is null after the four-argument constructor, and LinkedBannerView then
            // loads images without a listener.
            return new LinkedBannerView(picker.pickBanner(bannerType), imageLoader, tracker, appInfo.getEventID(), imageCallback);			    
		}
	}	
}
