package com.velnevio.mydefaultpname.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.loader.FadeInProgressListener;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.PresentationList;
import com.velnevio.mydefaultpname.presentations.PresentationTitleFormatter;
import com.velnevio.mydefaultpname.sessions.SessionTitleFormatter;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.ToastUtil;
import com.velnevio.mydefaultpname.utils.ViewUtils;

/**
 * Adapter for one list of presentations. Rows whose presentation has no id are drawn as headers:
 * they use the session title formatter, show the continuable icon, hide the bookmark and
 * thumbnail, and leave the subhead invisible.
 */
public final class PresentationListAdapter extends ArrayAdapter {

	//
	// Internal Subclasses
	//
	
	/**
	 * Holds the views of a row so they do not have to be looked up again
	 * when the row is recycled.
	 */
	private static final class ViewHolder {
		/** The presentation title */
		public TextView titleView;
		/** The presentation thumbnail */
		public ImageView iconView;
		/** The star icon (bookmark) */
		public ImageView bookmarkView;
		/** The subhead (room, authors or date) */
		public TextView subheadView;
		/** An icon shown on header rows (presentations without an id) */
		public ImageView continuableView;
		/** An icon to display that audio is available for the presentation. */
		public TextView audioView;
		/** Keeps track of the currently loading presentation */
		public int position;
		
		public ViewHolder(TextView title, ImageView icon, ImageView bookmark, 
				TextView subhead, ImageView continuable, int pos, TextView audio) {
			this.titleView = title;
			this.iconView = icon;
			this.bookmarkView = bookmark;
			this.subheadView = subhead;
			this.continuableView = continuable;
			this.position = pos;
			this.audioView = audio;
		}
	}
	
	/**
	 * Quick class to start a sync to toggle bookmarks if the user
	 * clicks on the bookmarkView.
	 * @see PresentationListAdapter#getView(int, View, ViewGroup)
	 */
	private final class BookmarkClickListener implements View.OnClickListener {

		private Presentation s = null;
		
		public BookmarkClickListener(Presentation s) { this.s=s;}
		
		@Override
		public void onClick(View view) {
			// Block and external favorites only show a toast and keep their icon, but the
			// presentation is still saved and a sync is still queued below with its unchanged
			// bookmark state.
			if (s.isBlockFav()) {
				ToastUtil.showToast(getContext(), 
						getContext().getResources().getString(R.string.block_fav));
			} else if (s.isExternalFav()) {
				ToastUtil.showToast(getContext(),
						getContext().getResources().getString(R.string.external_fav));
			} else {
			// The icon is swapped before the model is toggled, so the row shows the new state
			// before the save and sync run.
			if (s.isBookmarked()) {
				imageLoader.display((ImageView)view, ViewUtils.ViewSizes.bookmarkOffUri);
				s.toggleBookmark(false);
			} else {
				imageLoader.display((ImageView)view, ViewUtils.ViewSizes.bookmarkOnUri);
				s.toggleBookmark(true);
			}
			}
			// Each click stores the presentation and queues a "PresentationData" sync record keyed
			// by the presentation id, then starts the sync with the application context so it does
			// not hold on to the row's context.
			presentationStore.updatePresentation(s);
			SyncDataDao dao = new SyncDataDao(getContext(), syncSettings);
			SyncData data = new SyncData();
			data.setDataId(s.getId());
			data.setDataType("PresentationData");
			data.setPostData(s.getSyncPostData());
			dao.saveData(data);
			Navigator.startSync(getContext().getApplicationContext(), data);
		}
		
	}

	//
	// Members
	//
	
	/** Layout file for rows in list */
	int layoutResId;
	/** Used for converting xml file into a layout */
	LayoutInflater inflater;
	/** Used to save bookmark changes of a presentation */
	PresentationDao presentationStore = null;
	/** Determines if the bookmarking option should appear */
	boolean showBookmarks = true;
	/** Determines if the thumbnails should appear */
	boolean showThumbnails = true;
	boolean showDetails = false;
	/** Lets you hide authors for the normal presentation lists, but still show them for search */  
	boolean showAuthors = false;
	/** Used to check the boost permission of the account */
	AccountDetails accountDetails = null;
	AppInfo appInfo = null;
	/** Used for the title line count and the boost permission check */
	ConfigInfo configInfo = null;
	/** Used for syncing (bookmarking) */
	ConferenceData syncSettings = null;
	/** Loads the presentation thumbnails and the bookmarked/not bookmarked icons. */
	private ImageManager imageLoader = null;	
	/** Determines if the list can be clicked or not */
	private boolean selectable = true;
	/** The main set of presentations */
	private PresentationList  presentations = null;
	/** Use the same set of default display options for the thumbnails*/
	private ImageOptions imageOptions = null;
	/** Use the same title formatter for each presentation */
	private PresentationTitleFormatter titleFormatter = null;
	
