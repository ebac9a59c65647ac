/*
 * SAX handler that turns a taskList document into TaskData objects and stores them. Each task
 * element starts a fresh TaskData stamped with the conference's event and client ids. Its child
 * elements set fields from the buffered text when they close, and closing a task adds it to the
 * list. Closing taskList replaces the event's stored tasks: rows absent from the document are
 * deleted, then all parsed tasks are saved. startDocument must run first, since it creates the
 * text buffer and the list.
 */
package com.velnevio.mydefaultpname.tasks;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.xml.handlers.CachedXmlHandler;
import com.velnevio.mydefaultpname.utils.AppUtils;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Custom SAX parser for the task list data.
 */
public final class TaskXmlHandler extends CachedXmlHandler {
	
	ArrayList<TaskData> tasks = null;
	
	/** Whether a task element is being processed */
	private boolean inTask = false;
	/**
	 * The task receiving child values; it is replaced at each task start tag.
	 */
	private TaskData currentTask = null;
	
	/**
	 * Builds a new tasks SAX parser.
	 */
	public TaskXmlHandler(Context context, ConferenceData settings) {
		super(context, settings);
	}
	
	/**
	 * This will be called when the XML document starts.
	 */
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		
    	// A fresh buffer and list for each document, so a reused handler does not carry over tasks
    	// from an earlier parse.
    	text = new StringBuffer();
    	tasks = new ArrayList<TaskData>();
	}

	/**
	 * This will be called when the tags of the XML starts.
	 */
	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {

		if (localName.equals("taskList")) {
		} else if (localName.equals("task")) {
			inTask = true;
			currentTask = new TaskData();
			// The event and client ids come from the conference settings rather than the XML,
			// which is what lets deleteMissing and findTask filter on appEventID.
			currentTask.setAppEventID(settings.getEventID());
			currentTask.setAppClientID(settings.getClientID());
		}
	}

	/**
	 * This will be called when the tags of the XML ends.
	 */
	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		try {
			String tagValue = text.toString();
			//clear buffer
			text.setLength(0);
				
			if (localName.equals("taskList")) {
				TaskRepository taRepo = new TaskRepository(context);
				// The delete must come before the save, because it compares stored ids against the
				// parsed list. Both run only after the whole list has been read.
				taRepo.deleteMissing(tasks, settings.getEventID());
				taRepo.createOrUpdateAll(tasks);
			} else if (localName.equals("task")) {
				inTask = false;
				tasks.add(currentTask);
			} else if (inTask && !"answers".equals(localName)) {
				
				// Child values apply only inside a task and never for an element named answers.
				// Known names pass through AppUtils.decode to the matching setter.
				if (localName.equals("id")) {currentTask.setId(AppUtils.decode(tagValue));}
				else if (localName.equals("exid")) {currentTask.setExid(AppUtils.decode(tagValue));}
				else if (localName.equals("level")) {currentTask.setLevel(AppUtils.decode(tagValue));}
				
				else if (localName.equals("group")) {currentTask.setGroup(AppUtils.decode(tagValue));}
				else if (localName.equals("order")) {currentTask.setOrder(AppUtils.decode(tagValue));}
				else if (localName.equals("tType")) {currentTask.setTType(AppUtils.decode(tagValue));}
				else if (localName.equals("logo")) {currentTask.setLogo(AppUtils.decode(tagValue));}
				
				else if (localName.equals("points")) {currentTask.setPoints(AppUtils.decode(tagValue));}
				else if (localName.equals("timer")) {currentTask.setTimer(AppUtils.decode(tagValue));}
				else if (localName.equals("title")) {currentTask.setTitle(AppUtils.decode(tagValue));}
				else if (localName.equals("QRScanMode")) {currentTask.setQRScanMode(AppUtils.decode(tagValue));}
				
				else if (localName.equals("isNewFlag")) {currentTask.setIsNewFlag(AppUtils.decode(tagValue));}
				else if (localName.equals("instructions")) {currentTask.setInstructions(AppUtils.decode(tagValue));}
				else if (localName.equals("question")) {currentTask.setQuestion(AppUtils.decode(tagValue));}
				else if (localName.equals("answers")) {currentTask.setAnswers(AppUtils.decode(tagValue));}
				
				else if (localName.equals("correct")) {currentTask.setCorrect(AppUtils.decode(tagValue));}
				else if (localName.equals("scanned")) {currentTask.setScanned(AppUtils.decode(tagValue));}
				else if (localName.equals("failedTime")) {currentTask.setFailedTime(AppUtils.decode(tagValue));}
				else if (localName.equals("hideTitle")) {currentTask.setHideTitle(AppUtils.decode(tagValue));}
				
				else {
					// Any other child name goes to setPropertyLogged with the raw, undecoded text.
					setPropertyLogged(currentTask, localName, tagValue);
				}
			}
		} catch (Exception e) {
			// Exceptions are printed and swallowed, including a SQLException from deleteMissing.
			// Parsing continues, and a failed store is not reported to the SAX parser.
			e.printStackTrace();
		}
	}
}
