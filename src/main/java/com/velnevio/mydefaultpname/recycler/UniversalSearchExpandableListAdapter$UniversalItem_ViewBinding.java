/*
 * Wires and releases the view fields of one UniversalItem row holder, in the form ButterKnife uses
 * for its generated bindings. The constructor looks up each field's view in the row by id and
 * assigns it straight into the holder. unbind later sets every one of those fields back to null,
 * drops the holder, and may run only once. Each lookup is optional, so a layout that lacks an id
 * leaves that field null instead of failing.
 */
package com.velnevio.mydefaultpname.recycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.accesscba.R;

/**
 * Implements Unbinder so the caller of ButterKnife.bind gets this object back and can release the
 * views with it.
 */
public class UniversalSearchExpandableListAdapter$UniversalItem_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null, which is how a second unbind is detected.
   */
  private UniversalSearchExpandableListAdapter.UniversalItem target;

  /**
   * Runs when UniversalItem's constructor calls ButterKnife.bind, which finds this class by the
   * holder's class name plus _ViewBinding.
   */
  public UniversalSearchExpandableListAdapter$UniversalItem_ViewBinding(UniversalSearchExpandableListAdapter.UniversalItem target,
      View source) {
    this.target = target;

    // findOptionalViewAsType returns null for an id not found in source and casts a found view to
    // the given class. The quoted field name only appears in the error raised when that cast
    // fails.
    target.title = Utils.findOptionalViewAsType(source, R.id.row_title_tv, "field 'title'", TextView.class);
    target.thumbnail = Utils.findOptionalViewAsType(source, R.id.row_icon_iv, "field 'thumbnail'", ImageView.class);
    target.bookmarked = Utils.findOptionalViewAsType(source, R.id.row_bookmarked_iv, "field 'bookmarked'", ImageView.class);
    target.subhead = Utils.findOptionalViewAsType(source, R.id.row_subhead_tv, "field 'subhead'", TextView.class);
    target.secondSubhead = Utils.findOptionalViewAsType(source, R.id.row_second_subhead_tv, "field 'secondSubhead'", TextView.class);
    target.filesize = Utils.findOptionalViewAsType(source, R.id.row_filesize_tv, "field 'filesize'", TextView.class);
    target.timestamp = Utils.findOptionalViewAsType(source, R.id.row_timestamp_tv, "field 'timestamp'", TextView.class);
    target.continuable = Utils.findOptionalViewAsType(source, R.id.continuable, "field 'continuable'", TextView.class);
    target.position = Utils.findOptionalViewAsType(source, R.id.position_tv, "field 'position'", TextView.class);
    target.compoundButton = Utils.findOptionalViewAsType(source, R.id.row_switch, "field 'compoundButton'", Switch.class);
    target.extra = Utils.findOptionalViewAsType(source, R.id.row_extra_tv, "field 'extra'", TextView.class);
    target.pretitle = Utils.findOptionalViewAsType(source, R.id.row_pretitle_tv, "field 'pretitle'", TextView.class);
    target.visited = Utils.findOptionalViewAsType(source, R.id.row_visited_iv, "field 'visited'", ImageView.class);
    target.badge1 = Utils.findOptionalViewAsType(source, R.id.badge1, "field 'badge1'", ImageView.class);
    target.badge2 = Utils.findOptionalViewAsType(source, R.id.badge2, "field 'badge2'", ImageView.class);
    target.badgeHolder = Utils.findOptionalViewAsType(source, R.id.badgeHolder, "field 'badgeHolder'", RelativeLayout.class);
    target.image = Utils.findOptionalViewAsType(source, R.id.row_image_iv, "field 'image'", ImageView.class);
    target.rowLikes = Utils.findOptionalViewAsType(source, R.id.row_likes, "field 'rowLikes'", TextView.class);
    target.rowLike = Utils.findOptionalViewAsType(source, R.id.row_like, "field 'rowLike'", TextView.class);
    target.rowLikeImage = Utils.findOptionalViewAsType(source, R.id.row_like_iv, "field 'rowLikeImage'", ImageView.class);
    target.rowComment = Utils.findOptionalViewAsType(source, R.id.row_comment, "field 'rowComment'", TextView.class);
    target.rowCommentImage = Utils.findOptionalViewAsType(source, R.id.row_comment_iv, "field 'rowCommentImage'", ImageView.class);
    target.rowShare = Utils.findOptionalViewAsType(source, R.id.row_share, "field 'rowShare'", TextView.class);
    target.rowShareImage = Utils.findOptionalViewAsType(source, R.id.row_share_iv, "field 'rowShareImage'", ImageView.class);
    // The plain View fields need no cast, so they use findViewById directly, which also yields
    // null when the id is missing.
    target.comment1 = source.findViewById(R.id.comment_block_1);
    target.comment2 = source.findViewById(R.id.comment_block_2);
    target.comment3 = source.findViewById(R.id.comment_block_3);
    target.loadMore = Utils.findOptionalViewAsType(source, R.id.load_more, "field 'loadMore'", TextView.class);
    target.secondaryLayoutHolder = source.findViewById(R.id.secondary_layout_holder);
    target.appUserBlock = source.findViewById(R.id.feed_user_block);
    target.cell = source.findViewById(R.id.row_cell);
  }

  @Override
  public void unbind() {
    // Reads target into a local and clears the field before nulling the holder's views, so a
    // second call finds null and throws.
    UniversalSearchExpandableListAdapter.UniversalItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so a field added to the holder must
    // be added to both lists.
    target.title = null;
    target.thumbnail = null;
    target.bookmarked = null;
    target.subhead = null;
    target.secondSubhead = null;
    target.filesize = null;
    target.timestamp = null;
    target.continuable = null;
    target.position = null;
    target.compoundButton = null;
    target.extra = null;
    target.pretitle = null;
    target.visited = null;
    target.badge1 = null;
    target.badge2 = null;
    target.badgeHolder = null;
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
    target.secondaryLayoutHolder = null;
    target.appUserBlock = null;
    target.cell = null;
  }
}
