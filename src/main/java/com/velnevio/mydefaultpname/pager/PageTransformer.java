package com.velnevio.mydefaultpname.pager;

import android.support.v4.view.ViewPager;
import android.view.View;

public final class PageTransformer implements ViewPager.PageTransformer {
    @Override
    public final void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        // Pages more than one width to the left are hidden entirely.
        if (position < -1) { // [-Infinity,-1)
            view.setAlpha(0);

        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = Math.max(0.85f, 1 - Math.abs(position));
            // Both margins grow as the page shrinks; at scaleFactor 0.85 on a 1000 by 2000 page,
            // hMargin is 75 and vMargin is 150.
            float vMargin = pageHeight * (1 - scaleFactor) / 2;
            float hMargin = pageWidth * (1 - scaleFactor) / 2;
            // Pages left of centre shift right and pages to the right shift left, pulling the
            // shrunken pages toward the centre.
            if (position < 0) {
                // With the numbers above, translationX is 75 - 75 = 0, because the horizontal and
                // vertical margins offset each other.
                view.setTranslationX(hMargin - vMargin / 2);
            } else {
                view.setTranslationX(-hMargin + vMargin / 2);
            }

            // Scale the page down (between 0.85 and 1)
            view.setScaleX(scaleFactor);
            // Scaling is uniform, and it stops at 0.85 once the page is 0.15 or more away from
            // centre.
            view.setScaleY(scaleFactor);

            // Fade the page relative to its size.
            view.setAlpha(0.5f + (scaleFactor - 0.85f) / (1 - 0.85f) * 0.5f);

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0);
        }
    }
}
