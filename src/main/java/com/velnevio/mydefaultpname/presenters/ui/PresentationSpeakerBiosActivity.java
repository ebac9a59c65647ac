/*
 * Shows the biographies of every presenter linked to one presentation, one swipeable page per
 * presenter. The activity loads the presenter list for the presentation id in its launching intent
 * and hands it to a state-saving pager adapter. The adapter builds one list fragment per presenter
 * from a serialized copy of that presenter. Each fragment builds a bio header with photo, details,
 * social badges and JSON-driven menus, then fills its list with the presenter's presentations on a
 * background task through the activity's static presentation DAO. The activity also keeps the
 * zero-based page index used to build the "position/size" title.
 */
package com.velnevio.mydefaultpname.presenters.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccessControl;
import com.velnevio.mydefaultpname.adapters.PresentationListAdapter;
import com.velnevio.mydefaultpname.banners.BannerView;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.bookmarks.BookmarkState;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageManagerRegistry;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.loader.FadeInProgressListener;
import com.velnevio.mydefaultpname.delimited.LabelProvider;
import com.velnevio.mydefaultpname.menu.AccessRule;
import com.velnevio.mydefaultpname.menu.SecondaryMenuView;
import com.velnevio.mydefaultpname.menu.items.MenuItem2;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationList;
import com.velnevio.mydefaultpname.presentations.PresentationTitleFormatter;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presenters.Presenter;
import com.velnevio.mydefaultpname.presenters.PresenterDao;
import com.velnevio.mydefaultpname.presenters.PresenterShareable;
import com.velnevio.mydefaultpname.presenters.PresenterList;
import com.velnevio.mydefaultpname.presenters.SpeakerMenuProvider;
import com.velnevio.mydefaultpname.sessions.SessionTitleFormatter;
import com.velnevio.mydefaultpname.utils.ContactSender;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.ToastUtil;
import com.velnevio.mydefaultpname.utils.ViewUtils.TextViewBinder;
import com.velnevio.mydefaultpname.utils.ViewUtils.ViewSizes;
import com.makeramen.roundedimageview.RoundedImageView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The screen's title is derived from currentPosition and the size of presenters, so both must be
 * set before the title is requested.
 */
public class PresentationSpeakerBiosActivity extends BaseActivity {

	/**
	 * Built in onCreate from the configured labels; read by the empty-list toast and formatTitle.
	 */
	private LabelProvider labels = null;
	
	PresenterList presenters = null;
	/**
	 * Zero-based index of the shown presenter; restored from the "savedItem" key in onCreate and
	 * shifted by one when shown in the title.
	 */
	private int currentPosition = 0;
	
	
	/**
	 * Each page is one of these fragments: the presenter's bio sits in a non-selectable list
	 * header, and the rows below are that presenter's presentations. The fragment is its own
	 * AccessRule, so menu actions come back to onMenuAction.
	 */
	public static class ArrayListFragment extends ListFragment implements AccessRule {
		
		Presenter presenter = null;
		
		/**
		 * Created in onAttach and closed in onDetach, so it is only valid while the fragment is
		 * attached.
		 */
		DatabaseHelper dbHelper = null;
		
		private ImageManager imageLoader = ImageManagerRegistry.getManager(0);
		
	
		ConferenceData eventContext = null;
		AccessControl accessRights = null;
		/**
		 * Held so onDestroy can cancel a load that is still running.
		 */
		private PresentationLoader loader = null;

		/**
		 * Fragments must be rebuilt from arguments, so the presenter travels in a Bundle under the
		 * "presenter" key rather than through a constructor.
		 */
		static ArrayListFragment newInstance(Presenter p) {
			ArrayListFragment f = new ArrayListFragment();

			// Supply the presenter as an argument.
			Bundle args = new Bundle();
			args.putSerializable("presenter", p);
			f.setArguments(args);

			return f;
		}

