/*
 * Caches sponsor logos for the three sponsor slots of the conference config. Each slot string is
 * split on commas, and its third field is taken as a logo file name under a fixed upload path and
 * passed to downloadImage. Nothing happens when the conference has no config info.
 */
package com.velnevio.mydefaultpname.config;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.velnevio.mydefaultpname.network.NetworkTask;

public final class SponsorImageCacheTask extends NetworkTask {
	public SponsorImageCacheTask(NetworkCallback networkCallback, ConferenceData settings) {
		super(networkCallback, settings);
	}
	
	@Override
	public final void runTask() {
		if (conference.getConfigInfo() == null) {
			return;
		}
		
		final String[] sponsor1 = conference.getConfigInfo().getSponsor1().split(",");
		cacheSponsorLogo(sponsor1);		
		final String[] sponsor2 = conference.getConfigInfo().getSponsor2().split(",");
		cacheSponsorLogo(sponsor2);			
		final String[] sponsor3 = conference.getConfigInfo().getSponsor3().split(",");
		cacheSponsorLogo(sponsor3);		
	}

	private void cacheSponsorLogo(String[] sponsor) {
		// Fewer than three fields means no logo: "a,b" is skipped, while "a,b,logo.png" downloads
		// the upload path plus "logo.png".
		if (sponsor.length >= 3) {
			final String logo = "http://www.conference-app.example/upload/app/sponsors/"
					+ sponsor[2];
			downloadImage(logo);
		}
	}
}
