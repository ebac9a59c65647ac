/*
 * SAX handler that reads one account-details download and stores it as the single AccountDetails
 * row for this parser's event and client IDs. startDocument creates a fresh AccountDetails and
 * gets the DAO from the cache. Each child element inside AccountDetails is passed to invokeSetter
 * by name, and an accountErrors element records its text. When AccountDetails closes with no
 * error, any existing row for the same app event/client pair is replaced in one transaction. The
 * error text is stored as received and Base64-decoded only when it is read.
 */
package com.velnevio.mydefaultpname.account;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.xml.handlers.CachedXmlHandler;
import com.velnevio.mydefaultpname.utils.AppUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.DatabaseConnection;

import java.sql.SQLException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses the account details out from a server download.
 * Insert account details into a table
 */
public final class AccountDetailsParser extends CachedXmlHandler {
	private final String eventId;
	private final String clientId;
	private boolean inDetails = false;
	private boolean inErrors = false;
	private AccountDetails details = null;
	private String errorMessage = null;
	private Dao<AccountDetails, Integer> dao = null;
	
	public AccountDetailsParser(Context context, String eventId, String clientId) {
		super(context);
		this.eventId = eventId;
		this.clientId = clientId;
	}

	public AccountDetailsParser(Context context, ConferenceData data) {
		super(context, data);
		this.eventId = data.getEventID();
		this.clientId = data.getClientID();
	}

	/**
	 * Returns null when no accountErrors element has closed yet; otherwise the stored raw text is
	 * decoded on each call.
	 */
	public final String getErrorMessage() {
		if(errorMessage == null) {
			return null;
		}
		return AppUtils.decodeBase64(errorMessage);
	}
	
	/**
	 * Null until startDocument runs; afterwards holds the object being filled, even when an error
	 * stopped it from being saved.
	 */
	public final AccountDetails getDetails() {
		return details;
	}
	
	@Override
	public final void startDocument()
		throws SAXException {
		super.startDocument();
		details = new AccountDetails();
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
		if(name.equals("AccountDetails")) {
			inDetails = true;
		} else if(name.equals("accountErrors")) {
			inErrors = true;
		}
	
	}
	@Override
	public final void endElement(String uri, String name, String qName)
		throws SAXException {
		// The inherited text buffer is read and then cleared at every end tag, so each element's
		// value is only the text gathered since the previous end tag.
		String lastPiece = text.toString();
		text.setLength(0);
		if(name.equals("AccountDetails")) {
			inDetails = false;
			// Only an accountErrors element that closed before this point counts, so an error
			// placed after AccountDetails in the document does not stop the write.
			if(TextChecks.isBlank(errorMessage)) {
				DatabaseConnection conn = null;
				try {
					// A thread connection with auto-commit off keeps the lookup, delete and create
					// in one transaction.
					conn = dao.startThreadConnection();
					dao.setAutoCommit(conn, false);
					AccountDetails original = null;
					QueryBuilder<AccountDetails, Integer> qb = dao.queryBuilder();
					// The lookup uses the app IDs given to the constructor, not the account IDs
					// from the download.
					qb.where().eq("appEventID", this.eventId).and().eq("appClientID", this.clientId);
					original = dao.queryForFirst(qb.prepare());

					if (original != null) {
						// Both the new and the existing row go to copyUserData before the old row
						// is deleted.
						AccountDetails.copyUserData(details, original);

						dao.delete(original);
					}
					
					// The app IDs are set after the copy, so the saved row always carries the key
					// the next download will look up.
					details.setAppClientID( clientId );
					details.setAppEventID( eventId );
					
					// fall back to the app's event and client IDs when the download left them empty
					if(details.getAccountEventID() == null) {
						details.setAccountEventID(eventId);
					}
					if(details.getAccountClientID() == null) {
						details.setAccountClientID(clientId);
					}
					
					// The delete and create share one transaction, so a database error keeps the
					// old row and is passed on to the caller.
					dao.create(details);
					dao.commit(conn);
				} catch(SQLException e) {
					if(conn != null) {
						try {
							// Rollback errors are swallowed so the first SQLException is the one
							// wrapped and thrown.
							dao.rollBack(conn);
						} catch(SQLException ignored) {
						}
					}
					throw new SAXException(e);
				} finally {
					if(conn != null) {
						try {
							// Runs on success and on failure, so the connection is always
							// released.
							dao.endThreadConnection(conn);
						} catch(SQLException ignored) {
						}
					}
				}
			} else {
				// With an error nothing is written, but the fields already parsed stay on the
				// in-memory object.
				return;
			}
		} else if(name.equals("accountErrors")) {
			errorMessage = lastPiece;
		} else {
			// Elements outside an open AccountDetails, including any after it closes, are ignored.
			if(inDetails) {
				invokeSetter(details, name, lastPiece);
			}
		}
	}
}
