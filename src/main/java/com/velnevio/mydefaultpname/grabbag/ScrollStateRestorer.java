package com.velnevio.mydefaultpname.grabbag;

/**
 * Scrolls the grab bag's tiles back to the saved x and y offsets once the scroller has been laid
 * out.
 */
final class ScrollStateRestorer implements Runnable {

	final GrabBagActivity activity;
	final int[] scrollState;

	ScrollStateRestorer(GrabBagActivity activity, int[] scrollState) {
		this.activity = activity;
		this.scrollState = scrollState;
	}

	@Override
	public final void run() {
		// scrollState holds x at index 0 and y at index 1. A shorter array throws.
		activity.scrollView.scrollTo(scrollState[0], scrollState[1]);
	}
}
