/*
 * Screen for writing a new feed post with an optional photo. createIntent passes a channel and a
 * starting photo URI. onCreate tints the header, reads both values, lets saved state override the
 * photo, and then either shows the photo or waits for a tap on the picture to choose one. Photo
 * results come back through onActivityResult, with request code 4 for a library pick and 5 for the
 * other source, and each success updates photoUri and clears deletePhoto. postComment builds a
 * fresh FeedData, queues it through FeedCommentSyncer with the photo path, starts auto sync and
 * closes the screen.
 */
package com.velnevio.mydefaultpname.feed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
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
import com.velnevio.mydefaultpname.utils.FileUtils;
import com.velnevio.mydefaultpname.utils.ImageTintHelper;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.WindowUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

public class FeedNewFeedActivity extends BaseInjectedActivity {

    /**
     * Bundle keys under which deletePhoto and photoUri survive recreation.
     */
    private final String deletePhotoStateKey = "deletePhotoState";
    private final String photoUriStateKey = "photoUriState";

    String channel;
    /**
     * The current photo as a URI string, or null when there is none; it is the path handed to
     * FeedCommentSyncer, so a null or empty value posts without a file.
     */
    private String photoUri = null;
    /**
     * Set by removePhoto and reset to false on each successful pick; it is kept across recreation
     * together with photoUri.
     */
    boolean deletePhoto = false;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.feed_comment_icon) ImageView commentIcon;
    @BindView(R.id.feed_comment_text) TextView commentText;
    @BindView(R.id.post) TextView post;
    @BindView(R.id.comment_picture) ImageView commentPicture;
    @BindView(R.id.new_comment) EditText newComment;

    public static Intent createIntent(Context context, String channel, String pictureUri) {
        Intent newComment = new Intent(context, FeedNewFeedActivity.class);
        newComment.putExtra("PhotoUriExtra", pictureUri);
        newComment.putExtra("CHANNEL", channel);
        return newComment;
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.feed_new_feed;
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

        channel = getIntent().getStringExtra("CHANNEL");
        photoUri = getIntent().getStringExtra("PhotoUriExtra");

        // When saved state exists, the saved URI replaces the intent extra; if no URI was saved,
        // getString returns null and the extra is dropped, so a removed photo stays removed.
        if (savedInstanceState != null) {
            deletePhoto = savedInstanceState.getBoolean(deletePhotoStateKey);
            photoUri = savedInstanceState.getString(photoUriStateKey);
        }

        // With a photo, loadPhoto installs its own click listener; without one, the picture gets
        // the reload listener instead.
        if (photoUri != null) {
            loadPhoto(photoUri);
        } else {
            commentPicture.setOnClickListener(new FeedNewFeedReloadClickListener(this));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putBoolean(deletePhotoStateKey, deletePhoto);
        // A null URI is not written, which leaves the key absent, and it then restores as null.
        if (photoUri != null) {
            savedInstanceState.putString(photoUriStateKey, photoUri);
        }
    }

    final void showPhotoOptionsDialog(boolean showDeleteOption) {
        CharSequence[] items;
        if (showDeleteOption) {
            // The HTML font tag colors only the delete entry red; Html.fromHtml turns it into
            // styled text for the list.
            String deleteText = "<font color='#ff0000'>" + getString(R.string.delete_current_photo) + "</font>";
            // With the delete entry first, take-photo and library shift from indexes 0 and 1 to 1
            // and 2; the listener receives showDeleteOption together with these items.
            items = new CharSequence[]{
                    Html.fromHtml(deleteText),
                    getString(R.string.take_photo),
                    getString(R.string.get_photo_from_library)
            };
        } else {
            items = new CharSequence[]{
                    getString(R.string.take_photo),
                    getString(R.string.get_photo_from_library)
            };
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items, new FeedNewFeedOptionsDialogListener(this, showDeleteOption));
        builder.show();
    }

    final void showDefaultPhoto() {
        String unselectedIcon = "drawable://" + R.drawable.default_profile_photo;
        imageLoader.display(commentPicture, unselectedIcon);
        commentPicture.setOnClickListener(new FeedNewFeedRefreshClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled or failed result leaves photoUri and deletePhoto unchanged.
        if (resultCode == RESULT_OK) {

            if (requestCode == 4) {
                Uri selectedImageUri = intent.getData();
                InputStream is = null;
                try {
                    is = getContentResolver().openInputStream(selectedImageUri);
                    loadPhoto(selectedImageUri.toString());
                    photoUri = selectedImageUri.toString();
                    deletePhoto = false;
                } catch (FileNotFoundException e) {
                    // Keep the current photo.
                } catch (NullPointerException e) {
                    // Fall back to the file path behind the uri.
                    String photoPath = FileUtils.getPathFromUri(getApplicationContext(), selectedImageUri);
                    loadPhoto("file://" + photoPath);
                    photoUri = "file://" + photoPath;
                    deletePhoto = false;
                } finally {
                    // The stream is closed whichever branch ran, as long as opening succeeded.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            // Closing failures are ignored.
                        }
                    }
                }
            }
            if (requestCode == 5) {
                // Request code 5 takes the returned data URI as it is, with no readability check.
                loadPhoto(intent.getData().toString());
                photoUri = intent.getData().toString();
                deletePhoto = false;
            }
        }
    }

    private void loadPhoto(String photoUri) {
        // Each load swaps in the load-more click listener, so a tap on a shown photo goes there
        // and not to the reload listener.
        imageLoader.displayWithListener(commentPicture, photoUri, new FeedNewFeedImageLoadListener(this));
        commentPicture.setOnClickListener(new FeedNewFeedLoadMoreClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        new FeedNewFeedMenuItem(this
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

        // A new FeedData for each post, with its own random GUID, which FeedCommentSyncer uses as
        // the sync record's data ID.
        FeedData feedData = new FeedData();
        feedData.setAppClientID(EventScribeApplication.getConfigInfo().getAppClientID());
        feedData.setAppEventID(EventScribeApplication.getConfigInfo().getAppEventID());
        feedData.setGuid(UUID.randomUUID().toString());
        feedData.setCommentText(newComment.getText().toString());
        feedData.setAccountId(EventScribeApplication.getAccountDetails().getAccountID());
        SimpleDateFormat format = new SimpleDateFormat("M/d/yyyy hh:mm:ss a", Locale.getDefault());
        // Uses the same "M/d/yyyy hh:mm:ss a" pattern and default locale as
        // FeedNewCommentActivity, but this screen stores the value through setDateFromServer.
        feedData.setDateFromServer(format.format(Calendar.getInstance().getTime()));
        feedData.setChannel(channel);
        // Add photo if it exists.
        feedData.setPhoto(TextChecks.isNotEmptyText((CharSequence) photoUri) ? photoUri : "");

        FeedCommentSyncer commentSyncer = new FeedCommentSyncer(
                new SyncDataDao(getApplicationContext(), null),
                new SyncParamDao(getApplicationContext()),
                new SyncFileDao(getApplicationContext()));
        // photoUri is passed unchanged, so a null URI writes no SyncFile.
        commentSyncer.uploadComment(feedData, photoUri);
        Navigator.startAutoSync(getApplication(), EventScribeApplication.getConfigInfo().getAppEventID());
        finish();
    }

    /** Drops the chosen photo; the post then goes out without one. */
    static void removePhoto(FeedNewFeedActivity activity) {
        activity.photoUri = null;
        activity.deletePhoto = true;
    }

    /** Lets the user pick an image from the library; the result arrives with request code 4. */
    static void pickPhotoFromLibrary(FeedNewFeedActivity activity) {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        // Request code 4 routes the result to the library branch of onActivityResult.
        activity.startActivityForResult(intent, 4);
    }
}
