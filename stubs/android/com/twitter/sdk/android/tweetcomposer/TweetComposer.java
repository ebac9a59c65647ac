// Stand-in for com.twitter.sdk.android.tweetcomposer.TweetComposer (Twitter's tweet composer,
// which no registry here serves): shows the composer by opening Twitter's web tweet intent with
// the text filled in.
package com.twitter.sdk.android.tweetcomposer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class TweetComposer {

    private TweetComposer() {
    }

    public static final class Builder {
        private final Context context;
        private String text = "";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        /** Shows the composer. */
        public void show() {
            // Always the web intent; the library tries the Twitter app first.
            Uri uri = Uri.parse("https://twitter.com/intent/tweet").buildUpon()
                    .appendQueryParameter("text", text)
                    .build();
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
