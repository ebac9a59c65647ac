/*
 * Handles a click in the presentation display screen. If the account may not access the
 * presentation, or its unlock code check fails, it posts an InsufficientAccessEvent on the default
 * EventBus, styled with the config's nav colors. Otherwise it opens the presentation with its
 * slides, using the activity's presentation, conference data, presenters and config.
 */
package com.velnevio.mydefaultpname.presentations;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.popups.InsufficientAccessEvent;
import com.velnevio.mydefaultpname.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

  /**
   * PresentationOpenClickListener
   */
  final class PresentationOpenClickListener implements View.OnClickListener {
    
    /**
     * Instance fields:
     */
    final PresentationDisplayActivity activity;

    /**
     * Constructor:
     */
    PresentationOpenClickListener (PresentationDisplayActivity activity) {
      this.activity = activity;
    }
    
    @Override
    public final void onClick (final View v) {
      // Both checks must pass. Because || short-circuits, the unlock-code check runs only after
      // the access check succeeds.
      if (!AppUtils.canAccessPresentation(
            activity.getAccountDetails(), 
            activity.getConfigInfo(), 
            activity.presentation)
      ||  !activity.presentation.userHasCorrectUnlockCode()) {
        //  Show InsufficientAccessEvent:
        EventBus.getDefault().post(new InsufficientAccessEvent(
          activity.getConfigInfo().getInsuffienctAccessMessage(v.getResources()),
          2500L,
          activity.getConfigInfo().getNavBgColor(),
          activity.getConfigInfo().getNavFgColor() //  color of text
        ));
      } else { //  Open the presentation with its slides:
        // The clicked view's context is used for navigation, so this works from any view inside
        // the activity.
        Navigator.openPresentationWithSlides(
          v.getContext(), 
          activity.presentation, 
          activity.getConferenceData(), 
          activity.presenters, 
          activity.getConfigInfo(),
          false);
      }
    }
    
  } //  End class PresentationOpenClickListener
