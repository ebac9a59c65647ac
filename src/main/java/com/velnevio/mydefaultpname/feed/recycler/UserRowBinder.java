/*
 * Fills a user row with an AppUser's avatar, name and organization, plus one comment from an array
 * fixed at construction. bound applies the colors, the avatar border and the click listener once
 * per view. bind fills the item data and sets the AppUser as the view tag for that listener.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;

import de.hdodenhof.circleimageview.CircleImageView;

final class UserRowBinder implements ViewBinder {
    private final ImageManager imageLoader;
    private final ImageOptions imageOptions;
    private final int nameColor;
    private View.OnClickListener clickListener;
    private final int nameTextColor;
    private final int orgTextColor;
    /**
     * Comment texts, matched to rows by adapter position offset by one.
     */
    private final String[] comments;

    UserRowBinder(ImageManager iconLoader, ImageOptions imageOptions, final int nameColor,
                  View.OnClickListener clickListener,
                  int nameTextColor, int orgTextColor, String[] comments) {

        this.imageLoader = iconLoader;
        this.imageOptions = imageOptions;
        this.nameColor = nameColor;
        this.clickListener = clickListener;
        this.nameTextColor = nameTextColor;
        this.orgTextColor = orgTextColor;
        this.comments = comments;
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
        // The item must be a non-null AppUser, because a null item fails on the photo read below.
        AppUser appUser = (AppUser) object;

        ImageView profileImageView = (ImageView) view.findViewById(R.id.feed_user_iv);
        TextView nameTextView = (TextView) view.findViewById(R.id.feed_user_name);
        TextView orgTextView = (TextView) view.findViewById(R.id.feed_user_org);
        orgTextView.setTextColor(nameColor);
        TextView feedCommentView = (TextView) view.findViewById(R.id.feed_user_comment);

        view.setTag(appUser);
        // An empty photo clears the old bitmap so a recycled row does not show another user's
        // avatar.
        if(TextChecks.isNotEmptyText(appUser.getPhoto())) {
            imageLoader.displayWithOptions(profileImageView, appUser.getPhoto(), imageOptions);
        } else {
            profileImageView.setImageBitmap(null);
        }

        // A null name part is formatted as the text "null".
        String fullName = String.format("%s %s", appUser.getFirstName(), appUser.getLastName());

        nameTextView.setText(fullName);
        orgTextView.setText(appUser.getOrganization());
        // Position 1 reads comments[0]. Position 0, or any position past comments.length, throws
        // ArrayIndexOutOfBoundsException, so positions must run from 1 to comments.length.
        feedCommentView.setText(comments[position - 1]);
    }
}
