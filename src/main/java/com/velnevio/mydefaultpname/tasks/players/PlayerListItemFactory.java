/*
 * Builds a PlayerListItem for each PlayerData it is handed, passing the factory's options value as
 * the item's rank.
 */
package com.velnevio.mydefaultpname.tasks.players;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.listable.ListItemFactory;
import com.velnevio.mydefaultpname.listable.ListItem;

public final class PlayerListItemFactory extends ListItemFactory {

	@Override
	public ListItem createItem(Object o) {
		// Any object that is not a PlayerData fails here with a ClassCastException.
		PlayerData player = (PlayerData) o;
		return new PlayerListItem(player, this.conference, this.options);
	}

	public PlayerListItemFactory(ConferenceData account) {
		super(account, 0);
	}

}
