package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.config.ConfigInfo;

import java.util.List;

public final class PlannerSecondaryMenuResolver {
    private ConfigInfo config;

    public PlannerSecondaryMenuResolver(ConfigInfo config) {
        super();
        this.config = config;
    }

    /**
     * Returns an empty string, never null from this method, when the schedule code is not in the
     * access list. Throws if accessList is null.
     */
    public String secondaryMenuFor(String scheduleCode, List<String> accessList) {
        String secondaryMenu = "";
        // only show the secondary menu when the schedule code is in the list
		if (accessList.contains(scheduleCode)) {
			secondaryMenu = config.getMeetingPlannerPresentationSecondaryMenuJson();
		}
        return secondaryMenu;
    }
}
