/*
 * Fills CoExhibitorActivity's four view fields from a root view and clears them again on unbind.
 * Each lookup is required, so a missing ID or a view of the wrong type fails at construction
 * instead of leaving a null field.
 */
package com.velnevio.mydefaultpname.booths;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.accesscba.R;

public class CoExhibitorActivity_ViewBinding implements Unbinder {
  private CoExhibitorActivity activity;

  public CoExhibitorActivity_ViewBinding(CoExhibitorActivity activity, View view) {
    this.activity = activity;

    activity.logo = Utils.findRequiredViewAsType(view, R.id.booth_logo_iv, "field 'logo'", ImageView.class);
    activity.companyName = Utils.findRequiredViewAsType(view, R.id.company_name_tv, "field 'companyName'", TextView.class);
    activity.boothNumber = Utils.findRequiredViewAsType(view, R.id.booth_number_tv, "field 'boothNumber'", TextView.class);
    activity.coExhibitors = Utils.findRequiredViewAsType(view, android.R.id.list, "field 'coExhibitors'", ListView.class);
  }

  @Override
  public void unbind() {
    CoExhibitorActivity activity = this.activity;
    // A second unbind throws, because the first one drops the activity reference.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.logo = null;
    activity.companyName = null;
    activity.boothNumber = null;
    activity.coExhibitors = null;
  }
}
