/*
 * Connects BaseRecyclerActivity's view fields to views found under a source view, and clears them
 * again. recyclerView and loading go through ButterKnife's required lookups, which throw when the
 * id is missing; the other fields may end up null. unbind nulls every field, and a second call
 * throws IllegalStateException.
 */
package com.velnevio.mydefaultpname.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.accesscba.R;

public class BaseRecyclerActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private BaseRecyclerActivity target;

  @UiThread
  public BaseRecyclerActivity_ViewBinding(BaseRecyclerActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.filterText = Utils.findOptionalViewAsType(source, R.id.search_box, "field 'filterText'", EditText.class);
    target.bookmark = Utils.findOptionalViewAsType(source, R.id.bookmark_filter, "field 'bookmark'", ImageView.class);
    // Plain findViewById with no type check; a missing view leaves the field null.
    target.sideIndexHolder = source.findViewById(R.id.sideIndexHolder);
    target.sideIndex = Utils.findOptionalViewAsType(source, R.id.sideIndex, "field 'sideIndex'", LinearLayout.class);
    target.tvSizer = source.findViewById(R.id.tvSizerHeight);
    target.tvSizerWidth = source.findViewById(R.id.tvSizerWidth);
    target.searchBar = source.findViewById(R.id.search_holder);
    target.defaultSearchLayout = source.findViewById(R.id.default_search_layout);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRecyclerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any repeat call fails the check above.
    this.target = null;

    target.recyclerView = null;
    target.loading = null;
    target.filterText = null;
    target.bookmark = null;
    target.sideIndexHolder = null;
    target.sideIndex = null;
    target.tvSizer = null;
    target.tvSizerWidth = null;
    target.searchBar = null;
    target.defaultSearchLayout = null;
  }
}
