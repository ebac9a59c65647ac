/*
 * Turns a tap on a home-screen tile into navigation: handleClick records the tap, then walks one
 * long if/else-if chain in which the first matching case wins, so a tile with a sponsor screen or
 * a web link never reaches the action-code checks. Most action-code branches read filter values
 * off the widget, pack them into a HashMap or Bundle and pass them to Navigator or to an activity
 * intent. Account details and config supply event ids, credentials, role checks and feed or
 * presentation settings along the way. Codes that no branch claims, including listed codes whose
 * required filter is empty, go to the injected TileAction router.
 */
package com.velnevio.mydefaultpname.tiles;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.SingleImageActivity;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccountUrlTemplate;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.apps.AppLauncher;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.documents.DocumentSearchActivity;
import com.velnevio.mydefaultpname.feed.FeedSettings;
import com.velnevio.mydefaultpname.feed.recycler.FeedSearchActivity;
import com.velnevio.mydefaultpname.glance.GlanceActivity;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;
import com.velnevio.mydefaultpname.qrcodes.ScanHandlerFactory;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenActivity;
import com.velnevio.mydefaultpname.utils.AccountEncoder;
import com.velnevio.mydefaultpname.utils.FileUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.ToastUtil;
import com.velnevio.mydefaultpname.utils.UrlUtils;

import java.io.File;
import java.util.HashMap;

/**
 * Implements TileActionFactory by handing out click listeners bound to this handler.
 */
public final class TileActionHandler implements TileActionFactory {

    /**
     * Used to start activities and, in the fallback branch, cast to Activity, so it must be an
     * Activity whenever an unclaimed action code is tapped.
     */
    private Context context;
    /**
     * Package-private so LogoutConfirmListener can read the app event id when the user confirms
     * logout.
     */
    AccountDetails accountDetails;
    /**
     * Receives every action code that no branch of handleClick claims.
     */
    private TileAction actionRouter;
    private ConfigInfo configInfo;
    /**
     * Only called for widgets whose id is greater than zero.
     */
    private TileEventTracker widgetTracker;

    public TileActionHandler(Context context, TileAction actionRouter, AccountDetails accountDetails, TileEventTracker widgetTracker, ConfigInfo configInfo) {
        this.context = context;
        this.actionRouter = actionRouter;
        this.accountDetails = accountDetails;
        this.widgetTracker = widgetTracker;
        this.configInfo = configInfo;
    }

    @Override
	public final View.OnClickListener createClickListener(final HomeScreenWidget widget) {
        return new WidgetClickListener(
                this,
                widget);
    }

    /**
     * Collects up to three build-code filters under the schedule-code keys, leaving out empty
     * ones, so a widget with only filter 2 set yields a one-entry map. A new map is built on each
     * call, so callers can add a sortFilter entry without affecting other branches.
     */
    private static HashMap<String, String> buildFilterMap(final HomeScreenWidget widget) {
        HashMap<String, String> hash = new HashMap<String, String>(3);

        if (TextChecks.isNotEmptyText(widget.getBuildCodeFilter1())) {
            hash.put("scheduleCodeApp", widget.getBuildCodeFilter1());
        }

        if (TextChecks.isNotEmptyText(widget.getBuildCodeFilter2())) {
            hash.put("scheduleCode2", widget.getBuildCodeFilter2());
        }

        if (TextChecks.isNotEmptyText(widget.getBuildCodeFilter3())) {
            hash.put("scheduleCode3", widget.getBuildCodeFilter3());
        }

        return hash;
    }

