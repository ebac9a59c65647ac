/*
 * Screen for adding a comment to an existing feed item. createIntent passes the FeedData as a
 * Parcelable under "FEED", and onCreate reads it back after tinting the header with the configured
 * navigation colors. When post is tapped, postComment shows a popup for empty text and returns.
 * Otherwise it writes the text, the signed-in account ID and the current time into that same
 * FeedData, keeping its GUID, event, client and channel. It then hands the item to
 * FeedCommentSyncer with no photo, starts auto sync for the configured event and closes the
 * screen.
 */
package com.velnevio.mydefaultpname.feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.base.BaseInjectedActivity;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncFileDao;
import com.velnevio.mydefaultpname.sync.SyncParamDao;
import com.velnevio.mydefaultpname.utils.ImageTintHelper;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.WindowUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class FeedNewCommentActivity extends BaseInjectedActivity {

    /**
     * Set only in onCreate from the launching intent; postComment changes it in place before
     * syncing.
     */
    private FeedData feedData;

    /**
     * Filled by FeedNewCommentActivity_ViewBinding, which also attaches the click listener to
     * post.
     */
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.feed_comment_icon) ImageView commentIcon;
    @BindView(R.id.feed_comment_text) TextView commentText;
    @BindView(R.id.post) TextView post;
    @BindView(R.id.new_comment) EditText newComment;

    public static Intent createIntent(Context context, FeedData feedData) {
        Intent feedNewComment = new Intent(context, FeedNewCommentActivity.class);
        // The cast selects the Parcelable overload of putExtra, so FeedData must implement
        // Parcelable or the cast fails at runtime.
        feedNewComment.putExtra("FEED", (Parcelable) feedData);
        return feedNewComment;
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.feed_new_comment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(toolbar);
        WindowUtils.applyStatusBarColor(this
                , EventScribeApplication.getConfigInfo().getNavigationForegroundColor()
                , EventScribeApplication.getConfigInfo().getNavigationBackgroundColor());

        post.setTextColor(EventScribeApplication.getConfigInfo().getNavigationForegroundColor());
        ImageTintHelper.tintDrawable(commentIcon
                , EventScribeApplication.getConfigInfo().getNavigationBackgroundColor());
        commentText.setTextColor(EventScribeApplication.getConfigInfo().getNavigationBackgroundColor());

        // The activity expects to be started through createIntent; without the "FEED" extra this
        // yields null.
        feedData = getIntent().getParcelableExtra("FEED");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        new FeedNewCommentMenuItem(this
                , getString(R.string.new_comment)
                , EventScribeApplication.getConfigInfo().getNavigationForegroundColor()
                , EventScribeApplication.getConfigInfo().getNavigationBackgroundColor())
                .configure(toolbar, menu, getMenuInflater());
        return true;
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.post)
    void postComment(View view) {
        // No comment text entered.
        if (!TextChecks.isNotEmptyText((CharSequence) newComment.getText().toString())) {
            startPopup(getString(R.string.add_comment_to_post));
            return;
        }
        feedData.setCommentText(newComment.getText().toString());
        feedData.setAccountId(EventScribeApplication.getAccountDetails().getAccountID());
        // Local-time string in month/day/year, 12-hour form with AM/PM; a time of 14:05:09 is
        // written as "02:05:09 PM" after the date.
        SimpleDateFormat format = new SimpleDateFormat("M/d/yyyy hh:mm:ss a", Locale.getDefault());
        feedData.setDate(format.format(Calendar.getInstance().getTime()));

        FeedCommentSyncer commentSyncer = new FeedCommentSyncer(
                        new SyncDataDao(getApplicationContext(), null),
                        new SyncParamDao(getApplicationContext()),
                        new SyncFileDao(getApplicationContext()));
        // A null photo path means no SyncFile row is written for this comment.
        commentSyncer.uploadComment(feedData, null);
        Navigator.startAutoSync(getApplication(), EventScribeApplication.getConfigInfo().getAppEventID());
        finish();
    }
}
