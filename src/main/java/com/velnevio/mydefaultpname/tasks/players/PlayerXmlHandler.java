/*
 * SAX handler for the leaderboard feed. Each player element becomes a PlayerData, and its child
 * elements fill that player's fields. The closing huntData replaces the event's stored players
 * with the parsed list. Unlike the achievement handler, the client and event IDs are set when a
 * player closes, not when it opens.
 */
package com.velnevio.mydefaultpname.tasks.players;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.xml.handlers.CachedXmlHandler;
import com.velnevio.mydefaultpname.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

	/**
	 * Custom Handler for the leaderboard XML feed; turns the parsed players
	 * into PlayerData objects, which are stored in SQLite
	 */
	public final class PlayerXmlHandler extends CachedXmlHandler {

		private boolean inPlayer = false;
		private List<PlayerData> players = null;
		private PlayerData currentPlayer = null;

		public PlayerXmlHandler(Context context, ConferenceData account) {
		super(context, account);
	}

		@Override
		public void startDocument() throws SAXException {
			super.startDocument();
			this.text = new StringBuffer();
			// A new list per document keeps players from an earlier parse out of this one.
			players = new ArrayList<PlayerData>();
		}

		@Override
		public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
			if (localName.equals("huntData")) {
				
			} else if (localName.equals("player")) {
				inPlayer = true;
				currentPlayer = new PlayerData();
			}
		}

		@Override
		public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
			try {
				String value = this.text.toString();
				// Every end tag clears the buffer, so a child's value holds only its own text.
				text.setLength(0);
				if (localName.equals("huntData")) {
					// replace the stored players of the event with the parsed ones
					PlayerRepository repo = new PlayerRepository(this.context);
					// Deleting before saving drops this event's stored players that are missing
					// from the feed, and then the parsed players are written.
					repo.deleteMissing(players, settings.getEventID());
					repo.createOrUpdateAll(players);
				} else if (localName.equals("player")) {
					inPlayer = false;
					// The IDs are set at the closing tag, after all children, so a child that set
					// the same properties through setPropertyLogged is overwritten by the settings
					// values.
					currentPlayer.setAppClientID(settings.getClientID());
					currentPlayer.setAppEventID(settings.getEventID());
					players.add(currentPlayer);
				} else if (inPlayer) {
					if (localName.equals("id")) {
						// Known fields arrive Base64-encoded and are decoded before storing. fn
						// and ln match in any letter case, while the other names must match
						// exactly.
						currentPlayer.setId(AppUtils.decodeBase64(value));
					} else if (localName.equals("points")) {
						currentPlayer.setPoints(AppUtils.decodeBase64(value));
					} else if (localName.equals("achievements")) {
						currentPlayer.setAchievements(AppUtils.decodeBase64(value));
					} else if (localName.equals("photo")) {
						currentPlayer.setPhoto(AppUtils.decodeBase64(value));
					} else if (localName.equals("uts")) {
						currentPlayer.setUts(AppUtils.decodeBase64(value));
					} else if (localName.equalsIgnoreCase("fn")) {
						currentPlayer.setFn(AppUtils.decodeBase64(value));
					} else if (localName.equalsIgnoreCase("ln")) {
						currentPlayer.setLn(AppUtils.decodeBase64(value));
					} else {
						// Other children inside a player go to setPropertyLogged with their raw,
						// undecoded text.
						setPropertyLogged(currentPlayer, localName, value);
					}
				}
			} catch (Exception e) {
				// Failures, including a failed delete, are only printed, and parsing continues
				// with the next element.
				e.printStackTrace();
			}
		}

	}
