/*
 * Closes the unlock code popup, hiding the soft keyboard first while the edit field still has a
 * window token.
 */
package com.velnevio.mydefaultpname.janus.settings;

import android.view.View;

final class UnlockCodeCancelClickListener implements View.OnClickListener {
  final UnlockCodePopup popup;

  UnlockCodeCancelClickListener(UnlockCodePopup popup) {
    this.popup = popup;
  }

  @Override
  public final void onClick(View view) {
    popup.hideKeyboard();
    popup.finish();
  }
}
