package com.velnevio.mydefaultpname.grabbag.events;

/**
 * Posted when the grab bag of a home screen widget has been checked and saved, so a grab bag
 * screen showing that widget reloads its tiles.
 */
public final class GrabBagWidgetEvent {

	/**
	 * Id of the home screen widget whose grab bag was checked and saved.
	 */
	private final String widgetId;

	public GrabBagWidgetEvent(String widgetId) {
		this.widgetId = widgetId;
	}

	public final String getWidgetId() {
		return widgetId;
	}
}