	//
	// OVERRIDES
	//

	@Override
	public Object getItem(int position) {
		return getPresentation(position);
	}
	
	//
	// Constructor
	//
	
	public PresentationListAdapter(Context context, int resId, 
			PresentationList objects, PresentationDao presentationDao, ImageManager imageLoader,
			boolean showBookmarks, boolean showThumbnails, boolean selectable,
			boolean showAuthors, PresentationTitleFormatter formatter, ConferenceData syncData,
			ImageOptions options, SessionTitleFormatter sessionTitleFormatter) {
		// Only the resource id goes to the super constructor, so the base list stays empty;
		// getCount, getItem and getView read from the presentation list instead.
		super(context, resId);
		layoutResId = resId;
		imageOptions = options;
		this.showAuthors = showAuthors;
		presentationStore = presentationDao;
		this.showBookmarks = showBookmarks;
		this.imageLoader = imageLoader;
		this.showThumbnails = showThumbnails;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
		this.selectable = selectable;
		this.titleFormatter = formatter;
		// The account, app and config details are read once here, so later changes to them are not
		// seen by this adapter.
		this.accountDetails = EventScribeApplication.getAccountDetails();
		this.appInfo = EventScribeApplication.getAppInfo();
		this.configInfo = EventScribeApplication.getConfigInfo();
		this.syncSettings = syncData;
		presentations = objects;
		this.sessionTitleFormatter = sessionTitleFormatter;
	}

	@Override
	public boolean isEnabled(int pos) {
		if (selectable) {
			// A row can be clicked only when the list is selectable, the row has a title (view
			// type 1), and its schedule code is not "G".
			return (getItemViewType(pos) != 0) && !"G".equals(getPresentation(pos).getScheduleCode());
		}
		return false;
	}

