/*
 * Turns the consent form XML into one stored GdprData. startElement opens a fresh record on
 * consentForm, stamped with the event and client IDs from the inherited settings. endElement takes
 * the text gathered since the last end tag, decodes it from Base64 and stores it in the field
 * matching the tag. When consentForm closes, deleteWhere is called with empty options and the
 * record is written.
 */
package com.velnevio.mydefaultpname.gdpr;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.xml.handlers.CachedXmlHandler;
import com.velnevio.mydefaultpname.utils.AppUtils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * How to interpret the privacy policy details XML.
 */
public final class GdprFormXmlHandler extends CachedXmlHandler {

    private static final String TAG_CONSENT_FORM = "consentForm";
    private static final String TAG_TCID = "tcID";
    private static final String TAG_TITLE = "title";
    private static final String TAG_INSTRUCTIONS = "instructions";
    private static final String TAG_BUTTON_LABEL = "buttonLabel";
    private static final String TAG_SUMMARY = "summary";
    private static final String TAG_CONSENT_AGREEMENT = "consentAgreement";
    private static final String TAG_FULL_TEXT = "fullText";
    private static final String TAG_LABEL_SUMMARY = "labelSummary";
    /**
     * The XML tag is spelled labelFulltext, with a lower-case t, unlike the column name, and tag
     * matching is case-sensitive.
     */
    private static final String TAG_LABEL_FULL_TEXT = "labelFulltext";
    private static final String TAG_LABEL_CONSENT = "labelConsent";

    /**
     * Set when the first consentForm opens; elements seen before that are skipped, which also
     * keeps the null currentData from being touched.
     */
    private boolean inConsentForm = false;
    private GdprData currentData = null;

    public GdprFormXmlHandler(Context context, ConferenceData conference) {
        super(context, conference);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes atts)
        throws SAXException {
        // localName is compared, so this depends on a namespace-aware SAX parser supplying it.
        if (localName.equals(TAG_CONSENT_FORM)) {
            currentData = new GdprData();
            currentData.setAppEventID(settings.getEventID());
            currentData.setAppClientID(settings.getClientID());
            inConsentForm = true;
        }
    }

    @Override
    public final void endElement(String uri, String localName, String qName) throws SAXException {
        String escapedText = text.toString();
        // Clearing the buffer at every end tag keeps one element's text from running into the
        // next.
        text.setLength(0);
        if (localName.equals(TAG_CONSENT_FORM)) {
            save();
        } else {
            if (inConsentForm) {
                // Every known field is Base64-encoded in the feed; the fallback for unknown tags
                // below gets the raw text instead.
                String tempString = AppUtils.decodeBase64(escapedText);
                if (localName.equals(TAG_TCID)) {
                    currentData.setId(tempString);
                } else if (localName.equals(TAG_TITLE)) {
                    currentData.setTitle(tempString);
                } else if (localName.equals(TAG_INSTRUCTIONS)) {
                    currentData.setInstructions(tempString);
                } else if (localName.equals(TAG_BUTTON_LABEL)) {
                    currentData.setButtonLabel(tempString);
                } else if (localName.equals(TAG_SUMMARY)) {
                    currentData.setSummary(tempString);
                } else if (localName.equals(TAG_CONSENT_AGREEMENT)) {
                    currentData.setConsentAgreement(tempString);
                } else if (localName.equals(TAG_FULL_TEXT)) {
                    currentData.setFullText(tempString);
                } else if (localName.equals(TAG_LABEL_SUMMARY)) {
                    currentData.setLabelSummary(tempString);
                } else if (localName.equals(TAG_LABEL_FULL_TEXT)) {
                    currentData.setLabelFullText(tempString);
                } else if (localName.equals(TAG_LABEL_CONSENT)) {
                    currentData.setLabelConsent(tempString);
                } else {
                    setPropertyLogged(currentData, localName, escapedText);
                }
            }
        }
    }

    private void save() {
        GdprDataStore gdprStore = new GdprDataStore(context);

        final QueryOptions queryOptions = new QueryOptions();
        // Deleting first matters because save uses create, which fails on an id already stored.
        gdprStore.deleteWhere(queryOptions);

        gdprStore.save(currentData);
    }

}