    /**
     * An action code is honoured only when the widget has neither a sponsor screen nor a web link,
     * because those two checks come first. A new action code must be added before the final else,
     * or it will go to the router.
     */
    public final void handleClick(final HomeScreenWidget widget) {
        // track taps on widgets with a server id
        if (widget.getId() > 0) {
            widgetTracker.trackTapped(widget);
        }

        // Tiny app screens
        if (widget.getScreen() != null) {
            // A sponsor screen outranks everything else, including a web link on the same widget.
            context.startActivity(SponsorScreenActivity.createIntent(context, widget.getInternalId()));
        }
        // web links
        else if (TextChecks.isNotEmptyText(widget.getWebLink())) {
            // Only an image already in ImageCache opens in the single-image viewer; an image URL
            // that is not cached falls through to the PDF and link handling below.
            if (FileUtils.isImageFileName(widget.getWebLink()) && (ImageCache.getCachedFile(widget.getWebLink()) != null)) {
                context.startActivity(SingleImageActivity.newIntent(context, widget.getWebLink()));
            } else {
                // an already downloaded pdf is opened from the downloads folder
                if (UrlUtils.isPdfUrl(widget.getWebLink())) {
                    // The local name is taken from the URL's file name, so a PDF already saved
                    // under that name in public Downloads is opened directly and the return ends
                    // handling there.
                    File dest = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS), UrlUtils.getUrlFileName(widget.getWebLink()));
                    if (dest.exists()) {
                        Navigator.openPdf(context, dest);
                        return;
                    }
                }
                // Both paths pass the link and account details through AccountUrlTemplate and open
                // the resulting string; an externalLink value of 1 uses openUrl, and any other
                // value opens the in-app web view with the widget's share flag.
                if (widget.getExternalLink() == 1) {
                    String urlStr = widget.getWebLink();
                    AccountUrlTemplate uh = new AccountUrlTemplate(accountDetails, urlStr);
                    String realUrl = uh.getTemplate();
                    Navigator.openUrl(context, realUrl);
                } else {
                    String urlStr = widget.getWebLink();
                    AccountUrlTemplate uh = new AccountUrlTemplate(accountDetails, urlStr);
                    String realUrl = uh.getTemplate();
                    Navigator.openWebView(context, realUrl, widget.isShareEnabled());
                }
            }
        }

        // grab bag
        else if ("grabBag".equals(widget.getType()) || (widget.getAction() == 58)) {
            // A grab bag is recognised by type or by action 58; the numeric id is passed as a
            // string, so id 12 becomes "12".
            Navigator.openGrabBag(context, widget.getId() + "");
        }

        // menu
        else if (widget.getAction() == 45) {
            // Same multi-field menu as actions 68 and 69, differing only in the sort value added
            // here.
            HashMap<String, String> hash = buildFilterMap(widget);
            hash.put("sortFilter", "SORTBYDATE");

            Navigator.openMultiFieldMenu(context, widget.getField(), widget.isList(), hash);
        }

        // documents search
        else if ((widget.getAction() == 54) && TextChecks.isNotEmptyText(widget.getBuildCode())) {
            // Action 54 without a build code skips this branch and ends in the fallback router.
            context.startActivity(DocumentSearchActivity.createIntent(context, widget.getBuildCode()));
        }

        // scan a code
        else if (widget.getAction() == 53) {
            // The handler is chosen from the scan URL, and it then receives that same URL plus the
            // conference data for the account's current event.
            ScanHandlerFactory.createHandler(widget.getScanUrl())
                    .handle(context, widget.getScanUrl(), ConferenceData.forEvent(accountDetails.getAppEventID()));
        }

        // launch native twitter client for hashtag
        else if ((widget.getAction() == 56) && TextChecks.isNotEmptyText(widget.getHashtag())) {
            Navigator.openTwitterHashtag(context, widget.getHashtag());
        }

        // launch presentation search, pre filtered
        else if ((widget.getAction() == 46) && widget.hasBuildCodeFilter()) {
            // This and the following filtered branches differ only in the Navigator call and the
            // integer argument passed with the same filter map; each needs at least one build-code
            // filter, or the action falls through to the router.
            HashMap<String, String> hash = buildFilterMap(widget);
            Navigator.searchPresentations(context, 0, hash);
        }

        // launch sessions browse, pre filtered
        else if ((widget.getAction() == 34) && widget.hasBuildCodeFilter()) {
            // Builds a Bundle with the same three keys buildFilterMap uses, because
            // openSessionBrowse takes a Bundle; config flags decide whether sessions show, and
            // whether tabbed by-day browsing and super sessions are enabled.
            PresentationSettings psj = configInfo.getEventJson().getPresentationSettings();

            Context ctx = context;

            Bundle bundle = new Bundle();
            if (TextChecks.isNotEmptyText(widget.getBuildCodeFilter1())) {
                bundle.putString("scheduleCodeApp", widget.getBuildCodeFilter1());
            }

            if (TextChecks.isNotEmptyText(widget.getBuildCodeFilter2())) {
                bundle.putString("scheduleCode2", widget.getBuildCodeFilter2());
            }

            if (TextChecks.isNotEmptyText(widget.getBuildCodeFilter3())) {
                bundle.putString("scheduleCode3", widget.getBuildCodeFilter3());
            }

            Navigator.openSessionBrowse(ctx, bundle, configInfo.showSessions(), psj.isTabbedBrowseByDayEnabled(), psj.isSuperSessionsEnabled());
        }

        // Launch Session Menu, Pre Filtered
        else if ((widget.getAction() == 35) && widget.hasBuildCodeFilter()) {
            HashMap<String, String> hash = buildFilterMap(widget);
            Navigator.openMenuWithOptions(context, 10, hash);
        }

        // Launch Presentation Search Menu
        else if ((widget.getAction() == 51) && widget.hasBuildCodeFilter()) {
            HashMap<String, String> hash = buildFilterMap(widget);
            Navigator.openPresenterSearchWithFilters(context, hash);
        }

        // Launch All Presentations Menu
        else if ((widget.getAction() == 10) && widget.hasBuildCodeFilter()) {
            HashMap<String, String> hash = buildFilterMap(widget);
            Navigator.searchPresentations(context, 5, hash);
        }

        // Launch Exhibitor Filter Menu
        else if ((widget.getAction() == 36) && widget.hasBuildCodeFilter()) {
            HashMap<String, String> hash = buildFilterMap(widget);
            Navigator.openMenuWithOptions(context, 9, hash);
        }

        // Launch Sponsor Filter Menu
        else if ((widget.getAction() == 37) && widget.hasBuildCodeFilter()) {
            HashMap<String, String> hash = buildFilterMap(widget);
            Navigator.searchPresentations(context, 6, hash);
        }

        // Launch Sponsor Filter Menu
        else if ((widget.getAction() == 38) && widget.hasBuildCodeFilter()) {
            HashMap<String, String> hash = buildFilterMap(widget);
            Navigator.searchPresentations(context, 2, hash);
        }

        // launch search, pre filtered
        else if ((widget.getAction() == 52) && widget.hasBuildCodeFilter()) {
            HashMap<String, String> hash = buildFilterMap(widget);
            Navigator.searchPresentations(context, 12, hash);
        }

        // launch the boost team member search
        else if ((widget.getAction() == 49)) {
            // The account must hold one of the team-member roles listed in the event's boost
            // settings; otherwise an access error toast is shown and nothing opens.
            if (accountDetails.hasTeamMemberAccess(configInfo.getEventJson().getBoostSettings().getTeamMemberRoles())) {
                Navigator.openTeamMemberSearch(context);
            } else {
                ToastUtil.showToast(context, context.getString(R.string.access_level_error_message));
            }
        }
        // launch glance screen
        else if (widget.getAction() == 47) {
            // Either glance filter may be absent, so the glance screen can receive an empty
            // bundle.
            Bundle bundle = new Bundle();
            if (TextChecks.isNotEmptyText(widget.getGlanceBuildCodeFilter())) {
                bundle.putString("buildCodeFilter", widget.getGlanceBuildCodeFilter());
            }

            if (TextChecks.isNotEmptyText(widget.getGlanceRoomFilter())) {
                bundle.putString("roomFilter", widget.getGlanceRoomFilter());
            }

            Context ctx = context;
            ctx.startActivity(GlanceActivity.newIntentWithBundle(ctx, bundle));
        }
        // launch the apps screen
        else if (widget.getAction() == 44) {
            // The launcher gets its own AppInfoDao and the event id configured on the widget, not
            // the account's event id.
            AppLauncher appLauncher = new AppLauncher(
                    context, new AppInfoDao(context), widget.getEventIdToLoad()
            );

            appLauncher.launch();
        }

        // poster search
        else if ((widget.getAction() == 2) && TextChecks.isNotEmptyText(widget.getBuildCodeFilter())) {
            // Actions 2 and 41 send only buildCodeFilter in a map, while 40, 42, 59, 60 and 61 use
            // createSearchBundle with their own searchOption values; all of them need a non-empty
            // build-code filter.
            HashMap<String, String> hash = new HashMap<String, String>();
            hash.put("buildCodeFilter", widget.getBuildCodeFilter());

            Navigator.openPosterMenu(context, 3, hash);

        }

        // poster search with build code
        else if ((widget.getAction() == 40) && TextChecks.isNotEmptyText(widget.getBuildCodeFilter())) {
            Navigator.openPosterSearch(context, createSearchBundle(widget.getBuildCodeFilter(), 1));
        }

        // all posters filter menu
        else if ((widget.getAction() == 41) && TextChecks.isNotEmptyText(widget.getBuildCodeFilter())) {
            HashMap<String, String> hash = new HashMap<String, String>();
            hash.put("buildCodeFilter", widget.getBuildCodeFilter());

            Navigator.openMenuWithOptions(context, 12, hash);
        }

        // all posters with build code
        else if ((widget.getAction() == 42) && TextChecks.isNotEmptyText(widget.getBuildCodeFilter())) {
            Navigator.openPosterSearch(context, createSearchBundle(widget.getBuildCodeFilter(), 5));
        }

        // Session Posters by Date
        else if ((widget.getAction() == 59) && TextChecks.isNotEmptyText(widget.getBuildCodeFilter())) {
            Navigator.openPosterSearch(context, createSearchBundle(widget.getBuildCodeFilter(), 2));
        }

        // Board Number Posters by Date
        else if ((widget.getAction() == 60) && TextChecks.isNotEmptyText(widget.getBuildCodeFilter())) {
            Navigator.openPosterSearch(context, createSearchBundle(widget.getBuildCodeFilter(), 12));
        }

        // Current Date Posters by Date
        else if ((widget.getAction() == 61) && TextChecks.isNotEmptyText(widget.getBuildCodeFilter())) {
            Navigator.openPosterSearch(context, createSearchBundle(widget.getBuildCodeFilter(), 13));
        }

        // Launch Feeds list
        else if (widget.getAction() == 62) {

            // External feeds get the encoded event and account credentials built into the URL;
            // opensInBrowser chooses between Navigator.openUrl and Navigator.openLink.
            FeedSettings fs = configInfo.getEventJson().getFeedSettings();

            if (fs.isExternalFeed()) {

                String ac = AccountEncoder.encodeAccountCredentials(accountDetails);
                String ec = AccountEncoder.encodeEventCredentials(accountDetails);

                String url = fs.buildFeedUrl(ec, ac);
                if (fs.opensInBrowser()) {
                    Navigator.openUrl(context, url);
                } else {
                    Navigator.openLink(context, url);
                }

            } else {
                // Internal feeds open the in-app feed list for the widget's channel.
                context.startActivity(FeedSearchActivity.newIntent(context, widget.getChannel()));
            }

        }

        // Check in Scanner
        else if (widget.getAction() == 70) {
            // Passes the account id with an empty string as the second argument.
            Navigator.openCheckInScanner(context, accountDetails.getAccountID(), "");
        }

        // Event Retrieval
        else if (widget.getAction() == 63) {
            // Fetches event info for the account's current app event id.
            Navigator.retrieveEventInfo(context, accountDetails.getAppEventID());
        }

        // Login / Logout
        else if (widget.getAction() == 64) {
            final Context ctx = context;

            AlertDialog dialog = new AlertDialog.Builder(ctx).create();
            dialog.setTitle(ctx.getString(R.string.unlink_dialog_title));
            dialog.setMessage(ctx.getString(R.string.unlink_dialog_body));
            // Not cancelable, so the back button does not dismiss it; the user has to answer yes
            // or no.
            dialog.setCancelable(false);
            // Yes starts the logout popup through LogoutConfirmListener; No uses
            // CancelClickListener, which runs no code, so the dialog just closes.
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, ctx.getString(R.string.yes),
                    new LogoutConfirmListener(this, ctx));
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, ctx.getString(R.string.no),
                    new CancelClickListener(this));
            dialog.setIcon(android.R.drawable.ic_dialog_alert);
            dialog.show();
        }

        else if (widget.getAction() == 65) {
            // The web dialog is built from the widget's pop-up style, title and body, with the
            // config passed through.
            Navigator.openWebDialog(context, widget.getPopUpStyle(), widget.getPopUpTitle(), widget.getPopUpBody(), configInfo);
        }

        // all posters by number
        else if (widget.getAction() == 66) {
            // Actions 66 and 67 ignore the widget's filters and send only a sort key, while 68 and
            // 69 add a sort key to the build-code filters.
            HashMap<String, String> hash = new HashMap<String, String>();
            hash.put("sortFilter", "SORTBYPRESNUM");

            Navigator.openMenuWithOptions(context, 9, hash);
        }

        // all posters by title
        else if (widget.getAction() == 67) {
            HashMap<String, String> hash = new HashMap<String, String>();
            hash.put("sortFilter", "SORTBYTITLE");

            Navigator.openMenuWithOptions(context, 9, hash);
        }

        // all posters by date
        else if (widget.getAction() == 69) {
            HashMap<String, String> hash = buildFilterMap(widget);
            hash.put("sortFilter", "SORTBYTITLE");

            Navigator.openMultiFieldMenu(context, widget.getField(), widget.isList(), hash);
        }

        // all posters by date and number
        else if (widget.getAction() == 68) {
            HashMap<String, String> hash = buildFilterMap(widget);
            hash.put("sortFilter", "SORTBYPRESNUM");

            Navigator.openMultiFieldMenu(context, widget.getField(), widget.isList(), hash);
        }


        // Jobs
        else if ((widget.getAction() == 71) || (widget.getAction() == 72) || (widget.getAction() == 73)) {
            HashMap<String, String> hash = buildFilterMap(widget);
            // The action number itself becomes the sort value; for example, action 72 sends
            // sortFilter "72" along with any build-code filters.
            hash.put("sortFilter", Integer.toString(widget.getAction()));

            Navigator.searchPresentations(context, 17, hash);
        }

        // fallback
        else {
            // Reached by any unlisted code and by listed codes whose required filter is empty,
            // such as action 46 with no build-code filter; the cast throws ClassCastException if
            // context is not an Activity.
            actionRouter.handleAction((Activity) context, widget.getAction());
        }
    }

    /**
     * Packs a poster search request; for example, ("ABC", 5) yields searchOption 5 and
     * buildCodeFilter "ABC". Every caller checks that the filter is non-empty before calling.
     */
    private static Bundle createSearchBundle(final String buildCodeFilter, final int filterType) {
        Bundle bundle = new Bundle();
        bundle.putInt("searchOption", filterType);
        bundle.putString("buildCodeFilter", buildCodeFilter);
        return bundle;
    }

}
