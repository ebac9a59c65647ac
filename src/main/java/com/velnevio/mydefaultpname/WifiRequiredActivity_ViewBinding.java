/*
 * Connects WifiRequiredActivity's four view fields to views in a given layout, and can later clear
 * them. The constructor looks up each view by id, which must exist with the expected type. unbind
 * nulls the same fields and may be called only once per binding.
 */
package com.velnevio.mydefaultpname;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.accesscba.R;

public class WifiRequiredActivity_ViewBinding implements Unbinder {
  private WifiRequiredActivity target;

  /**
   * Each lookup checks the view's type. The description string names the field when a required
   * view is missing or has the wrong type.
   */
  public WifiRequiredActivity_ViewBinding(WifiRequiredActivity target, View source) {
    this.target = target;

    target.option1 = Utils.findRequiredViewAsType(source, R.id.normal_btn, "field 'option1'", TextView.class);
    target.option2 = Utils.findRequiredViewAsType(source, R.id.high_btn, "field 'option2'", TextView.class);
    target.buttonHolder = Utils.findRequiredViewAsType(source, R.id.button_holder, "field 'buttonHolder'", LinearLayout.class);
    target.wifiRequestImage = Utils.findRequiredViewAsType(source, R.id.wifi_request_iv, "field 'wifiRequestImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    WifiRequiredActivity target = this.target;
    // A second unbind on the same binding throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast instead of touching the activity
    // again.
    this.target = null;

    target.option1 = null;
    target.option2 = null;
    target.buttonHolder = null;
    target.wifiRequestImage = null;
  }
}
