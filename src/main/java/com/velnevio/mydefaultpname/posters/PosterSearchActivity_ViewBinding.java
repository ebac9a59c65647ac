/*
 * Extends the base recycler binding by binding the root layout, which must be a RelativeLayout,
 * and clearing it on unbind.
 */
package com.velnevio.mydefaultpname.posters;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity_ViewBinding;

public class PosterSearchActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  private PosterSearchActivity target;

  public PosterSearchActivity_ViewBinding(PosterSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.default_search_layout, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PosterSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw.
    this.target = null;

    target.rootView = null;

    // The base class clears its own fields after this class clears rootView.
    super.unbind();
  }
}
