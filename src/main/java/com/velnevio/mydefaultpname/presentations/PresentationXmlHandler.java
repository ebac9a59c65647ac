/*
 * Parses a presentation XML feed with SAX into PresentationData and SponsorData objects and writes
 * them to the database when the root eventInformation element closes. startDocument resets the
 * buffers. startElement opens a new record for each presentationData or sponsor element and stamps
 * it with the client and event ids from settings. endElement takes the buffered element text,
 * Base64-decodes it and assigns it to a field of the open record, chosen by tag name. The two
 * section flags decide which record a field tag belongs to.
 */
package com.velnevio.mydefaultpname.presentations;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.xml.handlers.CachedXmlHandler;
import com.velnevio.mydefaultpname.sponsors.SponsorDao;
import com.velnevio.mydefaultpname.sponsors.SponsorData;
import com.velnevio.mydefaultpname.utils.AppUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The handler for the presentation xml feed.
 */
public final class PresentationXmlHandler extends CachedXmlHandler {
	/**
	 * The handler for the presentation xml feed.
	 * @param context A regular context.
	 * @param conference The event info.
	 */
	public PresentationXmlHandler(final Context context, final ConferenceData conference) {
		super(context, conference);
	}
	

	// flags to keep track of which section tags we're currently in
	private boolean inPresentation = false;
	private boolean inSponsor = false;
	
	/**
	 * Accumulates Presentation data objects as they are parsed out of the XML
	 * feed.
	 */
	private ArrayList<PresentationData> presentations = null;
	
	/**
	 * Current presentation.
	 */
	private PresentationData currentPresentation = null;
	
	/**
	 * Accumulates Sponsor data objects as they are parsed out of the XML feed.
	 */
	private List<SponsorData> sponsors = null;
	
	/**
	 * The current Sponsor we are parsing.
	 */
	private SponsorData currentSponsor = null;
	
	/**
	 * Handle the start of the document.
	 * @throws SAXException If the parent handler fails.
	 */
	@Override
	public void startDocument() throws SAXException {
		// Base setup runs first; fresh buffers and lists are then created, so a handler used for a
		// second document starts with empty presentation and sponsor lists.
		super.startDocument();
		
		// Replaces the inherited text buffer; endElement reads and clears it on every end tag, so
		// it must exist before the first element closes.
		this.text = new StringBuffer();
		
		this.presentations = new ArrayList<PresentationData>();
		
		this.sponsors = new ArrayList<SponsorData>();
	}
	
	
	/**
	 * Called when the parser reaches a new start tag.
	 * @param uri The URI of the element hit.
	 * @param localName The tag name reached.
	 * @param qName The qualified name of the tag.
	 * @param attributes The attributes of the tag.
	 * @throws SAXException Maybe there will be an error.
	 */
	@Override
	public void startElement(final String uri, final String localName, final String qName, final Attributes attributes) throws SAXException {
		// The root element needs no setup here; its end tag is what triggers the database writes.
		if(localName.equals("eventInformation")) {
			// nothing to set up for the root element
		} else if(localName.equals("presentationData")) {
			this.inPresentation = true;
			
			// A new record is made for each presentationData element. The app client and event ids
			// come from settings rather than the feed, so every parsed presentation is tied to the
			// configured event.
			this.currentPresentation = new PresentationData();
			this.currentPresentation.setAppClientID(this.settings.getClientID());
			this.currentPresentation.setAppEventID(this.settings.getEventID());
		} else if(localName.equals("sponsor")) {
			this.inSponsor = true;
			
			// Sponsors get the same client and event stamping as presentations, which the sponsor
			// delete in endElement relies on when it matches by appEventID.
			this.currentSponsor = new SponsorData();
			this.currentSponsor.setAppClientID(this.settings.getClientID());
			this.currentSponsor.setAppEventID(this.settings.getEventID());
		}
	}
	
