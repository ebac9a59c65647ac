/*
 * Runs one search text across every content type the event enables and shows the hits grouped by
 * type in an expandable list. onCreate reads labels and event settings once. For each enabled
 * feature it creates a data store and a SearchGroup header. filterItems then queries each store,
 * and for every non-empty result appends the group to sections and maps it to its rows in
 * resultsBySection. displayItems builds the adapter from those two fields, not from its argument,
 * so it shows whatever the latest filterItems call stored. showLoading and buildSideIndex switch
 * between the spinner, the list and the help text around each search.
 */
package com.velnevio.mydefaultpname;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccessControl;
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.banners.BannerView;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.base.ListFilter;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDao;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.documents.DocumentGroupComparator;
import com.velnevio.mydefaultpname.documents.DocumentRepository;
import com.velnevio.mydefaultpname.feed.FeedCommentLoader;
import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.feed.FeedDataStore;
import com.velnevio.mydefaultpname.feed.FeedFilter;
import com.velnevio.mydefaultpname.feed.FeedSettings;
import com.velnevio.mydefaultpname.feed.recycler.FeedAdapterConfig;
import com.velnevio.mydefaultpname.feed.recycler.FeedRecyclerBuilder;
import com.velnevio.mydefaultpname.supply.Supplier;
import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageManagerRegistry;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.interfaces.ListLoader;
import com.velnevio.mydefaultpname.delimited.LabelProvider;
import com.velnevio.mydefaultpname.search.SearchGroup;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterDao;
import com.velnevio.mydefaultpname.posters.query.PosterQuery;
import com.velnevio.mydefaultpname.posters.query.DefaultPosterQuery;
import com.velnevio.mydefaultpname.posters.query.PosterQuery.PosterQueryBuilder;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.PresentationFilter2;
import com.velnevio.mydefaultpname.presentations.PresentationList;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.PresenterFilterFactory;
import com.velnevio.mydefaultpname.presenters.PresenterRowBuilder;
import com.velnevio.mydefaultpname.recycler.UniversalSearchExpandableListAdapter;
import com.velnevio.mydefaultpname.team_members.TeamMember;
import com.velnevio.mydefaultpname.team_members.TeamMemberSearchFilter;
import com.velnevio.mydefaultpname.utils.ColorTheme;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.whoswho.WhoData;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class UniversalSearchActivity extends BaseSearchActivity {

	/**
	 * Created in onCreate only when the feed settings enable universal search, and stays null
	 * otherwise, matching the guard in filterItems.
	 */
	private FeedDataStore	feedStore = null;
	
	/**
	 * Ordered groups that had at least one hit in the latest filterItems call; each call replaces
	 * the list rather than clearing it.
	 */
	List<SearchGroup> sections;
	/**
	 * Maps each group in sections to its result rows, keyed by the same SearchGroup instances held
	 * in the section fields below.
	 */
	HashMap<SearchGroup, List> resultsBySection;
	private UniversalSearchExpandableListAdapter adapter;
	
	/**
	 * Shared by the presenter row builder and the adapter. Images are cached in memory and on
	 * disk, and each view is reset before loading so a recycled row does not keep a previous
	 * image.
	 */
	private ImageOptions imageOptions = new ImageOptions.Builder()
															.setCacheInMemory(true)
															.setCacheOnDisk(true)
															.setResetViewBeforeLoading()
															.build();
	
	
	/**
	 * These stores stay null unless onCreate finds their feature enabled; documentStore is the one
	 * created for every event.
	 */
	private PresentationDao presentationStore = null;
	private PosterDao posterStore = null;
	private BoothDao boothStore = null;
	private com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerDao posterSpeakerStore = null;
	private com.velnevio.mydefaultpname.presenters.PresenterDao presenterStore = null;
	private com.velnevio.mydefaultpname.appusers.AppUserDao appUserStore = null;
	private com.velnevio.mydefaultpname.attendees.AttendeeDao attendeeStore = null;
	private com.velnevio.mydefaultpname.whoswho.WhoDataHelper whoWhoStore = null;
	private DocumentRepository documentStore	= null;
	private com.velnevio.mydefaultpname.team_members.TeamMemberDao teamMemberStore = null;
	
	/**
	 * Built from the event labels in onCreate. The label fields below come from it by index or
	 * from event settings, while the team member and session labels are fixed strings.
	 */
	private LabelProvider labels = null;
	private String speakerLabel = null;
	private String presentationLabel = null;
	private String presenterLabel = null;
	private String exhibitorLabel = null;
	private String posterLabel = null;
	private String friendsLabel = null;
	private String attendeeLabel = null;
	private String whosWhoLabel = null;
	private String teamMembersLabel = null;
	private String sessionsLabel = null;
	
	/**
	 * Group headers for each result type, left null for features the event lacks. Each holds an
	 * id, a title, a row layout and a flags value that reaches the adapter through the group.
	 */
	private SearchGroup presentationSection = null;
	private SearchGroup presenterSection = null;
	private SearchGroup exhibitorSection = null;
	private SearchGroup posterSection = null;
	private SearchGroup speakerSection = null;
	private SearchGroup appUserSection = null;
	private SearchGroup attendeeSection = null;
	private SearchGroup whosWhoSection = null;
	private SearchGroup documentSection = null;
	private SearchGroup teamMemberSection = null;
	private SearchGroup feedSection = null;

	private SearchGroup sessionSection = null;
	
	/**
	 * Handles editor actions from the search box and is given this activity.
	 */
	private TextView.OnEditorActionListener editorActionListener
	= new SearchEditorActionListener(this);

	/**
	 * Built only when the event has presentations; while it is null, displayItems passes an empty
	 * RecyclerAdapterBuilder instead.
	 */
	private PresenterRowBuilder presenterProvider = null;
	/**
	 * Combines the account role with the event boost settings. It supplies filter settings for
	 * presenter search, the ARS term check and the app-user query's share settings.
	 */
	private AccessControl accountSettings = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the presenter label gets a fallback: "Speaker" when the configured label is null or
		// empty. The other labels are kept exactly as returned.
		labels = new LabelProvider(getEventInfo().getLabels());
		presenterLabel = labels.getLabel(1);
		if (TextUtils.isEmpty(presenterLabel)){
			presenterLabel = "Speaker";
		}
		exhibitorLabel = labels.getLabel(10);
		posterLabel = labels.getLabel(12);
		speakerLabel = labels.getLabel(2);
		whosWhoLabel = getEventInfo().getWhosWhoLabel();
		presentationLabel = getEventInfo().getLabelPresentationSection();
		attendeeLabel = labels.getLabel(15);
		friendsLabel = getEventInfo().getLabelFriends();
		teamMembersLabel = "Team Members";
		sessionsLabel = "Sessions";
		
		
		// Must be created before the presenter row builder, which takes it as an argument.
		accountSettings = new AccessControl(getAccountDetails().getRole(), getEventInfo().getEventJson().getBoostSettings());
		
		// Row display flags for the presentation and session sections
		int presentationFlags = 0;
		
		// Presenter store and row builder only exist for events with presentations; without them
		// displayItems hands the adapter default presenter binders, which no row then uses.
		if (getEventInfo().hasPresentations()){
			presentationStore = new PresentationDao(getApplicationContext(), getConferenceData());
			presenterStore = new com.velnevio.mydefaultpname.presenters.PresenterDao(getApplicationContext(), getConferenceData());
			presenterProvider = new PresenterRowBuilder(getEventInfo(), accountSettings, imageLoader, imageOptions, presenterStore, getConferenceData());
			
			// Numbered presentations get one of two bit sets depending on the number format:
			// format "2" adds 13 and any other format adds 1024. The two high bits below are then
			// always added, so format "2" yields 13 | 0x400000 | 0x800000 = 12582925.
			if (getEventInfo().hasPresentationNumbers()) {
				if("2".equals(getEventInfo().getPresNumberFormat())) {
					presentationFlags |= 13;
				} else {
					presentationFlags |= 1024;
				}
			}

			presentationFlags |= 0x400000;
			presentationFlags |= 0x800000;
			
			int speakerFlags = 0;
			if (getEventInfo().showSpeakerPhotos()) {
				speakerFlags |= 1 << 25;
			}
			
			
			// The presentation and session groups share the same flags value.
			presentationSection = new SearchGroup(1, 
												  presentationLabel, 
												  R.layout.universal_presentation_row,
												  presentationFlags); 
			presenterSection = new SearchGroup(2,
											   presenterLabel, 
											   R.layout.universal_presenter_row,
											   speakerFlags);
			// Built here, but filled in filterItems only when the session profile page setting is
			// yes.
			sessionSection = new SearchGroup(12, 
					  sessionsLabel, 
					  R.layout.universal_session_row,
					  presentationFlags);
		}
		
		// Poster and poster-speaker groups carry the same single flag bit.
		if (getEventInfo().hasPosters()){
			posterStore = new PosterDao(getApplicationContext());
			posterSpeakerStore = new com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerDao(getApplicationContext(), getConferenceData());
			posterSection = new SearchGroup(3, 
					  posterLabel, 
					  R.layout.universal_poster_row,
					  1 << 27);
	   speakerSection = new SearchGroup(4, 
					  speakerLabel, 
					  R.layout.universal_speaker_row,
					  1 << 27);
		}
		
		if (getEventInfo().hasExhibitors()){
			boothStore = new BoothDao(getApplicationContext());
			
			// Exhibitor rows always carry bit 13, and bit 26 is added when the config hides
			// exhibitor logos.
			int flags = 1 << 13;
			
			if (getConferenceData().getConfigInfo().hideExLogos()) {
				flags |= 1 << 26;
			}
			exhibitorSection = new SearchGroup(5, 
					  exhibitorLabel, 
					  R.layout.universal_exhibitor_row,
					  flags);
		}

		// Requires both the feature and an access level the account holds; filterItems repeats the
		// same test before it queries app users.
		if (getEventInfo().hasAppUsers()
				&& getAccountDetails().hasAppUserAccess(getEventInfo().getAppUserAccessLevels())) {
			int flags = 0;
			
			// Only the exact string "1" sets the image bit; null or any other value leaves flags
			// at 0.
			if ("1".equals(getEventInfo().getAppUserImageFlag())) {
				flags |= 1 << 25;
			}
			
			appUserSection = new SearchGroup(6, 
					  friendsLabel, 
					  R.layout.universal_app_user_row,
					  flags);
			appUserStore = new com.velnevio.mydefaultpname.appusers.AppUserDao(getApplicationContext());   
		}
		
		if (getEventInfo().hasAttendees()) {
			attendeeStore = new com.velnevio.mydefaultpname.attendees.AttendeeDao(getApplicationContext());
			int flags = 0;
			if (getEventInfo().showAttendeeOrg()) {
				flags |= 1 << 30;
			}
			attendeeSection = new SearchGroup(7, 
					  attendeeLabel , 
					  R.layout.universal_attendee_row,
					  flags);
		}
		
		// Who's who results reuse the presenter row layout.
		if (getEventInfo().hasWhosWho()) {
			whoWhoStore = new com.velnevio.mydefaultpname.whoswho.WhoDataHelper(getApplicationContext());
			whosWhoSection = new SearchGroup(8, 
											 whosWhoLabel, 
											 R.layout.universal_presenter_row,
											 0);
		}
		
		// Documents have no feature check: the store and group are created for every event, and
		// filterItems always searches them.
		documentStore = new DocumentRepository(getApplicationContext());
		documentSection = new SearchGroup(9, "Documents", R.layout.universal_document_row, 0);
		
		// Access is decided from the account against the team member roles in the boost settings;
		// filterItems checks it again before using teamMemberStore.
		if (getAccountDetails().hasTeamMemberAccess(getEventInfo().getEventJson().getBoostSettings().getTeamMemberRoles())) {
			teamMemberStore = new com.velnevio.mydefaultpname.team_members.TeamMemberDao(getApplicationContext());
			teamMemberSection = new SearchGroup(10, teamMembersLabel, R.layout.team_member_universal_search_row, 0);
		}
		
		if (getEventInfo().getEventJson().getFeedSettings().hasUniversalSearch()) {
			feedStore = new FeedDataStore(getApplicationContext());
			feedSection = new SearchGroup(11, "Activity Feed", R.layout.feed_row, 0);
		}
		
		// Focuses the search box so typing can start at once.
		this.findViewById(R.id.search_box).requestFocus();
	}
	
	@Override
	protected final void showLoading() {
		// With search text, only the spinner shows. With none, the spinner and list are hidden and
		// the help text appears instead.
		if (TextChecks.isNotEmptyText(filterText)) {
			findViewById(R.id.loading).setVisibility(View.VISIBLE);
			(getListView()).setVisibility(View.GONE);
			findViewById(R.id.universalSearchHelpTV).setVisibility(View.GONE);
			return;
		}
		findViewById(R.id.loading).setVisibility(View.GONE);
		(getListView()).setVisibility(View.GONE);
		findViewById(R.id.universalSearchHelpTV).setVisibility(View.VISIBLE);
	}
	
	@Override
	protected final void buildSideIndex() {
		// Reveals the list and hides the spinner and help text only when search text exists;
		// otherwise the help view set by showLoading stays.
		if (TextChecks.isNotEmptyText(filterText)) {
			findViewById(R.id.loading).setVisibility(View.GONE);
			(getListView()).setVisibility(View.VISIBLE);
			findViewById(R.id.universalSearchHelpTV).setVisibility(View.GONE);
		}
	}
	
	/**
	 * Left empty because results are children of expandable groups, and their clicks go through
	 * the child click listener set in displayItems.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Returns null for null or empty text. Otherwise each enabled type is queried in a fixed
	 * order: sessions, presentations, exhibitors, posters, presenters, poster speakers, app users,
	 * attendees, who's who, documents, team members, feed. Each non-empty list goes into the
	 * returned list of lists, sections and resultsBySection, so headers follow this order and
	 * types with no hits get no header.
	 */
	@Override
	public final List filterItems(CharSequence sequence) {
		if (TextChecks.isNotEmptyText(sequence)) {
			String text = sequence.toString();
			List allResults = new ArrayList();
			// Fresh collections on every call, so groups from an earlier search never remain.
			sections = new ArrayList<SearchGroup>();
			resultsBySection = new HashMap<SearchGroup, List>();
			
			if (getEventInfo().hasPresentations()) {
				// When the session profile page setting is yes, matching sessions form their own
				// group ahead of presentations.
				if (TextChecks.isYes(getEventInfo().getSessionProfilePage())) {

					List<PresentationData> presentations = searchPresentations(text);
					if (presentations.size() > 0) {
						allResults.add(presentations);
						sections.add(sessionSection);
						resultsBySection.put(sessionSection, presentations);
					}
				}
				// Without session profile pages, this list of presentations matching the text is
				// used as is.
				List<PresentationData> presentations = filterPresentations(text);

				
				// With session profile pages, the list is rebuilt from another filterPresentations
				// call and narrowed to entries whose bcf is in the list holding "M".
				if (TextChecks.isYes(getEventInfo().getSessionProfilePage())) {
					List<String> bcfs = Arrays.asList("M");
					presentations = PresentationFilter2.filterByBcf(
							filterPresentations(text), bcfs);
				}
				
				// Private presentations are filtered against the event and account before the size
				// check, so a group whose hits are all private gets no header.
				presentations = PresentationFilter2.filterPrivate(
						presentations,
						getEventInfo(),
						getAccountDetails());
				
				if (presentations.size() > 0) {
					allResults.add(presentations);
					sections.add(presentationSection);
					resultsBySection.put(presentationSection, presentations);
				}
			}
			if (getEventInfo().hasExhibitors()) {
				
				// Exhibitors are matched by the booth query using the event id and the search
				// text.
				List<BoothData> booths = new com.velnevio.mydefaultpname.booths.query.BoothQueryParams.Builder()
				.setEventId(getConferenceData().getEventID())
				.setSearchText(text)
				.setDataSource(boothStore)
				.build()
				.fetch();
				
				if (booths.size() > 0) {
					allResults.add(booths);
					sections.add(exhibitorSection);
					resultsBySection.put(exhibitorSection, booths);
				}
			}
			if (getEventInfo().hasPosters()) {
				PosterQueryBuilder builder = new PosterQueryBuilder()
														.setAppEventId(getConferenceData().getEventID())
														.setSearchText(text)
														.setDataSource(posterStore);
				
				PosterQuery query = new DefaultPosterQuery(builder);
				
				List<PosterData> posters = query.fetch();
				if (posters.size() > 0) {
					allResults.add(posters);
					sections.add(posterSection);
					resultsBySection.put(posterSection, posters);
				}
			}
			if (getEventInfo().hasPresentations()){
				// This text filter is used only in the plain branch below; the special search
				// terms replace it with an empty-text filter.
				PresenterFilterFactory filterFactory = new PresenterFilterFactory(accountSettings.getFilterSettings());
				
				ListFilter<PresenterData> filter = filterFactory.createFilter(text);
				
				// Presenters for the event, ordered by last name. COLLATE NOCASE is SQLite's
				// case-insensitive collation, so "adams" sorts beside "Adams".
				QueryOptions options = new QueryOptions();
				options.setOption("appEventID", getConferenceData().getEventID());
				options.addItem(String.format("%s COLLATE NOCASE", "presenterLastName"));
				List<PresenterData> presenters = null;
				// A notes search term lists presenters through a "notes" alias, an ARS term lists
				// presenters flagged isARSSpeaker, and any other text filters the event presenters
				// by that text. The special terms pass "" to the filter, so the term itself is
				// never matched against names.
				if (TextChecks.isSearchNote(text)) {
					
					PresenterFilterFactory factory = new PresenterFilterFactory(accountSettings.getFilterSettings());
					filter = factory.createFilter("");
					options.setAlias("notes", "");
					presenters = filter.filter(presenterStore.find(options), "");
				} else if (TextChecks.isArsSearchTerm(text, accountSettings)) {
					
					PresenterFilterFactory factory = new PresenterFilterFactory(accountSettings.getFilterSettings());
					filter = factory.createFilter("");
					options.setFlag("isARSSpeaker");
					presenters = filter.filter(presenterStore.find(options), "");
					
				} else {
					presenters = filter.filter(presenterStore.find(options), text);
				}
				if (presenters.size() > 0) {
					allResults.add(presenters);
					sections.add(presenterSection);
					resultsBySection.put(presenterSection, presenters);
				}
			}
			// Poster speakers are queried apart from presenters and shown in their own group after
			// presenters.
			if (getEventInfo().hasPosters()) {
				com.velnevio.mydefaultpname.posters.speakers.loaders.SpeakerItem.Builder builder = new com.velnevio.mydefaultpname.posters.speakers.loaders.SpeakerItem.Builder()
				.setEventId(getConferenceData().getEventID())
				.setText(text)
				.setRepository(posterSpeakerStore);
				
				com.velnevio.mydefaultpname.posters.speakers.query.SpeakerQuery query = new com.velnevio.mydefaultpname.posters.speakers.query.SpeakerQuery(builder);
				
				List<com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerItem> speakers = query.fetch();
				if (speakers.size() > 0) {
					allResults.add(speakers);
					sections.add(speakerSection);
					resultsBySection.put(speakerSection, speakers);
				}
			}
			if (getEventInfo().hasAppUsers()
					&& getAccountDetails().hasAppUserAccess(getEventInfo().getAppUserAccessLevels())) {
				
				// The share settings hand the account's access rules to the app-user query.
				com.velnevio.mydefaultpname.appusers.query.AppUserQueryParams.Builder builder = new com.velnevio.mydefaultpname.appusers.query.AppUserQueryParams.Builder()
				.setSearchText(text)
				.setAppEventId(getConferenceData().getEventID())
				.setDataSource(appUserStore)
				.setShareSettings(accountSettings);
				
				com.velnevio.mydefaultpname.appusers.query.AppUserQuery query = new com.velnevio.mydefaultpname.appusers.query.AppUserQuery(builder);
				
				List<AppUser> appUsers = query.fetch();
				
				if (appUsers.size() > 0) {
					allResults.add(appUsers);
					sections.add(appUserSection);
					resultsBySection.put(appUserSection, appUsers);
				}
			}
			if (getEventInfo().hasAttendees()) {
				List<AttendeeData> attendees = new com.velnevio.mydefaultpname.attendees.query.AttendeeQuery.Builder()
																														  .setKeyword(text)
																														  .setSource(attendeeStore)
																														  .setEventId(getConferenceData().getEventID())
																														  .build()
																														  .fetch();
				if (attendees.size() > 0) {
					allResults.add(attendees);
					sections.add(attendeeSection);
					resultsBySection.put(attendeeSection, attendees);
				}
			}
			if (getEventInfo().hasWhosWho()) {
				List<WhoData> whos = new com.velnevio.mydefaultpname.whoswho.query.WhoQueryParams.Builder()
				.setSearchText(text)
				.setEventId(getConferenceData().getEventID())
				.setDataSource(whoWhoStore)
				.build()
				.fetch();
				
				if (whos.size() > 0) {
					allResults.add(whos);
					sections.add(whosWhoSection);
					resultsBySection.put(whosWhoSection, whos);
				}
				
			}
			
			// Active documents for this client and event. The text is already known to be
			// non-empty here, so title, details and group are all matched against it.
			QueryOptions docOptions = new QueryOptions();
			docOptions.setOption("appClientID", getConferenceData().getClientID());
			docOptions.setOption("appEventID", getConferenceData().getEventID());
			docOptions.setOption("status", "Active");
			
			if (TextChecks.isNotEmptyText((CharSequence) text)) {
				docOptions.setValue("title", text)
						  .setValue("details", text)
						  .setValue("group", text);
			}
			
			List docs = documentStore.find(docOptions);
			// Sorted in place by document group before the size check.
			Collections.sort(docs, new DocumentGroupComparator());
			if (docs.size() > 0) {
				allResults.add(docs);
				sections.add(documentSection);
				resultsBySection.put(documentSection, docs);
			}

			if (getAccountDetails().hasTeamMemberAccess(getEventInfo().getEventJson().getBoostSettings().getTeamMemberRoles())) {
				// Loads every team member for the client and event, sorted by last then first
				// name, then narrows the list in memory with TeamMemberSearchFilter.
				QueryOptions teamMembersQueryOptions = new QueryOptions();
				teamMembersQueryOptions.setOption("appClientID", getConferenceData().getClientID());
				teamMembersQueryOptions.setOption("appEventID", getConferenceData().getEventID());
				teamMembersQueryOptions.addItem("lastName,firstName");
				
				List<TeamMember> teamMembers = teamMemberStore.find(teamMembersQueryOptions);
				
				if (TextChecks.isNotEmptyText((CharSequence) text)) {
					teamMembers = new TeamMemberSearchFilter().filter(teamMembers, text);
				}
				
				if (teamMembers.size() > 0) {
					allResults.add(teamMembers);
					sections.add(teamMemberSection);
					resultsBySection.put(teamMemberSection, teamMembers);
				}
			}
			
			if (getEventInfo().getEventJson().getFeedSettings().hasUniversalSearch()) {
				// The loader supplies the event's feed items through Supplier.get, and FeedFilter
				// keeps those matching the text.
				FeedCommentLoader actual = new FeedCommentLoader(feedStore, appUserStore, getConferenceData().getEventID(), null);
				Supplier<List<FeedData>> list = actual;
				List<FeedData> feeds = new FeedFilter().filter(list.get(), text);
				if (feeds.size() > 0) {
					allResults.add(feeds);
					sections.add(feedSection);
					resultsBySection.put(feedSection, feeds);
				}
			}
			
			return allResults;
		}
		
		// Null rather than an empty list signals that there was no text to search.
		return null;
	}

	/**
	 * Loads every presentation for the event with empty query arguments, then keeps those with a
	 * session id whose session name contains the text, ignoring case. For example, "key" keeps a
	 * session named "Keynote Hall". On SQLException the trace is printed and an empty list
	 * returned, so the caller's size check skips the group.
	 */
	private List<PresentationData> searchPresentations(String text) {
		PresentationList list;
		try {
			HashMap<String, String> extraParams = new HashMap<String, String>();
			extraParams.put("appEventID", getEventInfo().getAppEventID());
			list = presentationStore.queryPresentations("", "", extraParams);
			
			List<PresentationData> presentations = new ArrayList<PresentationData>();			
			for (Presentation p:list) {
				if (TextChecks.isNotEmptyText((CharSequence) p.getPresentationData().getSessionID())
						&& p.getPresentationData().getSessionName().toUpperCase().contains(text.toUpperCase())
					){
					presentations.add(p.getPresentationData());
				}
			}
			
			return presentations;
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return new ArrayList<PresentationData>();
	}

	/**
	 * Plain searches fetch with the text. ARS and notes terms instead fetch all event
	 * presentations with empty text, then keep those with ARS or with non-empty notes. ARS is
	 * tested first, so a term that counts as both takes the ARS path. The first interactor is
	 * built in every case but fetched only in the plain path.
	 */
	private List<PresentationData> filterPresentations(String text) {
		ListLoader<PresentationData> interactor = new com.velnevio.mydefaultpname.presentations.interactors.PresentationInteractor.Builder()
				.setEventId(getConferenceData().getEventID())
				.setSearchText(text)
				.setPresentation(presentationStore)
				.create(1);
		if (TextChecks.isArsSearchTerm(text, accountSettings)) {
			ListLoader<PresentationData> pe = new com.velnevio.mydefaultpname.presentations.interactors.PresentationInteractor.Builder()
					.setEventId(getConferenceData().getEventID())
					.setSearchText("")
					.setPresentation(presentationStore)
					.create(1);
			List<PresentationData> original = pe.fetch();
			List<PresentationData> result = new ArrayList<PresentationData>();
			for (PresentationData p:original) {
				if (p.getHasArs()) {
					result.add(p);
				}
			}
			return result;
		} else if (TextChecks.isSearchNote(text)) {
			ListLoader<PresentationData> interactor2 = new com.velnevio.mydefaultpname.presentations.interactors.PresentationInteractor.Builder()
					.setEventId(getConferenceData().getEventID())
					.setSearchText("")
					.setPresentation(presentationStore)
					.create(1);
			List<PresentationData> original = interactor2.fetch();
			List<PresentationData> result = new ArrayList<PresentationData>();
			for (PresentationData p:original) {
				if (!TextUtils.isEmpty(p.getNotes())) {
					result.add(p);
				}
			}
			return result;
		} else {
			return interactor.fetch();
		}
	}
	
	/**
	 * Ignores items and reads sections and resultsBySection from the last filterItems call. Feed
	 * rows get imageLoader, while other rows get the manager from
	 * ImageManagerRegistry.getManager(0).
	 */
	@Override
	public final void displayItems(List items) {
		List<SearchGroup> sections2 = sections;
		HashMap<SearchGroup, List> resultsBySection2 = resultsBySection;
		ImageManager imageManager = ImageManagerRegistry.getManager(0);
		ConferenceData presentationManager = getConferenceData();
		ImageOptions imageOptions2 = imageOptions;
		
		// Without a presenter row builder, meaning the event has no presentations, an empty
		// builder is passed.
		com.velnevio.mydefaultpname.recycler.RecyclerAdapterBuilder<PresenterData> presenterBuilder = presenterProvider == null
				? new com.velnevio.mydefaultpname.recycler.RecyclerAdapterBuilder<PresenterData>() : presenterProvider.buildPresenterRows();
		Context applicationContext = this.getApplicationContext();
		// A new FeedDataStore is made on every display rather than reusing feedStore, so feed rows
		// get a store even when feedStore is null.
		FeedDataStore dataStore = new FeedDataStore(applicationContext);
		FeedSettings feedSettings = getEventInfo().getEventJson().getFeedSettings();
		int navigationForegroundColor = getEventInfo().getNavigationForegroundColor();
		int navigationBackgroundColor = getEventInfo().getNavigationBackgroundColor();
		// Feed rows are themed with the event navigation foreground and background colours.
		ColorTheme colorTheme = new ColorTheme(navigationForegroundColor, navigationBackgroundColor);
		ImageManager feedImageManager = imageLoader;
		ImageOptions feedImageOptions = imageOptions;
		ConferenceData feedConfig = getConferenceData();


		AccountDetails prefs = getAccountDetails();
		
		FeedRecyclerBuilder feedRecyclerBuilder = new FeedRecyclerBuilder(this, feedSettings, feedImageManager, feedImageOptions, colorTheme, feedConfig, prefs, dataStore);
		
		FeedAdapterConfig<FeedData> feedAdapterConfig = feedRecyclerBuilder.build();

		adapter = new UniversalSearchExpandableListAdapter(
				this,
				sections2,
				resultsBySection2,
				imageManager,
				presentationManager,
				imageOptions2,
				presenterBuilder,
				feedAdapterConfig);
		
		
		((ExpandableListView) getListView()).setAdapter(adapter);
		
		((ExpandableListView) getListView()).setOnChildClickListener(new UniversalSearchChildClickListener(this));
	}

	@Override
	protected final void setupActionBar() {
		// Builds the action bar for this screen from the conference data with an empty title, then
		// attaches a banner created for the "Search" screen.
		actionBar = ActionBarFactory.create(23, getConferenceData());
    	actionBar.setTitle("");
    	
    	
    	BannerViewFactory factory = new BannerViewFactory(getAppInfo(), getBannerDao(), imageLoader, getTracker());
    	BannerView view = factory.createBannerView("Search");
    	setBanner(view);
	}

	@Override
	protected final int getLayoutResId() {
		return R.layout.universal_search;
	}

	/**
	 * Empty title; setupActionBar also clears the action bar title.
	 */
	@Override
	protected final CharSequence getTitleText() {
		return "";
	}

	/**
	 * This screen always shows a search box, and onCreate focuses it through R.id.search_box. The
	 * bookmark filter and session info bar are both turned off.
	 */
	@Override
	public final boolean hasSearchBox() {
		return true;
	}

	@Override
	public final boolean hasBookmarkFilter() {
		return false;
	}

	@Override
	public final boolean hasSessionInfoBar() {
		return false;
	}

}
