package com.velnevio.mydefaultpname.banners;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.List;
import java.util.Random;

public final class BannerPicker {
	private final AppInfo appInfo;
	private BannerDataDao bannerDao;
	private int rotationIndex = 0;
	/**
	 * This is static, so the banner picked last is shared across all pickers. It is the index in
	 * whichever list was picked last, even if that was a different banner type.
	 */
	private static int lastIndex = 0;
	
	private static final float MINIMUM_ACCEPTABLE_FLOAT = 0f;	
	
	public BannerPicker(final AppInfo appInfo, final BannerDataDao bannerDao) {
		this.appInfo = appInfo;
		this.bannerDao = bannerDao;
	}

	public final Banner pickBanner(final String bannerType) {
		// Pull the JSON banners if possible, otherwise fall back to the
		// old style banners.
		Banner banner = null;

		//check the new style of banner first
        if (TextChecks.isNotEmptyText(appInfo.getBannerJson())) {            
            
            final HeaderBannerJson jsonBanner = HeaderBannerJson.parse(appInfo.getBannerJson());         
            
            // Got a JSON banner object; find if it actually might contain a
            // specific banner
            if (jsonBanner != null) {
                final HeaderBanners banners = jsonBanner.getHeaderBanners(bannerType);
                               
                // An empty or missing section goes to the table lookup. A null parse result
                // instead stops at an empty Banner.
                if (banners != null && banners.getBanners() != null && banners.getBanners().size() != 0) {
                	
                	//if there is only one banner then we will stick with that one
                	if (banners.getBanners().size() == 1) {
                		banner = banners.getBanners().get(0);
                		// This changes the parsed Banner in place, and the Banner is parsed fresh
                		// on each call, so the prefix is applied only once.
                		applyBaseUrl(jsonBanner.getImageBaseUrl(), banner);
                	}
                	//if we got a list of banners then lets go up the chance tree
                	else {
                		List<Banner> possibleBanners = banners.getBanners();
                		
                		float total = 0f;
                		// generate a total
                		for (int f = 0; f < possibleBanners.size(); f++){
                			total += possibleBanners.get(f).getChanceMultiplier();
                		}
                		
                		// This gives a value in [0, total). With multipliers 1 and 3, total is 4
                		// and rand below 1 picks index 0.
                		float rand = MINIMUM_ACCEPTABLE_FLOAT + new Random().nextFloat() * (total - MINIMUM_ACCEPTABLE_FLOAT);
                		float trackTotal = 0f;
                		
                		
                		int iterator =0;
                		
                		for (int f = 0; f < possibleBanners.size(); f++){
                			//add the new amount to the total
                			trackTotal += possibleBanners.get(f).getChanceMultiplier();
                			
                			// if our random is less than the current total and this isn't the
                			// last picked banner, take it
                			if ((rand < trackTotal)  && !(lastIndex == f)){
                				banner = possibleBanners.get(f);
                				applyBaseUrl(jsonBanner.getImageBaseUrl(), banner);
                    			lastIndex = f;
                				break;
                			}
                			
                		}
                		
                		//if we got to the end and didn't set the banner or just can't get a random 
                		//that is compatible then just go back to taking the first banner and reseting
                		//like we started from scratch.
                		if (banner == null){
                			// Falls back to index 0 and records it, so on the next call index 0 is
                			// skipped.
                			banner = banners.getBanners().get(iterator);
                			applyBaseUrl(jsonBanner.getImageBaseUrl(), banner);
                			lastIndex = iterator;
                		}
                		
                		
                	}                    
                }
                // Otherwise, move on to the legacy banner
            } else {
            	// When the JSON exists but cannot be parsed, the result is a banner with empty
            	// URIs, and the table and app fallbacks are never reached.
            	banner= new Banner("","");
            	
            }
            
            if (banner != null) {
            	return banner;
            }            
        }        
            
                
		// This is the old way where we pull the banners from the banner table
		final QueryOptions options = new QueryOptions();
		
		options.setOption("appEventID", appInfo.getEventID());
		options.setOption("bType", bannerType);		
		
		final List<BannerData> list = bannerDao.find(options);
		
		if (list.size() > 0) {
			// Simple round robin of the old style banners
			final int index = rotationIndex % list.size();
			rotationIndex++;

			banner = new Banner(list.get(index).getLandURL(), list.get(index).getPortURL());
		}
		
		if (banner != null) {
			return banner;
		}
		
		// Fall back to the app's own legacy banner
		return new Banner(appInfo.getLandBanner(), appInfo.getPortBanner());
	}
	
	/**
	 * This changes the banner in place. Calling it twice would add the prefix twice.
	 */
	private static void applyBaseUrl(final String imageBaseUrl, final Banner banner) {
        banner.setLandscapeBannerUri(imageBaseUrl + "/" + banner.getLandscapeBannerUri());
        banner.setPortraitBannerUri(imageBaseUrl + "/" + banner.getPortraitBannerUri());
	}
}