	/**
	 * Called when the parser reaches an end tag.
	 * @param uri The tag's URI.
	 * @param localName The end tag name hit.
	 * @param qName The qualified name of the tag.
	 * @throws SAXException Could throw and error.
	 */
	@Override
	public void endElement(final String uri, final String localName, final String qName) throws SAXException {
		// Reading and clearing the buffer on every end tag, container tags included, keeps text
		// from one field out of the next. Each field sees only the text gathered since the
		// previous end tag.
		String currentText = this.text.toString();
		
		this.text.setLength(0); // kill the stringBuffer here so nothing accumulates
		
		if(localName.equals("eventInformation")) {
			// deleteNotIn runs before createOrUpdateAll, so stored presentations absent from this
			// feed are removed first; then each parsed presentation is created or updated.
			PresentationDao presentationDao = new PresentationDao(this.context, this.settings);
			presentationDao.deleteNotIn(this.presentations);
			presentationDao.createOrUpdateAll(this.presentations);
			
			SponsorDao sponsorDao = new SponsorDao(this.context);
			// Sponsors are replaced, not merged: every sponsor row with this event id is deleted,
			// then the parsed sponsors are written back, so a sponsor dropped from the feed
			// disappears.
			QueryOptions options = new QueryOptions();
			options.setOption("appEventID", this.settings.getEventID());
			sponsorDao.deleteWhere(options);
			sponsorDao.createOrUpdateAll(this.sponsors);
		} else if(localName.equals("presentationData")) {
			// A presentation joins the list only when its end tag arrives, after all its field
			// tags have been assigned; one whose end tag never comes is not saved.
			this.inPresentation = false;
			
			this.presentations.add(this.currentPresentation);
		} else if(localName.equals("sponsor")) {
			this.inSponsor = false;
			
			this.sponsors.add(this.currentSponsor);
		} else {
			// unknown tags are handed on with the raw text
			String rawText = currentText;
			// Every field value is Base64-decoded before use, ids and numeric fields included, so
			// the feed must encode each one.
			currentText = AppUtils.decodeBase64(currentText);
			
			// Field tags are routed by the section flags. A field tag outside both sections is
			// decoded and then dropped, and if both flags are true the presentation branch wins.
			if(this.inPresentation) {
				if(localName.equals("id")) {
					// Most presentation fields are stored as the decoded string with no
					// conversion; only scheduleCode and ceHours change the value first.
					this.currentPresentation.setId(currentText);
				} else if(localName.equals("changeToken")) {
					this.currentPresentation.setChangeToken(currentText);
				} else if(localName.equals("number")) {
					this.currentPresentation.setNumber(currentText);
				} else if(localName.equals("room")) {
					this.currentPresentation.setRoom(currentText);
				} else if(localName.equals("title")) {
					this.currentPresentation.setTitle(currentText);
				} else if(localName.equals("notes")) {
					this.currentPresentation.setNotes(currentText);
				} else if(localName.equals("date")) {
					this.currentPresentation.setDate(currentText);
				} else if(localName.equals("start")) {
					this.currentPresentation.setStart(currentText);
				} else if(localName.equals("end")) {
					this.currentPresentation.setEnd(currentText);
				} else if(localName.equals("abstract")) {
					this.currentPresentation.setAbstract(currentText);
				} else if(localName.equals("presentationAbstractTextShort")) {
					this.currentPresentation.setPresentationAbstractTextShort(currentText);
				} else if(localName.equals("presentationKeywords")) {
					this.currentPresentation.setPresentationKeywords(currentText);
				} else if(localName.equals("presentationLearningObjectives")) {
					this.currentPresentation.setPresentationLearningObjectives(currentText);
				} else if(localName.equals("presentationTargetAudience")) {
					this.currentPresentation.setPresentationTargetAudience(currentText);
				} else if(localName.equals("presentationAuthors")) {
					this.currentPresentation.setPresentationAuthors(currentText);
				} else if(localName.equals("slideCount")) {
					this.currentPresentation.setSlideCount(currentText);
				} else if(localName.equals("updatedSlideCount")) {
					this.currentPresentation.setUpdatedSlideCount(currentText);
				} else if(localName.equals("courseName")) {
					this.currentPresentation.setCourseName(currentText);
				} else if(localName.equals("trackName")) {
					this.currentPresentation.setTrackName(currentText);
				} else if(localName.equals("sessionNumber")) {
					this.currentPresentation.setSessionNumber(currentText);
				} else if(localName.equals("sessionName")) {
					this.currentPresentation.setSessionName(currentText);
				} else if(localName.equals("startUNIX")) {
					this.currentPresentation.setStartUNIX(currentText);
				} else if(localName.equals("slidesChangeToken")) {
					this.currentPresentation.setSlidesChangeToken(currentText);
				} else if(localName.equals("scheduleCode")) {
					// A schedule code of exactly M is stored as P; any other code, lowercase m
					// included, is stored unchanged.
					if("M".equals(currentText)) currentText = "P";
					
					this.currentPresentation.setScheduleCode(currentText);
				} else if(localName.equals("scheduleCode2")) {
					this.currentPresentation.setScheduleCode2(currentText);
				} else if(localName.equals("scheduleCode3")) {
					this.currentPresentation.setScheduleCode3(currentText);
				} else if(localName.equals("PresentationSynchStamp")) {
					this.currentPresentation.setPresentationSynchStamp(currentText);
				} else if(localName.equals("bookmarked")) {
					this.currentPresentation.setBookmarked(currentText);
				} else if(localName.equals("blockFav")) {
					this.currentPresentation.setBlockFav(currentText);
				} else if(localName.equals("size")) {
					this.currentPresentation.setSize(currentText);
				} else if(localName.equals("updatedSize")) {
					this.currentPresentation.setUpdatedSize(currentText);
				} else if(localName.equals("pdf")) {
					this.currentPresentation.setPdf(currentText);
				} else if(localName.equals("authorsDisplay")) {
					this.currentPresentation.setAuthorsDisplay(currentText);
				} else if(localName.equals("mp3Segs")) {
					this.currentPresentation.setMp3Segs(currentText);
				} else if(localName.equals("updatedMp3Segs")) {
					this.currentPresentation.setUpdatedMp3Segs(currentText);
				} else if(localName.equals("sessionID")) {
					this.currentPresentation.setSessionID(currentText);
				} else if(localName.equals("endUNIX")) {
					this.currentPresentation.setEndUNIX(currentText);
				} else if(localName.equals("isPortraitImage")) {
					this.currentPresentation.setPortraitImage(currentText);
				} else if(localName.equals("harvPID")) {
					this.currentPresentation.setHarvPID(currentText);
				} else if(localName.equals("tempSpaceUsed")) {
					this.currentPresentation.setTempSpaceUsed(currentText);
				} else if(localName.equals("slidesUnixStamp")) {
					this.currentPresentation.setSlidesUnixStamp(currentText);
				} else if(localName.equals("buttons")) {
					this.currentPresentation.setButtons(currentText);
				} else if(localName.equals("presenters")) {
					this.currentPresentation.setPresenters(currentText);
				} else if(localName.equals("titleSorting")) {
					this.currentPresentation.setTitleSorting(currentText);
				} else if(localName.equals("urlVideo")) {
					this.currentPresentation.setUrlVideo(currentText);
				} else if(localName.equals("urlEval")) {
					this.currentPresentation.setUrlEval(currentText);
				} else if(localName.equals("urlOther")) {
					this.currentPresentation.setUrlOther(currentText);
				} else if(localName.equals("aal")) {
					this.currentPresentation.setAal(currentText);
				} else if(localName.equals("timeDisplay")) {
					this.currentPresentation.setTimeDisplay(currentText);
				} else if(localName.equals("sID")) {
					this.currentPresentation.setSid(currentText);
				} else if(localName.equals("customPresValues")) {
					this.currentPresentation.setCustomPresValues(currentText);
				} else if(localName.equals("sessionStartUnix")) {
					this.currentPresentation.setSessionStartUnix(currentText);
				} else if(localName.equals("sessionEndUnix")) {
					this.currentPresentation.setSessionEndUnix(currentText);
				} else if(localName.equals("sessionStart")) {
					this.currentPresentation.setSessionStart(currentText);
				} else if(localName.equals("sessionEnd")) {
					this.currentPresentation.setSessionEnd(currentText);
				} else if(localName.equals("numberSorting")) {
					this.currentPresentation.setNumberSorting(currentText);
				} else if(localName.equals("trackBG")) {
					this.currentPresentation.setTrackBG(currentText);
				} else if(localName.equals("trackFG")) {
					this.currentPresentation.setTrackFG(currentText);
				} else if(localName.equals("badges")) {
					this.currentPresentation.setBadges(currentText);
				} else if(localName.equals("custom1")) {
					this.currentPresentation.setCustom1(currentText);
				} else if(localName.equals("custom2")) {
					this.currentPresentation.setCustom2(currentText);
				} else if(localName.equals("custom3")) {
					this.currentPresentation.setCustom3(currentText);
				} else if(localName.equals("custom4")) {
					this.currentPresentation.setCustom4(currentText);
				} else if(localName.equals("custom5")) {
					this.currentPresentation.setCustom5(currentText);
				} else if(localName.equals("category")) {
					this.currentPresentation.setCategory(currentText);
				} else if(localName.equals("sessionType")) {
					this.currentPresentation.setSessionType(currentText);
				} else if(localName.equals("bitly")) {
					this.currentPresentation.setBitly(currentText);
				} else if(localName.equals("multiTracks")) {
					this.currentPresentation.setMultiTracks(currentText);
				} else if(localName.equals("pdfUnlockCodes")) {
					this.currentPresentation.setPdfUnlockCodes(currentText);
				} else if(localName.equals("scheduleCodeApp")) {
					this.currentPresentation.setScheduleCodeApp(currentText);
				} else if(localName.equals("checkinRule")) {
					this.currentPresentation.setCheckinRule(currentText);
				} else if(localName.equals("checkinFlag")) {
					this.currentPresentation.setCheckinFlag(currentText);
				} else if(localName.equals("ars")) {
					this.currentPresentation.setArs(currentText);
				} else if(localName.equals("ceHours")) {
					// ceHours is the only numeric parse: text 1.5 stores 1.5, while text that
					// Double.parseDouble rejects, such as abc, or text that isNotEmptyText rejects
					// stores 0.0.
					if(TextChecks.isNotEmptyText(currentText)) {
						try {
							this.currentPresentation.setCeHours(Double.parseDouble(currentText));
						} catch(NumberFormatException e) {
							this.currentPresentation.setCeHours(0.0);
						}
					} else {
						this.currentPresentation.setCeHours(0.0);
					}
				} else if(localName.equals("tZone")) {
					// the time zone is not stored
				} else {
					// Any other presentation tag is handed to setPropertyLogged by tag name with
					// the raw text.
					this.setPropertyLogged(this.currentPresentation, localName, rawText);
				}
			} else if(this.inSponsor) {
				// Only four sponsor fields are set directly from decoded text; any other tag
				// inside a sponsor goes to setPropertyLogged with the raw text.
				if(localName.equals("spPID")) {
					this.currentSponsor.setSpPID(currentText);
				} else if (localName.equals("spExID")) {
					this.currentSponsor.setSpExID(currentText);
				} else if (localName.equals("spURL")) {
					this.currentSponsor.setSpURL(currentText);
				} else if (localName.equals("spLogo")) {
					this.currentSponsor.setSpLogo(currentText);
				} else {
					this.setPropertyLogged(this.currentSponsor, localName, rawText);
				}
			}
		}
	}
}
