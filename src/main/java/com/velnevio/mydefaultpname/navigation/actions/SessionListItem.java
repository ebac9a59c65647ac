/*
 * Builds a disabled parent menu item for browsing people, so run ignores it and only its sub-items
 * act. Each entry is added only when its config flag allows it, and for app users and team members
 * only when the account's access allows it too. The list may therefore be empty and holds at most
 * six entries.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.delimited.LabelProvider;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.ArrayList;
import java.util.List;

/**
 * Browse people: speakers, poster presenters, app users, attendees, who's who and team members.
 */
public final class SessionListItem extends NavigationItem {
	private ConfigInfo config;
	/**
	 * Used for the app-user and team-member access checks; the team-member check dereferences it
	 * on every construction, so it must not be null.
	 */
	private final AccountDetails accountDetails;
	
    public SessionListItem(String label, ConfigInfo configureInfo, AccountDetails accountDetails) {
        super(label);
        this.accountDetails = accountDetails;
        this.disable();
        config = configureInfo;
        LabelProvider labels = new LabelProvider(config.getLabels());
        List<NavigationItem> menu = new ArrayList<NavigationItem>(10);
        NavigationItem menuItem;
		if (config.showSpeakerBios() && config.hasPresentations()){
			menuItem = new NavigationItem(labels.getLabel(3));
			menuItem.setAction(new SpeakerBiosAction(this));
			menu.add(menuItem);
		}
		if (config.showPosterPresenters() && config.hasPosters()){
			menuItem = new NavigationItem(labels.getLabel(4));
			menuItem.setAction(new PosterPresentersAction(this));
			menu.add(menuItem);
		}
		// Short-circuits, so account access levels are checked only when the config has app users.
		if(config.hasAppUsers() && accountDetails.hasAppUserAccess(config.getAppUserAccessLevels())){
			menuItem = new NavigationItem(labels.getLabel(5));
			menuItem.setAction(new AppUsersAction(this));
			menu.add(menuItem);
		}
		
		if(config.hasAttendees()){
			menuItem = new NavigationItem(labels.getLabel(16));
			menuItem.setAction(new AttendeesAction(this));
			menu.add(menuItem);
		}
		
		// Who's who is gated on a text setting read through TextChecks.isYes and uses its own
		// config label.
		if(TextChecks.isYes(config.getWhosWhoMode())) {
			menuItem = new NavigationItem(config.getWhosWhoLabel());
			menuItem.setAction(new WhosWhoAction(this));
			menu.add(menuItem);
		}
		
		
		// Team Member browse by.
		if(accountDetails.hasTeamMemberAccess(config.getEventJson().getBoostSettings().getTeamMemberRoles())){
			// Added when the account holds a team-member role listed in the event JSON's boost
			// settings.
			menuItem = new NavigationItem(config.getTeamMemberBrowseByLabel());
			menuItem.setAction(new TeamMemberAction(this));
			menu.add(menuItem);
		}
		
		this.setSubItems(menu);
    }
}
