/*
 * Wires the search screen's views and strings onto the activity after the base recycler binding
 * runs, and clears those view references on unbind. Each view lookup is required, so a layout
 * missing the add, footer or radio-group id fails at bind time rather than later.
 */
package com.velnevio.mydefaultpname.todos;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity_ViewBinding;

public class TodoSearchActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  private TodoSearchActivity target;

  public TodoSearchActivity_ViewBinding(TodoSearchActivity target, View source) {
    super(target, source);
    this.target = target;

    target.addTodo = Utils.findRequiredViewAsType(source, R.id.add_todo_tv, "field 'addTodo'", TextView.class);
    target.filterFooter = Utils.findRequiredViewAsType(source, R.id.filter_footer, "field 'filterFooter'", RelativeLayout.class);
    target.filterRadioGroup = Utils.findRequiredViewAsType(source, R.id.footer_filter_group, "field 'filterRadioGroup'", RadioGroup.class);
    // The open, closed and all labels come from the source view's resources and stay on the
    // activity after unbind, since unbind clears only the views.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.open = res.getString(R.string.open);
    target.closed = res.getString(R.string.closed);
    target.all = res.getString(R.string.all);
  }

  @Override
  public void unbind() {
    TodoSearchActivity target = this.target;
    // A second unbind throws, because the first one clears target before releasing the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addTodo = null;
    target.filterFooter = null;
    target.filterRadioGroup = null;

    super.unbind();
  }
}
