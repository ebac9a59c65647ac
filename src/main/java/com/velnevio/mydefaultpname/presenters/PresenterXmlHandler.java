package com.velnevio.mydefaultpname.presenters;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.xml.handlers.CachedXmlHandler;
import com.velnevio.mydefaultpname.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <code>PresenterXmlHandler</code> handles parsing PresenterData XML files into PresenterData objects
 * when a file is downloaded.
 * At the end of the document the parsed presenters are created or updated, and presenters of the event
 * that are missing from the file are deleted.
 */
public final class PresenterXmlHandler extends CachedXmlHandler {

	
	/**
     * <code>inPresenterData</code> determines if the XML parser is currently parsing a PresenterData object.
     */
	private boolean inPresenterData = false;
	
	/**
	 * <code>presenters</code> collects the PresenterData parsed from the document.
	 */
	private List<PresenterData> presenters = null;
	
	/**
	 * <code>currentPresenter</code> makes it easy to store information of the current presenter being parsed.
	 */
	private PresenterData currentPresenter = new PresenterData();

	/**
	 * Creates a new PresenterXmlHandler with the given context and EventConfig.
	 * @param ctx
	 * 			The context to use.
	 * @param ec
	 * 			The EventConfig.
	 */
	public PresenterXmlHandler(Context ctx, ConferenceData ec) {
		super(ctx,ec);
	}
	
	/**
	 * Any setup changes at the start of the document.
	 */
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// The text buffer and collected list are reset per document so a reused handler does not
		// carry values from an earlier parse.
		text = new StringBuffer();
		presenters = new ArrayList<PresenterData>();
	}
	
	/**
	 * Handles parsing PresenterData elements, if they are in the local events being parsed.
	 */
	@Override
	public void startElement(String namespaceURI, String localName,
								String qName, Attributes atts) throws SAXException {
		
		// The outer element needs no setup; its end triggers the database write.
		if (localName.equals("presenterInformation")) {
			
		} else if (localName.equals("presenterData")) {
			inPresenterData = true;
			// creates the new presenter while parsing
			currentPresenter = new PresenterData();			
			currentPresenter.setAppEventID(settings.getEventID());
			currentPresenter.setAppClientID(settings.getClientID());
		}		
	}	
	
	/**
	 * For all the local elements, sets the current presenter with the values for the keys.
	 */
	 @Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		String value = text.toString();
		// The buffer is cleared at every end tag, so each element's text holds only what was read
		// since the previous end tag.
		text.setLength(0);
		
		if (localName.equals("presenterInformation")) {
			// Saving happens only when the closing outer element is reached; a document cut off
			// before it writes nothing and deletes nothing.
			final PresenterDao dao = new PresenterDao(context, settings);
			dao.createOrUpdateAll(presenters);
			// Deletion runs after the upsert so every presenter in the file exists and only those
			// absent from it are removed; an empty file removes all presenters of the event.
			dao.deleteMissing(presenters);
		} else if (localName.equals("presenterData")) {
			inPresenterData = false;
			// add the new presenter at the end of the parse
			presenters.add(currentPresenter);	
		} else if (inPresenterData){
			// Every known field inside a presenter is Base64-decoded before it is stored.
			final String clean = AppUtils.decodeBase64(value);
			if (localName.equals("id")) {
				currentPresenter.setId(clean);
			} else if (localName.equals("changeToken")) {
				currentPresenter.setChangeToken(clean);
			} else if (localName.equals("pre")) {
				currentPresenter.setPre(clean);
			} else if (localName.equals("fn")) {
				currentPresenter.setFn(clean);
			} else if (localName.equals("mi")) {
				currentPresenter.setMi(clean);
			} else if (localName.equals("ln")) {
				currentPresenter.setLn(clean);
			} else if (localName.equals("suff")) {
				currentPresenter.setSuff(clean);
			} else if (localName.equals("cred")) {
				currentPresenter.setCred(clean);
			} else if (localName.equals("pos")) {
				currentPresenter.setPos(clean);
			} else if (localName.equals("org")) {
				currentPresenter.setOrg(clean);
			} else if (localName.equals("bio")) {
				currentPresenter.setBio(clean);
			} else if (localName.equals("fulln")) {
				currentPresenter.setFulln(clean);
			} else if (localName.equals("fulln2")) {
				currentPresenter.setFulln2(clean);
			} else if (localName.equals("photo")) {
				currentPresenter.setPhoto(clean);
			} else if (localName.equals("syncStamp")) {
				currentPresenter.setSyncStamp(clean);
			} else if (localName.equals("city")) {
				currentPresenter.setCity(clean);
			} else if (localName.equals("state")) {
				currentPresenter.setState(clean);
			} else if (localName.equals("country")) {
				currentPresenter.setCountry(clean);
			} else if (localName.equals("bookmarked")) {
				currentPresenter.setBookmarked(clean);
			} else if (localName.equals("email")) {
				currentPresenter.setEmail(clean);
			} else if (localName.equals("twitter")) {
				currentPresenter.setTwitter(clean);
			} else if (localName.equals("twithand")) {
				currentPresenter.setTwithand(clean);
			} else if (localName.equals("fb")) {
				currentPresenter.setFb(clean);
			} else if (localName.equals("lin")) {
				currentPresenter.setLin(clean);
			} else if (localName.equals("inst")) {
				currentPresenter.setInst(clean);
			} else if (localName.equals("pint")) {
				currentPresenter.setPint(clean);
			} else if (localName.equals("youtube")) {
				currentPresenter.setYoutube(clean);
			} else if (localName.equals("gplus")) {
				currentPresenter.setGplus(clean);
			} else if (localName.equals("web")) {
				currentPresenter.setWeb(clean);
			} else if (localName.equals("web2")) {
				currentPresenter.setWeb2(clean);
			} else if (localName.equals("blog")) {
				currentPresenter.setBlog(clean);
			} else if (localName.equals("addedToContacts")) {
				currentPresenter.setAddedToContacts(clean);
			} else if (localName.equals("hid")) {
				currentPresenter.setHid(clean);
			} else if (localName.equals("cell")) {
				currentPresenter.setCellPhone(clean);
			} else if (localName.equals("userName")) {
				currentPresenter.setUsername(clean);
			} else if (localName.equals("cellShare")) {
				currentPresenter.setCellSharePhone(clean);
			} else if (localName.equals("notes")) {
				currentPresenter.setNotes(clean);
			} else if (localName.equals("vip")) {
				currentPresenter.setVip(clean);
			} else if (localName.equals("vipNotes")) {
				currentPresenter.setVipNotes(clean);
			} else {
				// Unknown elements receive the raw, undecoded text rather than the decoded value.
				setPropertyLogged(currentPresenter, localName, value);
			}
		}
	}	 	
}
