/*
 * Updates the speaker bios activity's title when the pager selects a page; the two scroll
 * callbacks do nothing.
 */
package com.velnevio.mydefaultpname.presenters.ui;

import android.support.v4.view.ViewPager;

final class SpeakerBiosPageListener implements ViewPager.OnPageChangeListener {

		SpeakerBiosPageListener(PresentationSpeakerBiosActivity a) {
			this.activity = a;
		}

		@Override
		public final void onPageSelected(int position) {
			// Converts the zero-based page position to a 1-based number, so page 0 of 4 presenters
			// calls formatTitle(1, 4).
			activity.updateTitle(activity.formatTitle(position + 1, activity.presenters.size())); 
		}

		@Override
		public final void onPageScrollStateChanged(int arg0) {}

		@Override
		public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
		
		private final PresentationSpeakerBiosActivity activity;
	}
