/*
 * Builds the new-comment screen's toolbar from the given title and colours with an empty menu
 * resource, and keeps a reference to the activity.
 */
package com.velnevio.mydefaultpname.feed;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.base.toolbar.ToolbarStyler;

final class FeedNewCommentMenuItem extends ToolbarStyler {

    final FeedNewCommentActivity activity;

    FeedNewCommentMenuItem(FeedNewCommentActivity setActivity, String title, int textColor, int iconColor) {
        super(title, R.menu.empty, textColor, iconColor);
        activity = setActivity;
    }

}
