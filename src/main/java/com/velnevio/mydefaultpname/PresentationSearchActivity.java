/*
 * Shows a searchable list of presentations read through PresentationDao. The filters, grouping and
 * sort order come from a SearchCriteria built from the launching intent's "bundle" extra. onCreate
 * reads those criteria and picks the search mode. When session profile pages are enabled and the
 * session id names a real session, it also fills a session header with presenter rows, badges,
 * custom fields, track, type, room and a secondary menu. filterItems runs the mode-specific query
 * and sets the shared fields presentationList and sortDirection, which displayItems then reads to
 * pick a sectioned or a flat adapter. Taps go to openPresentation, which opens one presentation or
 * reopens the search for a session group.
 */
package com.velnevio.mydefaultpname;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.account.AccessControl;
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarBehavior;
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.adapters.PresentationListAdapter;
import com.velnevio.mydefaultpname.adapters.SectionedPresentationAdapter;
import com.velnevio.mydefaultpname.banners.BannerView;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.badges.BadgeViewFactory;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.config.EventJson;
import com.velnevio.mydefaultpname.config.SessionDisplaySettings;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.images.loader.FadeInProgressListener;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.delimited.LabelProvider;
import com.velnevio.mydefaultpname.listeners.SwipeDetector;
import com.velnevio.mydefaultpname.menu.SecondaryMenuView;
import com.velnevio.mydefaultpname.menu.items.MenuItem2;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.popups.InsufficientAccessEvent;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationComparators;
import com.velnevio.mydefaultpname.presentations.PresentationAlphaComparator;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.PresentationFilter2;
import com.velnevio.mydefaultpname.presentations.PresentationList;
import com.velnevio.mydefaultpname.presentations.PresentationNumberComparator;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;
import com.velnevio.mydefaultpname.presentations.PresentationShareable;
import com.velnevio.mydefaultpname.presentations.PresentationSortComparator;
import com.velnevio.mydefaultpname.presentations.PresentationTimeComparator;
import com.velnevio.mydefaultpname.presentations.PresentationTitleFormatter;
import com.velnevio.mydefaultpname.presentations.SearchCriteria;
import com.velnevio.mydefaultpname.presenters.PresenterDao;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.PresentersWithPdf;
import com.velnevio.mydefaultpname.schedules.ScheduleKey;
import com.velnevio.mydefaultpname.sessions.Session;
import com.velnevio.mydefaultpname.sessions.SessionDao;
import com.velnevio.mydefaultpname.sessions.SessionTitleFormatter;
import com.velnevio.mydefaultpname.utils.AlphaNumComparator;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.views.ColorParser;
import com.velnevio.mydefaultpname.utils.views.WebViewHelper;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Displays a list of presentations and allows the user to search for presentations that are stored in the database.
 * The presentations displayed depend on options that are set by the calling activity via a bundle and will differ
 * based on those options.
 */
public class PresentationSearchActivity extends BaseSearchActivity {

    
	/**
	 * Adapter used in displaying the search results.
	 */
	ListAdapter adapter = null;
	
	/**
	 * Result of the latest filterItems call; displayItems builds its adapter from this field
	 * rather than from its parameter, so filterItems must run first.
	 */
	PresentationList presentationList = null;
	
	boolean showAllItems = true;
	int searchMode = 0;
	/**
	 * Chooses the adapter in displayItems: -1 selects the flat PresentationListAdapter, any other
	 * value is passed to SectionedPresentationAdapter, and 2 also turns on the side index. The
	 * field keeps its value between filterItems calls, so a mode that does not set it inherits the
	 * last one (initially 1).
	 */
	int sortDirection = 1;
	boolean showThumbnails = true;
	boolean showBookmarks = true;
	boolean showPresenters = true;

	/**
	 * Shared by filterItems and both adapters; created first in onCreate because the early
	 * happening-now check already queries through it.
	 */
	PresentationDao presentationQuery = null;
    /**
     * Built from intentBundle in onCreate and read again by filterItems, openPresentation and
     * setupActionBar, so it must be set before any of them runs.
     */
    private SearchCriteria searchParams;
    private Bundle intentBundle;

	/**
	 * Sort order that will override any choices set in the interface.
	 */
	private String sortFilter = "";
	/**
	 * True only when session profile pages are enabled in config and the session id resolves to a
	 * stored session; it switches the header on and the search box and bookmark filter off.
	 */
	private Boolean isSessionSearch = false;
	
	/**
	 * Instantiates a new view that contains a list of presentations filtered based on information
	 * contained in the Intent's bundle.
	 * @param c The {@link Context} that this activity is being started from.
	 * @param b A bundle containing search criteria for this activity.
	 * @return An intent that can be used to launch this activity.
	 */
	public static Intent createIntent(Context c, Bundle b) {
		// The caller's bundle is nested under the "bundle" key, which is the key onCreate reads
		// back with getBundleExtra.
		Intent i = new Intent(c, PresentationSearchActivity.class);
		i.putExtra("bundle", b);
		return i;
	}
	