	@Override
	public View getView(int position, View aView, ViewGroup parent) {
		View view;
		ImageView iconView;
		TextView titleView;
		ImageView bookmarkView;
		TextView subheadView;
		ImageView continuableView;
		TextView audioView;
		
		// The position is looked up in the adapter's own presentation list, not in the
		// ArrayAdapter's items.
		Presentation s = presentations.getPresentation(position);
		
		ViewHolder viewHolder = null;
		if (aView == null) {
			view = inflater.inflate(layoutResId, parent, false);
			iconView = (ImageView) view.findViewById(R.id.list_icon);
			titleView = (TextView) view.findViewById(R.id.list_content);
			// The line limit comes from the event config and is set only when the row is inflated,
			// so recycled rows keep the value they were created with.
			titleView.setMaxLines(configInfo.getEventJson().getPresentationSettings().getNumSessionLines());
			bookmarkView = (ImageView)view.findViewById(R.id.bookmarked);
			subheadView = (TextView) view.findViewById(R.id.list_subhead);
			continuableView = (ImageView)view.findViewById(R.id.continuable);
			// Hiding at inflate time is a default only; the bookmark block below sets its
			// visibility again on every bind.
			if (!showBookmarks) {	
				bookmarkView.setVisibility(View.GONE);
			}			
			if (!showThumbnails) { iconView.setVisibility(View.GONE); } 
			audioView = (TextView)view.findViewById(R.id.has_audio);
			
			viewHolder = new ViewHolder(titleView, iconView, bookmarkView, subheadView, continuableView, position, audioView);
			view.setTag(viewHolder);
		} else {
			view = aView;
			viewHolder = (ViewHolder) view.getTag();
			iconView = viewHolder.iconView;
			titleView = viewHolder.titleView;
			bookmarkView = viewHolder.bookmarkView;
			subheadView = viewHolder.subheadView;
			continuableView = viewHolder.continuableView;
			// The holder's position is updated on each bind so it always names the row the view
			// now shows.
			viewHolder.position = position;
			audioView = viewHolder.audioView;
		}
		// Clearing the old image and cancelling any pending load stops a recycled row from
		// showing, or later receiving, the previous presentation's thumbnail.
		iconView.setImageBitmap(null);
		iconView.setImageDrawable(null);
		imageLoader.cancelDisplay(iconView);
		
		// Show bookmarks
		if (showBookmarks && s.getId() != null) {
			bookmarkView.setVisibility(View.VISIBLE);
			bookmarkView.setOnClickListener(new BookmarkClickListener(s));
		
			if (s.isExternalFav()) {
				imageLoader.display(bookmarkView, ViewUtils.ViewSizes.externalFavoriteUri);
			} else if (s.isBookmarked()) {
				imageLoader.display(bookmarkView, ViewUtils.ViewSizes.bookmarkOnUri);
			} else {
				imageLoader.display(bookmarkView, ViewUtils.ViewSizes.bookmarkOffUri);
			}
		} else {
			bookmarkView.setVisibility(View.GONE);
		}
		
		if (showThumbnails) {
			
			// A thumbnail loads only for a row with an id, at least one visible slide and a valid
			// URL. The view stays INVISIBLE until the fade-in listener shows it.
			if (s.getId() != null && s.getSlidesCount(false) != 0 && URLUtil.isValidUrl(s.getThumbnailURL())) {
				iconView.setVisibility(View.INVISIBLE);
				imageLoader.displayWithOptionsAndListener(
						iconView, 
						s.getThumbnailURL(), 
						this.imageOptions,
						new FadeInProgressListener());				
			} else {
				iconView.setVisibility(View.GONE);
			}
		}
		
		// The boost colour needs both an audience response flag on the presentation and boost
		// permission for the account under this config.
		if (s.getPresentationData().getHasArs() && accountDetails.hasBoostPermission(configInfo)) {
			titleView.setTextColor(getContext().getResources().getColor(R.color.presentation_has_boost));
		} else {
			titleView.setTextColor(getContext().getResources().getColor(R.color.white));
		}
		if(s.getId() == null){		
			titleView.setText(Html.fromHtml(sessionTitleFormatter.resolve(s.getNumber(),s.getTitle())));
		}else{			
			titleView.setText(Html.fromHtml(titleFormatter.resolve(s.getNumber(), s.getTitle())));
		}
		
		// In the speakers layout the subhead is rebuilt from scratch: date, then start-end time,
		// then the room if there is one. Example: "<date><br/><start>-<end><br/>Room: <room>".
		if (layoutResId == R.layout.speakers_presentation_list) {
			
			// This should overwrite the authors text instead of appending
			subheadView.setText(Html.fromHtml(s.getDisplayDate() + "<br/>" + 
			s.getStartTime() + "-" + s.getEndTime()));
			if (TextChecks.isNotEmptyText((CharSequence) s.getRoom())) {
				subheadView.append(Html.fromHtml("<br/>Room: " + s.getRoom()));
			}
			subheadView.setSingleLine(false);
			subheadView.setVisibility(View.VISIBLE);
			
			
			// This layout shows or hides the icon depending on whether a bitmap exists, which
			// overrides the thumbnail visibility set above.
			if (!s.bmpExists()) {
				iconView.setVisibility(View.GONE);
			} else{
				iconView.setVisibility(View.VISIBLE);
			}
		} else {
			if (showAuthors) {
				StringBuilder b = new StringBuilder();
				// Room and authors are joined with ": ", for example "Room: 101: A. Smith". If
				// both are empty, the subhead is hidden.
				if (TextChecks.isNotEmptyText((CharSequence) s.getRoom())) {
					b.append("Room: ");
					b.append(s.getRoom());
				}
				if (TextChecks.isNotEmptyText((CharSequence) s.getAuthorsDisplay())) {
					if (TextChecks.isNotEmptyText((CharSequence) s.getRoom())) {
						b.append(": ");
					}
					// The authors text is parsed as HTML, and the result is appended as text.
					b.append(Html.fromHtml(s.getAuthorsDisplay()));
				}
				if (b.length() > 0) {
					subheadView.setText(b);
					subheadView.setVisibility(View.VISIBLE);
				} else {
					subheadView.setText("");
					subheadView.setVisibility(View.GONE);
				}
			} else {
				subheadView.setVisibility(View.GONE);
			}
		}
		// HEADER
		if (s.getId() == null) {
			continuableView.setVisibility(View.VISIBLE);
			imageLoader.display(continuableView, "drawable://" + R.drawable.session_placeholder);
			
			// INVISIBLE rather than GONE, so header rows keep the subhead's space in the layout.
			subheadView.setVisibility(View.INVISIBLE);
		} else {
			// The null check allows layouts that have no continuable view.
			if (continuableView != null) {continuableView.setVisibility(View.GONE);}
		}
		
		if (audioView != null) {
			// The audio marker shows if either hasAudio(true) or hasAudio(false) reports audio.
			if (s.hasAudio(true) || s.hasAudio(false)) {
				audioView.setVisibility(View.VISIBLE);
			} else {
				audioView.setVisibility(View.GONE);
			}
		}
		
		return view;	
	}

	@Override
	public int getCount() {
		return presentations.size();
	}

	@Override
	public int getItemViewType(int position) {
		// A null title marks a non-selectable row; isEnabled depends on this type.
		if (presentations.getPresentation(position).getTitle() == null) {
			return 0; // non-selectable
		}
		return 1; // selectable
	}
	
	private Presentation getPresentation(int position) {
		return presentations.getPresentation(position);
	}

	/**
	 * @return 2 (selectable/non-selectable)
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	private SessionTitleFormatter sessionTitleFormatter;
}
