/*
 * Connects JanusFindEventsFragment's view fields to the inflated layout and clears them on unbind;
 * the superclass binds its own fields first and is unbound last.
 */
package com.velnevio.mydefaultpname.janus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.base.DagBaseRecyclerFragment_ViewBinding;

public class JanusFindEventsFragment_ViewBinding extends DagBaseRecyclerFragment_ViewBinding {
  private JanusFindEventsFragment target;

  public JanusFindEventsFragment_ViewBinding(JanusFindEventsFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws when the layout lacks the id, naming the field in the message, so a
    // layout change fails at bind time instead of leaving a null field.
    target.findEvent = Utils.findRequiredViewAsType(source, R.id.find_event, "field 'findEvent'", TextView.class);
    target.findEventHolder = Utils.findRequiredView(source, R.id.find_event_holder, "field 'findEventHolder'");
    target.upcomingEventsHolder = Utils.findRequiredView(source, R.id.upcoming_events_holder, "field 'upcomingEventsHolder'");
    target.upcomingEventsTitle = Utils.findRequiredViewAsType(source, R.id.upcoming_events_title, "field 'upcomingEventsTitle'", TextView.class);
    target.icons = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.search, "field 'icons'", ImageView.class));
  }

  @Override
  public void unbind() {
    JanusFindEventsFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.findEvent = null;
    target.findEventHolder = null;
    target.upcomingEventsHolder = null;
    target.upcomingEventsTitle = null;
    target.icons = null;

    super.unbind();
  }
}