	/**
	 * Reads the search criteria from the intent, then creates the view that contains the presentation list.
	 * For a session search the session details are shown above the list.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {	
	    // Set before super.onCreate because the happening-now check below calls filterItems, which
	    // queries through this DAO.
	    presentationQuery = new PresentationDao(getApplicationContext(), getConferenceData());
		intentBundle = getIntent().getBundleExtra("bundle");
        searchParams = new SearchCriteria(intentBundle);
        // readArguments fills the criteria from the bundle; searchMode, the session id and the
        // date tests all read values it sets.
        searchParams.readArguments();

		// check if session is real
        isSessionSearch = 
                TextChecks.isYes(getConfig().getSessionProfilePage()) && 
                !(new SessionDao(getApplicationContext(), getConferenceData()).findSession(searchParams.getSessionId()) == null);
			
		// Get (sort filter) option to override sort selection
		if(TextChecks.isNotEmptyText(intentBundle.getString("sortFilter"))) { 
			// An empty or missing sortFilter leaves the field as the empty string, which the
			// by-day sort in filterItems treats as "no override".
			sortFilter = intentBundle.getString("sortFilter");
		}
		
		// Find out what type of search the user is asking for.
		searchMode = searchParams.getSearchOption(); // combination of type and action
        
        // Happening-now mode runs a full filter with an empty query before the screen is built, so
        // an empty result can be reported and the activity ended without showing an empty list.
        if (searchMode == 5) { // happening now
            // close the screen when nothing is happening now
            List<? extends Presentation> presentations = filterItems("");
            if (presentations.isEmpty()) {
                // The event carries the empty-list message, a 2500 ms duration and the navigation
                // bar colors for whatever listens on the default EventBus.
                EventBus.getDefault().post(new InsufficientAccessEvent(
                        getString(R.string.happening_now_empty),
                        2500L, getConfig().getNavBgColor(), getConfig().getNavFgColor()));
                finish(); // kill activity.
            }
        }

		// isSessionSearch, searchMode and sortFilter are all set before this call, so
		// hasSearchBox, hasBookmarkFilter and hasSessionInfoBar already give their final answers
		// while the base class is created.
		super.onCreate(savedInstanceState);
		
	    // The header is filled only for a real session; otherwise the list stands alone.
	    if (isSessionSearch) {
	        
	        SessionDao dao = new SessionDao(getApplicationContext(), getConferenceData());
	        Session session = dao.findSession(searchParams.getSessionId());
	        SessionDisplaySettings displaySettings = getConferenceData().getConfigInfo().getEventJson().getSessionSettings();
	        // Color.parseColor throws on a malformed color string, unlike the
	        // ColorParser.parseColorOrDefault calls used for the track colors below.
	        int sessionFGColor = Color.parseColor(displaySettings.getSessionTypeForegroundColor());
	        StringBuilder sb = new StringBuilder();
	        
	        LinearLayout ll = (LinearLayout) findViewById(R.id.presenter_holder_ll);
	        LinearLayout badgeLayout = (LinearLayout) findViewById(R.id.badge_holder_ll);
	        LinearLayout sessionTypeLayout = (LinearLayout) findViewById(R.id.sessionTypeLayout);
	        LinearLayout trackLayout = (LinearLayout) findViewById(R.id.track_banner_ll);
	        LinearLayout badgeAndPresenterLayout = (LinearLayout) findViewById(R.id.badgesAndPresenterHolder);

	        RelativeLayout subLayout = (RelativeLayout) findViewById(R.id.sessionSubLayout);
	        
	        TextView sessionDateTV = (TextView) findViewById(R.id.session_date_tv);
	        TextView sessionTimeTV = (TextView) findViewById(R.id.session_timespan_tv);
	        TextView sessionTitleTV = (TextView) findViewById(R.id.session_name);
	        TextView descriptionTV = (TextView) findViewById(R.id.session_room_tv);
	        TextView sessionTypeTV = (TextView) findViewById(R.id.sessionType);
	    	sessionTypeTV.setTextColor(sessionFGColor);
	        TextView trackTV = (TextView) findViewById(R.id.track_tv);
	        WebView abstractWebView = (WebView) findViewById(R.id.sessionBlurb);
            WebView customFieldsWebView = (WebView) findViewById(R.id.customPresFieldsWebView);
	        
	        PresentationData presentationData = null;
	        PresenterDao presenterDao = new PresenterDao(getApplicationContext(), getConferenceData());
	        
	        // The session abstract is the fallback; when the session has a HarvID, a non-empty
	        // presentation abstract replaces it further down.
	        String description = session.getAbstract();

	        // Presenters, badges, custom fields and the secondary menu all depend on
	        // presentationData, so they are built only when the session carries a HarvID.
	        if (TextChecks.isNotEmptyText(session.getHarvID())) {

	            String role = getConferenceData().getClientID();
				String gPlusFilter = getConferenceData().getEventID();
	            presentationData = presenterDao.getPresentationData(
		                session.getHarvID(),
		                PresentationSearchActivity.this
		        );
	            
	            // One call returns both the presenter list and a map keyed by presenter id; a key
	            // in that map shows the handout icon on that presenter's row.
	            PresentersWithPdf presentersWithPdf = presenterDao.getPresenterSchedule(presentationData.getId(), role, gPlusFilter);
	            List<PresenterData> presenters = presentersWithPdf.getPresenterDataList();
	            Map<String, ScheduleKey> pdf = presentersWithPdf.getPdf();
	            
	            
	            String thumbString = "";

	            LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		        EventJson eventJson = getConfig().getEventJson();
		        // Each link is checked for null, so a missing event JSON or settings block keeps
		        // role labels shown.
		        boolean hideRoleLabel =
		                eventJson != null && 
		                eventJson.getSettings() != null &&
		                eventJson.getSettings().isSpeakerRoleSuppressed();
		        
		        ImageOptions.Builder builder = new ImageOptions.Builder();
		        builder.setCacheOnDisk(true).setCacheInMemory(true);
		        boolean hasPhoto = false;
		        // One LayoutParams instance with 10-pixel top and bottom margins is reused for
		        // every presenter row added to ll.
		        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
		                LinearLayout.LayoutParams.FILL_PARENT,
		                LinearLayout.LayoutParams.WRAP_CONTENT);
		        layoutParams.setMargins(0, 10, 0, 10);
		        View.OnClickListener listener = null;
		        // Icons of presenters without a photo, kept so they can be collapsed once it is
		        // known whether any presenter had one.
		        List<ImageView> photoViews = new ArrayList<ImageView>();
	            for (PresenterData presenter : presenters) {
	                // The builder is shared across iterations, so it is cleared before each
	                // presenter's name is appended.
	                sb.setLength(0);
	            	
	                View rowView = inflater.inflate(R.layout.presentation_presenter_row, null);
	                listener = new PresenterClickListener(this, presenter);
	                rowView.setOnClickListener(listener);
	                TextView mainTitle = (TextView) rowView.findViewById(R.id.row_title_tv);
	                sb.append(presenter.getFulln());
	                mainTitle.setText(sb.toString());
	
	                if (TextChecks.isNotEmptyText(presenter.getOrg())) {
	                    TextView subtitle = (TextView) rowView.findViewById(R.id.row_subhead_tv);
	                    subtitle.setVisibility(View.VISIBLE);
	                    subtitle.setText(presenter.getOrg());
	                }
	
	                RoundedImageView icon = (RoundedImageView) rowView.findViewById(R.id.row_icon_iv);
	
	                // With a photo URL the image loads with disk and memory caching and a fade-in;
	                // without one the icon is only made invisible for now, keeping row alignment
	                // if other rows do have photos.
	                if (TextChecks.isNotEmptyText(presenter.getPhoto())) {
	                    thumbString = presenter.getPhoto();
	                    ImageOptions options = builder.build();
	                    hasPhoto = true;
					    imageLoader.displayWithOptionsAndListener(icon, thumbString, options, new FadeInProgressListener());
	                } else {
	                    icon.setVisibility(View.INVISIBLE);
	                    photoViews.add(icon);
	                }
	
	                ImageView handout = (ImageView)rowView.findViewById(R.id.presenter_handout_iv);
	                // The handout icon is always set one way or the other, because each row view
	                // is freshly inflated.
	                if (pdf.containsKey(presenter.getId())) {
	                    handout.setVisibility(View.VISIBLE);
	                } else {
	                	handout.setVisibility(View.INVISIBLE);
	                }
		            // The role shows as "Role:" only when roles are not suppressed and the
		            // presenter has a non-empty role; otherwise the label keeps its layout
		            // default.
		            if (!hideRoleLabel) {
			            TextView roleLabel = (TextView) rowView.findViewById(R.id.role_tv);
			            String roleText = presenter.getRole();
		                if (TextChecks.isNotEmptyText(roleText)) {
		                    roleLabel.setText(roleText + ":");
		                    roleLabel.setVisibility(View.VISIBLE);
		                }
		            }
	                ll.addView(rowView, layoutParams);
	            }
	            // If no presenter had a photo, the placeholders become GONE so the rows lose the
	            // empty icon space. If at least one did, they stay INVISIBLE so names line up.
	            if (!hasPhoto) {
	                for (ImageView icon : photoViews) {
	                    icon.setVisibility(View.GONE);
	                }
	            }
	            // display abstract on screen
                if (TextUtils.isEmpty(presentationData.getAbstract())) {
                    description = session.getAbstract();
                } else {
                    description = presentationData.getAbstract();
                }
    	        // create views for badges.
                BadgeViewFactory factory =
                        new BadgeViewFactory(this, new Gson(), badgeLayout, imageLoader);
                // Badges are rendered into badgeLayout from the presentation's badge data through
                // a renderer chosen by the factory.
                factory.createRenderer(presentationData.getBadges()).render();
                
                // Fills or hides the custom fields web view; see showCustomFields for the rules.
                showCustomFields(presentationData, customFieldsWebView);
                
                Presentation pres = new Presentation(presentationData, getConferenceData());
                // now set up the secondary menu
	           	PresentationShareable shareable = new PresentationShareable(
	           	        pres,
	           	        presentersWithPdf.getPresenterDataList(),
                        new PresentationTitleFormatter(
                                getConfig().getPresNumberFormat(),
                                getConfig().hasPresentationNumbers()),
                        getConfig().suppressShareUrl());
            
                // controls the secondary menu actions
                RelativeLayout secondaryMenuLayout = (RelativeLayout) findViewById(R.id.secondary_menu);
                secondaryMenuLayout.setVisibility(View.VISIBLE);
                ImageView secondaryMenuBar = (ImageView) findViewById(R.id.secondary_menu_background_iv);

                LinearLayout secondaryMenuIconHolder = (LinearLayout) findViewById(R.id.secondary_menu_icons);
                String filter = pres.getButtons();
                // String.split on an empty button string still returns one empty element, so the
                // assignment to index 0 below always has a slot.
                String [] filterArray = filter.split(","); 
                
              	// Receives the bookmark toggle events for this presentation from the menu items.
              	BookmarkToggleListener listener2 = new BookmarkToggleListener(this, pres);
              	
              	// the first menu button is always replaced by button 3
              	filterArray[0] = "3";

              	// Every secondary menu item is built with this presentation, the shareable wrapper
              	// and the conference data, so share and bookmark actions act on the session's own
              	// presentation.
              	MenuItem2.Builder miBuilder = new MenuItem2.Builder(this)
            		.setEventManager(listener2)
            		.setPresentation(pres)
            		.setSessionData(getConferenceData())
            		.setShareable(shareable)
            		.setTile(getTracker());

              	// The action filter limits which buttons from the presentation JSON are shown,
              	// using the button list with its first entry forced as above.
              	new SecondaryMenuView.Builder()
              			.setActivity(this)
              			.setImageLoader(imageLoader)
              			.setConferenceData(getConferenceData())
              			.setJsonString(getConferenceData().getConfigInfo().getPresentationJson())
              			.setBarImageView(secondaryMenuBar)
              			.setBarLayout(secondaryMenuLayout)
              			.setButtonContainer(secondaryMenuIconHolder)
              			.setMenuItemBuilder(miBuilder)
              			.setActionFilter(new ArrayList<String>(Arrays.asList(filterArray)))
              			.build()
              			.show();

                // The abstract text goes through StringUtils.removeSpacers and is loaded as an
                // HTML body at font size 12.
                WebViewHelper.loadHtmlBody(abstractWebView, StringUtils.removeSpacers(StringUtils.removeSpacers(description)), 12);
	        } else {
	            // make views disappear
	            badgeAndPresenterLayout.setVisibility(View.GONE);
                customFieldsWebView.setVisibility(View.GONE);
	            // Without a HarvID, the abstract and the sub layout are hidden only when the
	            // session has no abstract at all.
	            if (description == null) {
	                abstractWebView.setVisibility(View.GONE);
	                subLayout.setVisibility(View.GONE);
	            }
	        }

	        // These header texts are set in both branches; the time reads "start - end".
	        sessionDateTV.setText(session.getDate());
	        sessionTimeTV.setText(String.format("%s - %s", session.getStartTime(), session.getEndTime()));
	        sessionTitleTV.setText(session.getSessionName());

            String trackname;
            // The track is shown only when enabled, when presentation data exists and when the
            // cleaned name is non-empty. Both "@@@" and "|" become ", ", so "A@@@B|C" shows as "A,
            // B, C".
            if (displaySettings.isShowSessionTrack() && presentationData != null &&
                    TextChecks.isNotEmptyText(trackname =
                            presentationData.getTrackName()
                                    .replace("@@@", ", ")
                                    .replace("|", ", "))) {
                trackTV.setText(trackname);
                trackLayout.setBackgroundColor(
                        ColorParser.parseColorOrDefault(presentationData.getTrackBG(), Color.BLACK));
                trackTV.setTextColor(
                        ColorParser.parseColorOrDefault(presentationData.getTrackFG(), Color.WHITE));
            } else {
                // no track to display
                trackLayout.setVisibility(View.GONE);
            }

	        // The session type background also goes through Color.parseColor, so a malformed
	        // configured color throws here.
	        if (displaySettings.isShowSessionType()) {
	            sessionTypeTV.setText(session.getType());
	            sessionTypeLayout.setBackgroundColor(
	                    Color.parseColor(displaySettings.getSessionTypeBackgroundColor()));
	        } else {
	            sessionTypeLayout.setVisibility(View.GONE);
	        }
	        // Display mode 1 reorders the RelativeLayout: the abstract goes below the custom
	        // fields, and the badges and presenter block below the abstract.
	        if (displaySettings.getAbstractScreenDisplayMode() == 1){
	            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) badgeAndPresenterLayout.getLayoutParams();
                RelativeLayout.LayoutParams abstractWebViewParams = (RelativeLayout.LayoutParams) abstractWebView.getLayoutParams();
	            abstractWebViewParams.addRule(RelativeLayout.BELOW, R.id.customPresFieldsWebView);
	            lp.addRule(RelativeLayout.BELOW, R.id.sessionBlurb);
	        }
	        
	        // The room line needs the setting, presentation data and a non-empty room; it is
	        // prefixed with configured label 6.
	        if (displaySettings.isShowSessionLocation() && presentationData != null &&
	                TextChecks.isNotEmptyText(presentationData.getRoom())) {
	            String room = presentationData.getRoom();
	            LabelProvider labelProvider = new LabelProvider(getConfig().getLabels());
                descriptionTV.setText(String.format("%s: %s", labelProvider.getLabel(6), room));
	        } else {
	            // hide the location
	            descriptionTV.setVisibility(View.GONE);
	        }
	    }
	}
	
	/**
	 * Session searches hide the search box, since the list is fixed to one session.
	 */
	@Override
	public final boolean hasSearchBox() { return (!isSessionSearch); }
	
