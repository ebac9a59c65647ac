package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.utils.AppUtils;

/**
 * The account's access level (plan), checked against the levels a piece of content is open to.
 */
public final class AccessLevel {

    private final String accountAccessLevel;

    public AccessLevel(String accountAccessLevel) {
        this.accountAccessLevel = accountAccessLevel;
    }

    /**
     * @param levels the comma separated levels the content is open to, e.g. "Basic,Premium"
     * @return true when the account's level is among them, as the plan check of the menus decides
     */
    public final boolean canAccess(String levels) {
        // Argument order follows isPlanSufficient: the content's levels first, then the account's
        // level.
        return AppUtils.isPlanSufficient(levels, accountAccessLevel);
    }
}
