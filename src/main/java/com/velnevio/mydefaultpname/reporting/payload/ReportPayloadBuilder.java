/*
 * Each setter writes one field of a single ReportPayload and returns the builder for chaining.
 * build hands back that same object rather than a copy, so setters called after build still change
 * it. Fields never set stay null.
 */
package com.velnevio.mydefaultpname.reporting.payload;

import com.velnevio.mydefaultpname.reporting.ReportEntry;

import java.util.List;

/**
 * Builds the metrics upload that Analytics serializes with Gson.
 */
public final class ReportPayloadBuilder {

	private final ReportPayload payload = new ReportPayload();

	public ReportPayloadBuilder setAccountId(String accountId) {
		payload.accountId = accountId;
		return this;
	}

	public ReportPayloadBuilder setClientId(String clientId) {
		payload.clientId = clientId;
		return this;
	}

	public ReportPayloadBuilder setDeviceType(String deviceType) {
		payload.deviceType = deviceType;
		return this;
	}

	public ReportPayloadBuilder setPlatform(String platform) {
		payload.platform = platform;
		return this;
	}

	public ReportPayloadBuilder setEventId(String eventId) {
		payload.eventId = eventId;
		return this;
	}

	public ReportPayloadBuilder setEventName(String eventName) {
		payload.eventName = eventName;
		return this;
	}

	public ReportPayloadBuilder setEntries(List<ReportEntry> entries) {
		// The list is stored by reference, so entries added to it later still appear in the
		// payload.
		payload.entries = entries;
		return this;
	}

	public ReportPayload build() {
		return payload;
	}

	/**
	 * The upload's fields, named as they appear in the JSON.
	 */
	public static final class ReportPayload {
		/**
		 * These fields have no accessors; Gson reads them by reflection and uses the Java field
		 * names as JSON keys.
		 */
		private String accountId;
		private String clientId;
		private String deviceType;
		private String platform;
		private String eventId;
		private String eventName;
		private List<ReportEntry> entries;
	}
}
