/*
 * Turns the map download into MapData rows and swaps them into the map table. Each map element
 * start makes a row stamped with the current event and client, child elements fill it by name as
 * they close, and endDocument replaces the stored maps with the list.
 */
package com.velnevio.mydefaultpname.maps;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.xml.handlers.CachedXmlHandler;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses the map download: one map element per map, with Base64 label and url elements. The
 * event's maps are replaced by those of the document once it is read whole.
 */
public final class MapXmlHandler extends CachedXmlHandler {

	private MapData map = null;
	private List<MapData> maps = null;

	public MapXmlHandler(Context context, ConferenceData conference) {
		super(context, conference);
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// A fresh list for each document, so maps from an earlier parse are not stored again.
		maps = new ArrayList<MapData>();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) {
		if (localName.equals("map")) {
			map = new MapData();
			map.setAppEventID(settings.getEventID());
			map.setAppClientID(settings.getClientID());
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		// Text is taken and cleared at every close, so one element's text never spills into the
		// next; elements outside a map are ignored.
		String value = text.toString();
		text.setLength(0);
		if (localName.equals("map")) {
			maps.add(map);
			map = null;
		} else if (map != null) {
			invokeSetter(map, localName, value);
		}
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
		MapDao store = new MapDao(context);
		QueryOptions options = new QueryOptions();
		options.setOption("appClientID", settings.getClientID()).setOption("appEventID", settings.getEventID());
		// Deleting first means a reload leaves no duplicates; a document with no maps leaves the
		// event with none.
		store.deleteWhere(options);
		for (MapData m : maps) {
			store.create2(m);
		}
	}
}
