/*
 * SAX handler that applies an account update to an AccountDetails object supplied by the caller
 * and saves it with a DAO update. It creates no new object and runs no lookup; ORMLite's update
 * matches the row by the object's id field. Each element inside AccountDetails has its text
 * Base64-decoded and routed through an explicit name-to-setter chain. An accountErrors element
 * stores its text, and a non-blank error seen before AccountDetails closes skips the save. Unknown
 * element names are logged at debug level and their values are dropped.
 */
package com.velnevio.mydefaultpname.account;

import android.content.Context;
import android.util.Log;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.xml.handlers.CachedXmlHandler;
import com.velnevio.mydefaultpname.utils.AppUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses an account update from a server download into the given account details
 * and updates them in their table.
 */
public final class AccountDetailsUpdateParser extends CachedXmlHandler {
	private boolean inDetails = false;
	/**
	 * The caller's instance, changed in place, so the caller sees the new values even when the
	 * save is skipped or fails.
	 */
	private AccountDetails details = null;
	/**
	 * Stored raw; this class never decodes it.
	 */
	private String errorMessage = null;
	private Dao<AccountDetails, Integer> dao = null;
	
	public AccountDetailsUpdateParser(Context context, ConferenceData config, AccountDetails details) {
		super(context, config);
		this.details = details;
	}

