/*
 * Shows poster rows, each with an optional thumbnail, a poster number, a title, a bookmark toggle
 * and an audio marker, taken from a private copy of the list given to the constructor. getView
 * recycles rows through a ViewHolder tag and loads thumbnail and bookmark images through the
 * supplied ImageManager. Tapping a bookmark runs PosterBookmarkListener, which flips the poster's
 * bookmark for the current account, writes the poster back to its PosterDao, records a SyncData
 * entry and starts a sync. Account, app and config details are read once from the application when
 * the adapter is built.
 */
package com.velnevio.mydefaultpname.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.velnevio.mydefaultpname.posters.PosterDao;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public final class PosterListAdapter extends ArrayAdapter {

	/**
	 * Options for every thumbnail load: cached in memory and on disk, with the view reset before
	 * loading.
	 */
	protected static ImageOptions defaultOptions = new ImageOptions.Builder()
		.setCacheInMemory(true)
		.setCacheOnDisk(true)
		.setResetViewBeforeLoading()
		.build();

	
	/**
	 * Data source handed to SyncDataDao each time a bookmark change is saved.
	 */
	protected ConferenceData syncSource = null;
	
	List<PosterData> posters = null;
	PosterDao posterStore = null;
	boolean initialized = false;
	boolean thumbnailsEnabled = false;
	int layoutId = 0;
	AccountDetails account = null;
	AppInfo appInfo = null;
	ConfigInfo config = null;
	
	private ImageManager imageManager = null;
	
	
	public PosterListAdapter(Context context, List<PosterData> posters, 
			PosterDao store, ImageManager imageManager, 
			boolean thumbnailsEnabled, ConferenceData syncSource)  {
		// The super layout and layoutId both name speakers_poster_list, which getView inflates for
		// new rows.
		super(context, R.layout.speakers_poster_list);
		
		this.layoutId = R.layout.speakers_poster_list;
		this.imageManager = imageManager;
		
		// Copies the list, so later changes to the caller's list do not alter the rows shown here.
		this.posters = new ArrayList<PosterData>(posters);
		this.posterStore = store;
		this.initialized = true;
		this.thumbnailsEnabled = thumbnailsEnabled;
		// This account is used for every bookmark toggle and sync post made from this adapter.
		this.account = EventScribeApplication.getAccountDetails();
		this.appInfo = EventScribeApplication.getAppInfo();
		this.config = EventScribeApplication.getConfigInfo();
		this.syncSource = syncSource;
	}
	
	
	
	/**
	 * Saves a bookmark change for one poster, both locally and as a pending sync entry.
	 */
	private final class PosterBookmarkListener implements View.OnClickListener {
		
		PosterData poster = null;

		public PosterBookmarkListener(PosterData object) {
			super();
			this.poster = object;
		}

		@Override
		public final void onClick(View v) {
			// update bookmark status in the database
			if (TextChecks.isYes(poster.getBookmarked())) {
				// The bookmark field is a text flag tested with isYes. The image switches to the
				// new state and the poster is toggled to match it, so the saved flag agrees with
				// the picture.
				imageManager.display((ImageView) v, ViewUtils.ViewSizes.bookmarkOffUri);
				poster.toggleBookmark(account, false);
			} else {
				imageManager.display((ImageView) v, ViewUtils.ViewSizes.bookmarkOnUri);
				poster.toggleBookmark(account, true);
			}
			// The poster is stored before the sync record is built. getSyncPostData is read after
			// the toggle, so the post carries the new state.
			posterStore.update(poster);

			// Save Syncdata
			SyncDataDao helper1 = new SyncDataDao(getContext(), syncSource);
			// Each tap stores its own SyncData, keyed by poster id with type PosterData, and then
			// starts a sync with that entry.
			SyncData data = new SyncData();
			data.setDataId(poster.getPosterID());
			data.setDataType("PosterData");
			data.setPostData(poster.getSyncPostData(account));
			helper1.saveData(data);
			Navigator.startSync(getContext(), data);

		}
	}

	
	
	/**
	 * Cached child views of an inflated row, kept in the row's tag.
	 */
	private static final class ViewHolder {
		public TextView numberView;
		public TextView contentView;
		public ImageView iconView;
		public ImageView bookmarkView;
		public TextView subheadView;
		public TextView audioView;
	}

	
	/** {@inheritDoc} */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		ImageView iconView;
		TextView contentView;
		ImageView bookmarkView;
		TextView numberView;
		TextView audioView;

		// A new row is inflated once and its views cached in the tag. When thumbnails are disabled
		// the icon is hidden here, and the bind below sets the icon's visibility again in either
		// case.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(layoutId, parent, false);

			iconView = (ImageView) convertView.findViewById(R.id.list_icon);
			contentView = (TextView) convertView
					.findViewById(R.id.list_content);

			bookmarkView = (ImageView) convertView
					.findViewById(R.id.bookmarked);
			TextView subheadView = (TextView) convertView
					.findViewById(R.id.list_subhead);
			numberView = (TextView) convertView
					.findViewById(R.id.posterNumberTV);
			if (!thumbnailsEnabled) {
				iconView.setVisibility(View.GONE);
			}
			audioView = (TextView) convertView
					.findViewById(R.id.hasAudioTV);
			
			ViewHolder holder = new ViewHolder();
			holder.contentView = contentView;
			holder.iconView = iconView;
			holder.bookmarkView = bookmarkView;
			holder.subheadView = subheadView;
			holder.numberView = numberView;
			holder.audioView = audioView;
			convertView.setTag(holder);
		} else {
			ViewHolder holder = (ViewHolder) convertView.getTag();
			iconView = holder.iconView;
			contentView = holder.contentView;
			bookmarkView = holder.bookmarkView;
			numberView = holder.numberView;
			audioView = holder.audioView;
		}

		PosterData poster = (PosterData) posters.get(position);

		// if this row contained a thumbnail last time, it might still contain
		// the thumbnail png. So we need to wipe that out...
		iconView.setImageBitmap(null);
		iconView.setImageDrawable(null);
		
		// Cancels any load still pending for this view, so an image requested for an earlier
		// poster cannot appear in this row.
		imageManager.cancelDisplay(iconView);

		// A thumbnail loads only when the poster has one and thumbnails are enabled, at a size
		// read from a string resource. The view stays INVISIBLE while loading and is GONE in every
		// other case.
		if (poster.bmpExists() && thumbnailsEnabled) {
			iconView.setVisibility(View.INVISIBLE);
			imageManager.displayWithOptionsAndListener(iconView, poster
					.getThumbnailURL(getContext().getResources().getString(
							R.string.thumbnail_poster_size)),
							defaultOptions, new FadeInProgressListener());

		} else {
			iconView.setVisibility(View.GONE);
		}

		// Bookmarks
		bookmarkView.setOnClickListener(new PosterBookmarkListener(poster));

		// The bookmark image follows the stored flag on every bind, and the click listener was
		// replaced just above for the current poster.
		if (TextChecks.isYes(poster.getBookmarked())) {
			imageManager.display(bookmarkView, ViewUtils.ViewSizes.bookmarkOnUri);
		} else {
			imageManager.display(bookmarkView, ViewUtils.ViewSizes.bookmarkOffUri);
		}

		// The raw poster number decides whether the view is shown; the text displayed is its
		// HTML-parsed form.
		ViewUtils.TextViewBinder.setSpannedOrHide(numberView, poster.getPosterNumber(),
				Html.fromHtml(poster.getPosterNumber()));

		// On large layouts the title is wrapped in bold tags before HTML parsing.
		if (getContext().getResources().getBoolean(R.bool.islarge)) {
			contentView.setText(Html.fromHtml("<b>"
					+ poster.getPosterTitle() + "</b>"));
		} else {
			contentView.setText(Html.fromHtml(poster.getPosterTitle()));
		}

		// audio
		if (poster.hasAudio()) {
			// The audio marker is set to VISIBLE or GONE on every bind, so a recycled row never
			// keeps the previous poster's state.
			audioView.setVisibility(View.VISIBLE);
		} else {
			// Hidden by visibility, so a recycled row shows it again when set VISIBLE.
			audioView.setVisibility(View.GONE);
		}

		return convertView;
	}

	/** {@inheritDoc} */
	@Override
	public final int getCount() {
		// Returns zero when no list is held.
		if (this.posters != null) {
			return this.posters.size();
		} else {
			return 0;
		}
	}

	/** {@inheritDoc} */
	@Override
	public final Object getItem(int position) {
		// Reads from the adapter's own copy; ArrayAdapter's storage stays empty because the super
		// constructor is given no objects.
		return (PosterData) this.posters.get(position);
	}

}
