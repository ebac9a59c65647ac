/*
 * Caches tutorial images for the current event. It reads the stored ConfigInfo whose appEventID
 * matches the conference's event id. If that config's event JSON has a tutorial, it downloads both
 * the portrait and the landscape image of every image set on every tutorial page. Each image path
 * is joined to the tutorial's image base URL with a "/".
 */
package com.velnevio.mydefaultpname.config;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.velnevio.mydefaultpname.network.NetworkTask;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenImageSet;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenWidget;
import com.velnevio.mydefaultpname.tutorial.TutorialSettings;

import java.util.List;

public final class TutorialImageCacheTask extends NetworkTask {
	
	public TutorialImageCacheTask(NetworkCallback networkCallback,
			ConferenceData settings) {
		super(networkCallback, settings);
	}

	@Override
	public final void runTask() {
		ConfigInfoDao configInfoDao = new ConfigInfoDao(EventScribeApplication.getInstance());			
		QueryOptions qo = new QueryOptions();
		qo.setOption("appEventID", conference.getEventID());
		// No stored config for this event means nothing is downloaded.
		ConfigInfo myConfig = configInfoDao.findFirst(qo);

		if (myConfig != null) {
			EventJson json = myConfig.getEventJson();			
			
			if (json.hasTutorial()) {
				TutorialSettings tutSettings = json.getTutorialSettings();
				final String baseImgURL = tutSettings.getImageBaseUrl();
				List<SponsorScreenWidget> tutPages = json.getTutorialSettings().getSponsorScreenWidgets();
				for (SponsorScreenWidget widget : tutPages) {		
					for (SponsorScreenImageSet imgSet : widget.getImages().values()) {
						// Each image set gives two requests, so 3 pages with 2 image sets each
						// queue 12 downloads.
						downloadImage(baseImgURL + "/" + imgSet.getPortImage());
						downloadImage(baseImgURL + "/" + imgSet.getLandImage());
					}
				}				
			}			
		}
		
	}

}
