/*
 * Serves the expandable list from two parallel structures: the ordered groups and a map from each
 * group to its raw children. getListItem turns a raw child into a PosterListItem or a
 * PresentationListItem by the group's type. Both getChildView and ChildClickListener go through
 * it, so a row and its delete action see the same item. Child rows are inflated from each group's
 * own layout and tagged with the group index, while group rows share one title layout.
 */
package com.velnevio.mydefaultpname.managecontent;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.loader.ProgressBarImageListener;
import com.velnevio.mydefaultpname.listable.ListableItem;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterListItem;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationListItem;
import com.velnevio.mydefaultpname.search.SearchGroup;

import java.util.HashMap;
import java.util.List;

/**
 * The downloaded content of one event, as one expandable group per SearchGroup (type 1
 * presentations, type 3 posters). Each child row shows the item's title, the size of its
 * downloaded files and its thumbnail.
 */
final class ExpandableSearchContentAdapter extends BaseExpandableListAdapter {

	private final Context context;
	private final List<SearchGroup> groups;
	/**
	 * Keyed by the SearchGroup objects in groups; each list holds raw PosterData or
	 * PresentationData that matches its group's type.
	 */
	private final HashMap<SearchGroup, List> childrenByGroup;
	private final ImageManager imageLoader;
	private final ConferenceData displayContext;
	private final ImageOptions imageOptions;

	ExpandableSearchContentAdapter(Context context, List<SearchGroup> groups,
			HashMap<SearchGroup, List> childrenByGroup, ImageManager imageLoader,
			ConferenceData displayContext, ImageOptions imageOptions) {
		this.context = context;
		this.groups = groups;
		this.childrenByGroup = childrenByGroup;
		this.imageLoader = imageLoader;
		this.displayContext = displayContext;
		this.imageOptions = imageOptions;
	}

	/**
	 * The child wrapped as a list item of its group's type, with the group's display flags.
	 */
	final ListableItem getListItem(int groupItem, int childItem) {
		SearchGroup group = (SearchGroup) getGroup(groupItem);
		Object child = getChild(groupItem, childItem);
		// Only type 3 gives posters; any other type, such as 1, is treated as presentations and
		// its children are cast to PresentationData.
		if (group.getType() == 3) {
			return new PosterListItem((PosterData) child, displayContext, group.getOptions());
		}
		return new PresentationListItem((PresentationData) child, displayContext, group.getOptions());
	}

	@Override
	public Object getChild(int groupItem, int childItem) {
		return childrenByGroup.get(groups.get(groupItem)).get(childItem);
	}

	@Override
	public long getChildId(int groupItem, int childItem) {
		// Ids are just positions within the group; hasStableIds reports false, so the list does
		// not count on them staying tied to a child.
		return childItem;
	}

	@Override
	public View getChildView(int groupItem, int childItem, boolean isLastChild,
			View convertView, ViewGroup parent) {
		// Each group has its own row layout, so a row is reused only within its group.
		if (convertView == null || !Integer.valueOf(groupItem).equals(convertView.getTag())) {
			LayoutInflater layoutInflater = (LayoutInflater) context
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(
					((SearchGroup) getGroup(groupItem)).getLayoutResId(), parent, false);
			// The tag is the boxed group index that the check above compares with equals; for
			// example, a row tagged 0 that is offered for a child of group 1 is inflated anew and
			// retagged 1.
			convertView.setTag(groupItem);
		}

		ListableItem item = getListItem(groupItem, childItem);

		TextView title = (TextView) convertView.findViewById(R.id.row_title_tv);
		title.setText(Html.fromHtml(item.getTitle()));

		TextView filesize = (TextView) convertView.findViewById(R.id.row_filesize_tv);
		filesize.setText(item.getFileSizeText());

		ImageView thumbnail = (ImageView) convertView.findViewById(R.id.row_icon_iv);
		// Clearing and cancelling first stops a recycled row from showing, or later receiving, the
		// previous child's thumbnail.
		thumbnail.setImageDrawable(null);
		imageLoader.cancelDisplay(thumbnail);
		if (item.hasThumbnail()) {
			thumbnail.setVisibility(View.VISIBLE);
			imageLoader.displayWithOptionsAndListener(thumbnail, item.getThumbnailUrl(), imageOptions,
					new ProgressBarImageListener());
		} else {
			thumbnail.setVisibility(View.GONE);
		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupItem) {
		// A group with no map entry counts as empty instead of failing.
		if (childrenByGroup.get(groups.get(groupItem)) != null) {
			return childrenByGroup.get(groups.get(groupItem)).size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getGroup(int groupItem) {
		return groups.get(groupItem);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupItem) {
		return groupItem;
	}

	@Override
	public View getGroupView(int groupItem, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// Every group row uses the same layout, so any recycled view fits without a tag check.
		if (convertView == null) {
			LayoutInflater layoutInflater = (LayoutInflater) context
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(
					R.layout.universal_search_row_title, parent, false);
		}

		// The group title already carries the total size, e.g. "Presentations 12 MB".
		TextView lblListHeader = (TextView) convertView.findViewById(R.id.lblListHeader);
		lblListHeader.setTypeface(null, Typeface.BOLD);
		lblListHeader.setText(((SearchGroup) getGroup(groupItem)).getTitle());

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupItem, int childItem) {
		// Children report selectable, so the list passes their taps on to a child click listener.
		return true;
	}
}
