package com.velnevio.mydefaultpname.booths.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.booths.BoothBookmarkSync;
import com.velnevio.mydefaultpname.booths.BoothDao;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothListAdapter;
import com.velnevio.mydefaultpname.booths.BoothVisitSync;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncParamDao;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * This adapter allows a user to select whether a given booth 
 * is a favorite and whether it has been visited.
 *
 */
public final class ExhibitorSearchAdapter extends BoothListAdapter {
	
	AccountDetails account = null;
	
	/**
	 * Constructor.
	 * @param c A Context.
	 * @param array A List of Booths.
	 * @param boothStore A BoothDao.
	 */
	public ExhibitorSearchAdapter(Context c, List<BoothData> array,
			BoothDao boothStore, int viewResourceId, 
			ImageManager loader, boolean showVisitedToggle, boolean showCompanyBoothNumber, ConferenceData eventSettings) {
		super(c, R.layout.exhibitor_search_row, array, boothStore, viewResourceId, true, loader, showVisitedToggle, showCompanyBoothNumber, eventSettings);
		account = EventScribeApplication.getAccountDetails();
	}
	
	/**
	 * Creates the listener that toggles the visited state of a booth.
	 */
	@Override
	protected final View.OnClickListener createVisitedListener(BoothData b) {
		// Each row gets its own listener tied to the booth it displays.
		return new VisitedClickListener(b);
	}
	
	/**
	 * Creates the listener that toggles the favorite state of a booth.
	 */
	@Override
	protected final View.OnClickListener createBookmarkListener(BoothData b) {
		return new BookmarkClickListener(b);
	}
	
	/**
	 *	Adds Mark as Visited Booth listener.
	 */
	private final class VisitedClickListener implements View.OnClickListener {
		/** Receives the Booth object and updates it with its change in state. */
		BoothData b = null;
		
		/**
		 * Default constructor that sets the current booth.
		 * @param bb - the booth
		 */
		public VisitedClickListener(BoothData bb) {
			b = bb;
		}
		
		/**
		 *	If the Booth is visited, the checkbox will be unmarked.
		 * If it is not selected, it will become marked.
		 */
		@Override
		public final void onClick(View v) {
			if (TextChecks.isYes(b.getVisited())) {
				// The two drawable resource URIs show the unvisited and visited icons, the same
				// drawables the row is bound with.
				imageLoader.displayIfCached((ImageView) v, "drawable://" + R.drawable.visitedgray);
				b.setVisited("0");
			}
			else {
				imageLoader.displayIfCached((ImageView) v, "drawable://" + R.drawable.visitedgreen);
				b.setVisited("1");
			}
			// The order matters: the database is saved before the event is posted and before the
			// change is queued for sync, so receivers see the stored state.
			boothStore.update(b);
			//Broadcast the Booth which has been visited.
			EventBus.getDefault().post(new BoothEvents.BoothSelectedEvent(b));
			SyncDataDao syncStore = new SyncDataDao(getContext(), eventSettings);
			SyncParamDao paramStore = new SyncParamDao(getContext());
			// Visit sync uses the event's account, while bookmark sync below uses the account read
			// in the constructor.
			BoothVisitSync sync = new BoothVisitSync(syncStore, paramStore, eventSettings.getAccountDetails());
			sync.sync(b);
			Navigator.startAutoSync(getContext(), eventSettings.getEventID());
		}
		
	}
	
	/**
	 * Adds Mark as favorite Booth listener.
	 */
	private final class BookmarkClickListener implements View.OnClickListener {
		BoothData b = null;
		
		/**
		 * Sets the Booth.
		 * @param bb A Booth.
		 */
		public BookmarkClickListener(BoothData bb) {
			b = bb;
		}
		
		/**
		 * Adjust booth favorite setting and update favorite status in the database.
		 */
		@Override
		public final void onClick(View v) {
			if (TextChecks.isYes(b.getBookmarked())) {
				imageLoader.displayIfCached((ImageView) v, ViewUtils.ViewSizes.bookmarkOffUri);
				b.setBookmarked("0");
			}
			else {
				imageLoader.displayIfCached((ImageView) v, ViewUtils.ViewSizes.bookmarkOnUri);
				b.setBookmarked("1");
			}
			
			boothStore.update(b);
			//Broadcast the Booth which has been Marked as a favorite.
			EventBus.getDefault().post(new BoothEvents.BoothDetailEvent(b));
			
			SyncDataDao syncStore = new SyncDataDao(getContext(), eventSettings);
			SyncParamDao paramStore = new SyncParamDao(getContext());
			BoothBookmarkSync sync = new BoothBookmarkSync(syncStore, paramStore, account);
			sync.sync(b);
			Navigator.startAutoSync(getContext(), eventSettings.getEventID());
		}
		
	}

}
