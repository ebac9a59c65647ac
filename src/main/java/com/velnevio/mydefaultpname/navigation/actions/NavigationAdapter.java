/*
 * Feeds a list of NavigationItem to an expandable list: each top-level item is a group, and its
 * getSubItems() list supplies the children. Group rows take one of three layouts from the item's
 * state: a done item becomes a section header, a disabled item becomes an expandable row with an
 * indicator, and any other item becomes a plain link row. Group views are inflated fresh on each
 * call, while child views reuse convertView through a ViewHolder stored in its tag. Every id is 0
 * and ids are declared unstable.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.velnevio.accesscba.R;

import java.util.List;

public final class NavigationAdapter extends BaseExpandableListAdapter {
	private Context context;
	private List<NavigationItem> items;
	private LayoutInflater inflater;
	
	public NavigationAdapter(Context context, List<NavigationItem> items) {
		this.context = context;		
		this.items = items;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getGroupCount() {
		return items.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
        List<NavigationItem> subItems = items.get(groupPosition).getSubItems();
		// A null sub-item list counts as zero children, so headers and plain links show no
		// children.
		return subItems == null ? 0 : subItems.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return items.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return items.get(groupPosition).getSubItems().get(childPosition);
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        NavigationItem item = (NavigationItem) this.getGroup(groupPosition);

        View itemView;
        // isDone is tested before isDisabled, so an item that is both done and disabled is drawn
        // as a header.
        if (item.isDone()) { // this is a header, not a link
            itemView = inflater.inflate(R.layout.nav_list_header, null);
            ((TextView) itemView.findViewById(R.id.list_item_section_text)).setText(item.getLabel());
        } else {
            if (item.isDisabled()) {
                // expandable group: the indicator is rotated while expanded
                itemView = inflater.inflate(R.layout.nav_expandable_text, null);
                ((TextView) itemView.findViewById(R.id.list_content)).setText(item.getLabel());
                // For example, an expanded group turns the indicator 90 degrees, and a collapsed
                // one puts it back to 0.
                int rotation = isExpanded ? 90 : 0;
                itemView.findViewById(R.id.continuable).setRotation(rotation);
            } else {
                itemView = inflater.inflate(R.layout.nav_list_text, null);
                ((TextView) itemView.findViewById(R.id.list_content)).setText(item.getLabel());
            }
        }

        return itemView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;

		// Only a freshly inflated row gets a new holder; a recycled row already carries its holder
		// in the tag, so findViewById runs once per row view.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.nav_expandable_item, parent, false);
			viewHolder = new ViewHolder((TextView) convertView.findViewById(R.id.list_content));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		

        // Same lookup as getChild; only the label is bound, so the row's contents come entirely
        // from item.getLabel().
        NavigationItem item = items.get(groupPosition).getSubItems().get(childPosition);

		viewHolder.label.setText(item.getLabel());

		return convertView;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Both id methods return a constant 0, which matches hasStableIds() returning false.
		return 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	public static final class ViewHolder {
		public TextView label;
		
		public ViewHolder(TextView label) {
			this.label = label;
		}
	}
}
