/*
 * Binds the activity's button holder and quality image from the given root view, and clears both
 * fields on unbind.
 */
package com.velnevio.mydefaultpname.posters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.accesscba.R;

public class PosterQualitySelectionActivity_ViewBinding implements Unbinder {
  private PosterQualitySelectionActivity target;

  public PosterQualitySelectionActivity_ViewBinding(PosterQualitySelectionActivity target, View source) {
    this.target = target;

    // Each lookup raises an error naming the field if the id isn't found or the view has another
    // type.
    target.buttonHolder = Utils.findRequiredViewAsType(source, R.id.button_holder, "field 'buttonHolder'", LinearLayout.class);
    target.posterQualityImage = Utils.findRequiredViewAsType(source, R.id.poster_quality_iv, "field 'posterQualityImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    PosterQualitySelectionActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonHolder = null;
    target.posterQualityImage = null;
  }
}
