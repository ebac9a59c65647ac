package com.velnevio.mydefaultpname.missions;

import com.velnevio.mydefaultpname.bus.ErrorEvent;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Gson model of the event's missions JSON (ConfigInfo missionJson): the base URL of the mission
 * icons and the missions in display order.
 */
@Data
public class MissionsData implements Serializable {

	/**
	 * Never returns null: empty text or a parse failure yields an empty instance, and a failure
	 * also posts an ErrorEvent.
	 */
	public static MissionsData parse(String json) {
		if (TextChecks.isNotEmptyText(json)) {
			try {
				// Gson returns null for input that holds only a JSON null, so that case also falls
				// through to the empty instance below.
				MissionsData data = new Gson().fromJson(json, MissionsData.class);
				if (data != null) {
					return data;
				}
			} catch (Exception exception) {
				// Every exception is reported on the bus and not thrown, so callers never need a
				// try block.
				EventBus.getDefault().post(new ErrorEvent("There was an issue parsing the Mission Json "
						+ "passed from the server.  Please correct this issue: " + exception.getMessage()));
			}
		}
		return new MissionsData();
	}

	private String imageBaseUrl;

	@SerializedName("missions")
	private List<Mission> missionList;

	/**
	 * The mission with the given id, or null when there is none.
	 */
	public Mission findMission(String id) {
		if (missionList != null) {
			for (Mission mission : missionList) {
				// Null entries and entries without an id are skipped. A null id matches nothing,
				// and the first match wins when ids repeat.
				if (mission != null && mission.getId() != null && mission.getId().equals(id)) {
					return mission;
				}
			}
		}
		return null;
	}
}
