package com.velnevio.mydefaultpname.todos;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.accesscba.R;

public class TodoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private TodoDetailActivity target;

  /**
   * Kept only so unbind can remove the listeners attached to these views; the activity's own
   * fields are cleared separately.
   */
  private View dueTimeView;
  private View dueDateView;
  private View deleteView;
  private View ownerView;
  private View lowPriorityView;
  private View mediumPriorityView;
  private View highPriorityView;
  private View updateView;
  private View cancelView;

  /**
   * Touch listeners go on the date, time and owner fields, which makes Android lint raise the
   * clickable-view accessibility warning that this suppresses.
   */
  @SuppressLint("ClickableViewAccessibility")
  public TodoDetailActivity_ViewBinding(TodoDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type, so a layout lacking any of these views fails at binding time.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    target.todoIconsHolder = Utils.findRequiredViewAsType(source, R.id.todo_icons_holder, "field 'todoIconsHolder'", RelativeLayout.class);
    target.detailsHolder = Utils.findRequiredViewAsType(source, R.id.todo_details_holder, "field 'detailsHolder'", RelativeLayout.class);
    target.timeDetailsHolder = Utils.findRequiredViewAsType(source, R.id.time_details_holder, "field 'timeDetailsHolder'", RelativeLayout.class);
    target.todoDetailsIcon = Utils.findRequiredViewAsType(source, R.id.todo_details_iv, "field 'todoDetailsIcon'", ImageView.class);
    target.todoDetails = Utils.findRequiredViewAsType(source, R.id.todo_details_txt, "field 'todoDetails'", TextView.class);
    target.timeDetailsIcon = Utils.findRequiredViewAsType(source, R.id.time_details_iv, "field 'timeDetailsIcon'", ImageView.class);
    target.timeDetailsText = Utils.findRequiredViewAsType(source, R.id.time_details_txt, "field 'timeDetailsText'", TextView.class);
    // Views that need both a field and a listener are looked up once into view, cast for the
    // field, remembered for unbind and then given their listener.
    view = Utils.findRequiredView(source, R.id.due_time_et, "field 'dueTime' and method 'timeStartClicked'");
    target.dueTime = Utils.castView(view, R.id.due_time_et, "field 'dueTime'", EditText.class);
    dueTimeView = view;
    view.setOnTouchListener(new TodoTimeTouchListener(this, target));
    view = Utils.findRequiredView(source, R.id.due_date_et, "field 'dueDate' and method 'dateClicked'");
    target.dueDate = Utils.castView(view, R.id.due_date_et, "field 'dueDate'", EditText.class);
    dueDateView = view;
    view.setOnTouchListener(new TodoDateTouchListener(this, target));
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.notes = Utils.findRequiredViewAsType(source, R.id.todo_notes_et, "field 'notes'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'deleteClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new TodoDeleteClickListener(this, target));
    target.todoTitle = Utils.findRequiredViewAsType(source, R.id.todo_title_et, "field 'todoTitle'", EditText.class);
    target.ownerSpinner = Utils.findRequiredViewAsType(source, R.id.owner_spinner, "field 'ownerSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.owner_et, "field 'owner' and method 'ownerClicked'");
    target.owner = Utils.castView(view, R.id.owner_et, "field 'owner'", EditText.class);
    ownerView = view;
    view.setOnTouchListener(new TodoOwnerTouchListener(this, target));
    target.priorityGroup = Utils.findRequiredViewAsType(source, R.id.priority_group, "field 'priorityGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.low_priority, "method 'priorityChanged'");
    lowPriorityView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new TodoPriorityCheckListener(this, target));
    view = Utils.findRequiredView(source, R.id.medium_priority, "method 'priorityChanged'");
    mediumPriorityView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new TodoPriorityCheckListener(this, target));
    view = Utils.findRequiredView(source, R.id.high_priority, "method 'priorityChanged'");
    highPriorityView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new TodoPriorityCheckListener(this, target));
    view = Utils.findRequiredView(source, R.id.update, "method 'updateClicked'");
    updateView = view;
    view.setOnClickListener(new TodoUpdateClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancelClicked'");
    cancelView = view;
    view.setOnClickListener(new TodoCancelClickListener(this, target));
  }

  @Override
  public void unbind() {
    TodoDetailActivity target = this.target;
    // A second call fails here because the first cleared target; clearing it before the other
    // steps keeps this check valid even if a later step throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views of the layout it was bound
    // to.
    target.header = null;
    target.todoIconsHolder = null;
    target.detailsHolder = null;
    target.timeDetailsHolder = null;
    target.todoDetailsIcon = null;
    target.todoDetails = null;
    target.timeDetailsIcon = null;
    target.timeDetailsText = null;
    target.dueTime = null;
    target.dueDate = null;
    target.title = null;
    target.notes = null;
    target.delete = null;
    target.todoTitle = null;
    target.ownerSpinner = null;
    target.owner = null;
    target.priorityGroup = null;

    // Each listener is removed before its saved view is dropped, so the views no longer hold
    // listener objects built with this binding and the activity.
    dueTimeView.setOnTouchListener(null);
    dueTimeView = null;
    dueDateView.setOnTouchListener(null);
    dueDateView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    ownerView.setOnTouchListener(null);
    ownerView = null;
    ((CompoundButton) lowPriorityView).setOnCheckedChangeListener(null);
    lowPriorityView = null;
    ((CompoundButton) mediumPriorityView).setOnCheckedChangeListener(null);
    mediumPriorityView = null;
    ((CompoundButton) highPriorityView).setOnCheckedChangeListener(null);
    highPriorityView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
