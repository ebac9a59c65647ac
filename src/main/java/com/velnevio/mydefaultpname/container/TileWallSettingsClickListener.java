/*
 * Click handler that passes the clicked view on to the activity's gotoSettings method.
 */
package com.velnevio.mydefaultpname.container;

import android.view.View;

final class TileWallSettingsClickListener implements View.OnClickListener {
	final ContainerTileWallActivity activity;
	
	TileWallSettingsClickListener(ContainerTileWallActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.gotoSettings(v);
	}
}