	/**
	 * The side index is always allowed, but displayItems enables it only when sortDirection is 2.
	 */
	@Override
	protected final boolean hasSideIndex() { return true; }

	@Override
	public final boolean hasBookmarkFilter() { return (!isSessionSearch); }
	
	/**
	 * The session info bar is the header filled in onCreate, so it appears exactly when that
	 * header is built.
	 */
	@Override
	public final boolean hasSessionInfoBar() { return isSessionSearch; }

    
	/**
	 * Filters the presentations based on information passed via Intent or chosen in interface.
	 * @param query The term by which to narrow the list of results.
	 * @return Returns a list of presentations after filtering.
	 */
	@Override
	public final List filterItems(CharSequence query) {
	    
		// A SQLException from any query is handled by handleDatabaseError, and the method then
		// returns null instead of a list.
		try {
			//Switch parameters
			showAllItems = true;
			// Default ordering is start time, then title sort key, case-insensitively:
			// "presentationTimeStartUNIX, PresentationTitleSorting COLLATE NOCASE".
			String sortSQL = String.format("%s COLLATE NOCASE", TextUtils.join(", ", new String[] {"presentationTimeStartUNIX", "PresentationTitleSorting"}));
			HashMap<String, String> searchParam = searchParams.toSearchMap();
			// Every query is restricted to schedule code "P" on top of the criteria from the
			// intent.
			searchParam.put("scheduleCode", "P");

			// check for if user only wants bookmarked presentations
			if (bookmarkFilterEnabled) {
				searchParam.put("bookmarked", "1");
			}

			// A date criterion sets sortDirection to 3, but a track or course name then overrides
			// it to 1, and mode-specific branches below may override it again.
			if(searchParams.hasDate()) {
				sortDirection = 3;
			}

			if (searchParams.hasTrackName() || searchParams.hasCourseName()) {
			    sortDirection = 1;
			}

			// The app client and event ids are added to every search map, scoping results to the
			// current event.
			searchParam.put("appClientID", getEventInfo().getAppClientID());
			searchParam.put("appEventID", getEventInfo().getAppEventID());
			
			// Modes that return inside this switch skip everything after it: the notes and ARS
			// additions, the by-day sort, the first-entry removal for sessions, the title-browse
			// BCF filter and the private filter. Modes that break fall through to
			// queryPresentations and all of those steps.
			switch(searchMode) {
				case 2:
					presentationList = presentationQuery.queryDownloadedSlides(query, searchParam);
					return presentationList;
				case 5: // Happening Now!
					presentationList = presentationQuery.queryCurrentPresentations(sortSQL, query, searchParam);
					return presentationList;
				case 6:
					presentationList = presentationQuery.queryPresentationsWithNotes(query, searchParam);
					return presentationList;
				case 8: // by speaker
					// Speaker mode always queries by the presenter id sorted by title and shows a
					// sectioned list with direction 2.
					sortDirection = 2;
					presentationList = presentationQuery.queryBySchedule(searchParams.getPresenterId(), query, searchParam, "PresentationTitleSorting COLLATE NOCASE");
					return presentationList;
				case 9:
					break;
				case 10: // by day
					// Grouping by session happens only when sessions are shown; otherwise this
					// breaks to the generic query with the default time ordering.
					if(getConfig().showSessions()) {
						presentationList = presentationQuery.queryGroupedBySession(query, getConfig().getByDaySorting(), getConferenceData(), searchParam);
						return presentationList;
					}
					break;
				case 12: // by number
				    sortSQL = String.format(
				    		"%s COLLATE NOCASE", 
						    TextUtils.join(
								    ", ", 
								    new String[] { "numberSorting", "presentationNumber", "PresentationTitleSorting"}
						    )
				    );
					sortDirection = -1;
					// The SQL orders by number key, number and title, and AlphaNumComparator then
					// re-sorts in memory; direction -1 shows the flat adapter.
					presentationList = presentationQuery.queryBySchedule(sortSQL, query, searchParam);
					Collections.sort(presentationList, new AlphaNumComparator());
					return presentationList;
				case 13:
					presentationList = presentationQuery.queryGroupedBySession(query, getConfig().getByDaySorting(), getConferenceData(), searchParam);
					// Mode 13 takes its order from sortFilter: "SORTBYTITLE" uses the list's
					// natural order with direction 2, "SORTBYDATE" keeps the query order with
					// direction 1, and any other value sorts by number with the flat adapter.
					switch (sortFilter) {
						case "SORTBYTITLE":
							sortDirection = 2;
							Collections.sort(presentationList);
							break;
						case "SORTBYDATE":
							sortDirection = 1;
							break;
						default:
							sortDirection = -1;
							Collections.sort(presentationList, new PresentationNumberComparator());
							break;
					}
					return presentationList;
				case 16:
					// Mode 16 orders by title only and then runs the generic query and all
					// post-processing steps.
					sortSQL = String.format("%s COLLATE NOCASE", TextUtils.join(", ", new String[] {"PresentationTitleSorting"}));
					sortDirection = 2;
					break;
				case 17: // by session name
                    PresentationList sessionNamePresentationList =
						presentationQuery.queryGroupedBySession(query, getConfig().getByDaySorting(), getConferenceData(), searchParam);
					presentationList = sessionNamePresentationList;
					// In mode 17 sortFilter must hold a number. 71 sorts by start time then
					// session name (direction 1), 72 by session name (direction 2), 73 by session
					// number (flat list), and any other number by start time with direction 2.
					sortDirection = Integer.parseInt(sortFilter);
                    switch (sortDirection) {
                    	case 71: // by time
                    		sortDirection = 1;
                            Collections.sort(sessionNamePresentationList, new PresentationComparators.StartTimeSessionNameComparator());
                            break;
                        case 72: // by name
                            sortDirection = 2; 
                            Collections.sort(sessionNamePresentationList, new PresentationComparators.SessionNameComparator());
                            break;
                        case 73: // by number
                            sortDirection = -1;
                            Collections.sort(sessionNamePresentationList, new PresentationComparators.SessionNumberComparator());
                            break;
                        default:
                        	sortDirection = 2;
                            Collections.sort(sessionNamePresentationList, new PresentationComparators.StartTimeSessionNameComparator());
                            break;
                    }
					return presentationList;
				case 7: // by track
				case 11: // by course
				default:
					// Track, course and any unlisted mode share this branch. "SORTBYPRESNUM"
					// returns a number-sorted flat list at once and skips the post-processing
					// steps.
					if(sortFilter.equals("SORTBYPRESNUM")) {
						sortSQL = String.format("%s COLLATE NOCASE", TextUtils.join(", ", new String[] {"numberSorting", "presentationNumber", "PresentationTitleSorting"}));
						sortDirection = -1;
						PresentationList numList = presentationQuery.queryBySchedule(sortSQL, query, searchParam);
						presentationList = numList;
						Collections.sort(numList, new AlphaNumComparator());
						return presentationList;
					} else if(sortFilter.equals("SORTBYTITLE") || (!(searchParams.hasTrackName() || searchParams.hasCourseName() || searchParams.hasFieldName()))) {
						// Title order is used when asked for, or when no track, course or field
						// name narrows the search; for example, a plain browse with an empty
						// sortFilter gets title order with direction 2.
						sortSQL = String.format("%s COLLATE NOCASE", TextUtils.join(", ", new String[] {"PresentationTitleSorting"}));
						sortDirection = 2;
					} else {
						// A track, course or field search without an override keeps the default
						// start-time SQL and direction 1.
						sortDirection = 1;
					}
					break;
			}

			// Generic query for every mode that broke out of the switch, using the sortSQL chosen
			// above.
			presentationList = presentationQuery.queryPresentations(sortSQL, query, searchParam);

			// Built from the account role and boost settings, and used only to decide whether the
			// query counts as an ARS search term.
			AccessControl ang = new AccessControl(getConferenceData().getAccountDetails().getRole(), getConferenceData().getConfigInfo().getEventJson().getBoostSettings());
			// check to see if query is specific
			if (query != null && TextChecks.isSearchNote(query.toString())) { // search for notes
				// For a notes search, the criteria are rerun with a "notes" alias and the event
				// id. The matches are appended and the whole list is re-sorted by its natural
				// order, which may leave repeated entries.
				QueryOptions options = searchParams.toQueryParams();
				options.setOption("appEventID", getEventInfo().getAppEventID());
				options.setAlias("notes", "");
				PresentationList query2List = new PresentationList(
						presentationQuery.find(options), getConferenceData());
				// The appended entries come from a separate find call, so their order is not tied
				// to sortSQL; the sort after this line puts them in place.
				presentationList.appendAll(query2List);
				Collections.sort(presentationList);
			} else if (query != null && TextChecks.isArsSearchTerm(query.toString(), ang)) {
				QueryOptions options = searchParams.toQueryParams();
				options.setOption("appEventID", getEventInfo().getAppEventID());
				options.setOption("hasARS", "1");
				PresentationList query2List = new PresentationList(
						presentationQuery.find(options), getConferenceData());
				presentationList.appendAll(query2List);
				Collections.sort(presentationList);
			}

			// The by-day config value "1" sorts alphabetically and "0" by time, but only in modes
			// 7, 13 or 10 that reach this point with no sortFilter; any other config value leaves
			// the query order.
			if ( ("0".equals(getConfig().getByDaySorting()) || "1".equals(getConfig().getByDaySorting())) &&  
			        (searchMode == 7 || searchMode == 13 || searchMode == 10) &&
			        sortFilter.isEmpty()) {
				Comparator<Object> cp = ("1".equals(getConfig().getByDaySorting())) ? new PresentationAlphaComparator() : new PresentationTimeComparator();
				Collections.sort(presentationList, cp);
			} else if (searchMode == 9) {
			    // Mode 9, used by openPresentation to open a session group, is ordered by
			    // PresentationSortComparator.
			    Collections.sort(presentationList, new PresentationSortComparator());
			}
			
			final SessionDisplaySettings sessionSettings = getConferenceData().getConfigInfo().getEventJson().getSessionSettings();
            // In a session search with the setting off, the first entry of a non-empty list is
            // removed; the size check keeps an empty result from failing.
            if (isSessionSearch && !sessionSettings.isShowMbuildCodeOnSessionProfile() && 
					presentationList.size() != 0)   {
            		presentationList.removePresentation(0);
            }
            
            PresentationSettings pSettings = getConferenceData().getConfigInfo().getEventJson().getPresentationSettings();
            // Configured BCF codes are hidden only in title browse mode 0, and only when at least
            // one code is configured.
            String[] bcfsToHide = pSettings.getBrowseByTitleBcfCodes();
            if (bcfsToHide.length > 0 && searchMode == 0) { // browse by title
            	presentationList = new PresentationList(PresentationFilter2.filterByBcf(presentationList.getPresentationDataList(), Arrays.asList(bcfsToHide)), getConferenceData());
            }
            
            // Every path that reaches here, including mode 0 after its BCF filter, is rebuilt
            // through the private filter with the current config and account details.
            presentationList = new PresentationList(PresentationFilter2.filterPrivate(presentationList.getPresentationDataList(), getConfig(), getAccountDetails()), getConferenceData());
            
			return presentationList;
		} catch (SQLException e) {
			handleDatabaseError();
		}
        return null;
	}

