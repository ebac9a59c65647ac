/*
 * Parses the who's-who XML from SAX events into WhoData objects and stores them all at once.
 * startDocument resets the text buffer and the list. Each who start tag begins a new object
 * stamped with the event ID. Each child element sets a field from its base64-decoded text when it
 * ends. The who end tag appends the object to the list, and the whoData end tag writes the whole
 * list in one batch.
 */
package com.velnevio.mydefaultpname.whoswho;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.xml.handlers.CachedXmlHandler;
import com.velnevio.mydefaultpname.utils.AppUtils;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** XML handler for parsing Who xml data. */
public final class WhoXmlHandler extends CachedXmlHandler {
	/**
	 * True between a who start tag and its end tag. Field elements outside that range are ignored.
	 */
	private boolean insideWho = false;
	/**
	 * Rows collected for the current document. They are written only when whoData closes, so a
	 * document without that closing tag stores nothing.
	 */
	ArrayList<WhoData> whos = null;
	/**
	 * The row being filled, replaced at each who start tag.
	 */
	private WhoData currentWho = null;

	public WhoXmlHandler(Context context, ConferenceData eventData) {
		super(context, eventData);
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// A fresh buffer and list for each document, so a reused handler does not carry rows over.
		this.text = new StringBuffer();
		whos = new ArrayList<>();
	}

	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts)
			throws SAXException {

		// whoData is the root, and its start needs no action because startDocument already made
		// the list.
		if (localName.equals("whoData")) {
			// No-op
		} else if (localName.equals("who")) {
			insideWho = true;
			currentWho = new WhoData();
			// Default event ID from the settings. An appEventId child element, if present,
			// overwrites it.
			currentWho.setAppEventId(settings.getEventID());
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		String stringValue = text.toString();
		// Cleared after each read, so the next element's value does not start with this one's
		// text.
		text.setLength(0);

		if (localName.equals("whoData")) {
			WhoDataHelper helper = new WhoDataHelper(context);
			// All rows go in one batch. A failure is logged by the helper and not thrown to the
			// parser.
			helper.createOrUpdateAll(whos);
			return;
		}

		if (localName.equals("who")) {
			insideWho = false;
			// The object is appended even if no fields were set, so an empty who element adds a
			// row holding only the event ID.
			whos.add(currentWho);
			return;
		}

		// Child elements count only inside a who. Before the first who, currentWho is null.
		if (insideWho == true) {
			if (localName.equals("whoID")) {
				// Every named field arrives base64-encoded and is stored decoded.
				currentWho.setWhoID(AppUtils.decodeBase64(stringValue));
			} else if (localName.equals("appEventId")) {
				currentWho.setAppEventId(AppUtils.decodeBase64(stringValue));
			} else if (localName.equals("whoFN")) {
				currentWho.setWhoFN(AppUtils.decodeBase64(stringValue));
			} else if (localName.equals("whoMI")) {
				currentWho.setWhoMI(AppUtils.decodeBase64(stringValue));
			} else if (localName.equals("whoLN")) {
				currentWho.setWhoLN(AppUtils.decodeBase64(stringValue));
			} else if (localName.equals("whoSU")) {
				currentWho.setWhoSU(AppUtils.decodeBase64(stringValue));
			} else if (localName.equals("whoCR")) {
				currentWho.setWhoCR(AppUtils.decodeBase64(stringValue));
			} else if (localName.equals("whoPO")) {
				currentWho.setWhoPO(AppUtils.decodeBase64(stringValue));
			} else if (localName.equals("whoORG")) {
				currentWho.setWhoORG(AppUtils.decodeBase64(stringValue));
			} else if (localName.equals("whoEmail")) {
				currentWho.setWhoEmail(AppUtils.decodeBase64(stringValue));
			}
			else if (localName.equals("whoSpecialty")) {
				currentWho.setWhoSpecialty(AppUtils.decodeBase64(stringValue));
			} 
			else if (localName.equals("whoPhoto")) {
				currentWho.setWhoPhoto(AppUtils.decodeBase64(stringValue));
			} else if (localName.equals("whoC1")) {
				currentWho.setWhoC1(AppUtils.decodeBase64(stringValue));
			}
			else if (localName.equals("whoC2")) {
				currentWho.setWhoC2(AppUtils.decodeBase64(stringValue));
			} else if (localName.equals("whoC3")) {
				currentWho.setWhoC3(AppUtils.decodeBase64(stringValue));
			} else if (localName.equals("whoC4")) {
				currentWho.setWhoC4(AppUtils.decodeBase64(stringValue));
			} else if (localName.equals("whoC5")) {
				currentWho.setWhoC5(AppUtils.decodeBase64(stringValue));
			} else if (localName.equals("whoC6")) {
				currentWho.setWhoC6(AppUtils.decodeBase64(stringValue));
			} else if (localName.equals("whoC7")) {
				currentWho.setWhoC7(AppUtils.decodeBase64(stringValue));
			} else if (localName.equals("whoC8")) {
				currentWho.setWhoC8(AppUtils.decodeBase64(stringValue));
			} else if (localName.equals("whoC9")) {
				currentWho.setWhoC9(AppUtils.decodeBase64(stringValue));
			} else if (localName.equals("whoC10")) {
				currentWho.setWhoC10(AppUtils.decodeBase64(stringValue));
			} else if (localName.equals("whoAdd1")) {
				currentWho.setWhoAdd1(AppUtils.decodeBase64(stringValue));
			} else if (localName.equals("whoAdd2")) {
				currentWho.setWhoAdd2(AppUtils.decodeBase64(stringValue));
			} else if (localName.equals("whoAdd3")) {
				currentWho.setWhoAdd3(AppUtils.decodeBase64(stringValue));
			} else if (localName.equals("whoCity")) {
				currentWho.setWhoCity(AppUtils.decodeBase64(stringValue));
			} else if (localName.equals("whoST")) {
				currentWho.setWhoST(AppUtils.decodeBase64(stringValue));
			} else if (localName.equals("whoZip")) {
				currentWho.setWhoZip(AppUtils.decodeBase64(stringValue));
			}else if (localName.equals("whoCountry")) {
				currentWho.setWhoCountry(AppUtils.decodeBase64(stringValue));
			}else if (localName.equals("whoBio")) {
				currentWho.setWhoBio(AppUtils.decodeBase64(stringValue));
			}else if (localName.equals("whoTel")) {
				currentWho.setWhoTel(AppUtils.decodeBase64(stringValue));
			} else if (localName.equals("whoCell")) {
				currentWho.setWhoCell(AppUtils.decodeBase64(stringValue));
			}else if (localName.equals("whoLI")) {
				currentWho.setWhoLI(AppUtils.decodeBase64(stringValue));
			}else if (localName.equals("whoFB")) {
				currentWho.setWhoFB(AppUtils.decodeBase64(stringValue));
			}else if (localName.equals("whoTW")) {
				currentWho.setWhoTW(AppUtils.decodeBase64(stringValue));
			}else if (localName.equals("bookmarked")) {
				// The bookmark flag also comes from the feed, decoded like the other fields.
				currentWho.setBookmarked(AppUtils.decodeBase64(stringValue));
			} else if (!localName.equals("validationToken")) {
				this.setPropertyLogged(this.currentWho, localName, stringValue);
			}
		}

	}
}
