package com.velnevio.mydefaultpname.todos;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.xml.handlers.CachedXmlHandler;
import com.velnevio.mydefaultpname.utils.AppUtils;

public final class TodoXmlHandler extends CachedXmlHandler {
	private String currentText;
	
	private boolean inTodo			= false;
	private TodoData currentTodo 	= null;
	private TodoStore store;
	private List<TodoData> todos			= null;

	public TodoXmlHandler(Context context, ConferenceData settings) {
		super(context, settings);
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		this.store = new TodoStore(context);
		todos = new ArrayList<TodoData>();
	}

	// Event Handlers
	@Override
	public void startElement (String uri, String name, String qName, Attributes atts) throws SAXException {
		if (!name.equals("todoItems")) {
			if (name.equals("todo")) {
				inTodo			= true;
				currentTodo 	= new TodoData();
				currentTodo.setAppEventID(settings.getEventID());
			}
		}
	}

	@Override
	public void endElement (String uri, String name, String qName) throws SAXException {
		// The shared text buffer is read and reset at every end tag, so text from one element does
		// not carry into the next.
		String value = text.toString();
		text.setLength(0);
		if (name.equals("todoItems")) {
			this.store.createOrUpdateAll(this.todos);
		} else if (name.equals("todo")) {
			inTodo = false;
			this.todos.add(currentTodo);
		} else if (inTodo) {
			// Known field values are Base64-decoded before being set; the fallback branch passes
			// the raw value instead.
			currentText = AppUtils.decodeBase64(value);
			if (name.equals("sid")) {
				currentTodo.setServerId(currentText);
			} else if (name.equals("guid")) {
				currentTodo.setGuid(currentText);
			} else if (name.equals("title")) {
				currentTodo.setTitle(currentText);
			} else if (name.equals("notes")) {
				currentTodo.setNotes(currentText);
			} else if (name.equals("completionNotes")) {
				currentTodo.setCompletionNotes(currentText);
			} else if (name.equals("importance")) {
				currentTodo.setImportance(currentText);
			} else if (name.equals("date")) {
				currentTodo.setDate(currentText);
			} else if (name.equals("time")) {
				currentTodo.setTime(currentText);
			} else if (name.equals("imageURL")) {
				currentTodo.setImageUrl(currentText);
			} else if (name.equals("ownerAccountID")) {
				currentTodo.setOwnerTeamMemberId(currentText);
			} else if (name.equals("originatorAccountID")) {
				currentTodo.setOriginatorAccountId(currentText);
			} else if (name.equals("presentationID")) {
				currentTodo.setPresentationId(currentText);
			} else if (name.equals("appUserID")) {
				currentTodo.setAppUserId(currentText);
			} else if (name.equals("attendeeID")) {
				currentTodo.setAttendeeId(currentText);
			} else if (name.equals("speakerID")) {
				currentTodo.setSpeakerId(currentText);
			} else if (name.equals("presenterID")) {
				currentTodo.setPresenterId(currentText);
			} else if (name.equals("posterID")) {
				currentTodo.setPosterId(currentText);
			} else if (name.equals("exhibitorID")) {
				currentTodo.setExhibitorId(currentText);
			} else if (name.equals("teamMemberID")) {
				currentTodo.setTeamMemberId(currentText);
			} else if (name.equals("boothID")) {
				currentTodo.setBoothId(currentText);
			} else if (name.equals("status")) {
				currentTodo.setStatus(currentText);
			} else {
				// Any other child element name goes to the inherited setPropertyLogged with its
				// raw text.
				setPropertyLogged(currentTodo, name, value);
			}
		}
	}
}
