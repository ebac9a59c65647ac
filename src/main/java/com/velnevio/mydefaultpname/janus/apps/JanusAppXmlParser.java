/*
 * SAX handler that turns each app element into a JanusAppData, setting its fields from child
 * elements whose text is Base64 decoded, and collects the apps in a list. The whole list is
 * written through JanusAppDao in one batch only when the superContainer element closes, so a
 * document without that closing tag saves nothing. startDocument creates the DAO, so it must run
 * before any end element.
 */
package com.velnevio.mydefaultpname.janus.apps;

import android.content.Context;

import com.velnevio.mydefaultpname.utils.AppUtils;
import com.velnevio.mydefaultpname.xml.handlers.CachedXmlHandler;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses the app list XML and stores the apps in the database.
 */
public final class JanusAppXmlParser extends CachedXmlHandler {

    private JanusAppDao appDao;
    /**
     * True between an app's start and end tags; decoded values that arrive outside an app are
     * dropped.
     */
    private boolean inApp = false;
    /**
     * Grows over the whole document; each closed app is appended, even one whose fields were never
     * set.
     */
    private List<JanusAppData> apps = new ArrayList<JanusAppData>();
    private JanusAppData currentApp = null;
    
    public JanusAppXmlParser(Context ctx) {
        super(ctx);
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        appDao = new JanusAppDao(context);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if (localName.equals("superContainer")) {
            return;
        }

        if (localName.equals("app")) {
            inApp = true;
            currentApp = new JanusAppData();
            return;
        }
    }

    /**
     * If the any of the elements are ended. Take that information and insert
     * in the object I am creating.
     */
    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // text is the inherited character buffer. Clearing it at every end tag keeps one element's
        // text out of the next element's value.
        String rawValue = text.toString();
        text.setLength(0);

        if (localName.equals("superContainer")) {
            // Store app list in db
            appDao.createOrUpdateAll(apps);
            return;
        }

        if (localName.equals("app")) {
            inApp = false;
            // A new JanusAppData is created at each app start, so the records in the list are
            // never shared.
            apps.add(currentApp);
            return;
        }

        // Field values arrive Base64 encoded.
        String value = AppUtils.decodeBase64(rawValue);

        // Decoding happens before this check, so elements outside an app are decoded and then
        // ignored.
        if (!inApp) {
            return;
        }

        // Each element name below maps to exactly one setter. Matching uses localName only, so
        // namespaces play no part.
        if (localName.equals("eventID")) {
            currentApp.setEventId(value);
            return;
        }
        if (localName.equals("clientID")) {
            currentApp.setClientId(value);
            return;
        }
        if (localName.equals("event")) {
            currentApp.setEvent(value);
            return;
        }
        if (localName.equals("city")) {
            currentApp.setCity(value);
            return;
        }
        if (localName.equals("state")) {
            currentApp.setState(value);
            return;
        }
        if (localName.equals("country")) {
            currentApp.setCountry(value);
            return;
        }
        if (localName.equals("website")) {
            currentApp.setWebsite(value);
            return;
        }
        if (localName.equals("dates")) {
            currentApp.setDates(value);
            return;
        }
        if (localName.equals("start")) {
            currentApp.setStart(value);
            return;
        }
        if (localName.equals("end")) {
            currentApp.setEnd(value);
            return;
        }
        if (localName.equals("album")) {
            currentApp.setAlbum(value);
            return;
        }
        if (localName.equals("containers")) {
            currentApp.setContainers(value);
            return;
        }
        if (localName.equals("containerFlag")) {
            currentApp.setContainerFlag(value);
            return;
        }
        if (localName.equals("sunRise")) {
            currentApp.setSunrise(value);
            return;
        }
        if (localName.equals("sunSet")) {
            currentApp.setSunset(value);
            return;
        }
        if (localName.equals("datesShort")) {
            currentApp.setDatesShort(value);
            return;
        }
        if (localName.equals("iconText")) {
            currentApp.setIconText(value);
            return;
        }

        if (localName.equals("sandbox")) {
            currentApp.setIsSandbox(value);
            return;
        }

        if (localName.equals("unlockCode")) {
            // Unlock codes are stored in lowercase, using the default locale.
            currentApp.setUnlockCode(value.toLowerCase());
            return;
        }

        if (localName.equals("datesShortContainers")) {
            currentApp.setContainerShortDates(value);
            return;
        }

        if (localName.equals("eventKey")) {
            currentApp.setEventKey(value);
            return;
        }

        if (localName.equals("esHide")) {
            currentApp.setEventscribeHide(value);
            return;
        }
        // Any other element inside an app goes through setPropertyLogged with the decoded
        // value.
        setPropertyLogged(currentApp, localName, value);
    }
}