		/**
		 * When creating, retrieve the presenter from its arguments.
		 */
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The presenter is deserialized from the arguments, so this fragment works on its own
			// copy rather than the adapter's object.
			presenter = (Presenter) getArguments().getSerializable("presenter");
		}

		@Override
		public void onDestroy() {
			if (loader != null) {
				// Passing false lets a running query finish but keeps onPostExecute from being
				// called, so a destroyed fragment never gets a new adapter.
				loader.cancel(false);
			}
			super.onDestroy();
		}
		
		@Override
		public void onDetach() {
			super.onDetach();
			dbHelper.close();
		}
		
		@Override
		public void onAttach(Activity activity) {
			super.onAttach(activity);
			
			dbHelper = new DatabaseHelper(activity);
			
			// The host must be a PresentationSpeakerBiosActivity; the cast throws for any other
			// activity. The conference data fetched here drives the access rules and menus used
			// later in onCreateView.
			eventContext = ((PresentationSpeakerBiosActivity) getActivity()).getConferenceData();
			accessRights = new AccessControl(eventContext.getAccountDetails().getRole(), eventContext.getConfigInfo().getEventJson().getBoostSettings());
		}
		
		/**
		 * Builds the presenter's bio header, social badges and menus above
		 * the list of the presenter's presentations.
		 */
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			
			// Inflated with no parent because the view becomes a list header, not a child of the
			// container.
			View speakerFrag = inflater.inflate(R.layout.speaker_bio_list_header, null);
			
			// Set up photo
			RoundedImageView picture = (RoundedImageView) speakerFrag.findViewById(R.id.bio_pic);
			// A photo is loaded only when the config allows speaker photos and the presenter has a
			// photo file name; otherwise the image view is removed from layout.
			if(EventScribeApplication.getConfigInfo().showSpeakerPhotos() &&
					TextChecks.isNotEmptyText(presenter.getPresenterPhotoFileName())) {
				ImageOptions options = new ImageOptions.Builder()
						.setCacheInMemory(true)
						.setCacheOnDisk(true)
						.setResetViewBeforeLoading()
						.build(); 
				String url = "http://www.conferenceharvester.com/Uploads/harvester/photos/" + presenter.getPresenterPhotoFileName();
				imageLoader.displayWithOptionsAndListener(picture, url,
						options, new FadeInProgressListener());
			} else {
				picture.setVisibility(View.GONE);
			}
			
			// Name
			TextView name = (TextView) speakerFrag.findViewById(R.id.name);
			name.setText(presenter.getPresenterFullName());
			
			// Check VIP settings
			boolean hasAccess = presenter.isVip()
					&& accessRights.canViewVipInfo();

			// Make changes for VIP users
			if (hasAccess) {
				picture.setBorderColor(getResources().getColor(R.color.vip));
				name.setTextColor(getResources().getColor(R.color.vip));	
			}

			// Position
			TextView position = (TextView) speakerFrag
					.findViewById(R.id.position);
			TextViewBinder.setTextOrHide(position, presenter.getPresenterPosition(), 
					presenter.getPresenterPosition(), View.GONE);
			
			// Organization
			TextView organization = (TextView) speakerFrag
					.findViewById(R.id.organization);
			organization.setText(presenter.getPresenterOrganization());

			String cityState = presenter.getCityState();
			
			// City
			TextView city = (TextView) speakerFrag.findViewById(R.id.city_state_tv);
			TextViewBinder.setTextOrHide(city, cityState, cityState, View.GONE);
			
			TextView countryTV = (TextView) speakerFrag.findViewById(R.id.country_tv);
			// Country is hidden for the two listed spellings of the home country; any other value,
			// including an empty one, goes through setTextOrHide.
			if ("United States".equals(presenter.getCountry()) || "US".equals(presenter.getCountry())) {
				countryTV.setVisibility(View.GONE);
			} else {
				String country = presenter.getCountry();
				TextViewBinder.setTextOrHide(countryTV, country, country, View.GONE);
			}
			