	@Override
	public final void startDocument()
		throws SAXException {
		super.startDocument();
		// The DAO is fetched here, so endElement depends on startDocument having run first.
		dao = cache.daoFor(AccountDetails.class);
	}	
	@Override
	public final void endDocument()
		throws SAXException {
		super.endDocument();
	}
	@Override
	public final void startElement(String uri, String name, String qName, Attributes atts)
		throws SAXException {
		// Opening accountErrors tags are not tracked; only the closing tag records the error.
		if(name.equals("AccountDetails")) {
			inDetails = true;
		}
	}
	@Override
	public final void endElement(String uri, String name, String qName)
		throws SAXException {
		// Reading and then clearing the inherited buffer gives each element only the text gathered
		// since the previous end tag.
		String lastPiece = text.toString();
		text.setLength(0);
		if(name.equals("AccountDetails")) {
			inDetails = false;
			// Only an accountErrors element that closed before AccountDetails can block the
			// update.
			if(TextChecks.isBlank(errorMessage)) {
				try {
					// SQL errors are passed on to the caller, so a failed save is not reported
					// as success.
					dao.update(details);
				} catch(SQLException e) {
					throw new SAXException(e);
				}
			} else {
				// The database is left unchanged, but setters already applied to the caller's
				// object are not undone.
				return;
			}
		} else if(name.equals("accountErrors")) {
			errorMessage = lastPiece;
		} else {
			if(inDetails) {
				// Every field value is decoded before use, while the accountErrors text above is
				// stored undecoded.
				lastPiece = AppUtils.decodeBase64(lastPiece);
				// Names must match exactly, including case: some tags start with a capital such as
				// AccountID, and others with a lower-case letter such as accountCustom1.
				if("AccountID".equals(name)) {
					details.setAccountID(lastPiece);
				} else if("AccountEventID".equals(name)) {
					details.setAccountEventID(lastPiece);
				} else if("AccountClientID".equals(name)) {
					details.setAccountClientID(lastPiece);
				} else if("AccountStatus".equals(name)) {
					details.setAccountStatus(lastPiece);
				} else if("AccountFirstName".equals(name)) {
					details.setAccountFirstName(lastPiece);
				} else if("AccountLastName".equals(name)) {
					details.setAccountLastName(lastPiece);
				} else if("AccountCity".equals(name)) {
					details.setAccountCity(lastPiece);
				} else if("AccountState".equals(name)) {
					details.setAccountState(lastPiece);
				} else if("AccountZip".equals(name)) {
					details.setAccountZip(lastPiece);
				} else if("AccountCountry".equals(name)) {
					details.setAccountCountry(lastPiece);
				} else if("AccountTelephoneOffice".equals(name)) {
					details.setAccountTelephoneOffice(lastPiece);
				} else if("AccountLoginsWebsite".equals(name)) {
					details.setAccountLoginsWebsite(lastPiece);
				} else if("AccountLoginsApp".equals(name)) {
					details.setAccountLoginsApp(lastPiece);
				} else if("AccountDateLastLoginWebsite".equals(name)) {
					details.setAccountDateLastLoginWebsite(lastPiece);
				} else if("AccountDateLastLoginApp".equals(name)) {
					details.setAccountDateLastLoginApp(lastPiece);
				} else if("AccountDateCreated".equals(name)) {
					details.setAccountDateCreated(lastPiece);
				} else if("AccountAppPush".equals(name)) {
					details.setAccountAppPush(lastPiece);
				} else if("AccountAppDataStorage".equals(name)) {
					details.setAccountAppDataStorage(lastPiece);
				} else if("AccountAccessLevel".equals(name)) {
					details.setAccountAccessLevel(lastPiece);
				} else if("AccountAttendeeFlag".equals(name)) {
					details.setAccountAttendeeFlag(lastPiece);
				} else if("AccountShareFirstName".equals(name)) {
					details.setAccountShareFirstName(lastPiece);
				} else if("AccountShareLastName".equals(name)) {
					details.setAccountShareLastName(lastPiece);
				} else if("AccountSharePosition".equals(name)) {
					details.setAccountSharePosition(lastPiece);
				} else if("AccountShareOrganization".equals(name)) {
					details.setAccountShareOrganization(lastPiece);
				} else if("AccountShareCity".equals(name)) {
					details.setAccountShareCity(lastPiece);
				} else if("AccountShareState".equals(name)) {
					details.setAccountShareState(lastPiece);
				} else if("AccountShareCountry".equals(name)) {
					details.setAccountShareCountry(lastPiece);
				} else if("AccountShareTelephoneCell".equals(name)) {
					details.setAccountShareTelephoneCell(lastPiece);
				} else if("AccountShareTelephoneOffice".equals(name)) {
					details.setAccountShareTelephoneOffice(lastPiece);
				} else if("AccountShareEmail".equals(name)) {
					details.setAccountShareEmail(lastPiece);
				} else if("AccountShareFlag".equals(name)) {
					details.setAccountShareFlag(lastPiece);
				} else if("AccountShareDateUpdated".equals(name)) {
					details.setAccountShareDateUpdated(lastPiece);
				} else if("AccountUCodesPDF".equals(name)) {
					details.setAccountUCodesPDF(lastPiece);
				} else if("AccountUCodesMP3".equals(name)) {
					details.setAccountUCodesMP3(lastPiece);
				} else if("accountQrCodeBlob".equals(name)) {
					details.setAccountQrCodeBlob(lastPiece);
				} else if("accountCustom1".equals(name)) {
					details.setAccountCustom1(lastPiece);
				} else if("accountCustom2".equals(name)) {
					details.setAccountCustom2(lastPiece);
				} else if("accountCustom3".equals(name)) {
					details.setAccountCustom3(lastPiece);
				} else if("accountCustom4".equals(name)) {
					details.setAccountCustom4(lastPiece);
				} else if("accountCustom5".equals(name)) {
					details.setAccountCustom5(lastPiece);
				} else if("accountCustom6".equals(name)) {
					details.setAccountCustom6(lastPiece);
				} else if("accountCustom7".equals(name)) {
					details.setAccountCustom7(lastPiece);
				} else if("accountCustom8".equals(name)) {
					details.setAccountCustom8(lastPiece);
				} else if("accountCustom9".equals(name)) {
					details.setAccountCustom9(lastPiece);
				} else if("accountCustom10".equals(name)) {
					details.setAccountCustom10(lastPiece);
				} else if("role".equals(name)) {
					details.setRole(lastPiece);
				} else if("roleJson".equals(name)) {
					details.setRoleJson(lastPiece);
				} else if("accountAssocID".equals(name)) {
					details.setAccountAssocID(lastPiece);
				} else if("accountRegID".equals(name)) {
					details.setAccountRegID(lastPiece);
				} else if("lockData".equals(name)) {
					details.setLockData(lastPiece);
				} else if("accountShareBiography".equals(name)) {
					details.setAccountShareBiography(lastPiece);
				} else if("accountShareLinkedIn".equals(name)) {
					details.setAccountShareLinkedIn(lastPiece);
				} else if("accountShareFacebook".equals(name)) {
					details.setAccountShareFacebook(lastPiece);
				} else if("accountShareTwitter".equals(name)) {
					details.setAccountShareTwitter(lastPiece);
				} else if("accountShareBlog".equals(name)) {
					details.setAccountShareBlog(lastPiece);
				} else if("accountShareWebsite".equals(name)) {
					details.setAccountShareWebsite(lastPiece);
					
				} else if("profileID".equals(name)) {
					details.setProfileID( lastPiece );
				} else if("rosterID".equals(name)) {
					details.setRosterID( lastPiece );
				} else if("privacyConsent".equals(name)) {
					details.setPrivacyConsent(lastPiece);
					// An empty or zero consent clears the GDPR flag; any other value sets the
					// consent text and leaves the flag as it was, so "0" gives false while "1"
					// changes nothing.
					if ( TextChecks.isEmptyOrZero( lastPiece ) )
					    details.setGdprSigned(false);
				} else if("privateBuildCodes".equals(name)) {
					details.setPrivateBuildCodes(lastPiece);
				} else {
					// An unknown tag is only logged, with the element name as the message.
					Log.d("MissingPropAccountUp:",name);
				}	
			}
		}
	}

}
