/*
 * Adapts one booth record to the generic list-item contract, so a shared list can show its title,
 * logo, badges, bookmark and visited state. Option flags given to the constructor choose how the
 * title combines the booth number with the company name, and whether the logo is hidden. The
 * bookmark and visited toggles reload the booth from its store, flip a "0"/"1" value, save it,
 * queue a sync for the account and then start auto sync for the event. The conference settings
 * held by the base class supply the badge setting, the account and the event ID.
 */
package com.velnevio.mydefaultpname.booths;

import android.widget.ImageView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.listable.ListableItem;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncParamDao;
import com.velnevio.mydefaultpname.utils.TextChecks;

public final class BoothListable extends ListableItem {
	
	private BoothData booth = null;
	
	/**
	 * The options bit set goes to the base class and is read back through hasFlag.
	 */
	public BoothListable(BoothData booth, ConferenceData eventSettings, int options) {
		super(eventSettings, options);
		this.booth = booth;
	}
	
	@Override
	public final String getTitle() {
		
		// option flags select how the booth number is combined with the company name
		if (hasFlag(1024)) {
			// Flags are checked in this order, so 1024 wins over 2048 and 8192; a booth named Name
			// with number 12 gives "Name (12)".
			return booth.getCompanyDisplayName(false) + " (" + booth.getCompanyBoothNumber() + ")";
		} else if (hasFlag(2048)) {
			return "(" + booth.getCompanyBoothNumber() + ") " + booth.getCompanyDisplayName(false);
		} else if (hasFlag(8192) 
				&& !TextChecks.isEmptyOrZero(booth.getCompanyBoothNumber())) {
			// Flag 8192 applies only when the booth number is neither empty nor zero; otherwise
			// the plain name is returned.
			return String.format("%s (Booth %s)", booth.getCompanyDisplayName(false), booth.getCompanyBoothNumber());
		} else {
			return booth.getCompanyDisplayName(false);
		}
		
	}
	
	@Override
	public final int getIconVisibility() {
		if (booth.hasLogo()) {
			return ImageView.VISIBLE;
		} else {
			return ImageView.GONE;
		}
	}

	@Override
	public final String getIconUrl() {
		return booth.getBitmapURL();
	}
	
	@Override
	public final boolean showIcon() {
		// A logo is shown only if the booth has one and flag 67108864 is not set.
		return booth.hasLogo() && !hasFlag(67108864);
	}
	
	@Override
	public final boolean isBookmarked() {
		return TextChecks.isYes(booth.getBookmarked());
	}

	@Override
	public final void toggleBookmark() {
		BoothDao boothStore = new BoothDao(EventScribeApplication.getInstance());
		// Reloads the booth from the store before flipping, so the toggle works from the saved
		// value.
		boothStore.refresh(booth);
		
		if (TextChecks.isYes(booth.getBookmarked())) {
			booth.setBookmarked("0");
		} else {
			booth.setBookmarked("1");
		}
		// The change is saved locally before the sync record is made and auto sync starts.
		boothStore.update(booth);
		
		SyncDataDao dao = new SyncDataDao(EventScribeApplication.getInstance(), conference);
		SyncParamDao paramDao = new SyncParamDao(EventScribeApplication.getInstance());
		BoothBookmarkSync syncer = new BoothBookmarkSync(dao, paramDao, conference.getAccountDetails());
		syncer.sync(booth);
		Navigator.startAutoSync(EventScribeApplication.getInstance(), conference.getEventID());
	}
	
	@Override
	public final boolean isVisited() {
		return TextChecks.isYes(booth.getVisited());
	}
	
	@Override
	public final void toggleVisited() {
		BoothDao boothStore = new BoothDao(EventScribeApplication.getInstance());
		boothStore.refresh(booth);
		if (TextChecks.isYes(booth.getVisited())) {
			booth.setVisited("0");
		} else {
			booth.setVisited("1");
		}
		boothStore.update(booth);
		SyncDataDao dao = new SyncDataDao(EventScribeApplication.getInstance(), conference);
		SyncParamDao paramDao = new SyncParamDao(EventScribeApplication.getInstance());
		BoothVisitSync syncer = new BoothVisitSync(dao, paramDao, conference.getAccountDetails());
		syncer.sync(booth);	
		Navigator.startAutoSync(EventScribeApplication.getInstance(), conference.getEventID());
	}
	
	@Override
	public final boolean showBadges() {
		// Badges are shown only when the expo browse-by-images setting is "2".
		return "2".equals(conference.getConfigInfo().getExpoBrowseByImages());
	}
	
	@Override
	public final String getBadgeUrl1() {
		return booth.getExLogo1();
	}
	
	@Override
	public final String getBadgeUrl2() {
		return booth.getExLogo2();
	}
	
	@Override
	public final String getBadgeUrl3() {
		return booth.getExLogo3();
	}
	
	@Override
	public final String getBadgeUrl4() {
		return booth.getExLogo4();
	}
	
	@Override 
	public final boolean disableShading() { return true; }
	
	@Override
	public final boolean isHighlighted() {
		return false;
	}
	
	@Override
	public final boolean showVisitedIcon() { return true; }

	
}
