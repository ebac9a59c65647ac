/*
 * Binds a list of Listable items into one row layout for an Android list, reading rows from its
 * own list rather than from ArrayAdapter's storage. getView inflates a row once, caches its child
 * views in a ViewHolder tag, and on each bind fills the title, bookmark toggle, icon, timestamp,
 * file size, subhead and continuation marker from the Listable. Icon and bookmark images go
 * through the ImageManager fetched from the registry in the constructor, and BookmarkClickListener
 * uses the same manager when a bookmark is tapped. Whether a row is enabled depends on an
 * adapter-wide clickable flag and on each Listable's own flag.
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
import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageManagerRegistry;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.loader.FadeInProgressListener;
import com.velnevio.mydefaultpname.listable.Listable;
import com.velnevio.mydefaultpname.utils.ViewUtils;

import java.util.List;

public final class ListableRowAdapter extends ArrayAdapter {
		
	/**
	 * Options given to the constructor; every icon load in getView uses these.
	 */
	protected ImageOptions imageOptions = null;
	protected static ImageOptions defaultOptions = new ImageOptions.Builder()
	.setCacheInMemory(true)
	.setCacheOnDisk(true)
	.setResetViewBeforeLoading()
	.setShowImageOnLoading()
	.build();
	
	LayoutInflater inflater;
	int rowLayoutId;
	
	/**
	 * Backing rows for getCount, getItem and getView. The super constructor is given no objects,
	 * so ArrayAdapter's own storage stays empty and this list is the only source of rows.
	 */
	List items = null;
	/**
	 * Set by the constructor and passed unchanged to getTitle, hasSubhead and getSubhead.
	 */
	int titleFlags;
	boolean iconsEnabled = false;
	
	private ImageManager imageManager = null;
	/**
	 * Adapter-wide switch read by isEnabled; while true, each Listable decides for itself.
	 */
	private boolean clickable = true;

	/**
	 * Handles taps on a row's bookmark icon for the Listable it was built with.
	 */
	private final class BookmarkClickListener implements View.OnClickListener {

		Listable item = null;

		public BookmarkClickListener(Listable object) {
			super();
			this.item = object;
		}

		@Override
		public final void onClick(View v) {
			// The image is chosen from the state before the toggle, so a bookmarked item switches
			// to the off image. The toggle then flips the state by passing the negation of the
			// current value.
			if (item.isBookmarked()) {
				imageManager.display((ImageView) v, ViewUtils.ViewSizes.bookmarkOffUri);
			} else {
				imageManager.display((ImageView) v, ViewUtils.ViewSizes.bookmarkOnUri);
			}
			item.toggleBookmark(!item.isBookmarked());
		}
	}

	/**
	 * A row is enabled only when the adapter is clickable and the Listable at that position
	 * reports itself clickable.
	 */
	@Override
	public final boolean isEnabled(int position) {
		if (clickable) {
			return getListableAt(position).isClickable();
		}else{
			return false;
		}
	}
	
	/**
	 * Holds a row's child views in its tag, so recycled rows skip the findViewById lookups.
	 */
	private static final class ViewHolder {
		public TextView titleView;
		public ImageView iconView;
		public ImageView bookmarkView;
		public TextView subheadView;
		public TextView secondSubheadView;
		public TextView filesizeView;
		public TextView timestampView;
		public TextView continuableView;
		
		public ViewHolder(TextView titleView, ImageView iconView,ImageView bookmarkView,
				TextView subheadView,TextView secondSubheadView,TextView filesizeView,
				TextView timestampView, TextView continuableView) {
			this.titleView = titleView;
			this.iconView = iconView;
			this.bookmarkView = bookmarkView;
			this.subheadView=subheadView;
			this.secondSubheadView=secondSubheadView;
			this.filesizeView=filesizeView;
			this.timestampView=timestampView;
			this.continuableView=continuableView;
		}
	}

	/** {@inheritDoc} */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		Listable listable = (Listable) items.get(position);
		View v;

		ImageView iconView;
		TextView titleView;
		ImageView bookmarkView;
		TextView subheadView;
		TextView secondSubheadView;
		TextView filesizeView;
		TextView timestampView;
		TextView continuableView;

		// A new row is inflated without attaching it to parent, and its views are stored in the
		// tag; a recycled row reads them back. The layout must contain every id looked up here.
		if (convertView == null) {
			v = inflater.inflate(rowLayoutId, parent, false);

			iconView = (ImageView) v.findViewById(R.id.row_icon_iv);
			titleView = (TextView) v.findViewById(R.id.row_title_tv);
			bookmarkView = (ImageView) v.findViewById(R.id.row_bookmarked_iv);
			subheadView = (TextView) v.findViewById(R.id.row_subhead_tv);
			secondSubheadView = (TextView) v
					.findViewById(R.id.row_second_subhead_tv);
			filesizeView = (TextView) v.findViewById(R.id.row_filesize_tv);
			timestampView = (TextView) v.findViewById(R.id.row_timestamp_tv);
			continuableView = (TextView) v.findViewById(R.id.continuable);

			ViewHolder holder = new ViewHolder(titleView, iconView,
					bookmarkView, subheadView, secondSubheadView, filesizeView,
					timestampView, continuableView);
			v.setTag(holder);
		} else {
			ViewHolder holder = (ViewHolder) convertView.getTag();
			iconView = holder.iconView;
			titleView = holder.titleView;
			bookmarkView = holder.bookmarkView;
			subheadView = holder.subheadView;
			timestampView = holder.timestampView;
			filesizeView = holder.filesizeView;
			continuableView = holder.continuableView;
			v = convertView;
		}

		titleView.setText(Html.fromHtml(listable.getTitle(titleFlags)));

		// bookmark edit
		if (listable.hasBookmark()) {
			bookmarkView.setVisibility(View.VISIBLE);
			// A new listener on each bind replaces the one left by the row's earlier item, so a
			// tap always acts on the current Listable.
			bookmarkView.setOnClickListener(new BookmarkClickListener(listable));

			if (listable.isBookmarked()) {
				imageManager.display(bookmarkView,
						ViewUtils.ViewSizes.bookmarkOnUri);
			} else {
				imageManager.display(bookmarkView,
						ViewUtils.ViewSizes.bookmarkOffUri);
			}

		} else {
			// A recycled row keeps this INVISIBLE state until it is bound to a row with a bookmark,
			// which makes it visible again.
			bookmarkView.setVisibility(View.INVISIBLE);
		}
		
		iconView.setVisibility(listable.getIconVisibility());
		
		// Clears whatever an earlier item left in a recycled icon view and cancels its pending
		// load, so an older image cannot land in this row. The view is left INVISIBLE before any
		// new load starts.
		if (iconView != null) {
			// do this just in case some other row stored stuff in it or
			// was using it for a different icon.
			iconView.setImageBitmap(null);
			iconView.setImageDrawable(null);
			imageManager.cancelDisplay(iconView);
			iconView.setVisibility(View.INVISIBLE);
		}
		
		// Only items with an icon start a load, using the constructor's options and a
		// FadeInProgressListener.
		if (listable.hasIcon()) {
			imageManager.displayWithOptionsAndListener(iconView, listable.getIconURL(), 
					imageOptions, new FadeInProgressListener());
		}


		// Populate display
		if (listable.hasTimestamp()) {
			// Each text field is shown through setTextOrHide, with INVISIBLE as the hidden state.
			// When the item lacks the field only the text is cleared, so the view keeps whatever
			// visibility it last had.
			String ts = listable.getTimestamp();
			ViewUtils.TextViewBinder.setTextOrHide(timestampView, ts, ts, View.INVISIBLE);
		} else {
			timestampView.setText("");
		}

		if (listable.hasFilesize()) {
			String fs = listable.getFilesize();
			ViewUtils.TextViewBinder.setTextOrHide(filesizeView, fs, fs, View.INVISIBLE);
		} else {
			filesizeView.setText("");
		}

		if (listable.hasSubhead(titleFlags)) {
			String sh = listable.getSubhead(titleFlags);
			ViewUtils.TextViewBinder.setTextOrHide(subheadView, sh, sh, View.INVISIBLE);
		} else {
			subheadView.setText("");
		}
		
		// Continuable items show the marker; for all others it is removed from the layout.
		if (listable.continuable()) {
			continuableView.setVisibility(View.VISIBLE);
		}else{
			if (continuableView != null)
				continuableView.setVisibility(View.GONE);
		}
		
		return v;
	}

	/** {@inheritDoc} */
	@Override
	public final Object getItem(int position) {
		// Returns the Listable from the adapter's own list.
		return getListableAt(position);
	}

	/** {@inheritDoc} */
	@Override
	public final int getCount() {
		return items.size();
	}
	
    /**
     * Always inflates poster_presenter_row and uses the image manager registered at index 0. The
     * items list is kept by reference, so later changes to it show up on the next getCount or
     * getView.
     */
    public ListableRowAdapter(Context context, List items, ImageOptions options) {
    	//Use a default layout.
        super(context, R.layout.poster_presenter_row);
        this.items = items;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
        rowLayoutId=R.layout.poster_presenter_row;
        
        imageManager = ImageManagerRegistry.getManager(0);
        titleFlags=101;

        this.imageOptions = options;
   }
			
	private Listable getListableAt(int index) {
		return (Listable) items.get(index);
	}
	
	@Override
	public final int getViewTypeCount() {
		return 2;
	}    
}
