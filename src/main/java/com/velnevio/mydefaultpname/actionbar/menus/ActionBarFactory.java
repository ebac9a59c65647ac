package com.velnevio.mydefaultpname.actionbar.menus;

import com.velnevio.mydefaultpname.conference.ConferenceData;

public final class ActionBarFactory {
	
	/**
	 * Types 0, 1, 4, 21 and 22 ignore the home screen version; all others read host config, so host
	 * and its config must be non-null there. The container-level settings (type 22) run with no
	 * event loaded.
	 */
	public static ActionBarBehavior create(int type, ConferenceData host) {
		switch (type) {
			case 0:
				return new NullMenu(host);
			case 1:
				return new AboutAppMenu(host);
			case 4:
				return new BoothDisplayMenu(host);
			case 21:
				return new TweetMenu(host);
			case 22:
				return new SettingsMenu(host);
			default:
				
				int versionId = host.getConfigInfo().getHomeScreenVersion();
				// Versions above 1 pick the V2 menus; type 23 is the same in both.
				if(versionId > 1) {
					//higher versions

					switch (type) {
						case 7:
							return new HomeMenuV2(host);
						case 9:
							return new NewsTraversalMenuV2(host);
						case 14:
							return new ShareMenuV2(host);
						case 15:
							return new ShareReverseMenuV2(host);
						case 16:
							return new StandardMenuV2(host);
						case 18:
							return new TraversalMenuV2(host);
						case 23:
							return new SearchMenu(host);
					}
					
				} else {
					//regular versions
					
					switch (type) {
						case 7:
							return new HomeMenu(host);
						case 9:
							return new NewsTraversalMenu(host);
						case 14:
							return new ShareMenu(host);
						case 15:
							return new ShareReverseMenu(host);
						case 16:
							return new StandardMenu(host);
						case 18:
							return new TraversalMenu(host);
						case 23:
							return new SearchMenu(host);
					}
				}
				

		}
		// Reached by unknown types and by any type with no case in the chosen version branch.
		throw new RuntimeException("ActionBarType not configured: ".concat(String.valueOf(type)));
	}
}
