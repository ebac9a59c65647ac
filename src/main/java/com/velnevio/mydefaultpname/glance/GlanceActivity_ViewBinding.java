/*
 * Connects GlanceActivity's four annotated view fields to views found by id in a source view. Each
 * lookup fails with an exception naming the field if the view is missing, or if it has the wrong
 * type. unbind clears the fields and may be called only once.
 */
package com.velnevio.mydefaultpname.glance;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.accesscba.R;

public class GlanceActivity_ViewBinding implements Unbinder {
  private GlanceActivity target;

  public GlanceActivity_ViewBinding(GlanceActivity target, View source) {
    this.target = target;

    target.glanceView = Utils.findRequiredViewAsType(source, R.id.glance_view, "field 'glanceView'", GlanceView.class);
    target.dateRecycler = Utils.findRequiredViewAsType(source, R.id.glance_date_recycler, "field 'dateRecycler'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    target.spacer = Utils.findRequiredView(source, R.id.spacer, "field 'spacer'");
  }

  @Override
  public void unbind() {
    GlanceActivity target = this.target;
    // A second unbind finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.glanceView = null;
    target.dateRecycler = null;
    target.loading = null;
    target.spacer = null;
  }
}
