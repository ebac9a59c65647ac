/*
 * Connects SingleImageActivity's progress bar and image fields to their views, and clears them
 * again on unbind.
 */
package com.velnevio.mydefaultpname;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.accesscba.R;

public class SingleImageActivity_ViewBinding implements Unbinder {
  private SingleImageActivity target;

  public SingleImageActivity_ViewBinding(SingleImageActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the view is absent or of another type.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    SingleImageActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.progressBar = null;
    target.image = null;
  }
}
