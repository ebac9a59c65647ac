// Stand-in for com.twitter.sdk.android.tweetui.SearchTimeline (Twitter's tweet-ui kit, which no
// registry here serves): holds a search query and how many tweets one request asks for.
package com.twitter.sdk.android.tweetui;

public final class SearchTimeline {
    final String query;
    final int maxItemsPerRequest;

    SearchTimeline(String query, int maxItemsPerRequest) {
        this.query = query;
        this.maxItemsPerRequest = maxItemsPerRequest;
    }

    public static final class Builder {
        private String query;
        /**
         * Defaults to 0 here; the library's default is 30.
         */
        private int maxItemsPerRequest;

        public Builder() {
        }

        /** Sets the search query. */
        public Builder query(String query) {
            this.query = query;
            return this;
        }

        public Builder maxItemsPerRequest(int maxItemsPerRequest) {
            this.maxItemsPerRequest = maxItemsPerRequest;
            return this;
        }

        public SearchTimeline build() {
            return new SearchTimeline(query, maxItemsPerRequest);
        }
    }
}
