/*
 * Binds the four views that SponsorScreenActivity declares with @BindView. The constructor looks
 * up each id in the source view and assigns it to the activity's package-private field, and
 * ButterKnife throws if a view is missing or has the wrong type. unbind nulls those fields and
 * drops the activity reference.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;

public class SponsorScreenActivity_ViewBinding implements Unbinder {
  private SponsorScreenActivity target;

  public SponsorScreenActivity_ViewBinding(SponsorScreenActivity target, View source) {
    this.target = target;

    target.indexDisplay = Utils.findRequiredViewAsType(source, R.id.current_index_tv, "field 'indexDisplay'", TextView.class);
    target.ad = Utils.findRequiredViewAsType(source, R.id.ad_iv, "field 'ad'", CustomRoundedImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.ad_progress, "field 'progressBar'", ProgressBar.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SponsorScreenActivity target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexDisplay = null;
    target.ad = null;
    target.progressBar = null;
    target.rootLayout = null;
  }
}
