/*
 * SAX handler that turns the poster XML feed into PosterData objects and stores them in a cache
 * database. Each posterData element starts a fresh object; its child elements are Base64-decoded
 * and copied into matching setters, and the finished object is appended to a list. When the
 * enclosing eventInformation element ends, the list is written through a PosterBatchTask run by
 * the poster DAO's callBatchTasks. startDocument must run first, since it creates both the DAO and
 * the list.
 */
package com.velnevio.mydefaultpname.posters;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.utils.AppUtils;
import com.velnevio.mydefaultpname.xml.handlers.CachedXmlHandler;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PosterXmlHandler extends CachedXmlHandler {

    /**
     * Left package-visible, along with posters; both stay null until startDocument runs.
     */
    Dao<PosterData, String> posterDao = null;
    /**
     * The object being filled. It is replaced at every posterData start, so values from one poster
     * do not carry into the next.
     */
    private PosterData poster = new PosterData();
    /**
     * Posters completed so far in this document, in feed order; written out when eventInformation
     * ends.
     */
    List<PosterData> posters = null;

    /**
     * True only between a posterData start tag and its end tag; child elements outside that range
     * are ignored.
     */
    private boolean inPosterData = false;

    public PosterXmlHandler(Context context, ConferenceData conference) {
        super(context, conference);
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        // Each parse starts with a new list, so posters from an earlier document are not reused.
        posterDao = cache.daoFor(PosterData.class);
        posters = new ArrayList<PosterData>();
    }

    @Override
    public void startElement(String namespaceURI, String localName, String qName,
            Attributes atts) throws SAXException {
        try {
            if (localName.equals("eventInformation")) {
                // Nothing is read from the event element itself
            } else if (localName.equals("posterData")) {
                inPosterData = true;
                poster = new PosterData();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void endElement(String namespaceURI, String localName, String qName)
            throws SAXException {
        // The text gathered for the element is taken and the buffer reset before anything else, so
        // the next element starts empty even when this one is ignored.
        String s = text.toString();
        text.setLength(0);

        if (localName.equals("eventInformation")) {
            try {
                // The batch task receives this handler itself. Any failure is logged to
                // Crashlytics and not rethrown, so parsing does not stop.
                posterDao.callBatchTasks(new PosterBatchTask(this));
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        } else if (localName.equals("posterData")) {
            inPosterData = false;
            // A poster is appended only when its element closes, so an unclosed posterData never
            // reaches the batch.
            posters.add(poster);
        } else if (inPosterData) {
            // The text is decoded once before matching. Every known field below receives this
            // decoded text, while unknown elements receive the raw text instead.
            String decoded = AppUtils.decodeBase64(s);
            // Some element names map to setters with different names: cell goes to setCellPhone,
            // bcf to setBuildCodeFilter, photoURL to setPhotoUrl and userName to setUsername.
            if (localName.equals("id")) {
                poster.setId(decoded);
            } else if (localName.equals("changeToken")) {
                poster.setChangeToken(decoded);
            } else if (localName.equals("exists")) {
                poster.setExists(decoded);
            } else if (localName.equals("harvPID")) {
                poster.setHarvPID(decoded);
            } else if (localName.equals("track")) {
                poster.setTrack(decoded);
            } else if (localName.equals("number")) {
                poster.setNumber(decoded);
            } else if (localName.equals("numberNumeric")) {
                poster.setNumberNumeric(decoded);
            } else if (localName.equals("date")) {
                poster.setDate(decoded);
            } else if (localName.equals("startUNIX")) {
                poster.setStartUNIX(decoded);
            } else if (localName.equals("endUNIX")) {
                poster.setEndUNIX(decoded);
            } else if (localName.equals("start")) {
                poster.setStart(decoded);
            } else if (localName.equals("end")) {
                poster.setEnd(decoded);
            } else if (localName.equals("title")) {
                poster.setTitle(decoded);
            } else if (localName.equals("abstract")) {
                poster.setAbstract(decoded);
            } else if (localName.equals("keywords")) {
                poster.setKeywords(decoded);
            } else if (localName.equals("name")) {
                poster.setName(decoded);
            } else if (localName.equals("fn")) {
                poster.setFn(decoded);
            } else if (localName.equals("ln")) {
                poster.setLn(decoded);
            } else if (localName.equals("position")) {
                poster.setPosition(decoded);
            } else if (localName.equals("org")) {
                poster.setOrg(decoded);
            } else if (localName.equals("biography")) {
                poster.setBiography(decoded);
            } else if (localName.equals("photo")) {
                poster.setPhoto(decoded);
            } else if (localName.equals("authorList")) {
                poster.setAuthorList(decoded);
            } else if (localName.equals("harvPresenterID")) {
                poster.setHarvPresenterID(decoded);
            } else if (localName.equals("bookmarked")) {
                poster.setBookmarked(decoded);
            } else if (localName.equals("notes")) {
                poster.setNotes(decoded);
            } else if (localName.equals("titleSorting")) {
                poster.setTitleSorting(decoded);
            } else if (localName.equals("session")) {
                poster.setSession(decoded);
            } else if (localName.equals("audio")) {
                poster.setAudio(decoded);
            } else if (localName.equals("buttons")) {
                poster.setButtons(decoded);
            } else if (localName.equals("topic")) {
                poster.setTopic(decoded);
            } else if (localName.equals("city")) {
                poster.setCity(decoded);
            } else if (localName.equals("state")) {
                poster.setState(decoded);
            } else if (localName.equals("country")) {
                poster.setCountry(decoded);
            } else if (localName.equals("synchStamp")) {
                poster.setSynchStamp(decoded);
            } else if (localName.equals("speakerBookmarked")) {
                poster.setSpeakerBookmarked(decoded);
            } else if (localName.equals("handout")) {
                poster.setHandout(decoded);
            } else if (localName.equals("addedToContacts")) {
                poster.setAddedToContacts(decoded);
            } else if (localName.equals("photoURL")) {
                poster.setPhotoUrl(decoded);
            } else if (localName.equals("badges")) {
                poster.setBadges(decoded);
            } else if (localName.equals("cell")) {
                poster.setCellPhone(decoded);
            } else if (localName.equals("userName")) {
                poster.setUsername(decoded);
            } else if (localName.equals("room")) {
                poster.setRoom(decoded);
            } else if (localName.equals("bcf")) {
                poster.setBuildCodeFilter(decoded);
            } else if (localName.equals("videoLink")) {
                poster.setVideoLink(decoded);
            } else {
                // Any other element is handed by name to setPropertyLogged together with the
                // undecoded text.
                setPropertyLogged(poster, localName, s);
            }
        }
    }
}
