/*
 * Opens the brochure file of the owning item's booth, or tells the user that none is available.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.app.AlertDialog;
import android.view.View;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.TextChecks;

final class BrochureClickListener implements View.OnClickListener {
	
	final BrochureMenuItem item;
	
	/**
	 * @param brochureMenuItem the owning item
	 */
	BrochureClickListener(final BrochureMenuItem brochureMenuItem) {
		item = brochureMenuItem;
	}
	
	@Override
	public void onClick(final View view) {
		// The same emptiness check drives BrochureMenuItem.isAccessRestricted, so the restriction
		// and this branch stay in step.
		if (TextChecks.isNotEmptyText((CharSequence) item.booth.getBoothFile())) {
			Navigator.openUrl(view.getContext(), item.booth.getBoothFile());
		} else {
			// Reached only when the booth has no file; the dialog has a single OK button and no
			// other action.
			final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(view.getContext());
			alertBuilder.setTitle("Brochure");
			alertBuilder.setMessage("No brochure available");
			
			alertBuilder.setPositiveButton(
					view.getResources().getString(R.string.button_ok),
					new BrochureOkListener(this));
			
			alertBuilder.show();
		}
	}
	
}
