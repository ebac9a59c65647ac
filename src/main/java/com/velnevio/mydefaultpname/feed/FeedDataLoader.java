/*
 * Builds the feed for one event as a list of FeedData, each filled with its comments and the users
 * who wrote them. get() first finds the event's bookmarked users and collects their account IDs.
 * It then loads feed items for the event, limited to those accounts and, when channel is
 * non-empty, to that channel. For each item it splits the stored comma-separated account list and
 * the "@@@"-separated comment text, and maps each commenting account ID to its AppUser. Callers
 * receive a List<FeedData> typed as Object, as Supplier.get requires.
 */
package com.velnevio.mydefaultpname.feed;

import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.supply.Supplier;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FeedDataLoader implements Supplier {

    private final AppUserDao appUserRepo;
    private final FeedDataStore feedDataStore;
    private final String appEventId;
    private final String channel;

    /** Creates a new FeedDataLoader. */
    public FeedDataLoader(final FeedDataStore feedDataStore, final AppUserDao appUserRepo
            , final String appEventId, final String channel) {
        this.feedDataStore = feedDataStore;
        this.appUserRepo = appUserRepo;
        this.appEventId = appEventId;
        this.channel = channel;
    }

    @Override
    public final Object get() {
        List<String> bookmarkedUsersList;
        List<AppUser> bookmarkedUsers;
        List<String> commentAccounts;
        List<AppUser> commenters;

        QueryOptions options = new QueryOptions();

        // Load all bookmarked AppUsers
        options.setOption("appEventID", appEventId);
        options.setOption("bookmarked", "1");
        options.addExtraItems(new String[]{"accountID"});
        bookmarkedUsers = appUserRepo.find(options);
        // Account IDs are kept in the order the bookmarked users came back; an empty list is still
        // set as the account filter below.
        bookmarkedUsersList = new ArrayList<>(bookmarkedUsers.size());
        for (int i = 0; i < bookmarkedUsers.size(); i++) {
            bookmarkedUsersList.add(bookmarkedUsers.get(i).getAccountID());
        }

        // Load FeedData elements
        QueryOptions feedOptions = new QueryOptions();
        feedOptions.setOption("appEventID", appEventId);
        if(TextChecks.isNotEmptyText((CharSequence) channel)){
            feedOptions.setOption("channel", channel);
        }
        feedOptions.setList("accountId", bookmarkedUsersList);
        feedOptions.addItem("timeMills desc");
        List<FeedData> list = feedDataStore.find(feedOptions);

        for (int i = 0; i < list.size(); i++) {
            FeedData fd = list.get(i);
            // The same QueryOptions object used for the bookmark query is reset before each item's
            // commenter lookup.
            options.reset();

            // Load associated AppUser elements
            String[] commentAccountArray = fd.getCommentAccounts().split(",");
            commentAccounts = Arrays.asList(commentAccountArray);
            fd.setCommentIds(commentAccounts);
            options.setList("accountID", commentAccounts);
            commenters = appUserRepo.find(options);
            Map<String, AppUser> commenterMap = new HashMap<>(commenters.size());
            for (int k = 0; k < commenters.size(); k++) {
                commenterMap.put(commenters.get(k).getAccountID(), commenters.get(k));
            }
            fd.setAppUsersMap(commenterMap);

            // Split up the comments elements
            String[] commentArray = fd.getCommentText().split("@@@");
            fd.setComments(commentArray);
        }
        return list;
    }
}