			// The handle is checked for emptiness, while the shown text is the handle formatted
			// into the string resource.
			TextViewBinder.setTextOrGone((TextView) speakerFrag.findViewById(R.id.twitter_handler_tv), 
					presenter.getTwitterHandle(), 
					String.format(getString(R.string.twitter_handle), presenter.getTwitterHandle()));
			
			// Social Website Badges
			TableLayout socialGrid = (TableLayout) speakerFrag.findViewById(R.id.presenter_social_grid);
			int numCols = getResources().getInteger(R.integer.presenter_social_badge_cols);
			addSocialBadges(presenter, socialGrid, numCols);
			
			
			TextView vipNotes = (TextView)speakerFrag.findViewById(R.id.vip_notes);
			// The notes are collapsed by height rather than visibility when the viewer lacks VIP
			// rights or the presenter has no notes.
			if(accessRights.canViewVipInfo() && TextChecks.isNotEmptyText(presenter.getVipNotes())) {
				vipNotes.setText(presenter.getVipNotes());
			} else {
				ViewSizes.setHeight(vipNotes, 0);
			}
			TextView arsNotes = (TextView) speakerFrag
					.findViewById(R.id.ars_notes);
			// The ARS notes stay visible only when the viewer may see VIP information and the
			// presenter is flagged ARS.
			if(!accessRights.canViewVipInfo() || !presenter.isArs()) {
				ViewSizes.setHeight(arsNotes, 0);
			}
			
			TextView bio = (TextView) speakerFrag
					.findViewById(R.id.bio);
			bio.setText(Html.fromHtml(presenter.getPresenterBiography()));

			View header = speakerFrag;
			// The variable now holds the outer fragment layout; the header built above is kept in
			// header and attached to the list below.
			speakerFrag = inflater.inflate(R.layout.speaker_bio_frag, container, false);
			
			ListView list = (ListView)speakerFrag.findViewById(android.R.id.list);
			// Added as a non-selectable header, which is why list positions are shifted by one in
			// onListItemClick.
			list.addHeaderView(header, null, false);
			list.setDivider(null);
			list.setDividerHeight(0);
			
			ConfigInfo info = ((PresentationSpeakerBiosActivity) getActivity()).getConfigInfo();
			// Both conditions are needed: for example a non-empty presenter JSON with home screen
			// version 1 shows no presenter menu.
			boolean showPresenterMenu = TextChecks.isNotEmptyText(info.getPresenterJson())
					&& info.getHomeScreenVersion() > 1;
			if (showPresenterMenu) {
				MenuItem2.Builder menuBuilder = new MenuItem2.Builder(getActivity())
						.setSessionData(eventContext)
						.setEventManager(createBookmarkState(presenter))
						.setAccessRule(this)
						.setPresenter(presenter)
						.setEventId(presenter.getFacebookLink())
						.setIconUrl(presenter.getTwitterLink())
						.setShareable(new PresenterShareable(presenter))
						.setAccount(eventContext.getAccountDetails())
						.setImageName(presenter.getLinkedInLink());

				ImageView backgroundImageView = (ImageView) speakerFrag
						.findViewById(R.id.secondary_menu_background_iv);
				LinearLayout iconsContainer = (LinearLayout) speakerFrag
						.findViewById(R.id.secondary_menu_icons);
				RelativeLayout secondaryMenu = (RelativeLayout) speakerFrag
						.findViewById(R.id.secondary_menu);

				new SecondaryMenuView.Builder()
						.setActivity(getActivity())
						.setImageLoader(imageLoader)
						.setConferenceData(eventContext)
						.setJsonString(eventContext.getConfigInfo().getPresenterJson())
						.setBarImageView(backgroundImageView)
						.setBarLayout(secondaryMenu)
						.setButtonContainer(iconsContainer)
						.setMenuItemBuilder(menuBuilder)
						.build()
						.show();
			}


