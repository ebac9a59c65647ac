package com.velnevio.mydefaultpname.listable;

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
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.ViewUtils;

import java.util.List;

/**
 * List adapter over data rows: each row is turned into a {@link ListItem} by the factory and shown
 * in the given row layout. getItem returns the data row itself.
 * <p/>
 * The row layout may hold any of: row_title_tv (title, as HTML), row_subhead_tv (subtitle, or the
 * date when there is none), row_timestamp_tv (timestamp), row_icon_iv (image, or the file when
 * there is no image url) and row_bookmarked_iv (bookmark toggle, for items that show one).
 */
public class ESListableAdapter<T> extends ArrayAdapter<T> {

	private final LayoutInflater inflater;
	private final int rowLayoutId;
	private final ListItemFactory factory;
	private final ImageManager imageManager;
	private final ImageOptions imageOptions;

	/**
	 * Only the item list goes to ArrayAdapter; rows are built from rowLayoutId in getView.
	 */
	public ESListableAdapter(Context context, int rowLayoutId, List<T> items, ListItemFactory factory,
			ImageManager imageManager, ImageOptions imageOptions) {
		super(context, rowLayoutId, items);
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.rowLayoutId = rowLayoutId;
		this.factory = factory;
		this.imageManager = imageManager;
		this.imageOptions = imageOptions;
	}

	@Override
	public boolean isEnabled(int position) {
		// A new ListItem is built on every call, so isSelectable must not rely on state kept from
		// getView.
		return factory.createItem(getItem(position)).isSelectable();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// A recycled row keeps the previous row's visibility and images, so every view found below
		// is reset to shown or hidden.
		if (v == null) {
			v = inflater.inflate(rowLayoutId, parent, false);
		}
		final ListItem item = factory.createItem(getItem(position));

		TextView titleView = (TextView) v.findViewById(R.id.row_title_tv);
		if (titleView != null) {
			String title = item.getTitle();
			if (TextChecks.isNotEmptyText(title)) {
				ViewUtils.TextViewBinder.setSpannedOrHide(titleView, title, Html.fromHtml(title));
			} else {
				titleView.setVisibility(View.GONE);
			}
		}

		TextView subheadView = (TextView) v.findViewById(R.id.row_subhead_tv);
		if (subheadView != null) {
			// Falls back to the date when the subtitle is empty.
			String subhead = TextChecks.isNotEmptyText(item.getSubtitle()) ? item.getSubtitle() : item.getDate();
			ViewUtils.TextViewBinder.setTextOrHide(subheadView, subhead, subhead, View.GONE);
		}

		TextView timestampView = (TextView) v.findViewById(R.id.row_timestamp_tv);
		if (timestampView != null) {
			String timestamp = item.getTimestampText();
			ViewUtils.TextViewBinder.setTextOrHide(timestampView, timestamp, timestamp, View.GONE);
		}

		ImageView iconView = (ImageView) v.findViewById(R.id.row_icon_iv);
		if (iconView != null) {
			// A recycled row may still be loading another row's image.
			imageManager.cancelDisplay(iconView);
			// Cleared so a recycled row does not keep showing the previous image while the new one
			// loads.
			iconView.setImageDrawable(null);
			// A file path is used when there is no image URL; the icon is hidden when neither is
			// set.
			String imageUrl = TextChecks.isNotEmptyText(item.getImageUrl()) ? item.getImageUrl() : item.getFilePath();
			if (TextChecks.isNotEmptyText(imageUrl)) {
				iconView.setVisibility(View.VISIBLE);
				imageManager.displayWithOptions(iconView, imageUrl, imageOptions);
			} else {
				iconView.setVisibility(View.GONE);
			}
		}

		ImageView bookmarkView = (ImageView) v.findViewById(R.id.row_bookmarked_iv);
		if (bookmarkView != null) {
			if (item.showsBookmarkToggle()) {
				bookmarkView.setVisibility(View.VISIBLE);
				imageManager.display(bookmarkView, item.isBookmarked() ? ViewUtils.ViewSizes.bookmarkOnUri
						: ViewUtils.ViewSizes.bookmarkOffUri);
				// A new listener on each bind, so a recycled view toggles this row's item and not
				// the one it showed before.
				bookmarkView.setOnClickListener(new BookmarkToggleClickListener(item, imageManager));
			} else {
				bookmarkView.setVisibility(View.GONE);
			}
		}

		// Runs after the generic binding and overwrites the title, subhead and icon.
		if (item instanceof ListableItem && ((ListableItem) item).getLayoutType() == 4) {
			bindLeaderboardRow(v, (ListableItem) item, position);
		}
		return v;
	}

	/**
	 * A leaderboard row (layout type 4): the rank and the player's name, then the points with
	 * their label, and the player's photo.
	 */
	private void bindLeaderboardRow(View v, ListableItem player, int position) {
		TextView titleView = (TextView) v.findViewById(R.id.row_title_tv);
		// Forced visible because the generic pass may have hidden it. This layout must contain all
		// three views, as no null checks are made here.
		titleView.setVisibility(View.VISIBLE);
		// Position starts at 0, so the first row gets rank 1.
		titleView.setText(Html.fromHtml(player.formatRank(position + 1) + ". " + player.getName()));
		TextView subheadView = (TextView) v.findViewById(R.id.row_subhead_tv);
		subheadView.setVisibility(View.VISIBLE);
		subheadView.setText(player.getPoints() + " " + player.getTasksText2());
		ImageView iconView = (ImageView) v.findViewById(R.id.row_icon_iv);
		// Without a photo the icon keeps whatever the generic pass left on it.
		if (TextChecks.isNotEmptyText(player.getPhotoUri())) {
			iconView.setVisibility(View.VISIBLE);
			imageManager.displayWithOptions(iconView, player.getPhotoUri(), imageOptions);
		}
	}

	/**
	 * Toggles the row's bookmark and shows the icon of the new state.
	 */
	static final class BookmarkToggleClickListener implements View.OnClickListener {

		private final ListItem item;
		private final ImageManager imageManager;

		BookmarkToggleClickListener(ListItem item, ImageManager imageManager) {
			this.item = item;
			this.imageManager = imageManager;
		}

		@Override
		public void onClick(View v) {
			// Toggled first, so the icon below shows the new state.
			item.toggleBookmark();
			imageManager.display((ImageView) v, item.isBookmarked() ? ViewUtils.ViewSizes.bookmarkOnUri
					: ViewUtils.ViewSizes.bookmarkOffUri);
		}
	}

}
