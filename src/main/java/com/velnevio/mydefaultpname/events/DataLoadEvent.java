package com.velnevio.mydefaultpname.events;

/**
 * Bus event posted when data of one type has been loaded; the type is the download type code.
 */
public final class DataLoadEvent {

	/**
	 * The download type code of the data that finished loading.
	 */
	private final int eventType;

	public DataLoadEvent(int eventType) {
		this.eventType = eventType;
	}

	public final int getEventType() {
		return eventType;
	}
}
