/*
 * Shows one presenter's profile as a non-selectable list header above that presenter's
 * presentations, and tapping a presentation opens it. onCreate loads the presenter named by the
 * "presenterID" extra and fills the header, hiding or zero-sizing each field the presenter lacks
 * or the account's role may not see. It also builds up to two JSON-configured icon menus.
 * filterItems queries the presenter's scheduled presentations into presentationList, which
 * displayItems then binds, so filterItems must run before displayItems. Menu code "39" saves the
 * presenter as a device contact once and records that in the database.
 */
package com.velnevio.mydefaultpname.presenters.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccessControl;
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.adapters.PresentationListAdapter;
import com.velnevio.mydefaultpname.badges.SocialLinksTable;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.bookmarks.BookmarkState;
import com.velnevio.mydefaultpname.delimited.LabelProvider;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.loader.FadeInProgressListener;
import com.velnevio.mydefaultpname.menu.AccessRule;
import com.velnevio.mydefaultpname.menu.SecondaryMenuView;
import com.velnevio.mydefaultpname.menu.items.MenuItem2;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.PresentationFilter2;
import com.velnevio.mydefaultpname.presentations.PresentationList;
import com.velnevio.mydefaultpname.presentations.PresentationTitleFormatter;
import com.velnevio.mydefaultpname.presenters.Presenter;
import com.velnevio.mydefaultpname.presenters.PresenterDao;
import com.velnevio.mydefaultpname.presenters.PresenterShareable;
import com.velnevio.mydefaultpname.presenters.SpeakerMenuProvider;
import com.velnevio.mydefaultpname.sessions.SessionTitleFormatter;
import com.velnevio.mydefaultpname.utils.ContactSender;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.ViewUtils.TextViewBinder;
import com.velnevio.mydefaultpname.utils.ViewUtils.ViewSizes;
import com.makeramen.roundedimageview.RoundedImageView;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

/**
 * Displays the meta info for a presenter.
 * 
 */
public class PresenterDetailsActivity extends BaseSearchActivity implements AccessRule { 

	/**
	 * Set by filterItems and read by displayItems; stays null until a query succeeds.
	 */
	private PresentationList presentationList = null;
	/**
	 * Created in displayItems; onItemClick reads it, so taps need a bound list.
	 */
	private ArrayAdapter<Presentation> adapter = null;
	private PresentationDao presentationDao = null;
	private PresenterDao presenterDao = null;
	/**
	 * Package-private so PresenterDetailsBookmarkCallback can read and toggle the presenter shown
	 * here.
	 */
	Presenter presenter = null;
	private LabelProvider labels = null;
	/**
	 * Built in onCreate from the account role and the event's boost settings; it decides which
	 * notes and VIP styling appear.
	 */
	private AccessControl accessChecker = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// setupActionBar reads labels, so labels is built before super.onCreate and is already
		// non-null for any call the base class makes there.
		labels = new LabelProvider(getConfigInfo().getLabels());
		super.onCreate(savedInstanceState);

		presentationDao = new PresentationDao(getApplicationContext(), getConference());
		presenterDao = new PresenterDao(getApplicationContext(), getConference());

		// Everything below dereferences presenter, so the extra must name a presenter the DAO can
		// find.
		presenter = presenterDao.getPresenter(getIntent().getStringExtra("presenterID"));
		accessChecker = new AccessControl(getAccount().getRole(), getConfigInfo().getEventJson().getBoostSettings());

		// Add the presenter info we're intending to display
		View header = getLayoutInflater().inflate(R.layout.speaker_bio_list_header, null);
		
		// Set presenters pic
		RoundedImageView bioPic = (RoundedImageView) header.findViewById(R.id.bio_pic);
		
		// The photo loads only when the event config shows speaker photos and the presenter has a
		// photo file name; otherwise the image view is removed from the layout.
		if (EventScribeApplication.getConfigInfo().showSpeakerPhotos() && TextChecks.isNotEmptyText(presenter.getPresenterPhotoFileName())) {
			
			// Image options
			ImageOptions imageOptions = new ImageOptions.Builder()
					.setCacheInMemory(true)
					.setCacheOnDisk(true)
					.setResetViewBeforeLoading()
					.build();
			
			// Load the image
			imageLoader.displayWithOptionsAndListener(bioPic, "http://www.speaker-portal.example/Uploads/portal/photos/" + presenter.getPresenterPhotoFileName(), imageOptions, new FadeInProgressListener());					
			
			// getBaseAdapter is true only for a VIP presenter viewed by an account allowed to see
			// VIP; such presenters get the vip color on the photo border and on the name.
			if(getBaseAdapter()) {
				bioPic.setBorderColor(getResources().getColor(R.color.vip));
			}
		} else {
			bioPic.setVisibility(View.GONE);
		}
		
