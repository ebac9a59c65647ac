/*
 * Builds AppUser objects from App User XML. Each appuser element starts a fresh user, and every
 * child element's text is base64-decoded into the matching field. Closing appuser appends the user
 * to users, and closing appusers runs AppUserBatchSave through the dao's batch call. startDocument
 * must run first, because it creates the dao and the list that both this handler and
 * AppUserBatchSave read directly. Character data builds up in the inherited text buffer.
 */
package com.velnevio.mydefaultpname.appusers;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.xml.handlers.CachedXmlHandler;
import com.velnevio.mydefaultpname.utils.AppUtils;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handler for Saxing App User XML
 *
 */
public final class AppUserSaxHandler extends CachedXmlHandler {

	/** To store tag data **/
	private String text2;
	/** Currently in appUser tag **/
	private boolean inAppUser = false;
	/** The current AppUser we're on **/
	private AppUser currentUser = null;
	/** List of Appusers to be committed when we're done **/
	List<AppUser> users = null;
	/** The dao in use **/
	Dao<AppUser, String> dao = null;

	/** Creates a new handler with this context and session **/
	public AppUserSaxHandler(Context context, ConferenceData conference) {
		super(context, conference);
	}

	/** Build Dao **/
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// AppUserBatchSave reads this dao and the users list straight from the handler, so both
		// must exist before the closing appusers tag.
		dao = cache.daoFor(AppUser.class);
		users = new ArrayList<AppUser>();
	}

	/** Handle start element */
	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
		// The appusers start tag does nothing. Only appuser opens a new user, so child elements
		// outside an appuser are ignored by the inAppUser check.
		if (localName.equals("appusers")) {
		} else if (localName.equals("appuser")) {
			inAppUser = true;
			currentUser = new AppUser();
		}
	}

	/** Handle end element **/
	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		try {
			// The buffer is read and emptied at every end tag, container tags included, so one
			// element's text does not carry into the next.
			String str = text.toString();
			text.setLength(0);
			if (localName.equals("appusers")) {
				// The batch save keeps the stored bookmark and contact flags of users that already
				// exist. It sets the client and event IDs and creates or updates each row. It then
				// deletes this event's rows whose accountID is not among the parsed users.
				dao.callBatchTasks(new AppUserBatchSave(this));
			} else if (localName.equals("appuser")) {
				// Clearing the flag makes any elements after this appuser and before the next one
				// skip field assignment.
				inAppUser = false;
				users.add(currentUser);
			} else {
				if (inAppUser) {

					// Every known field is decoded here, but the fallback branch below receives
					// the raw, undecoded text.
					text2 = AppUtils.decodeBase64(str);

					// accountID is the id column, which the batch save uses to match existing rows
					// and to choose which rows to delete.
					if (localName.equals("accountID")) {
						currentUser.setAccountID(text2);
					} else if (localName.equals("accountUNIXstamp")) {
						currentUser.setAccountUNIXstamp(text2);
					} else if (localName.equals("firstName")) {
						currentUser.setFirstName(text2);
					} else if (localName.equals("lastName")) {
						currentUser.setLastName(text2);
					} else if (localName.equals("position")) {
						currentUser.setPosition(text2);
					} else if (localName.equals("organization")) {
						currentUser.setOrganization(text2);
					} else if (localName.equals("city")) {
						currentUser.setCity(text2);
					} else if (localName.equals("state")) {
						currentUser.setState(text2);
					} else if (localName.equals("country")) {
						currentUser.setCountry(text2);
					} else if (localName.equals("officePhone")) {
						currentUser.setOfficePhone(text2);
					} else if (localName.equals("cellPhone")) {
						currentUser.setCellPhone(text2);
					} else if (localName.equals("email")) {
						currentUser.setEmail(text2);
					} else if (localName.equals("photo")) {
						currentUser.setPhoto(text2);
					} else if (localName.equals("shareStatus")) {
						currentUser.setShareStatus(text2);
					} else if (localName.equals("bookmarked")) {
						currentUser.setBookmarked(text2);
					} else if (localName.equals("addedToContacts")) {
						currentUser.setAddedToContacts(text2);
					}  else if (localName.equals("sharedByPermission")) {
						currentUser.setSharedByPermission(text2);
					}  else if (localName.equals("custom1")) {
						currentUser.setCustom1(text2);
					}  else if (localName.equals("custom2")) {
						currentUser.setCustom2(text2);
					}  else if (localName.equals("custom3")) {
						currentUser.setCustom3(text2);
					}  else if (localName.equals("custom4")) {
						currentUser.setCustom4(text2);
					}  else if (localName.equals("custom5")) {
						currentUser.setCustom5(text2);
					}  else if (localName.equals("custom6")) {
						currentUser.setCustom6(text2);
					}  else if (localName.equals("custom7")) {
						currentUser.setCustom7(text2);
					}  else if (localName.equals("custom8")) {
						currentUser.setCustom8(text2);
					}  else if (localName.equals("custom9")) {
						currentUser.setCustom9(text2);
					}  else if (localName.equals("custom10")) {
						currentUser.setCustom10(text2);
					} else if (localName.equals("bio")) {
						currentUser.setBio(text2);
					} else if (localName.equals("tw")) {
						currentUser.setTwitter(text2);
					} else if (localName.equals("fb")) {
						currentUser.setFacebook(text2);
					} else if (localName.equals("lin")) {
						currentUser.setLinkedIn(text2);
					} else if (localName.equals("blog")) {
						currentUser.setBlog(text2);
					} else if (localName.equals("web")) {
						currentUser.setWebsite(text2);
					} else if (localName.equals("userName")) {
						currentUser.setUsername(text2);
					} else {
						// Tags not listed above are passed with their name and undecoded text to
						// the inherited setPropertyLogged.
						setPropertyLogged(currentUser, localName, str);
					}
				}
			}
		} catch (Exception e) {
			// errors while parsing a single element abort the parse
			throw new SAXException(e);
		}
	}

}
