package com.velnevio.mydefaultpname.account;

import com.velnevio.mydefaultpname.config.BoostSettings;

/**
 * What the account's role may see of the event's "boost" extras, from the role lists of the
 * event's boost settings. Speakers are the presentation speakers (PresenterData), presenters the
 * poster presenters. Role "6" is in every list (see BoostSettings).
 */
public final class AccessControl {

	private final String role;
	private final BoostSettings settings;

	public AccessControl(String role, BoostSettings settings) {
		this.role = role;
		this.settings = settings;
	}

	/**
	 * The role is in any of the boost role lists.
	 */
	public final boolean isEnabled() {
		// Only the five boost lists count here; the phone role lists do not. Every check is an
		// exact, case-sensitive List.contains on the role text.
		return settings.getSpeakerRoles().contains(role)
				|| settings.getPresenterRoles().contains(role)
				|| settings.getAppUserRoles().contains(role)
				|| settings.getPresentationRoles().contains(role)
				|| settings.getTeamMemberRoles().contains(role);
	}

	/** VIP speakers are marked and their VIP notes shown. */
	public final boolean canSeeVip() {
		// The VIP, boost note, filter and ARS checks below all follow this one list, so changing
		// the speaker roles changes them all.
		return settings.getSpeakerRoles().contains(role);
	}

	public final boolean canViewVipInfo() {
		return canSeeVip();
	}

	public final boolean isVipEnabled() {
		return canSeeVip();
	}

	/** Whether the speaker lists may be filtered to VIP speakers. */
	public final boolean getFilterSettings() {
		return canSeeVip();
	}

	/** The boost notes kept on a speaker. */
	public final boolean canSeeBoostNotes() {
		return canSeeVip();
	}

	/** Searching for ARS (audience response) speakers and presentations. */
	public final boolean hasArsAccess() {
		return canSeeVip();
	}

	/** The boost extras of a presentation. */
	public final boolean hasBoostAccess() {
		// Presentation boost has its own list, so a role can have it without speaker access.
		return settings.getPresentationRoles().contains(role);
	}

	/** VIP speakers are highlighted on a presentation. */
	public final boolean isVipHighlightEnabled() {
		return hasBoostAccess();
	}

	/**
	 * The three contact checks each use their own phone role list and do not depend on isEnabled.
	 */
	public final boolean isSpeakerContactInfoVisible() {
		return settings.getSpeakerPhoneRoles().contains(role);
	}

	public final boolean isPosterSpeakerContactInfoVisible() {
		return settings.getPresenterPhoneRoles().contains(role);
	}

	public final boolean isTeamMemberContactInfoVisible() {
		return settings.getTeamMemberPhoneRoles().contains(role);
	}
}
