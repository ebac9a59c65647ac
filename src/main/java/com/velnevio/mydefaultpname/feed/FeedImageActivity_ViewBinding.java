/*
 * Binds FeedImageActivity's annotated fields to views found under a source view, and wires the
 * save, email and text clicks to the activity's handlers. The constructor looks each view up by id
 * and throws an exception naming the field if a view is missing or has the wrong type. unbind
 * clears every field and click listener so the activity no longer holds the views. It can succeed
 * only once.
 */
package com.velnevio.mydefaultpname.feed;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.accesscba.R;

public class FeedImageActivity_ViewBinding implements Unbinder {
  private FeedImageActivity target;

  /**
   * The clickable views are kept here because unbind nulls the activity's fields before it removes
   * their listeners.
   */
  private View saveView;
  private View emailView;
  private View textView;

  public FeedImageActivity_ViewBinding(final FeedImageActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views use findRequiredView then castView, so the same View object gets both the
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'saveClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    this.saveView = view;
    view.setOnClickListener(new FeedImageSaveClickListener(this, target));
    // tweet is bound as a field only and gets no click listener here.
    target.tweet = Utils.findRequiredViewAsType(source, R.id.tweet, "field 'tweet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.email, "field 'email' and method 'emailClicked'");
    target.email = Utils.castView(view, R.id.email, "field 'email'", TextView.class);
    this.emailView = view;
    view.setOnClickListener(new FeedImageEmailClickListener(this, target));
    view = Utils.findRequiredView(source, com.facebook.stetho.R.id.text, "field 'text' and method 'textClicked'");
    target.text = Utils.castView(view, com.facebook.stetho.R.id.text, "field 'text'", TextView.class);
    this.textView = view;
    view.setOnClickListener(new FeedImageTextClickListener(this, target));
    target.image = Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'image'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.shareButtons = Utils.findRequiredViewAsType(source, R.id.share_buttons, "field 'shareButtons'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    FeedImageActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.save = null;
    target.tweet = null;
    target.email = null;
    target.text = null;
    target.image = null;
    target.progressBar = null;
    target.rootView = null;
    target.shareButtons = null;
    target.toolbar = null;

    // Listeners are removed from the kept views so that the views no longer reference the binding
    // or the activity.
    saveView.setOnClickListener(null);
    saveView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    textView.setOnClickListener(null);
    textView = null;
  }
}
