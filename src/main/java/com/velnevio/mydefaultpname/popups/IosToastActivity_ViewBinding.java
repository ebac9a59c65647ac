/*
 * Looks up the toast's message text view and background layout in the inflated view and assigns
 * them to the activity's fields, failing if either is missing or of the wrong type; unbind clears
 * them again and may be called only once per binding.
 */
package com.velnevio.mydefaultpname.popups;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.accesscba.R;

public class IosToastActivity_ViewBinding implements Unbinder {
  private IosToastActivity target;

  public IosToastActivity_ViewBinding(IosToastActivity target, View source) {
    this.target = target;

    target.messageView = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'messageView'", TextView.class);
    target.toastBg = Utils.findRequiredViewAsType(source, R.id.toastBackground, "field 'toastBg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    IosToastActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageView = null;
    target.toastBg = null;
  }
}
