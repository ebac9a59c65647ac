/*
 * A child tap builds the item from the adapter's position and asks for confirmation in a dialog.
 * Only the Yes button's DeleteClickListener acts: it removes the item's downloads and reruns the
 * activity's current filter.
 */
package com.velnevio.mydefaultpname.managecontent;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ExpandableListView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.listable.ListableItem;

/**
 * A tap on a downloaded presentation or poster asks for confirmation, then deletes its downloaded
 * files and lists the content again.
 */
final class ChildClickListener implements ExpandableListView.OnChildClickListener {
	final SearchContentActivity activity;
	final ExpandableSearchContentAdapter adapter;

	ChildClickListener(SearchContentActivity activity, ExpandableSearchContentAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		final ListableItem item = adapter.getListItem(groupPosition, childPosition);

		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		dialog.setTitle(activity.getString(R.string.delete_content_confirmation));
		// The dialog is not cancelable, so Back or a tap outside cannot dismiss it and the user
		// must pick Yes or No.
		dialog.setCancelable(false);
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.yes), new DeleteClickListener(item));
		// A null listener makes No simply close the dialog.
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.no), (DialogInterface.OnClickListener) null);
		dialog.setIcon(android.R.drawable.ic_dialog_alert);
		dialog.show();
		// Returning true tells the list that the click is handled.
		return true;
	}

	private final class DeleteClickListener implements DialogInterface.OnClickListener {
		private final ListableItem item;

		DeleteClickListener(ListableItem item) {
			this.item = item;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			item.removeDownloads();
			// Reusing activity.filterText keeps the user's search while the rows are rebuilt.
			activity.startFilter(activity.filterText);
		}
	}
}
