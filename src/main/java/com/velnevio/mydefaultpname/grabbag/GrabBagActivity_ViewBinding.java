/*
 * Connects GrabBagActivity to its layout for ButterKnife. The constructor looks up the three
 * required views by id and writes them into the activity's fields, and unbind nulls those fields
 * and drops the activity reference.
 */
package com.velnevio.mydefaultpname.grabbag;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.accesscba.R;

public class GrabBagActivity_ViewBinding implements Unbinder {

  private GrabBagActivity activity;

  public GrabBagActivity_ViewBinding(GrabBagActivity activity, View view) {
    this.activity = activity;
    activity.tiledWall = Utils.findRequiredViewAsType(view, R.id.tiled_wall, "field 'tiledWall'", TableLayout.class);
    activity.fullView = Utils.findRequiredView(view, R.id.full_view, "field 'fullView'");
    activity.scrollView = Utils.findRequiredViewAsType(view, R.id.tiled_wall_scroller, "field 'scrollView'",
        ScrollView.class);
  }

  @Override public void unbind() {
    GrabBagActivity activity = this.activity;
    // A second unbind finds the activity already cleared and throws instead of silently doing
    // nothing.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.tiledWall = null;
    activity.fullView = null;
    activity.scrollView = null;
  }
}