			// The tertiary menu JSON is picked for the viewer's role and the configured speaker
			// roles; an empty result hides that bar.
			SpeakerMenuProvider menuProvider = new SpeakerMenuProvider(eventContext.getConfigInfo());
			String tertiaryMenuJson = menuProvider.getSpeakerSecondaryMenu(eventContext.getAccountDetails().getRole(), 
					eventContext.getConfigInfo()
						.getEventJson()
						.getBoostSettings()
						.getSpeakerRoles());
			
			ImageView tertiaryMenuBackgroundImg = (ImageView)speakerFrag.findViewById(R.id.tertiary_menu_background_iv);
			LinearLayout tertiaryMenuIcons = (LinearLayout)speakerFrag.findViewById(R.id.tertiary_menu_icons);	
			RelativeLayout tertiaryMenu = (RelativeLayout)speakerFrag.findViewById(R.id.tertiary_menu);

			if(TextChecks.isNotEmptyText(tertiaryMenuJson)) {
				MenuItem2.Builder tertiaryMenuBuilder = new MenuItem2.Builder(getActivity())
						.setSessionData(eventContext)
						.setEventManager(createBookmarkState(presenter))
						.setAccessRule(this)
						.setPresenter(presenter)
						.setEventId(presenter.getFacebookLink())
						.setIconUrl(presenter.getTwitterLink())
						.setShareable(new PresenterShareable(presenter))
						.setAccount(eventContext.getAccountDetails())
						.setImageName(presenter.getLinkedInLink());
				
				
				
				new SecondaryMenuView.Builder()
						.setActivity(getActivity())
						.setImageLoader(imageLoader)
						.setConferenceData(eventContext)
						.setJsonString(tertiaryMenuJson)
						.setBarImageView(tertiaryMenuBackgroundImg)
						.setBarLayout(tertiaryMenu)
						.setButtonContainer(tertiaryMenuIcons)
						.setMenuItemBuilder(tertiaryMenuBuilder)
						.build()
						.show();

				// Provides padding to offset the height of the two bottom menus
				list.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.json_secondary_menu_height) * 2);
			} else {
				// Collapsed by height so the bar takes no space while staying in the layout.
				ViewSizes.setHeight(tertiaryMenu, 0);
			}
			
			
			return speakerFrag;
		}
		
		 private BookmarkState createBookmarkState(Presenter p) {
			// The callback gets this fragment and the presenter so bookmark changes can be tied
			// back to this page.
			return new SpeakerBioBookmarkCallback(this, p);
		}
		 
		@Override
		public final void onMenuAction(String pageID) {
			// Only the page id "39" is handled; every other id is ignored.
			if(pageID.equals("39")) {
				// Returns early so a presenter already saved to contacts is not added twice.
				if(presenter.hasBeenAddedToContacts()) {
					Toast.makeText(getActivity(), "Contact has already been added.", Toast.LENGTH_SHORT).show();
					return;
				}
				
				boolean addedContact = ContactSender.INSTANCE.
						sendPresenterContact(presenter, eventContext.getAccountDetails().getRole(), 
								eventContext.getConfigInfo()
								.getEventJson().getBoostSettings().getSpeakerPhoneRoles());
				if(addedContact) {
					Toast.makeText(getActivity(), "Contact Added", Toast.LENGTH_SHORT).show();
					// The flag is set and written through a new PresenterDao, so the added state
					// survives this fragment.
					presenter.setAddedToContacts("1");
					PresenterDao sfm = new PresenterDao(getActivity().getApplicationContext(), null);
					sfm.updatePresenter(presenter);
				} else {
					Toast.makeText(getActivity(), "Contact could not be added.", Toast.LENGTH_LONG).show();
				}
			}
		}
		
		
		
		
    	/**
    	 * Populates the social badge grid with the social badges.  Can handle up to ten 
    	 * social links (LinkedIn, 2x website, blog, twitter, facebook, instagram, pinterest, youtube, google+)
    	 * @param p the presenter to get the social badges from
    	 * @param socialGrid the layout to add the social badges to
    	 * @param numCols the number of badges per row
    	 */
    	private void addSocialBadges(Presenter p, TableLayout socialGrid, int numCols) {
    		
    		// Sized for the ten badge types checked below; badges are added in a fixed order and
    		// only for non-empty links.
    		List<ImageView> badges = new ArrayList<ImageView>(10);
    		
    		ImageView badge;
    		if(TextChecks.isNotEmptyText(p.getLinkedInLink())) {
    			badge = createSocialBadge(p.getLinkedInLink(), R.drawable.social_badge_linkedin);
    			badges.add(badge);
    		}
    		
    		if(TextChecks.isNotEmptyText(p.getSocialWebsite())) {
    			badge = createSocialBadge(p.getSocialWebsite(), R.drawable.social_badge_website);
    			badges.add(badge);
    		}
    		if(TextChecks.isNotEmptyText(p.getSocialWebsite2())) {
    			badge = createSocialBadge(p.getSocialWebsite2(), R.drawable.social_badge_website);
    			badges.add(badge);
    		}
  
    		if(TextChecks.isNotEmptyText(p.getBlog())) {
    			badge = createSocialBadge(p.getBlog(), R.drawable.social_badge_blog);
    			badges.add(badge);
    		}

    		if(TextChecks.isNotEmptyText(p.getTwitterLink())) {
    			badge = createSocialBadge(p.getTwitterLink(), R.drawable.social_badge_twitter);
    			badges.add(badge);
    		}

	
    		if(TextChecks.isNotEmptyText(p.getFacebookLink())) {
    			badge = createSocialBadge(p.getFacebookLink(), R.drawable.social_badge_facebook);
    			badges.add(badge);
    		}
    		

    		if(TextChecks.isNotEmptyText(p.getInstagram())) {
    			badge = createSocialBadge(p.getInstagram(), R.drawable.social_badge_instagram);
    			badges.add(badge);
    		}
    		
    		if(TextChecks.isNotEmptyText(p.getPinterest())) {
    			badge = createSocialBadge(p.getPinterest(), R.drawable.social_badge_pinterest);
    			badges.add(badge);
    		}
    
    		if(TextChecks.isNotEmptyText(p.getYoutube())) {
    			badge = createSocialBadge(p.getYoutube(), R.drawable.social_badge_youtube);
    			badges.add(badge);
    		}
    		if(TextChecks.isNotEmptyText(p.getGooglePlus())) {
    			badge = createSocialBadge(p.getGooglePlus(), R.drawable.social_badge_google);
    			badges.add(badge);
    		}
    		
    		TableRow row = new TableRow(getActivity());
    		TableRow.LayoutParams rowParams = new TableRow.LayoutParams(
    				TableRow.LayoutParams.MATCH_PARENT, 
    				TableRow.LayoutParams.WRAP_CONTENT);
    		row.setLayoutParams(rowParams);
    		
    		// One shared params object with width 0 and weight 1 makes every cell in a row take an
    		// equal share of the width.
    		TableRow.LayoutParams badgeParams  = 
    				new TableRow.LayoutParams(0, 
    						TableRow.LayoutParams.WRAP_CONTENT, 1);
    		badgeParams.setMargins(5, 5, 5, 5);
    		
    		for(int i=0;i <badges.size();i++) {
    			ImageView b = badges.get(i);
    			b.setLayoutParams(badgeParams);
    			row.addView(b);
    			
    			// A row is added to the grid once it holds numCols children and a new row is
    			// started; for example 7 badges with numCols 3 yield two full rows here and leave
    			// one badge in row for the final add below.
    			if(row.getChildCount() == numCols) {
        			socialGrid.addView(row, new TableLayout.LayoutParams(
        					 TableLayout.LayoutParams.MATCH_PARENT,  
        					 TableLayout.LayoutParams.WRAP_CONTENT));
        			row = new TableRow(getActivity());
        			row.setLayoutParams(rowParams);
    			}
    		}
    		
    		
    		// numCols must be greater than zero, since the modulo here divides by it.
    		for(int j=0;j <(row.getChildCount() % numCols);j++) {
    			View spacer = new View(getActivity());
    			spacer.setLayoutParams(badgeParams);
    			row.addView(spacer);
    		}
			// The last row is always added, whatever it holds.
			socialGrid.addView(row, new TableLayout.LayoutParams(
   					 TableLayout.LayoutParams.MATCH_PARENT,  
   					 TableLayout.LayoutParams.WRAP_CONTENT));
    	}
    	
    	/**
    	 * Creates a social badge ImageView for the given drawable and url
    	 * @param url the url opened when the badge is clicked
    	 * @param badgeBg the drawable to show on the badge
    	 * @return an ImageView pointing to a link
    	 */
    	private ImageView createSocialBadge(final String url, int badgeBg) {
			ImageView badge = new ImageView(getActivity());
			
			// adjusts the view's dimensions to keep the aspect ratio of the drawable
			badge.setAdjustViewBounds(true);
			badge.setImageDrawable(getResources().getDrawable(badgeBg));
			// The listener gets this fragment and the link so the tap can be handled with a
			// context.
			badge.setOnClickListener(new SocialBadgeClickListener(this, url));
			return badge;
    	}
    	
		

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);

			// Started here rather than in onCreate because onPreExecute calls getView(), which is
			// only set once onCreateView has returned.
			loader = new PresentationLoader();
			loader.execute();
	        
		}



		
		@Override
		public final void onListItemClick(ListView l, View v, int pos, long id) {
			// With the header at list position 0, a tap on position 1 maps to adapter item 0.
			Presentation pres = (Presentation) getListAdapter().getItem(pos-1);
			
			Navigator.openPresentation(l.getContext(), pres.getId());
		}
		
		/**
		 * Returns null when the query throws SQLException; the loader then leaves the list without
		 * an adapter.
		 */
		private PresentationList loadPresentations() {
			PresentationList presentations = null;
			try {
				HashMap<String, String> sessions = new HashMap<String, String>();
				
				// Uses the activity's static DAO, so that activity must have run onCreate first;
				// rows are ordered by start time, then by title ignoring case.
				presentations = PresentationSpeakerBiosActivity.presentationManager.queryBySchedule(presenter.getId(), null, sessions, "presentationTimeStartUNIX, PresentationTitleSorting COLLATE NOCASE");
				
			} catch (SQLException e) {
				e.printStackTrace();
			}
			return presentations;
		}
		
		
		
		/**
		 * Shows the loading view while presentations are read off the main thread, then swaps it
		 * for the list.
		 */
		final class PresentationLoader extends AsyncTask<Object, Object, Object> {

			@Override
			protected final void onPreExecute() {
				getView().findViewById(R.id.loading).setVisibility(View.VISIBLE);
				getView().findViewById(android.R.id.list).setVisibility(View.GONE);
			}
			
			@Override
			protected final Object doInBackground(Object... params) {
				// A task cancelled before it starts skips the database query.
				if(!isCancelled()) {
					return loadPresentations();
				} else {
					return null;
				}
			}
			
			@Override
			protected final void onPostExecute(Object result) {
				PresentationList pl = (PresentationList)result;
				// The adapter is set only for a live task with a result; the loading view is
				// swapped back either way.
				if(!isCancelled() && pl != null) {
					ConfigInfo info = EventScribeApplication.getConfigInfo();
					setListAdapter(new PresentationListAdapter(getActivity(),
							R.layout.speakers_presentation_list, 
							pl, PresentationSpeakerBiosActivity.presentationManager, 
							ImageManagerRegistry.getManager(0),
							true,
							true, 
							true,
							true, 
							new PresentationTitleFormatter(info.getPresNumberFormat(), 
									info.hasPresentationNumbers()),
							((PresentationSpeakerBiosActivity) getActivity()).getConferenceData(),
							new ImageOptions.Builder()
									.setCacheInMemory(true)
									.setCacheOnDisk(true)
									.setResetViewBeforeLoading()
									.build(),
							new SessionTitleFormatter(info.getSessionNumberFormat())));
				}
				getView().findViewById(R.id.loading).setVisibility(View.GONE);
				getView().findViewById(android.R.id.list).setVisibility(View.VISIBLE);
			}
		}
		
	}
	
	/**
	 * A state-saving pager adapter that builds one bio fragment per presenter; the page count
	 * follows the list passed in.
	 */
	public static class SpeakerPagerAdapter extends FragmentStatePagerAdapter {
		
		PresenterList presenters = null;
		
		public SpeakerPagerAdapter(FragmentManager fm, PresenterList p) {
			super(fm);
			presenters = p;
		}
		
		@Override
		public final int getCount() {
			return presenters.size();
		}
		
		@Override
		public final Fragment getItem(int position) {
			return ArrayListFragment.newInstance(presenters.getPresenter(position));
		}
		
		
	}
	
	private SpeakerPagerAdapter pagerAdapter;

	private ViewPager pager;
	
	/**
	 * Static so the fragments reach it through the class; set on every onCreate of this activity.
	 */
	protected static PresentationDao presentationManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if(savedInstanceState != null) {
			// Restores the page index written by onSaveInstanceState; 0 when the key is absent.
			currentPosition = savedInstanceState.getInt("savedItem", 0);
		}
		
		presentationManager = new PresentationDao(getApplicationContext(), getConferenceData());
		super.onCreate(savedInstanceState);
		labels = new LabelProvider(EventScribeApplication.getConfigInfo().getLabels());
		
		setContentView(R.layout.speaker_bios);
		PresenterDao sfm;
		try {
			sfm = new PresenterDao(getApplicationContext(),
			       getConferenceData());
			
			Intent intent = getIntent();
			String presentationId = intent.getStringExtra("presentationId");
			// Presenters are looked up by the "presentationId" extra from the launching intent.
			presenters = sfm.getSchedulePresenters(presentationId);
			
			// Some presentation have no associated presenters.
			// So lets check and see if it does and throw a Toast and
			// finish if not.
			if(presenters.size() == 0) {
				// labels.getLabel(1) supplies the word used for the missing items.
				ToastUtil.showToast(this, String.format("No %s available for this presentation.", labels.getLabel(1)));
				finish();
			}
			
			
			pagerAdapter = new SpeakerPagerAdapter(getSupportFragmentManager(), presenters);
			pager = (ViewPager) findViewById(R.id.pager);
			pager.setAdapter(pagerAdapter);
			// The page listener gets this activity, so it can reach the package-private title
			// methods.
			pager.addOnPageChangeListener(new SpeakerBiosPageListener(this));
		} catch (Exception e) {
			// Any failure while loading presenters or setting up the pager is only logged; the
			// activity stays open.
			e.printStackTrace();
		}
		
	}
	
	
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved under the same key that onCreate reads back.
		outState.putInt("savedItem", pager.getCurrentItem());
	}
	
	

	

	


	@Override
	protected final void setupActionBar() {
		
		BannerViewFactory bannerFac = new BannerViewFactory(getAppInfo(), 
				getBannerDao(), imageLoader, getTracker());
		// The banner is created for the "People" section.
		BannerView bannerView = bannerFac.createBannerView("People");
		setBanner(bannerView);
		
	}
	
	final String formatTitle(int position, int size) {
		// Builds two labels and "position/size", e.g. position 2 and size 5 end in "2/5".
		return labels.getLabel(1) + " "+labels.getLabel(24) + " "+position+"/"+size;
	}

	final void updateTitle(CharSequence title) {
		setTitle(title);
	}

	@Override
	protected final CharSequence getTitleText() {
		// currentPosition is zero-based, so it is shifted by one: page 0 of 5 shows "1/5".
		return formatTitle(currentPosition+1, presenters.size());
	}

}
