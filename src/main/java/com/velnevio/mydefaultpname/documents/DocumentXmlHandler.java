/*
 * Parses a documents XML feed with SAX into DocumentData and DocumentAssetData objects and saves
 * them when the documentInformation element closes. startElement creates a fresh object for each
 * document and asset, stamped with the event and client IDs from settings, and endElement fills
 * its fields from Base64-decoded text. The insideDocument and insideAssets flags decide whether a
 * field element such as id or order belongs to the document or to its current asset. Before each
 * record is written, any stored copy with the same id is looked up so its local-only data is kept.
 */
package com.velnevio.mydefaultpname.documents;

import android.content.Context;

import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetStore;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.xml.handlers.CachedXmlHandler;
import com.velnevio.mydefaultpname.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DocumentXmlHandler extends CachedXmlHandler {

	private boolean insideDocument = false;
	private DocumentData currentDocument = null;
	private List<DocumentData> documents = null;

	private List<DocumentAssetData> assets = null;
	private DocumentAssetData currentAsset = null;
	private boolean insideAssets = false;

	public DocumentXmlHandler(Context c, ConferenceData s) {
		super(c, s);
	}

	@Override
	public final void startDocument() throws SAXException { 
		// Begin Document
		super.startDocument();
		// The lists are recreated at the start of every parse, so a reused handler never saves
		// records from an earlier parse.
		this.documents = new ArrayList<DocumentData>();
		this.assets = new ArrayList<DocumentAssetData>();
	}

	@Override
	public final void startElement(String uri, String name, String qName, 
			Attributes atts) throws SAXException {
		if (name.equals("documentInformation")) {

		}
		else if (name.equals("document")) {
			this.insideDocument = true;
			this.currentDocument = new DocumentData();
			this.currentDocument.setAppEventID(settings.getEventID());
			this.currentDocument.setAppClientID(settings.getClientID());
		}
		else if (name.equals("assets")) {
			this.insideAssets = true;
		}
		else if (name.equals("asset")) {
			this.currentAsset = new DocumentAssetData();
			// The asset takes the document id as it stands when the asset starts, so a document's
			// id element must come before its assets.
			this.currentAsset.setDocumentId(this.currentDocument.getId());
			this.currentAsset.setAppEventID(settings.getEventID());
			this.currentAsset.setAppClientID(settings.getClientID());
		}
	}

	@Override
	public final void endElement(String uri, String name, String qName)
	throws SAXException {

		// The inherited text buffer is read and then emptied at every end tag, so each element
		// sees only its own text.
		String elemVal = this.text.toString();
		this.text.setLength(0);

		if (name.equals("documentInformation")) {

			DocumentRepository docRepo = new DocumentRepository(this.context);
			DocumentData document = null;

			// Documents are saved one at a time, matched by id through createOrUpdate.
			for (DocumentData doc : documents) {

				// Preserve local changes when updating.
				document = (DocumentData) docRepo.findById(doc.getId());
				// When a stored row exists, its local-only fields are copied onto the parsed
				// object before that object overwrites the row.
				if (document != null) {
					doc.copyLocalData(document);
				}

				try {
					docRepo.dao.createOrUpdate(doc);
				} catch (SQLException e) {
					// A failed write is logged and the loop goes on with the next document.
					Crashlytics.logException(e);
				}

			}

			DocumentAssetData asset 		 = null;
			DocumentAssetStore assetStore    = new DocumentAssetStore(this.context);

			// Assets are merged the same way and written through DocumentAssetStore.save, which
			// also logs and swallows SQL errors.
			for (DocumentAssetData a : this.assets) {

				asset = (DocumentAssetData) assetStore.findById(a.getId());
				if(asset != null) a.copyLocalData(asset);
				assetStore.save(a);
			}

		}
		else if (name.equals("document")) {
			this.insideDocument = false;
			// A document is added only at its closing tag, after all its fields have been set.
			this.documents.add(this.currentDocument);
		}
		else if (name.equals("assets")) {
			this.insideAssets = false;
		}
		else if (name.equals("asset")) {
			this.assets.add(this.currentAsset);
		}
		else if (this.insideDocument) {
			// Every known field is Base64-decoded before dispatch; unknown names fall through to
			// setPropertyLogged with the raw, undecoded text.
			String e = AppUtils.decodeBase64(elemVal);
			if(this.insideAssets) {

				if (name.equals("id")) {
					this.currentAsset.setId(e);
				}
				else if (name.equals("order")) {
					this.currentAsset.setOrder(e);
				}
				else if (name.equals("type")) {
					this.currentAsset.setType(e);
				}
				else if (name.equals("url")) {
					this.currentAsset.setUrl(e);
				}
				else if (name.equals("status")) {
					this.currentAsset.setStatus(e);
				}
				else if (name.equals("label")) {
					this.currentAsset.setLabel(e);
				}
				else if (name.equals("shareState")) {
					this.currentAsset.setShareState(e);
				}
				else if (name.equals("colorFg")) {
					this.currentAsset.setForegroundColor(e);
				}
				else if (name.equals("colorBg")) {
					this.currentAsset.setBackgroundColor(e);
				}
				else if (name.equals("trackerID")) {
					this.currentAsset.setTrackerId(e);
				}
				else if (name.equals("externalLink")) {
					this.currentAsset.setIsExternalLink(e);
				} else {
					setPropertyLogged(currentAsset, name, elemVal);
				}
			}

			else {
				if (name.equals("id")) {
					this.currentDocument.setId(e);
				}
				else if (name.equals("title")) {
					this.currentDocument.setTitle(e);
				}
				
				else if (name.equals("details")) {
					this.currentDocument.setDetails(e);
				}
				else if (name.equals("buildCode")) {
					this.currentDocument.setBuildCode(e);
				}
				else if (name.equals("group")) {
					this.currentDocument.setGroup(e);
				}
				else if (name.equals("order")) {
					this.currentDocument.setOrder(e);
				}
				else if (name.equals("status")) {
					this.currentDocument.setStatus(e);
				}
				else if (name.equals("colorFg")) {
					this.currentDocument.setForegroundColor(e);
				}
				else if (name.equals("colorBg")) {
					this.currentDocument.setBackgroundColor(e);
				}
				else if (name.equals("colorText")) {
					this.currentDocument.setTextColor(e);
				}
				else if (name.equals("colorGroupFg")) {
					this.currentDocument.setGroupForegroundColor(e);
				}
				else if (name.equals("colorGroupBg")) {
					this.currentDocument.setGroupBackgroundColor(e);
				}
				else if (name.equals("shortTitle")) {
					this.currentDocument.setShortTitle(e);
				}
				else if (name.equals("trackerID")) {
					this.currentDocument.setTrackerId(e);
				}
				else if (name.equals("assets")) {
					this.insideAssets = true;
				} else {
					setPropertyLogged(this.currentDocument, name, elemVal);
				}
			}

		}
	}

}
