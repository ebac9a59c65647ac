package com.velnevio.mydefaultpname.tasks.players;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.listable.ListItemFactory;
import com.velnevio.mydefaultpname.listable.Listable;

public final class PlayerListItemFactory extends ListItemFactory {

	@Override
	public Listable createItem(Object o) {
		PlayerData player = (PlayerData) o;
		// Every item gets the factory's current rank, which starts at 0.
		return new PlayerListItem(player, this.conference, this.rank);
	}

	public PlayerListItemFactory(ConferenceData account) {
		super(account, 0);
	}

}
