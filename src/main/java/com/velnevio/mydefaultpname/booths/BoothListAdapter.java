package com.velnevio.mydefaultpname.booths;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.loader.FadeInProgressListener;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncParamDao;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.ViewUtils;

import java.util.List;

/**
 * Extends the base ArrayAdapter class to present booth objects.
 */
public class BoothListAdapter extends ArrayAdapter {
	
	/**
	 * Shared by every adapter instance and built once in the static block, so all rows load images
	 * with the same memory and disk caching and reset settings.
	 */
	protected static ImageOptions imageOptions = null;
	
	static {
		
		// cache images in memory and on disk for booths list
		imageOptions = new ImageOptions.Builder()
			.setCacheInMemory(true)
			.setCacheOnDisk(true)
			.setResetViewBeforeLoading()
			.build();
		
	}

	/** A list of booth, passed in from the constructor and must be non null */
	protected List<BoothData> booths = null;

	/** The layout resource id to use for this list adapter. */
	protected int layoutResId;

	/** Display order of booth name, i.e., Booth # + Company Name or Company Name + Booth # */
	protected int displayOrder = 1;
	
	/** The booth store to save bookmarks to */
	protected BoothDao boothStore = null;

	/** Does this booth adapter contain bookmarks */
	protected boolean bookmarkEnabled = true;
	
	/** Should we show the booth # with the company name */
	protected boolean showCompanyBoothNumber = false;
	
	/** Should we hide the list icon */
	protected boolean hideListIcon = false;
	
	/** should we show the visited icon */
	protected boolean showVisitedIcon = true;
	
	/** The account details of the account using the system, for syncing bookmarks */
	protected AccountDetails accountDetails = null;
	
	/** The conference settings for the conference using the system */
	protected ConferenceData eventSettings = null;
	
	/**
	 * Used for the row logo, the four badge images, the bookmark icon and the visited icon toggle.
	 */
	protected ImageManager imageLoader = null;

	/**
	 * Public constructor.
	 * @param context The context reference
	 * @param layoutResourceId The layout to use for each row
	 * @param boothList The list of booth objects to use for each row
	 * @param boothDao The DAO to use to update bookmarks
	 * @param boothDisplayOrder The ordering of the booth # + Booth Name string; 1 puts the booth # first
	 * @param showBookmarks Should this booth list view show bookmarks
	 * @param imageManager The image loader to use if an ImageView is needed
	 * @param showBoothNumberIfPossible Should the booth number be shown, if possible
	 * @param hideListIcon Should the list icon not be shown, even if available
	 * @param eventSettings The event settings, which may include the expo browse by images configuration
	 */
	public BoothListAdapter(final Context context, int layoutResourceId, List<BoothData> boothList, BoothDao boothDao, int boothDisplayOrder, boolean showBookmarks, ImageManager imageManager, boolean showBoothNumberIfPossible, boolean hideListIcon, ConferenceData eventSettings) {
		// Only the layout id goes to the superclass; the rows come from the booths list, which is
		// why getCount and getItem are overridden.
		super(context, layoutResourceId);
		layoutResId		 			= layoutResourceId;
		booths 						= boothList;
		displayOrder				= boothDisplayOrder;
		this.imageLoader			= imageManager;
		boothStore 					= boothDao;
		bookmarkEnabled 			= showBookmarks;
		this.showCompanyBoothNumber = showBoothNumberIfPossible;
		this.hideListIcon			= hideListIcon;
		// Read once at construction, so the bookmark sync uses the account details current when
		// the adapter was created.
		this.accountDetails 		= EventScribeApplication.getAccountDetails();
		this.eventSettings			= eventSettings;
	}

	@Override
	public int getCount() {
		// The booths list must be non-null; it is read directly at every call and not copied.
		return booths.size();
	}

	/**
	 * Returns the booth at the desired index.
	 * 
	 * @param position the row index
	 * @return the booth at the index
	 */
	@Override
	public Object getItem(int position) {
		return booths.get(position);
	}

