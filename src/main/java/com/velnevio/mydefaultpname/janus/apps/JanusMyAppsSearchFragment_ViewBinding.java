/*
 * Binds the five collection and event views of JanusMyAppsSearchFragment from the inflated layout
 * after the base class binds its own. unbind clears them before the base class clears its fields.
 * Each required lookup throws if its view is missing or of the wrong type, and the message names
 * the field.
 */
package com.velnevio.mydefaultpname.janus.apps;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.base.DagBaseRecyclerFragment_ViewBinding;

public class JanusMyAppsSearchFragment_ViewBinding extends DagBaseRecyclerFragment_ViewBinding {
  private JanusMyAppsSearchFragment target;

  public JanusMyAppsSearchFragment_ViewBinding(JanusMyAppsSearchFragment target, View source) {
    super(target, source);

    this.target = target;

    target.collectionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.collections_recycler_list, "field 'collectionsRecyclerView'", RecyclerView.class);
    target.collections = Utils.findRequiredViewAsType(source, R.id.collections_tv, "field 'collections'", TextView.class);
    target.myEvents = Utils.findRequiredViewAsType(source, R.id.my_events_tv, "field 'myEvents'", TextView.class);
    target.collectionsHolder = Utils.findRequiredView(source, R.id.collections_holder, "field 'collectionsHolder'");
    target.myEventsHolder = Utils.findRequiredView(source, R.id.my_events_holder, "field 'myEventsHolder'");
  }

  @Override
  public void unbind() {
    JanusMyAppsSearchFragment target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collectionsRecyclerView = null;
    target.collections = null;
    target.myEvents = null;
    target.collectionsHolder = null;
    target.myEventsHolder = null;

    super.unbind();
  }
}
