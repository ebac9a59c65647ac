/*
 * Builds and shows the event's side navigation menu as an expandable list. onCreate loads the
 * event's ConfigInfo and wraps its labels in a LabelProvider. filterItems then rebuilds the shared
 * items list as sections: a header row followed by action items, chosen from hamburger settings
 * and config flags. showItems binds the list to the ExpandableListView and attaches click
 * handlers, which look up rows by position in that same items list. Group clicks and options-menu
 * actions end with getDataAdapter, which pops the activity's fragment back stack.
 */
package com.velnevio.mydefaultpname.navigation;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccessControl;
import com.velnevio.mydefaultpname.actionbar.fragments.ESFragmentList;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.config.ConfigInfoDao;
import com.velnevio.mydefaultpname.config.EventJson;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.delimited.LabelProvider;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenGridDao;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.menu.SecondaryMenuButton;
import com.velnevio.mydefaultpname.menu.SecondaryMenuJson;
import com.velnevio.mydefaultpname.menu.SecondaryMenuParser;
import com.velnevio.mydefaultpname.navigation.actions.AppUsersItem;
import com.velnevio.mydefaultpname.navigation.actions.DataUpdateItem;
import com.velnevio.mydefaultpname.navigation.actions.DefaultItem;
import com.velnevio.mydefaultpname.navigation.actions.EducationItem;
import com.velnevio.mydefaultpname.navigation.actions.EventGuideItem;
import com.velnevio.mydefaultpname.navigation.actions.ExhibitorsItem;
import com.velnevio.mydefaultpname.navigation.actions.FaqItem;
import com.velnevio.mydefaultpname.navigation.actions.GuideAppItem;
import com.velnevio.mydefaultpname.navigation.actions.MeetingItem;
import com.velnevio.mydefaultpname.navigation.actions.NavigationAdapter;
import com.velnevio.mydefaultpname.navigation.actions.NavigationItem;
import com.velnevio.mydefaultpname.navigation.actions.PosterBrowseItem;
import com.velnevio.mydefaultpname.navigation.actions.PresentationsItem;
import com.velnevio.mydefaultpname.navigation.actions.ResetDataItem;
import com.velnevio.mydefaultpname.navigation.actions.SessionListItem;
import com.velnevio.mydefaultpname.navigation.actions.SimpleItem;
import com.velnevio.mydefaultpname.navigation.actions.SummaryItem;
import com.velnevio.mydefaultpname.navigation.actions.SupportItem;
import com.velnevio.mydefaultpname.navigation.actions.TutorialItem;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.ArrayList;
import java.util.List;

public class NavigationFragment extends ESFragmentList {

	/**
	 * Stores the event ID in the fragment arguments under eventIdExtra, which the system keeps
	 * when it recreates the fragment.
	 */
	public static NavigationFragment newInstance(String eventId) {
		NavigationFragment frag = new NavigationFragment();
		Bundle args = new Bundle();
		args.putString("eventIdExtra", eventId);
		frag.setArguments(args);

		return frag;
	}

	private AppInfoDao appStore = null;
	private ConfigInfoDao configStore = null;
	private NavigationAdapter adapter = null;
	/**
	 * Package-visible because both click handlers index into it by group position. filterItems
	 * clears and refills it, so positions only hold until the next rebuild.
	 */
	List<NavigationItem> items = new ArrayList<NavigationItem>();
	private ConfigInfo configInfo = null;
	private LabelProvider labelStore = null;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setHasOptionsMenu(true);

		configStore = new ConfigInfoDao(getActivity().getApplicationContext());
		appStore = new AppInfoDao(getActivity().getApplicationContext());

