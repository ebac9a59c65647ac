/*
 * Keeps the slide show in step with the pager. On each page change it moves to the matching slide
 * and blocks further scrolling at the last slide when a speaker is selected. It restores any saved
 * drawing, notes and slide state for the new slide, and saves the slide being left in the
 * background. For example, with 10 slides and a speaker other than -1, selecting position 9 shows
 * slide 10 and blocks scrolling.
 */
package com.velnevio.mydefaultpname;

import android.support.v4.view.ViewPager;

final class SlideShowPageChangeListener implements ViewPager.OnPageChangeListener {

    final SlideShowActivity activity;

    SlideShowPageChangeListener(SlideShowActivity slideShowActivity) {
        activity = slideShowActivity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Read before goToSlide, so the slide saved at the end is the one shown before this
        // selection.
        int oldSlide = activity.currentSlide;
        // Pager positions start at 0 and slide numbers start at 1, so position 0 is slide 1.
        int newSlide = position + 1;

        activity.goToSlide(newSlide);

        // Keep track of when on last slide
        activity.slidePager
                .setScrollBlocked(activity.selectedSpeakerId != -1 &&
                        newSlide == activity.presentation.getSlidesCount(
                                activity.shareNotes,
                                activity.selectedSpeakerId));

        // Only slides with a saved drawing entry have their canvas redrawn and go through
        // prepareSlide and loadNotes; other slides skip all three.
        if (activity.slideDrawings.get(newSlide) != null) {
            activity.clearDrawings();
            activity.drawCoordsOnCanvas(
                    activity.slideDrawings.get(newSlide).getCoords(),
                    activity.slideDrawings.get(newSlide).getCanvas());

            activity.prepareSlide(newSlide);
            activity.loadNotes();
        }

        // Saves the slide being left, after the new slide is already showing.
        activity.saveSlideAsync(oldSlide);
    }

    @Override
    public final void onPageScrollStateChanged(int position) {
    }
}
