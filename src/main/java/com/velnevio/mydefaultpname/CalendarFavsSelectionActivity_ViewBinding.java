/*
 * Assigns the three view fields of CalendarFavsSelectionActivity from a source view and sets them
 * back to null on unbind.
 */
package com.velnevio.mydefaultpname;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.accesscba.R;

public class CalendarFavsSelectionActivity_ViewBinding implements Unbinder {
  private CalendarFavsSelectionActivity target;

  public CalendarFavsSelectionActivity_ViewBinding(CalendarFavsSelectionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name goes into that error.
    target.buttonHolder = Utils.findRequiredViewAsType(source, R.id.button_holder, "field 'buttonHolder'", LinearLayout.class);
    target.calendarDescription = Utils.findRequiredViewAsType(source, R.id.calendar_desc, "field 'calendarDescription'", TextView.class);
    target.calendarImage = Utils.findRequiredViewAsType(source, R.id.calendar_iv, "field 'calendarImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    CalendarFavsSelectionActivity target = this.target;
    // Unbinding works only once; after the first call target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonHolder = null;
    target.calendarDescription = null;
    target.calendarImage = null;
  }
}
