/*
 * Connects each view field of FeedRecyclerViewAdapter.ViewHolder to its view in an inflated row,
 * and disconnects them again in unbind. ButterKnife uses this class when the ViewHolder
 * constructor calls ButterKnife.bind. Untyped View fields come from plain findViewById, and typed
 * fields come from Utils.findOptionalViewAsType. Both leave a field null when the layout has no
 * such id, which is why the adapter checks for null before hiding views.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.accesscba.R;

public class FeedRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind, and becomes null once the bindings are cleared.
   */
  private FeedRecyclerViewAdapter.ViewHolder target;

  public FeedRecyclerViewAdapter$ViewHolder_ViewBinding(FeedRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // The cell, the secondary holder, the three comment blocks, the user blocks and the line are
    // plain Views, so no cast is needed and no type check is made.
    target.cell = source.findViewById(R.id.row_cell);
    target.secondaryLayoutHolder = source.findViewById(R.id.secondary_layout_holder);
    // Returns null when the id is missing from the row. If a view with that id exists but is not a
    // TextView, it throws, and the quoted field description appears in that message.
    target.title = Utils.findOptionalViewAsType(source, R.id.row_title_tv, "field 'title'", TextView.class);
    target.thumbnail = Utils.findOptionalViewAsType(source, R.id.row_icon_iv, "field 'thumbnail'", ImageView.class);
    target.bookmarked = Utils.findOptionalViewAsType(source, R.id.row_bookmarked_iv, "field 'bookmarked'", ImageView.class);
    target.subhead = Utils.findOptionalViewAsType(source, R.id.row_subhead_tv, "field 'subhead'", TextView.class);
    target.filesize = Utils.findOptionalViewAsType(source, R.id.row_filesize_tv, "field 'filesize'", TextView.class);
    target.timestamp = Utils.findOptionalViewAsType(source, R.id.row_timestamp_tv, "field 'timestamp'", TextView.class);
    target.continuable = Utils.findOptionalViewAsType(source, R.id.continuable, "field 'continuable'", ImageView.class);
    target.position = Utils.findOptionalViewAsType(source, R.id.position_tv, "field 'position'", TextView.class);
    target.compoundButton = Utils.findOptionalViewAsType(source, R.id.row_switch, "field 'compoundButton'", Switch.class);
    target.extra = Utils.findOptionalViewAsType(source, R.id.row_extra_tv, "field 'extra'", TextView.class);
    target.image = Utils.findOptionalViewAsType(source, R.id.row_image_iv, "field 'image'", ImageView.class);
    target.rowLikes = Utils.findOptionalViewAsType(source, R.id.row_likes, "field 'rowLikes'", TextView.class);
    target.rowLike = Utils.findOptionalViewAsType(source, R.id.row_like, "field 'rowLike'", TextView.class);
    target.rowLikeImage = Utils.findOptionalViewAsType(source, R.id.row_like_iv, "field 'rowLikeImage'", ImageView.class);
    target.rowComment = Utils.findOptionalViewAsType(source, R.id.row_comment, "field 'rowComment'", TextView.class);
    target.rowCommentImage = Utils.findOptionalViewAsType(source, R.id.row_comment_iv, "field 'rowCommentImage'", ImageView.class);
    target.rowShare = Utils.findOptionalViewAsType(source, R.id.row_share, "field 'rowShare'", TextView.class);
    target.rowShareImage = Utils.findOptionalViewAsType(source, R.id.row_share_iv, "field 'rowShareImage'", ImageView.class);
    target.comment1 = source.findViewById(R.id.comment_block_1);
    target.comment2 = source.findViewById(R.id.comment_block_2);
    target.comment3 = source.findViewById(R.id.comment_block_3);
    target.loadMore = Utils.findOptionalViewAsType(source, R.id.load_more, "field 'loadMore'", TextView.class);
    target.appUserBlock = source.findViewById(R.id.feed_user_block);
    target.appUserCommentBlock = source.findViewById(R.id.app_user_comment_block);
    target.heart = Utils.findOptionalViewAsType(source, R.id.ic_like, "field 'heart'", ImageView.class);
    target.line = source.findViewById(R.id.line);
  }

  @Override
  public void unbind() {
    FeedRecyclerViewAdapter.ViewHolder target = this.target;
    // Each binding can be cleared only once, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding no longer
    // reaches the holder.
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder stops referencing the row's
    // views.
    target.cell = null;
    target.secondaryLayoutHolder = null;
    target.title = null;
    target.thumbnail = null;
    target.bookmarked = null;
    target.subhead = null;
    target.filesize = null;
    target.timestamp = null;
    target.continuable = null;
    target.position = null;
    target.compoundButton = null;
    target.extra = null;
    target.image = null;
    target.rowLikes = null;
    target.rowLike = null;
    target.rowLikeImage = null;
    target.rowComment = null;
    target.rowCommentImage = null;
    target.rowShare = null;
    target.rowShareImage = null;
    target.comment1 = null;
    target.comment2 = null;
    target.comment3 = null;
    target.loadMore = null;
    target.appUserBlock = null;
    target.appUserCommentBlock = null;
    target.heart = null;
    target.line = null;
  }
}
