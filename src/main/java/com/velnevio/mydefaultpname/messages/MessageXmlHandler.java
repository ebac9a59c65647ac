/*
 * Turns SAX callbacks into MessageData records and writes them to the message table once the
 * document ends. startDocument must run before any element so the list exists. Text gathered
 * between tags is read and cleared at each closing tag.
 */
package com.velnevio.mydefaultpname.messages;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.xml.handlers.CachedXmlHandler;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses the message download: one message element per message, whose Base64 child elements are
 * named like MessageData's fields. A message already stored keeps its viewed and bookmarked flags;
 * a new one arrives unread.
 */
public final class MessageXmlHandler extends CachedXmlHandler {

	private MessageData message = null;
	private List<MessageData> messages = null;

	public MessageXmlHandler(Context context, ConferenceData conference) {
		super(context, conference);
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		messages = new ArrayList<MessageData>();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) {
		// Each message element starts a fresh record stamped with the current event and client
		// ids, which is what countUnviewed in MessageStore filters on. A message never stored
		// before keeps the "0" flags.
		if (localName.equals("message")) {
			message = new MessageData();
			message.setAppEventID(settings.getEventID());
			message.setAppClientID(settings.getClientID());
			message.setViewed("0");
			message.setBookmarked("0");
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		// The buffer is cleared at every closing tag, including tags outside a message, so text
		// never carries over into the next element.
		String value = text.toString();
		text.setLength(0);
		if (localName.equals("message")) {
			messages.add(message);
			message = null;
		} else if (message != null) {
			invokeSetter(message, localName, value);
		}
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
		MessageStore store = new MessageStore(context);
		for (MessageData m : messages) {
			// The stored row's flags overwrite the fresh "0" defaults, so a new download never
			// marks a read or bookmarked message as new again.
			MessageData stored = store.findById(m.getGuid());
			if (stored != null) {
				m.setViewed(stored.getViewed());
				m.setBookmarked(stored.getBookmarked());
			}
			store.createOrUpdate(m);
		}
	}
}
