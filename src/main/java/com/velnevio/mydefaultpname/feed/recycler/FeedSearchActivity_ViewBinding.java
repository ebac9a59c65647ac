/*
 * Binds the activity's date filter container and radio group from the given source view, after the
 * base class binds its own views. A missing or wrongly typed view fails at construction. unbind
 * clears both fields before the base class unbinds, and a second unbind throws
 * IllegalStateException because the first one cleared the target.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity_ViewBinding;

public class FeedSearchActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  private FeedSearchActivity target;

  public FeedSearchActivity_ViewBinding(FeedSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.dateFilter = Utils.findRequiredViewAsType(source, R.id.date_filter, "field 'dateFilter'", RelativeLayout.class);
    target.dateFilterRadioGroup = Utils.findRequiredViewAsType(source, R.id.date_filter_group, "field 'dateFilterRadioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    FeedSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateFilter = null;
    target.dateFilterRadioGroup = null;

    super.unbind();
  }
}