		// Reuses the application's cached ConfigInfo only when it belongs to this same event.
		// Otherwise it queries the first stored config whose appEventID matches. configInfo and
		// labelStore must be set here before filterItems or getLabel run.
		if (EventScribeApplication.getConfigInfo() != null && EventScribeApplication.getConfigInfo().getAppEventID().equals(getEventId())) {
			configInfo = EventScribeApplication.getConfigInfo();
		} else {
			QueryOptions options3 = new QueryOptions();
			options3.setOption("appEventID", getEventId());
			configInfo = configStore.findFirst(options3);										
		}        		
		labelStore = new LabelProvider(configInfo.getLabels());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);

		// The layout from getLayoutId must contain nav_frag_holder, or findViewById returns null
		// before the listener is attached.
		v.findViewById(R.id.nav_frag_holder).setOnTouchListener(new HolderTouchListener(this));

		return v;
	}

	/**
	 * Returns nothing; it only pops the top entry of the activity's fragment back stack. It is
	 * skipped when the fragment has no activity.
	 */
	public final void getDataAdapter() {
		if(getActivity() != null) {
			getActivity().getSupportFragmentManager().popBackStack();
		}
	}

	@Override
	protected final void initViews() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onStop() {
		super.onStop();

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		
		// Asks the activity to rebuild its options menu, dropping the entries this fragment
		// inflated in onCreateOptionsMenu.
		if (getActivity() != null) {
			getActivity().invalidateOptionsMenu();
		}
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.navigation_frag;
	}

	@Override
	public final boolean hasSearchBox() {
		return false;
	}

	@Override
	public final boolean hasBookmarkFilter() {
		return false;
	}

	@Override
	public final List<NavigationItem> filterItems(CharSequence cs) {
		// The filter text is ignored: each call discards the previous rows and rebuilds the whole
		// menu from current config, so repeated calls never add duplicates.
		items.clear();

		appStore.find(new QueryOptions());			

		HamburgerLabels hamburgerLabels = new HamburgerLabels(getEventData().getConfigInfo().getHamburgerLabels());
		EventJson eventJson = configInfo.getEventJson();

		// TOP
		NavigationItem linkGroup0 = new NavigationItem(getLabel(42));
		// Header rows are plain items marked done; GroupClickHandler skips done items, so tapping
		// a header runs nothing.
		linkGroup0.markDone();
		items.add(linkGroup0);

		items.add(new ResetDataItem(labelStore.get(37)));

		// YOUR EVENT
		if (eventJson.getHamburgerSettings().showYourEvent()) {
			NavigationItem linkGroup2 = new NavigationItem(getLabel(43));
			linkGroup2.markDone();
			items.add(linkGroup2);

			if (TextChecks.isNotEmptyText(getEventData().getConfigInfo().getFaq())) {
				items.add(new FaqItem(hamburgerLabels.get(4), getEventData().getConfigInfo().getFaq()));
			}

			if (getEventData().getConfigInfo().hasPresentations()) {
				items.add(new PresentationsItem(labelStore.get(38)));
			}

			AccessControl accessControl = new AccessControl(
					getAccountDetails().getRole(), 
					getEventData().getConfigInfo().getEventJson().getBoostSettings());

			if (getEventData().getConfigInfo().hasAppUsers()) {
				items.add(new AppUsersItem(labelStore.get(39)));
			}

			items.add(new SummaryItem(hamburgerLabels.get(5), getEventData().getAccountDetails()));

			// This entry needs both app users enabled for the event and the account holding one of
			// the configured app-user access levels.
			if (getEventData().getConfigInfo().hasAppUsers() && 
					getEventData().getAccountDetails().hasAppUserAccess(getEventData().getConfigInfo().getAppUserAccessLevels())) {
				items.add(new DefaultItem(hamburgerLabels.get(1)));
			}

			items.add(new MeetingItem(hamburgerLabels.get(0)));    
			items.add(new DataUpdateItem(hamburgerLabels.get(2), getEventData()));
		} else {
			// With the Your Event section hidden, the data update entry is still kept, so it is
			// added in both branches.
			items.add(new DataUpdateItem(hamburgerLabels.get(2), getEventData()));
		}

		// EVENT GUIDE
		if (eventJson.getHamburgerSettings().showEventGuide()) {
			NavigationItem linkGroup3 = new NavigationItem(getLabel(44));
			linkGroup3.markDone();
			items.add(linkGroup3);

			SecondaryMenuJson config = SecondaryMenuParser.parse(getEventData().getConfigInfo().getMenusJson());

			// The guide app entry appears when a secondary menu button carries the guide action
			// code. Failing that, a home screen widget with the widget action code also counts.
			boolean hasGuideApp = false;
			if (config != null && config.getHsMenuBtns() != null) {
				for (SecondaryMenuButton item : config.getHsMenuBtns()) {
					// Appending an empty string turns the action into text so it can be compared
					// with the literal.
					if ("61".equals(item.getAction()+"")) {
						hasGuideApp = true;
						break;
					}
				}
			}
			// no matching menu button: look at the home screen widgets instead
			if (!hasGuideApp) {
				HomeScreenGridDao homeDao = new HomeScreenGridDao(getActivity().getApplicationContext());
				QueryOptions opts = new QueryOptions();
				opts.setOption("appEventID", getEventData().getEventID());

				// A null grid leaves hasGuideApp false, so the guide app entry is left out.
				HomeScreenGrid grid = (HomeScreenGrid) homeDao.findFirst(opts);

				if (grid != null) {
					for (HomeScreenWidget widget : grid.getWidgetsCollection()) {
						if (widget.getAction() == 19) {
							hasGuideApp = true;
							break;
						}
					}
				}
			}

			if (hasGuideApp) {
				items.add(new GuideAppItem(getLabel(40)));
			}

			{
				items.add(new EventGuideItem(labelStore.get(41)));

				if (getEventData().getConfigInfo().hasPresentations()) {
					items.add(new EducationItem(getContext(), getEventData().getConfigInfo().getLabelEducationSection(), configInfo));
				}
				
				if (getEventData().getConfigInfo().hasPosters()) {
					items.add(new PosterBrowseItem(getContext(), getLabel(12), getEventData().getConfigInfo()));
				}
				
				// The session list is offered when any one of speaker bios, posters, attendees or
				// app users is enabled; with all four off it is omitted.
				boolean speakers = getEventData().getConfigInfo().showSpeakerBios();
				boolean posters  = getEventData().getConfigInfo().hasPosters();
				boolean attendee = getEventData().getConfigInfo().hasAttendees();
				boolean apps     = getEventData().getConfigInfo().hasAppUsers();
				boolean show     = speakers || posters || attendee || apps;

				if(show)
				{
					items.add(new SessionListItem(getLabel(0), configInfo, getAccountDetails()));
				}
				
				// When noExHub is true, exhibitors get a plain SimpleItem; otherwise they get an
				// ExhibitorsItem carrying the config.
				if (getEventData().getConfigInfo().hasExhibitors()) {
					if (getEventData().getConfigInfo().noExHub()) {
						items.add(new SimpleItem(getLabel(10)));
					} else {
						items.add(new ExhibitorsItem(getLabel(10), configInfo));
					}
				}
			}
		}



		// RESOURCES
		NavigationItem linkGroup4 = new NavigationItem(getActivity().getString(R.string.resources).toUpperCase());
		// This header takes its text from string resources, upper-cased, rather than from the
		// label provider. The Resources section is added whatever the hamburger settings say.
		linkGroup4.markDone();
		items.add(linkGroup4);

		if (eventJson.hasTutorial()) {
			items.add(new TutorialItem(eventJson.getTutorialSettings().getMenuLabel()));
		}

		items.add(new SupportItem(getActivity().getString(R.string.technical_support), getAppInfo().getEventID()));

		return items;
	}
	
	/**
	 * Shorthand for labelStore lookups; only valid after onCreate has built labelStore.
	 */
	private String getLabel(int label) {
		return labelStore.get(label); 
	}
	
	@Override
	public final void showItems(final List cachedffItems) {
		// The adapter shows the list passed in, while the click handlers read fragment.items. Both
		// must hold the same rows in the same order, as when this is the list filterItems
		// returned. The raw cast requires an ArrayList.
		adapter = new NavigationAdapter(getActivity(), (ArrayList) cachedffItems);

		ExpandableListView listview = (ExpandableListView) findView(android.R.id.list);
		listview.setAdapter(adapter);

		listview.setOnChildClickListener(new ChildClickHandler(this));
		listview.setOnGroupClickListener(new GroupClickHandler(this));
	}

	/**
	 * Row clicks come through the child and group listeners set in showItems, so this callback
	 * does nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		return;
	}

	@Override
	public final String getScreenName() {
		return FragmentType.NAVIGATION_FRAG.getName();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		if(getActivity() != null) {
			if(menu != null) {
				// Clearing first removes entries already in the menu, so inflating does not add
				// them a second time.
				menu.clear();
			}

			inflater.inflate(R.menu.navigation, menu);

			// When the poster QR scanner setting is empty or zero, the QR action is hidden and the
			// spacer item is shown instead.
			if (TextChecks.isEmptyOrZero(getEventData().getConfigInfo().getPosterQRscanner())) {
				menu.findItem(R.id.qr).setVisible(false);
				menu.findItem(R.id.qr_spacer).setVisible(true);
			}
			
			// Icons default to the action bar button color unless the config supplies a navigation
			// foreground color. Color.parseColor throws IllegalArgumentException on text it cannot
			// parse.
			int color = super.getResources().getColor(R.color.ios_actionbar_button);
			if (configInfo != null && TextChecks.isNotEmptyText(configInfo.getNavFgColor())) {
				color = Color.parseColor(configInfo.getNavFgColor());
			}

			for (int i = 0; i < menu.size(); i++) {
				MenuItem item = menu.getItem(i);
				Drawable icon = item.getIcon();

				if (icon != null) {
					// mutate gives this icon its own drawable state, so the filter does not tint
					// other users of the same resource. SRC_ATOP keeps the icon's alpha and
					// replaces its color.
					icon.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
					item.setIcon(icon);
				}
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every path pops the back stack. Home and settings open their screen and report the item
		// handled; any other item also pops, but returns false so other handlers can still process
		// it.
		switch(item.getItemId()) {
		case com.facebook.stetho.R.id.home:
			Navigator.openHome(getActivity());
			getDataAdapter();
			return true;

		case R.id.settings:
			Navigator.openSettings(getActivity(), 0);
			getDataAdapter();
			return true;
		}

		getDataAdapter();
		return false;
	}

}
