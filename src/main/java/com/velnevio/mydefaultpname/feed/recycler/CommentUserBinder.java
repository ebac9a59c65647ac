/*
 * Fills one comment slot of a feed row, chosen by commentIndex, with the commenting user's avatar,
 * name, organization and comment text, or hides the slot when the item has too few comments. bound
 * sets fixed styling and the click listener once per view. bind then runs for each item and sets
 * the view's tag to the AppUser, which the click listener can read. FeedRecyclerBuilder makes four
 * of these, for indices 0 to 3.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;

import de.hdodenhof.circleimageview.CircleImageView;

final class CommentUserBinder implements ViewBinder {
    private final ImageManager imageLoader;
    private final ImageOptions imageOptions;
    private final int nameColor;
    private View.OnClickListener clickListener;
    private final int commentIndex;
    private final int nameTextColor;
    private final int orgTextColor;

    CommentUserBinder(ImageManager iconLoader, ImageOptions imageOptions, final int borderColor,
                      View.OnClickListener clickListener,
                      int commentIndex, int nameTextColor, int orgTextColor) {

        imageLoader = iconLoader;
        this.imageOptions = imageOptions;
        // Holds the border color given to the constructor; bound applies it to the avatar border.
        nameColor = borderColor;
        this.clickListener = clickListener;
        // Zero-based position, in the item's comment lists, of the comment this slot shows.
        this.commentIndex = commentIndex;
        this.nameTextColor = nameTextColor;
        this.orgTextColor = orgTextColor;
    }

    @Override
    public final void bound(View view) {
        CircleImageView avatarImageView = ((CircleImageView) view.findViewById(R.id.feed_user_iv));
        avatarImageView.setBorderWidth(DeviceUtils.dpToPx(1.0F));
        avatarImageView.setBorderColor(nameColor);
        view.setOnClickListener(clickListener);
        TextView nameTextView = ((TextView) view.findViewById(R.id.feed_user_name));
        nameTextView.setTextColor(nameTextColor);
        TextView orgTextView = ((TextView) view.findViewById(R.id.feed_user_org));
        orgTextView.setTextColor(orgTextColor);
    }

    @Override
    public final void bind(Object object, View view, int position) {
        FeedData feedData = (FeedData) object;

        ImageView profileImageView = (ImageView) view.findViewById(R.id.feed_user_iv);
        TextView nameTextView = (TextView) view.findViewById(R.id.feed_user_name);
        TextView orgTextView = (TextView) view.findViewById(R.id.feed_user_org);
        orgTextView.setTextColor(nameColor);
        TextView feedCommentView = (TextView) view.findViewById(R.id.feed_user_comment);

        // The slot shows only if a comment exists at commentIndex: with two comment ids, slots 0
        // and 1 are visible and slot 2 is GONE.
        if (feedData.getCommentIds().size() > commentIndex) {
            view.setVisibility(View.VISIBLE);
            // The user is looked up by the comment id, and a missing entry yields null. The tag is
            // still set, so the previous item's user does not stay on a recycled view.
            AppUser appUser = feedData.getAppUsersMap().get(feedData.getCommentIds().get(commentIndex));
            view.setTag(appUser);
            if (appUser != null) {
                // With an empty photo the old image is cleared so a recycled avatar is not shown.
                if(TextChecks.isNotEmptyText(appUser.getPhoto())) {
                    imageLoader.displayWithOptions(profileImageView, appUser.getPhoto(), imageOptions);
                } else {
                    profileImageView.setImageBitmap(null);
                }

                String fullName = String.format("%s %s", appUser.getFirstName(), appUser.getLastName());

                nameTextView.setText(fullName);
                orgTextView.setText(appUser.getOrganization());
            } else {
                profileImageView.setImageBitmap(null);
                nameTextView.setText("");
                orgTextView.setText("");
            }
            // Requires getComments() to have an entry at commentIndex, because the array is
            // indexed in step with getCommentIds().
            feedCommentView.setText(feedData.getComments()[commentIndex]);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
