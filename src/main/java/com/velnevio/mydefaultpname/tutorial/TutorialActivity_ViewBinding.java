/*
 * Looks up the four views of TutorialActivity in the given source view and assigns them to the
 * activity's @BindView fields. unbind later clears those fields again. A binding can be cleared
 * only once.
 */
package com.velnevio.mydefaultpname.tutorial;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;

public class TutorialActivity_ViewBinding implements Unbinder {
  private TutorialActivity activity;

  public TutorialActivity_ViewBinding(TutorialActivity activity, View source) {
    this.activity = activity;

    // Each lookup is a required one, so ButterKnife throws if the layout lacks the ID or the view
    // has another type. The quoted field name goes into that error message.
    activity.indexDisplay = Utils.findRequiredViewAsType(source, R.id.current_index_tv, "field 'indexDisplay'", TextView.class);
    activity.ad = Utils.findRequiredViewAsType(source, R.id.ad_iv, "field 'ad'", CustomRoundedImageView.class);
    activity.progressBar = Utils.findRequiredViewAsType(source, R.id.ad_progress, "field 'progressBar'", ProgressBar.class);
    activity.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TutorialActivity target = this.activity;
    // A second call throws, because the first call set activity to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before the fields are cleared, so this binding keeps no
    // hold on the activity.
    this.activity = null;

    target.indexDisplay = null;
    target.ad = null;
    target.progressBar = null;
    target.rootLayout = null;
  }
}
