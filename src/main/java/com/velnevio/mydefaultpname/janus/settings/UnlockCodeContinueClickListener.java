/*
 * Passes a tap on the continue label to the popup, which checks the code and either starts the
 * event or shows an error.
 */
package com.velnevio.mydefaultpname.janus.settings;

import android.view.View;

final class UnlockCodeContinueClickListener implements View.OnClickListener {
  final UnlockCodePopup popup;

  UnlockCodeContinueClickListener(UnlockCodePopup popup) {
    this.popup = popup;
  }

  @Override
  public final void onClick(View view) {
    popup.submitUnlockCode();
  }
}
