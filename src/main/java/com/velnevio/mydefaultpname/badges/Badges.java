/*
 * Gson holder for a JSON object whose "badges" key carries the badge list. The list stays null
 * when that key is absent.
 */
package com.velnevio.mydefaultpname.badges;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Badges implements Serializable {

	@SerializedName("badges")
	List<Badge> badges;

	public List<Badge> getBadges() {
		return badges;
	}

	public void setBadges(List<Badge> badges) {
		this.badges = badges;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof Badges)) return false;
		Badges other = (Badges)o;
		// canEqual lets a subclass that overrides it refuse equality with a plain Badges, which
		// keeps equals symmetric.
		if (!other.canEqual((Object)this)) return false;
		List<Badge> this$badges = this.getBadges();
		List<Badge> other$badges = other.getBadges();
		if (this$badges == null ? other$badges != null : !this$badges.equals(other$badges)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		List<Badge> $badges = this.getBadges();
		// A null list hashes to 1*59+43 = 102, and any other list to 59 plus the list's own hash.
		result = result * PRIME + ($badges == null ? 43 : $badges.hashCode());
		return result;
	}

	protected boolean canEqual(Object other) {
		return other instanceof Badges;
	}

	@Override
	public String toString() {
		return "Badges(badges=" + this.getBadges() + ")";
	}

}
