/*
 * Parses the activity-feed XML with SAX and saves the entries it describes. Each activity element
 * starts a new FeedData stamped with the event and client IDs from the settings. The text of each
 * child element is stored in the matching field. Finished entries collect in a list that is
 * written through FeedDataStore in one batch when the objects element closes. startDocument must
 * therefore run first, to create the store and the list.
 */
package com.velnevio.mydefaultpname.feed;

import android.content.Context;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.xml.handlers.CachedXmlHandler;
import com.velnevio.mydefaultpname.utils.AppUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class FeedXmlHandler extends CachedXmlHandler {

	/**
	 * True between an activity's opening and closing tags, so text closing outside an activity is
	 * not stored as a field.
	 */
	private boolean inActivity = false;

	private String currentValue;
	private FeedData currentFeed = null;
	private List<FeedData> feeds = null;

	private FeedDataStore store;
	private AccountDetails accountDetails;

	public FeedXmlHandler(Context contxt, ConferenceData confData) {
		super(contxt, confData);
		accountDetails = confData.getAccountDetails();
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// A fresh store and list are made for every document, so entries from an earlier parse are
		// not saved a second time.
		store = new FeedDataStore(context);
		feeds = new ArrayList<FeedData>();
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		// Only activity opens a new entry. Field values are taken when each tag closes, so other
		// start tags do nothing here.
		if (!localName.equals("objects")) {
			if (localName.equals("activity")) {
				inActivity = true;
				currentFeed = new FeedData();
				currentFeed.setAppEventID(settings.getEventID());
				currentFeed.setAppClientID(settings.getClientID());
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {

		// The shared text buffer is read and then cleared at every end tag, so each value holds
		// only the text gathered since the previous end tag.
		final String text = this.text.toString();
		this.text.setLength(0);

		// The whole list is saved here in one batch, so entries queued before this tag are only in
		// memory until it closes.
		if(localName.equals("objects")) {
			store.createOrUpdateAll(feeds);
			return;
		}

		if (localName.equals("activity")) {
			inActivity = false;
			feeds.add(currentFeed);
			return;
		}

		// If we are within the activity tag, need to process the individual fields
		if (inActivity) {
			// Every recognised field is base64-decoded before it is stored.
			currentValue = AppUtils.decodeBase64(text);
			if (localName.equals("id")) {
				currentFeed.setServerId(currentValue);
			} else if (localName.equals("guid")) {
				currentFeed.setGuid(currentValue);
			} else if (localName.equals("type")) {
				currentFeed.setType(currentValue);
			} else if (localName.equals("date")) {
				currentFeed.setDateFromServer(currentValue);
			} else if (localName.equals("presentationID")) {
				currentFeed.setPresentationId(currentValue);
			} else if (localName.equals("boothID")) {
				currentFeed.setBoothId(currentValue);
			} else if (localName.equals("label")) {
				currentFeed.setLabel(currentValue);
			} else if (localName.equals("photo")) {
				currentFeed.setPhoto(currentValue);
			} else if (localName.equals("text")) {
				currentFeed.setText(currentValue);
			} else if (localName.equals("accountID")) {
				currentFeed.setAccountId(currentValue);
			} else if (localName.equals("checkinAccounts")) {
				currentFeed.setCheckinAccounts(currentValue);
			} else if (localName.equals("checkinTimes")) {
				currentFeed.setCheckinTimes(currentValue);
			} else if (localName.equals("checkinMessages")) {
				currentFeed.setCheckinMessages(currentValue);
			} else if (localName.equals("commentAccounts")) {
				currentFeed.setCommentAccounts(currentValue);
			} else if (localName.equals("commentTimes")) {
				currentFeed.setCommentTimes(currentValue);
			} else if (localName.equals("commentText")) {
				currentFeed.setCommentText(currentValue);
			} else if (localName.equals("likeAccounts")) {
				currentFeed.setLikeAccounts(currentValue);
				if(TextChecks.isNotEmptyText(currentValue)) {
					// Like accounts are "@@@"-separated, so the count is the number of parts; for
					// example, "12@@@45" gives 2. The empty check above skips both the count and
					// the liked test.
					currentFeed.setLikeCount(currentValue.split("@@@").length);
					// Each account is matched whole, so account "12" does not count as liked in
					// "123@@@45".
					if(Arrays.asList(currentValue.split("@@@")).contains(accountDetails.getAccountID())) {
						currentFeed.setLiked(true);
					}
				}
			} else if (localName.equals("photoWidth")) {
				currentFeed.setPhotoWidth(currentValue);
			} else if (localName.equals("photoHeight")) {
				currentFeed.setPhotoHeight(currentValue);
			} else if (localName.equals("channel")) {
				currentFeed.setChannel(currentValue);
			} else if (localName.equals("dateUpdated")) {
				currentFeed.setDateUpdated(currentValue);
			} else {
				// Tags without a dedicated setter fall through to setPropertyLogged, which
				// receives the raw, undecoded text rather than the decoded value.
				this.setPropertyLogged(currentFeed, localName, text);
			}

		}
	}

}
