/*
 * Ends the slide show when the user swipes past the last page. It shows a toast asking for a new
 * slide deck, then finishes the slide show activity.
 */
package com.velnevio.mydefaultpname;

import com.velnevio.mydefaultpname.utils.ToastUtil;
import com.velnevio.mydefaultpname.views.HackyViewPager;

final class SlideShowEndListener implements HackyViewPager.OnSwipeOutListener {

    final SlideShowActivity activity;

    SlideShowEndListener(SlideShowActivity slideShowActivity) {
        activity = slideShowActivity;
    }

    @Override
    public final void onSwipeOut() {
        ToastUtil.showToast(activity, "You've reached the end of this speakers' slides. Please select a new slide deck");
        activity.finish();
    }
}
