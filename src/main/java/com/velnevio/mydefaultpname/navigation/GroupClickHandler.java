/*
 * Handles taps on a group row: an item that is neither disabled nor marked done is run, and then
 * the fragment pops its back stack.
 */
package com.velnevio.mydefaultpname.navigation;

import android.view.View;
import android.widget.ExpandableListView;

import com.velnevio.mydefaultpname.navigation.actions.NavigationItem;

final class GroupClickHandler implements ExpandableListView.OnGroupClickListener {
	final NavigationFragment fragment;
	
	GroupClickHandler(NavigationFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		NavigationItem item = fragment.items.get(groupPosition);
		if(!item.isDisabled() && !item.isDone()) {
			item.run(fragment);
			fragment.getDataAdapter();
		}
		// Returning false leaves the click unconsumed, so the list still expands or collapses the
		// group itself.
		return false;
	}
}
