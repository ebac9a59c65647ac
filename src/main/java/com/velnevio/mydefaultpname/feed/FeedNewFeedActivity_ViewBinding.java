/*
 * Connects FeedNewFeedActivity's annotated fields, including the photo view, to the views in its
 * layout and later detaches them. The constructor finds each view by id with a type cast and
 * attaches a FeedNewFeedPostCommentClickListener to post. unbind nulls every field, removes that
 * listener, and throws if it is called twice.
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

public class FeedNewFeedActivity_ViewBinding implements Unbinder {
  private FeedNewFeedActivity target;

  /**
   * Separate reference to the post view, kept so the listener can still be removed after
   * target.post is cleared.
   */
  private View post;

  public FeedNewFeedActivity_ViewBinding(final FeedNewFeedActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.commentIcon = Utils.findRequiredViewAsType(source, R.id.feed_comment_icon, "field 'commentIcon'", ImageView.class);
    target.commentText = Utils.findRequiredViewAsType(source, R.id.feed_comment_text, "field 'commentText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.post, "field 'post' and method 'postComment'");
    target.post = Utils.castView(view, R.id.post, "field 'post'", TextView.class);
    post = view;
    view.setOnClickListener(new FeedNewFeedPostCommentClickListener(this, target));
    target.commentPicture = Utils.findRequiredViewAsType(source, R.id.comment_picture, "field 'commentPicture'", ImageView.class);
    target.newComment = Utils.findRequiredViewAsType(source, R.id.new_comment, "field 'newComment'", EditText.class);
  }

  @Override
  public void unbind() {
    FeedNewFeedActivity target = this.target;
    // target is nulled on the first unbind, so a second call finds null here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.commentIcon = null;
    target.commentText = null;
    target.post = null;
    target.commentPicture = null;
    target.newComment = null;

    post.setOnClickListener(null);
    post = null;
  }
}
