/*
 * Connects FeedNewCommentActivity's annotated fields to the views in its layout and later detaches
 * them. The constructor looks up each view by id, casts it to the field's type, and attaches a
 * FeedNewCommentPostClickListener to the post view. unbind clears every field and that listener
 * and may run only once.
 */
package com.velnevio.mydefaultpname.feed;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.accesscba.R;

public class FeedNewCommentActivity_ViewBinding implements Unbinder {
  private FeedNewCommentActivity target;

  /**
   * Kept apart from target.post so unbind can still remove the click listener after the target's
   * fields are nulled.
   */
  private View post;

  public FeedNewCommentActivity_ViewBinding(final FeedNewCommentActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.commentIcon = Utils.findRequiredViewAsType(source, R.id.feed_comment_icon, "field 'commentIcon'", ImageView.class);
    target.commentText = Utils.findRequiredViewAsType(source, R.id.feed_comment_text, "field 'commentText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.post, "field 'post' and method 'postComment'");
    target.post = Utils.castView(view, R.id.post, "field 'post'", TextView.class);
    post = view;
    view.setOnClickListener(new FeedNewCommentPostClickListener(this, target));
    target.newComment = Utils.findRequiredViewAsType(source, R.id.new_comment, "field 'newComment'", EditText.class);
  }

  @Override
  public void unbind() {
    FeedNewCommentActivity target = this.target;
    // The first unbind nulls target, so a second call finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.commentIcon = null;
    target.commentText = null;
    target.post = null;
    target.newComment = null;

    post.setOnClickListener(null);
    post = null;
  }
}