	@SuppressLint("InflateParams")
	@SuppressWarnings("ResourceType")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its views in the tag as a ViewHolder, so findViewById runs only
		// when a row is first inflated.
		View row = convertView;
		ImageView listIcon, boothBookmark, boothVisited, exLogo1, exLogo2, exLogo3, exLogo4;
		RelativeLayout badgeHolder;
		TextView boothName;
		ViewHolder viewHolder = null;

		if (row == null) {
			LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(layoutResId, parent, false);

			listIcon = (ImageView) row.findViewById(R.id.list_icon);
			
			// Set only on inflation; a recycled row keeps this state because the flag is fixed for
			// the adapter's lifetime.
			if (hideListIcon) {
				listIcon.setVisibility(View.GONE);
			}
			
			boothName = (TextView) row.findViewById(R.id.list_content);
			boothBookmark = (ImageView) row.findViewById(R.id.bookmarked);
			boothVisited = (ImageView) row.findViewById(R.id.visited);
			exLogo1 = (ImageView) row.findViewById(R.id.exLogo1);
			exLogo2 = (ImageView) row.findViewById(R.id.exLogo2);
			exLogo3 = (ImageView) row.findViewById(R.id.exLogo3);
			exLogo4 = (ImageView) row.findViewById(R.id.exLogo4);
			badgeHolder = (RelativeLayout) row.findViewById(R.id.badgeHolder);

			// Both icons are hidden when bookmarks are off; later code still sets their images and
			// listeners, but they stay invisible.
			if (bookmarkEnabled == false) {
				boothBookmark.setVisibility(View.GONE);
				boothVisited.setVisibility(View.GONE);
			}

			viewHolder = new ViewHolder();
			viewHolder.boothName = boothName;
			viewHolder.listIcon = listIcon;
			viewHolder.bookmarkIcon = boothBookmark;
			viewHolder.visitedIcon = boothVisited;
			viewHolder.exLogo1 = exLogo1;
			viewHolder.exLogo2 = exLogo2;
			viewHolder.exLogo3 = exLogo3;
			viewHolder.exLogo4 = exLogo4;
			viewHolder.badgeHolder = badgeHolder;

			row.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) row.getTag();
			listIcon = viewHolder.listIcon;
			boothName = viewHolder.boothName;
			boothBookmark = viewHolder.bookmarkIcon;
			boothVisited = viewHolder.visitedIcon;
			exLogo1 = viewHolder.exLogo1;
			exLogo2 = viewHolder.exLogo2;
			exLogo3 = viewHolder.exLogo3;
			exLogo4 = viewHolder.exLogo4;
			badgeHolder = viewHolder.badgeHolder;
		}

		BoothData boothObj = booths.get(position);

		// The sponsor search layout shows only the single logo and ignores the event's
		// browse-by-images setting.
		if (layoutResId == R.layout.sponsor_search_list) {
			
			if (boothObj.hasLogo() && !hideListIcon) {
				imageLoader.displayWithOptionsAndListener(listIcon,
						boothObj.getBitmapURL(),
						imageOptions,
						new FadeInProgressListener());
			} else {
				listIcon.setImageBitmap(null);
				// INVISIBLE rather than GONE keeps the icon's space, so names stay aligned with
				// rows that have a logo.
				listIcon.setVisibility(View.INVISIBLE);
			}			
			
		} else {
		
			// exhibitor list with badge images
					
			if (badgeHolder != null && "2".equals(eventSettings.getConfigInfo().getExpoBrowseByImages())) {
				
				// The name is placed to the left of the badges so long names do not run under
				// them.
				RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) boothName.getLayoutParams();
				rlParams.addRule(RelativeLayout.LEFT_OF, badgeHolder.getId());
				listIcon.setVisibility(View.GONE);
				
				// Each badge is cleared and any pending load cancelled before reuse, so a recycled
				// row never shows another booth's badge when a late load finishes.
				exLogo1.setImageBitmap(null);
				exLogo1.setImageDrawable(null);
				imageLoader.cancelDisplay(exLogo1);
				
				exLogo2.setImageBitmap(null);
				exLogo2.setImageDrawable(null);
				imageLoader.cancelDisplay(exLogo2);
				
				exLogo3.setImageBitmap(null);
				exLogo3.setImageDrawable(null);
				imageLoader.cancelDisplay(exLogo3);
				
				exLogo4.setImageBitmap(null);
				exLogo4.setImageDrawable(null);
				imageLoader.cancelDisplay(exLogo4);
				
				// An empty badge URL hides that slot; a slot hidden here is not made visible again
				// in this method.
				if (TextChecks.isNotEmptyText(boothObj.getExLogo1())) {
					imageLoader.displayWithOptionsAndListener(exLogo1,
							boothObj.getExLogo1(),
							imageOptions,
							new FadeInProgressListener());
				} else {
					exLogo1.setVisibility(View.GONE);
				}
				
				if (TextChecks.isNotEmptyText(boothObj.getExLogo2())) {
					imageLoader.displayWithOptionsAndListener(exLogo2,
							boothObj.getExLogo2(),
							imageOptions,
							new FadeInProgressListener());
				} else {
					exLogo2.setVisibility(View.GONE);
				}
				
				if (TextChecks.isNotEmptyText(boothObj.getExLogo3())) {
					imageLoader.displayWithOptionsAndListener(exLogo3,
							boothObj.getExLogo3(),
							imageOptions,
							new FadeInProgressListener());
				} else {
					exLogo3.setVisibility(View.GONE);
				}
				
				if (TextChecks.isNotEmptyText(boothObj.getExLogo4())) {
					imageLoader.displayWithOptionsAndListener(exLogo4,
							boothObj.getExLogo4(),
							imageOptions,
							new FadeInProgressListener());
				} else {
					exLogo4.setVisibility(View.GONE);
				}
				
			} else if ("0".equals(eventSettings.getConfigInfo().getExpoBrowseByImages())) {
				
				listIcon.setVisibility(View.GONE);
				
			} else {
				
				// The old image is cleared and its load cancelled so a recycled row cannot show
				// the previous booth's logo.
				listIcon.setImageBitmap(null);
				listIcon.setImageDrawable(null);
				imageLoader.cancelDisplay(listIcon);
				
				if (boothObj.hasLogo() && !hideListIcon) {
					// Kept invisible until the image loader and its fade-in listener reveal the
					// logo.
					listIcon.setVisibility(View.INVISIBLE);
					imageLoader.displayWithOptionsAndListener(listIcon,
							boothObj.getBitmapURL(),
							imageOptions,
							new FadeInProgressListener());
				} else {
					listIcon.setImageBitmap(null);
					listIcon.setVisibility(View.GONE);
				}
				
			}	
			
		}

		// The bookmark icon is drawn from every row so recycled rows always reflect this booth's
		// state.
		if (TextChecks.isYes(boothObj.getBookmarked())) {
			imageLoader.displayWithOptions(boothBookmark, ViewUtils.ViewSizes.bookmarkOnUri, imageOptions);
		} else {
			imageLoader.displayWithOptions(boothBookmark, ViewUtils.ViewSizes.bookmarkOffUri, imageOptions);
		}

		if (showVisitedIcon) {
			// A new listener is bound on each call so a recycled row acts on the booth at its
			// current position.
			boothVisited.setOnClickListener(this.createVisitedListener(boothObj));

			if (TextChecks.isYes(boothObj.getVisited())) {
				boothVisited.setImageResource(R.drawable.visitedgreen);
			} else {
				boothVisited.setImageResource(R.drawable.visitedgray);
			}
		} else {
			boothVisited.setVisibility(View.GONE);
		}

		if (bookmarkEnabled) {
			boothBookmark.setOnClickListener(this.createBookmarkListener(boothObj));

			// display booth # only when configured and available
			if (showCompanyBoothNumber && TextChecks.isNotEmptyText(boothObj.getCompanyBoothNumber())) {
				// A display order of 1 puts the booth number before the name, e.g. "(101) Acme";
				// any other value gives "Acme (101)".
				if (displayOrder == 1) {
					boothName.setText("(" + boothObj.getCompanyBoothNumber() + ") " + boothObj.getCompanyDisplayName(false));
				} else {
					boothName.setText(boothObj.getCompanyDisplayName(true) + " (" + boothObj.getCompanyBoothNumber() + ")");
				}
			} else {
				boothName.setText(boothObj.getCompanyDisplayName(false));
			}
		} else {
			boothName.setText(boothObj.getCompanyDisplayName(false));
		}
		
		// A booth order modifier that is present and not "0" marks the name in a distinct blue;
		// other rows use the regular exhibitor colour.
		if (layoutResId != R.layout.sponsor_search_list) {
			if (boothObj.getBoothOrderModifier() != null && !"0".equals(boothObj.getBoothOrderModifier())) {
				boothName.setTextColor(Color.parseColor("#2A63B8"));
			} else {
				boothName.setTextColor(getContext().getResources().getColor(R.color.exhibitor_content));
			}
		}

		return row;
	}
	
	/**
	 * Protected so subclasses can supply their own visited behaviour.
	 */
	protected View.OnClickListener createVisitedListener(BoothData booth) {
		return new VisitedClickListener(booth);
	}

	protected View.OnClickListener createBookmarkListener(BoothData booth) {
		return new BookmarkClickListener(booth);
	}
	
	/**
	 * Click handler for marking a booth as Visited.
	 */
	private final class VisitedClickListener implements View.OnClickListener {
		
		/** reference to current booth to update **/
		BoothData booth = null;
		
		public VisitedClickListener(BoothData boothObj) {
			this.booth = boothObj;
		}
		
		/**
		 * Flips the visited flag between "1" and "0", saves the booth locally, queues a visit sync
		 * and starts auto sync for the event.
		 */
		@Override
		public final void onClick(View v) {
			
			ImageView boothVisited = (ImageView) v;
			if (TextChecks.isYes(booth.getVisited())) {
				imageLoader.display(boothVisited, "drawable://" + R.drawable.visitedgray);
				this.booth.setVisited("0");
			} else {
				imageLoader.display(boothVisited, "drawable://" + R.drawable.visitedgreen);
				this.booth.setVisited("1");
			}
			
			// The local save happens before the sync is queued so the stored booth and the queued
			// change agree.
			boothStore.update(this.booth);
			SyncDataDao dao = new SyncDataDao(getContext(), eventSettings);
			SyncParamDao paramDao = new SyncParamDao(getContext());
			BoothVisitSync syncer = new BoothVisitSync(dao, paramDao, eventSettings.getAccountDetails());
			syncer.sync(booth);
			Navigator.startAutoSync(getContext(), eventSettings.getEventID());
			
		}
	}
	
	/**
	 * Click handler for marking the booth as a bookmark.
	 */
	private final class BookmarkClickListener implements View.OnClickListener {
		
		/** reference to current booth to update **/
		BoothData booth = null;
		
		public BookmarkClickListener(BoothData boothObj) {
			this.booth = boothObj;
		}
		
		/**
		 * Flips the bookmark flag between "1" and "0", updates the icon at once, saves locally,
		 * then queues a bookmark sync.
		 */
		@Override
		public final void onClick(View v) {
			ImageView boothBookmark = (ImageView) v;
			if (TextChecks.isYes(booth.getBookmarked())) {
				imageLoader.display(boothBookmark, ViewUtils.ViewSizes.bookmarkOffUri);
				booth.setBookmarked("0");
			} else {
				imageLoader.display(boothBookmark, ViewUtils.ViewSizes.bookmarkOnUri);
				booth.setBookmarked("1");
			}
			boothStore.update(booth);
			
			SyncDataDao dao = new SyncDataDao(getContext(), eventSettings);
			SyncParamDao paramDao = new SyncParamDao(getContext());
			// Uses the account details captured when the adapter was built.
			BoothBookmarkSync syncer = new BoothBookmarkSync(dao, paramDao, accountDetails);
			syncer.sync(booth);
			Navigator.startAutoSync(getContext(), eventSettings.getEventID());
		}
	}
	
	/**
	 * static class to hold ui elements.
	 */
	private static final class ViewHolder {
		public ImageView listIcon;
		public TextView boothName;
		public ImageView bookmarkIcon;
		public ImageView visitedIcon;
		public ImageView exLogo1;
		public ImageView exLogo2;
		public ImageView exLogo3;
		public ImageView exLogo4;
		public RelativeLayout badgeHolder;
	}

}