		TextView nameTV = (TextView) header.findViewById(R.id.name);
		if(getBaseAdapter()) {
			nameTV.setTextColor(getResources().getColor(R.color.vip));
		}
		// Boost notes need both permission and non-empty text; if either is missing, the view is
		// hidden.
		if(accessChecker.canSeeBoostNotes() && TextChecks.isNotEmptyText(presenter.getNotes())) {
			((TextView) header.findViewById(R.id.boostSpeakerNotes)).setText(presenter.getNotes());					
			header.findViewById(R.id.boostSpeakerNotes).setVisibility(View.VISIBLE);
		} else {
			header.findViewById(R.id.boostSpeakerNotes).setVisibility(View.GONE);
		}
		nameTV.setText(presenter.getPresenterFullName());		

		TextView positionTv = (TextView) header.findViewById(R.id.position);
		String pos = presenter.getPresenterPosition();
		// The same value is passed as the test and the text here, whereas the twitter call below
		// tests the raw handle but shows it formatted through R.string.twitter_handle.
		TextViewBinder.setTextOrGone(positionTv, pos, pos);
		
		TextView orgTV = (TextView) header.findViewById(R.id.organization);
		String organization = presenter.getPresenterOrganization();
		TextViewBinder.setTextOrGone(orgTV, organization, organization);
		
		TextView cityStateTv = (TextView) header.findViewById(R.id.city_state_tv);
		String cityState = presenter.getCityState();
		TextViewBinder.setTextOrGone(cityStateTv, cityState, cityState);
		
		TextView countryTV = (TextView) header.findViewById(R.id.country_tv);
		// The country is suppressed for "United States" or "US" by zeroing the view's height
		// rather than hiding it; any other value is shown, or gone when empty.
		if ("United States".equals(presenter.getCountry()) || "US".equals(presenter.getCountry())) {
			ViewSizes.setHeight(countryTV, 0);
		} else {
			String country = presenter.getCountry();
			TextViewBinder.setTextOrGone(countryTV, country, country);
		}
		
		TextViewBinder.setTextOrGone(
				((TextView) header.findViewById(R.id.twitter_handler_tv)),
				presenter.getTwitterHandle(), 
				String.format(getString(R.string.twitter_handle), presenter.getTwitterHandle()));
		
		// Setup view for social site URLs if necessary
		TableLayout socialSiteGrid = (TableLayout) header.findViewById(R.id.presenter_social_grid);
		// The column count comes from resources, so the badge grid width can differ by device
		// configuration; the builder lays out rows for the links it is given.
		int socialBadgeCols = getResources().getInteger(R.integer.presenter_social_badge_cols);
		new SocialLinksTable.SocialLinksBuilder(PresenterDetailsActivity.this)
		.withLinkedIn(presenter.getLinkedInLink())
		.withWebsite(presenter.getSocialWebsite())
		.withAlternateWebsite(presenter.getSocialWebsite2())
		.withBlog(presenter.getBlog())
		.withTwitter(presenter.getTwitterLink())
		.withFacebook(presenter.getFacebookLink())
		.withInstagram(presenter.getInstagram())
		.withPinterest(presenter.getPinterest())
		.withYoutube(presenter.getYoutube())
		.withGooglePlus(presenter.getGooglePlus())
		.build().addRows(socialSiteGrid, socialBadgeCols);
		
		// Setup view if VIP is available
		TextView vipTextView = (TextView) header.findViewById(R.id.vip_notes);
		// VIP notes show only with VIP permission and non-empty text; otherwise the view collapses
		// to zero height.
		if ( accessChecker.canSeeVip() && TextChecks.isNotEmptyText(presenter.getVipNotes())) {
			vipTextView.setText(presenter.getVipNotes());
		} else {
			ViewSizes.setHeight(vipTextView, 0);
		}
		