	/**
	 * Sets up the adapter for the {@link ListView} and sets up the list view to have a 
	 * {@link SwipeDetector} and a {@link PresentationItemClickListener}.
	 * @param processedList The list to display.
	 */
	@Override
	public final void displayItems(List processedList) {
	    // sortDirection was left by the latest filterItems call, so this choice follows the mode
	    // and any sortFilter override.
	    if (sortDirection != -1) {
	    	if (sortDirection == 2) {
	    		setSideIndexEnabled(true);
	    	}
	    	// The sectioned adapter gets sortDirection itself, plus title formatters for
	    	// presentation and session numbers built from config.
	    	adapter = new SectionedPresentationAdapter(this, presentationList, presentationQuery, imageLoader, showAllItems, showThumbnails, sortDirection, showBookmarks, showPresenters, new PresentationTitleFormatter(getConfig().getPresNumberFormat(), getConfig().hasPresentationNumbers()), getConferenceData(), new SessionTitleFormatter(getConfig().getSessionNumberFormat()));
	    } else {
	    	// The flat adapter loads images with memory and disk caching and resets each view
	    	// before loading, which fits recycled rows.
	    	adapter = new PresentationListAdapter(this, R.layout.presentation_search_list, presentationList, presentationQuery, imageLoader, showAllItems, showThumbnails, showBookmarks, showPresenters, new PresentationTitleFormatter(getConfig().getPresNumberFormat(), getConfig().hasPresentationNumbers()), getConferenceData(), new ImageOptions.Builder().setCacheInMemory(true).setCacheOnDisk(true).setResetViewBeforeLoading().build(), new SessionTitleFormatter(getConfig().getSessionNumberFormat()));
	    }
		setListAdapter(adapter);
		
		ListView listView = getListView();
        // The same SwipeDetector is registered as the list's touch listener and handed to the
        // click listener, so the click handler can consult what the touch listener recorded.
        SwipeDetector touchListener = new SwipeDetector();
		listView.setOnTouchListener(touchListener);
		listView.setOnItemClickListener(new PresentationItemClickListener(this, touchListener));
		
		// Warns, but still shows the list, when event information has not finished downloading.
		if (!getAccountDetails().isEventInfoDownloaded()) {
		    Toast.makeText(this, "Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG).show();
		}
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions map straight into the current adapter, which holds Presentation items.
		Presentation presentation = (Presentation) adapter.getItem(position);
		openPresentation(presentation);
	}
    
    private void showCustomFields(PresentationData presData, WebView webView) {
        boolean hasCustomFields = TextChecks.isNotEmptyText(getConfig().getCustomPresFields());
        boolean isEmpty = true;
        if (hasCustomFields && TextChecks.isNotEmptyText(presData.getCustomPresValues())) {
            final String SPACER = "<br/>";
            final String[] customFields = getConfig().getCustomPresFields().split("@@@");
            final String[] customFieldValues = presData.getCustomPresValues().split("@@@");
            // only show the fields when there are at least as many field names as values
            if (customFields.length > 0 && customFields.length >= customFieldValues.length) {
                StringBuilder sb = new StringBuilder();
                String spacer = "";
                isEmpty = true;
                final int totalValues = customFields.length;
                for (int k = 0; k < totalValues; k++) {
                    if (k < customFieldValues.length && 
                            TextChecks.isNotEmptyText(customFieldValues[k])) {
                        sb.append(spacer);
                        sb.append(customFields[k])
                        .append(": ")
                        .append(customFieldValues[k]);
                        spacer = SPACER;
                        isEmpty = false;
                    }
                }
                if (sb.length() > 0) {
                    // stick fields into field web view
                	int fontSize = 12;
                    // The large check comes first, so a device flagged as both large and xl gets
                    // 18.
                    if(getResources().getBoolean(R.bool.islarge)){
                        fontSize = 18;
                    }
                    else if(getResources().getBoolean(R.bool.isxl)){
                        //this is for tablets
                        fontSize = 20;
                    }
                	WebViewHelper.loadHtmlBody(webView, sb.toString().trim(), fontSize);
                } else {
                    // hide the layout.
                    webView.setVisibility(View.GONE);
                }
            }
        }
        // Also covers no configured names, no values, or more values than names; in each the view
        // is hidden.
        if (isEmpty) {
            // empty layout
            webView.setVisibility(View.GONE);
        }
    }

    /**
     * A presentation with no id is a session group row. It reopens this search in mode 9 with the
     * session id, the current date criterion and the row's title as session name, plus the track
     * name when the current search has one. Any other row opens the presentation details by id.
     */
    void openPresentation(Presentation pres) {
        if (pres.getId() == null) { // group presentations together
            HashMap<String, String> args = new HashMap<String, String>();
            args.put("sessionId", pres.getSessionId());
            args.put("date", searchParams.getDate());
            args.put("sessionName", pres.getTitle());
            if (searchParams.hasTrackName()) {
                args.put("trackName", searchParams.getTrackName());
            }
            Navigator.searchPresentations(this, 9, args);
        }
        // go to details screen
        else {
            Navigator.openPresentation(this, pres.getId());
        }
    }
    
    @Override
    protected final void setupActionBar() {
		// The factory type 16 and the conference data decide the action bar; the title is set
		// after it is created.
		actionBar = ActionBarFactory.create(16, getConferenceData());
        
        String title;
		ActionBarBehavior actionBar = this.actionBar;
		ConfigInfo configInfo = EventScribeApplication.getConfigInfo();

        if(searchParams.hasDate()) {
            // A date title drops a trailing ", " and four-digit year from 2010 to 2099, so only
            // the part before the year is shown.
            title = searchParams.getDate().replaceFirst(", 20[1-9][0-9]$", "");
        } else {
            LabelProvider labelProvider = new LabelProvider(configInfo.getLabels());            
            // Modes 13, 16, 17 and any other unlisted mode fall to the default and get an empty
            // title; mode 5 falls back to "Happening Now" when label 36 is blank.
            switch (searchMode) {
                case 0: // by title
                    title = configInfo.getLabelPresentationTitles();
                    break;
                case 2:
                    title = labelProvider.getLabel(23);
                    break;
                case 5: // happening now
                    title = TextChecks.defaultIfBlank(labelProvider.getLabel(36), "Happening Now");
                    break;
                case 6:
                    title = labelProvider.getLabel(21);
                    break;
                case 7: // by track
                    title = searchParams.getTrackName();
                    break;
                case 8: // by speaker
                    title = configInfo.getLabelSearchBySpeaker();
                    break;
                case 9:
                    title = searchParams.getSessionName();
                    break;
                case 10: // by day
                    title = searchParams.hasSessionName() ? searchParams.getSessionName() : configInfo.getLabelSearchByDay();
                    break;
                case 11: // by course
                    title = searchParams.hasCourseName() ? searchParams.getCourseName() : configInfo.getLabelSearchByCourse();
                    break;
                case 12: // by number
                    title = configInfo.getLabelBrowseByPresentationNumber();
                    break;
                default:
                    title = "";
            }
        }
		actionBar.setTitle(title);
		
    	
    	BannerViewFactory bannerFactory = new BannerViewFactory(
    			getAppInfo(),
    			getBannerDao(),
    			imageLoader, 
    			getTracker());
    	// The banner is requested under the "Presentations" key and attached to this screen.
    	BannerView v = bannerFactory.createBannerView("Presentations");
        setBanner(v);
    }

}
