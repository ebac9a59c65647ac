/*
 * A ButterKnife action that casts each view it is applied to to ImageView and tints it through
 * ImageTintHelper using the stored resource id. Any view that is not an ImageView fails at that
 * cast.
 */
package com.velnevio.mydefaultpname.janus;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.velnevio.mydefaultpname.utils.ImageTintHelper;

final class ImageResourceAction implements ButterKnife.Action {

  final JanusFindEventsFragment fragment;
  final int resId;

  ImageResourceAction(JanusFindEventsFragment fragment, int resId) {
    this.fragment = fragment;
    this.resId = resId;
  }

  @Override
  public final void apply(View view, int index) {
    ImageTintHelper.tintDrawable((ImageView) view, resId);
  }
}
