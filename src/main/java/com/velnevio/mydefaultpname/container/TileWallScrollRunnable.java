/*
 * When run, scrolls the activity's scrollView, taking x from index 0 and y from index 1 of the
 * array field y.
 */
package com.velnevio.mydefaultpname.container;

final class TileWallScrollRunnable implements Runnable {
	final ContainerTileWallActivity activity;
	final int[] y;
	
	TileWallScrollRunnable(ContainerTileWallActivity activity, int[] xAndY) {
		this.activity = activity;
		this.y = xAndY;
	}

	@Override
	public final void run() {
		activity.scrollView.scrollTo(y[0], y[1]);
	}
}
