/*
 * Connects SlideQualityActivity's five view fields to the views with matching IDs, and clears them
 * on unbind.
 */
package com.velnevio.mydefaultpname;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.accesscba.R;

public class SlideQualityActivity_ViewBinding implements Unbinder {
  private SlideQualityActivity target;

  public SlideQualityActivity_ViewBinding(SlideQualityActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if its ID is absent or the view has another
    // type, so all five views must be in the layout.
    target.slideQualityInstructions = Utils.findRequiredViewAsType(source, R.id.quality_txt, "field 'slideQualityInstructions'", TextView.class);
    target.buttonHolder = Utils.findRequiredViewAsType(source, R.id.button_holder, "field 'buttonHolder'", LinearLayout.class);
    target.option1 = Utils.findRequiredViewAsType(source, R.id.normal_btn, "field 'option1'", TextView.class);
    target.option2 = Utils.findRequiredViewAsType(source, R.id.high_btn, "field 'option2'", TextView.class);
    target.slideQualityImage = Utils.findRequiredViewAsType(source, R.id.slide_quality_iv, "field 'slideQualityImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    SlideQualityActivity target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's hold on its views.
    target.slideQualityInstructions = null;
    target.buttonHolder = null;
    target.option1 = null;
    target.option2 = null;
    target.slideQualityImage = null;
  }
}
