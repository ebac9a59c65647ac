/*
 * SAX handler that turns a news XML feed with Base64-encoded field values into NewsData objects
 * and writes them through NewsDao. startDocument resets the inherited text buffer and the item
 * list. startElement opens a new item on newsItem and flags head. endElement takes and clears the
 * buffered text, gives it to the current item's field chosen by tag name, and, when the root news
 * element closes, saves every collected item and then prunes stored news using the head list.
 */
package com.velnevio.mydefaultpname.news;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.xml.handlers.CachedXmlHandler;
import com.velnevio.mydefaultpname.utils.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class NewsXmlParser extends
		CachedXmlHandler {

	// ===========================================================
	// Fields
	// ===========================================================

	private ArrayList<NewsData> newsItems = null;
	/**
	 * True between a newsItem start and end tag; endElement uses it to send child tags to
	 * currentItem.
	 */
	private boolean inNewsItem = false;
	private NewsData currentItem = null;
	private boolean inHead = false;
	/**
	 * Split on commas when news closes; if no head value was ever read, the split yields a
	 * one-element list holding the empty string.
	 */
	private String headText = "";

	// ===========================================================
	// Methods
	// ===========================================================
	public NewsXmlParser(Context context, ConferenceData confData) {
		super(context, confData);
	}

	@Override
	public final void startDocument() throws SAXException {
		super.startDocument();
		// Fresh buffer and list per document, so a reused handler carries no items over from an
		// earlier parse.
		text = new StringBuffer();
		newsItems = new ArrayList<NewsData>();
	}

	@Override
	public final void startElement(final String uri, final String localName,
			final String qName, final Attributes attributes)
			throws SAXException {
		if (!localName.equals("news")) {
			if (localName.equals("newsItem")) {
				this.inNewsItem = true;
				this.currentItem = new NewsData();
				// Each item is stamped with the event and client ids from settings as it opens,
				// before any of its child fields are read.
				this.currentItem.setAppEventID(settings.getEventID());
				this.currentItem.setAppClientID(settings.getClientID());
			}

			else if (localName.equals("head")) {
				inHead = true;
			}
		}
	}

	@Override
	public final void endElement(final String uri, final String localName,
			final String qName) throws SAXException {
		final String theText = text.toString();
		// Clearing on every end tag, container tags included, means each leaf tag sees only the
		// text gathered since the previous end tag.
		text.setLength(0);

		// Items are saved before pruning; the head value is split on commas, so "1,2,3" becomes
		// ["1","2","3"].
		if (localName.equals("news")) {
			final NewsDao tdao = new NewsDao(context);
			tdao.createOrUpdateAll(newsItems);
			// clear out any news that no longer exist in the xml
			tdao.deleteNotIn(settings.getEventID(), Arrays.asList(headText.split(",")));
		}

		else if (localName.equals("newsItem")) {
			this.inNewsItem = false;
			// An item joins the list only when its closing tag arrives.
			this.newsItems.add(currentItem);
			return;
		}

		else if (localName.equals("head")) {
			// The head element's own end tag returns here, so its own text is discarded.
			this.inHead = false;
			return;
		} 
		
		else if (inNewsItem) {
			if (localName.equals("id")) {
				this.currentItem.setId(AppUtils.decodeBase64(theText));
				return;
			} else if (localName.equals("order")) {
				this.currentItem.setOrder(AppUtils.decodeBase64(theText));
				return;
			} else if (localName.equals("iType")) {
				this.currentItem.setIType(AppUtils.decodeBase64(theText));
				return;
			} else if (localName.equals("title")) {
				this.currentItem.setTitle(AppUtils.decodeBase64(theText));
			} else if (localName.equals("text")) {
				this.currentItem.setText(AppUtils.decodeBase64(theText));
				return;
			} else if (localName.equals("dateString")) {
				this.currentItem.setDateString(AppUtils.decodeBase64(theText));
				return;
			} else if (localName.equals("uts")) {
				this.currentItem.setUts(AppUtils.decodeBase64(theText));
				return;
			} else if (localName.equals("imageURL")) {
				this.currentItem.setImageUrl(AppUtils.decodeBase64(theText));
				return;
			} else if (localName.equals("icons")) {
				this.currentItem.setIcons(AppUtils.decodeBase64(theText));
				return;
			} else if (localName.equals("captions")) {
				this.currentItem.setCaptions(AppUtils.decodeBase64(theText));
				return;
			} else if (localName.equals("exURL")) {
				this.currentItem.setExURL(AppUtils.decodeBase64(theText));
				return;
			} else if (localName.equals("intURL")) {
				this.currentItem.setIntURL(AppUtils.decodeBase64(theText));
				return;
			} else if (localName.equals("i")) {
				this.currentItem.setI(AppUtils.decodeBase64(theText));
				return;
			} else if (localName.equals("c")) {
				this.currentItem.setC(AppUtils.decodeBase64(theText));
				return;
			} else {
				// Unlisted child tags go to the inherited setPropertyLogged with the raw,
				// undecoded text.
				this.setPropertyLogged(currentItem, localName, theText);
				return;
			}
		}
		
		else if (inHead) {
			headText = AppUtils.decodeBase64(theText);
			return;
		}
	}
}
