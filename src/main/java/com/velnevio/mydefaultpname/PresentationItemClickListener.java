/*
 * Handles taps and swipes on presentation list rows. A plain tap opens the presentation. A swipe
 * on one with downloaded files opens a confirmation dialog whose buttons hand the answer to the
 * delete or no-op listeners.
 */
package com.velnevio.mydefaultpname;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.listeners.SwipeDetector;
import com.velnevio.mydefaultpname.presentations.Presentation;

final class PresentationItemClickListener implements AdapterView.OnItemClickListener {
	final PresentationSearchActivity activity;
	final SwipeDetector swipeDetector;

	PresentationItemClickListener(PresentationSearchActivity _activity, SwipeDetector _swipeDetector) {
		activity = _activity;
		swipeDetector = _swipeDetector;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			final int position,long id) {

		// List positions include header views, so with one header a tap at position 3 reads
		// adapter item 2.
		final int index = position - activity.getListView().getHeaderViewsCount();
		final Presentation presentation = (Presentation)activity.adapter.getItem(index);
	
		if (swipeDetector.swipeDetected()) {
			// A swipe on a presentation without downloaded files does nothing at all.
			if (presentation.hasDownloadedFiles(false)) {
				// ask before deleting the downloaded content
				AlertDialog dialog = new AlertDialog.Builder(activity).create();
				dialog.setTitle(activity.getString(R.string.delete_content_confirmation));
				// Not cancelable, so the dialog closes only through one of its two buttons.
				dialog.setCancelable(false);
				dialog.setButton(DialogInterface.BUTTON_POSITIVE,
						activity.getString(R.string.yes), new DeleteConfirmClickListener(this, presentation));
				
				dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.no),
						new NoOpDialogClickListener(this));
		
				dialog.setIcon(android.R.drawable.ic_dialog_alert);
				dialog.show();
				return;
			}
		} else {
			activity.openPresentation(presentation);
		}
	}
}