		TextView arsNotes = (TextView) header.findViewById(R.id.ars_notes);
		// The ARS notes view keeps its layout text and stays visible only when the viewer can see
		// VIP and the presenter is ARS.
		if (!accessChecker.canSeeVip() || !presenter.isArs()) {
			ViewSizes.setHeight(arsNotes, 0);
		}

		// Show Biography.
		((TextView) header.findViewById(R.id.bio)).setText(Html.fromHtml(presenter.getPresenterBiography()));

		// The header is not selectable and occupies list position 0, which shifts every
		// presentation down by one; onItemClick compensates for this.
		getListView().addHeaderView(header, null, false);
		getListView().setDivider(null);
		getListView().setDividerHeight(0);
		
		// The secondary menu is built only when the event config holds presenter menu JSON. Both
		// menus use MenuItem2 builders bound to this presenter, with this activity as the access
		// rule and a fresh bookmark callback.
		if (TextChecks.isNotEmptyText(getConfigInfo().getPresenterJson())) {
			MenuItem2.Builder builder = new MenuItem2.Builder(this)
			.setSessionData(getConference()).setEventManager(createBookmarkCallback()).setAccessRule(this).setPresenter(presenter)
			.setEventId(presenter.getFacebookLink())
			.setIconUrl(presenter.getTwitterLink())
			.setShareable(new PresenterShareable(presenter)).setAccount(getAccount())
			.setImageName(presenter.getLinkedInLink());

			ImageView bg = (ImageView) findViewById(R.id.secondary_menu_background_iv);
			LinearLayout menu = (LinearLayout) findViewById(R.id.secondary_menu_icons);
			RelativeLayout frame = (RelativeLayout) findViewById(R.id.secondary_menu);
			SecondaryMenuView.Builder menuBuilder = new SecondaryMenuView.Builder();

			menuBuilder.setActivity(this).setImageLoader(imageLoader).setConferenceData(getConference())
			.setJsonString(getConference().getConfigInfo().getPresenterJson()).setBarImageView(bg).setBarLayout(frame).setButtonContainer(menu)
			.setMenuItemBuilder(builder).build().show();
		}
		
		// The tertiary menu JSON depends on the account role and the event's speaker roles; an
		// empty result collapses the menu frame to zero height.
		String json = new SpeakerMenuProvider(getConfigInfo()).getSpeakerSecondaryMenu(getAccount().getRole(), getConfigInfo().getEventJson().getBoostSettings().getSpeakerRoles());

		ImageView bg = (ImageView) findViewById(R.id.tertiary_menu_background_iv);
		LinearLayout menu = (LinearLayout) findViewById(R.id.tertiary_menu_icons);
		RelativeLayout frame = (RelativeLayout) findViewById(R.id.tertiary_menu);

