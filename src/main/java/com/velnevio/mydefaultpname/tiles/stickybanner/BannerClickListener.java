package com.velnevio.mydefaultpname.tiles.stickybanner;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.account.AccountUrlTemplate;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.qrcodes.ScanHandlerFactory;
import com.velnevio.mydefaultpname.utils.TextChecks;

/** Handles taps on a sticky banner: opens its scan url or its web link. */
final class BannerClickListener
		implements View.OnClickListener {

	/** The displayer. */
	final StickyBannerDisplayer displayer;
	
	/** The banner. */
	final StickyBanner banner;
	
	/** The image view. */
	final ImageView imageView;

	/** Instantiates a new banner click listener.
	 * 
	 * @param displayer the displayer
	 * @param banner the banner
	 * @param imageView the image view */
	BannerClickListener(StickyBannerDisplayer displayer,
			StickyBanner banner, ImageView imageView) {
		this.displayer = displayer;
		this.banner = banner;
		this.imageView = imageView;
	}

    @Override
    public void onClick(View v) {
    	// A scan url takes precedence; when present, the web link is ignored and no tap is
    	// tracked.
    	if(TextChecks.isNotEmptyText(banner.getScanUrl()))
    	{
    		ScanHandlerFactory.createHandler(banner.getScanUrl()).handle(displayer.context, banner.getScanUrl(), ConferenceData.forEvent(displayer.accountDetails.getAppEventID()));
    	}
    	else if(TextChecks.isNotEmptyText(banner.getWebLink()))
    	{
	    	// Only banners with a positive server id are reported as tapped.
	    	if(banner.getId() > 0)
				displayer.tracker.trackTapped(banner);
	        
	        // Both branches expand the web link through the account url template; externalLink
	        // only chooses openUrl instead of openLink.
	        if (banner.isExternalLink()) {
	            Navigator.openUrl(imageView.getContext(),
	            		new AccountUrlTemplate(displayer.accountDetails, banner.getWebLink()).getTemplate());			
	        } else {
	            Navigator.openLink(imageView.getContext(),
	            		new AccountUrlTemplate(displayer.accountDetails, banner.getWebLink()).getTemplate());			
	        }
    	}
    }
}
