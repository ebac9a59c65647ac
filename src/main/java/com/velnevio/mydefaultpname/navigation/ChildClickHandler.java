/*
 * Handles taps on a child row of the navigation list. It finds the group's item by group position
 * in the fragment's items list, then runs the tapped sub-item against the fragment.
 */
package com.velnevio.mydefaultpname.navigation;

import android.view.View;
import android.widget.ExpandableListView;

import com.velnevio.mydefaultpname.navigation.actions.NavigationItem;

import java.util.List;

final class ChildClickHandler implements ExpandableListView.OnChildClickListener {
	final NavigationFragment fragment;
	
	ChildClickHandler(NavigationFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		NavigationItem item = fragment.items.get(groupPosition);
		List<NavigationItem> subitems = item.getSubItems();
		if(subitems != null) {
			NavigationItem subitem = subitems.get(childPosition);
			subitem.run(fragment);
		}
		// Always reports the click as consumed, even when the group has no sub-items and nothing
		// ran.
		return true;
	}
}