		if (TextChecks.isNotEmptyText(json)) {

			MenuItem2.Builder builder = new MenuItem2.Builder(this)
			.setSessionData(getConference()).setEventManager(createBookmarkCallback()).setAccessRule(this).setPresenter(presenter)
			.setEventId(presenter.getFacebookLink())
			.setIconUrl(presenter.getTwitterLink())
			.setShareable(new PresenterShareable(presenter)).setAccount(getAccount())
			.setImageName(presenter.getLinkedInLink());
			
			SecondaryMenuView.Builder menuBuilder = new SecondaryMenuView.Builder();

			menuBuilder.setActivity(this).setImageLoader(imageLoader)
			.setConferenceData(getConference()).setJsonString(json).setBarImageView(bg).setBarLayout(frame)
			.setButtonContainer(menu).setMenuItemBuilder(builder)
			.build().show();

			// The list gets bottom padding of two menu heights; with json_secondary_menu_height at
			// 48px, the padding is 96px.
			findViewById(android.R.id.list).setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.json_secondary_menu_height)*2);
		} else {
			ViewSizes.setHeight(frame, 0);
		}
	}
	
	/**
	 * Decides the VIP styling of the header: true only when the presenter is VIP and the account
	 * may see VIP.
	 */
	private boolean getBaseAdapter() {
		return presenter.isVip() && accessChecker.canSeeVip();
	}
	
	/**
	 * Each call makes a new callback, but all of them read the same presenter field, so they agree
	 * on the bookmark state.
	 */
	private BookmarkState createBookmarkCallback() {
		return new PresenterDetailsBookmarkCallback(this);
	}

	@Override protected final int getLayoutResId() { return R.layout.presenter_view; }

	/**
	 * @return false - No search box
	 */
	@Override public final boolean hasSearchBox() { return false; }

	/**
	 * @return false - Does not have a bookmark filter
	 */
	@Override public final boolean hasBookmarkFilter() { return false; }

	/**
	 * @return false - Does not have session info bar
	 */
	@Override public final boolean hasSessionInfoBar() { return false; }

	/**
	 * Position 0 is the header, so a tap at position 3 maps to adapter item 2.
	 */
	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {
		Presentation item = adapter.getItem(position-1);
		Navigator.openPresentation(this, item.getId());
	}

	/**
	 * @return List of PresentationData for a given presenter
	 */ 
	@Override
	public final List filterItems(CharSequence query) {

		// Fetches this presenter's presentations ordered by start time, then by title
		// case-insensitively, and removes private ones for this account. On SQLException the error
		// handler runs and the previous presentationList, null on the first call, is returned.
		try {

			presentationList = presentationDao.queryBySchedule(presenter.getId(), 
					query, new HashMap<String,String>(), 
					"presentationTimeStartUNIX, PresentationTitleSorting COLLATE NOCASE");

			presentationList = new PresentationList(PresentationFilter2.filterPrivate(presentationList.getPresentationDataList(), getConfigInfo(), getAccount()), getConference());

		} catch (SQLException e) {
			handleDatabaseError();
		}

		return presentationList;
	}

	/**
	 * Binds presentationList as filterItems last left it, not the items argument; the four true
	 * flags and the two formatters configure each row.
	 */
	@Override
	public final void displayItems(List items) {

		adapter = new PresentationListAdapter(this, 
				R.layout.speakers_presentation_list, 
				presentationList, 
				presentationDao,
				imageLoader, 
				true,
				true, 
				true, 
				true,
				new PresentationTitleFormatter(getConfigInfo().getPresNumberFormat(), getConfigInfo().hasPresentationNumbers()),
				getConference(), 
				new ImageOptions.Builder()
				.setCacheInMemory(true)
				.setCacheOnDisk(true)
				.setResetViewBeforeLoading()
				.build(), 
				new SessionTitleFormatter(getConfigInfo().getSessionNumberFormat()));

		setListAdapter(adapter);
	}

	@Override
	protected final void setupActionBar() {
		// The title joins labels 1 and 24 with a space; the banner is the one for "People".
		actionBar = ActionBarFactory.create(15, getConference());
		actionBar.setTitle(labels.getLabel(1) + " " + labels.getLabel(24));
		
		BannerViewFactory bannerViewFactory = new BannerViewFactory(
				getAppInfo(), getBannerDao(), imageLoader, getTracker());
		
		setBanner(bannerViewFactory.createBannerView("People")); 
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the share item is handled here; any other item goes to the base class.
		if (item.getItemId() == R.id.share) {
			Navigator.openShareable(PresenterDetailsActivity.this, new PresenterShareable(presenter));
			return true;
		}

		return super.onOptionsItemSelected(item);	
	}

	/**
	 * Only code "39" has an action; any other code is ignored.
	 */
	@Override
	public final void onMenuAction(String codes) {		
		if(codes.equals("39")) {
			sendContactAction();
		}
	}

	/**
	 * A presenter already marked as added only gets a notice. Otherwise the contact is sent using
	 * the account role and the event's speaker phone roles. On success the flag becomes "1" and is
	 * saved through the DAO, so later visits show the notice; on failure nothing is stored.
	 */
	private void sendContactAction() {
		// did they chose "add to contacts"
		if(presenter.hasBeenAddedToContacts()) {
			Toast.makeText(this, "Contact has already been added.", Toast.LENGTH_SHORT).show();
		} else {
			if(ContactSender.INSTANCE.sendPresenterContact(presenter, getConference().getAccountDetails().getRole(), getConference().getConfigInfo().getEventJson().getBoostSettings().getSpeakerPhoneRoles())) {
				Toast.makeText(this, "Contact Added", Toast.LENGTH_SHORT).show();
				presenter.setAddedToContacts("1");
				presenterDao.updatePresenter(presenter);
			} else {
				Toast.makeText(this, "Contact could not be added.", Toast.LENGTH_LONG).show();
			}
		}
	}

}
