/*
 * Menu item holding the AccountDetails that its SummaryAction reads; the action is built before
 * accountDetails is assigned, which works only because it reads the field when performed.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.navigation.NavigationAction;

/**
 * The item for linking to the Summary activity.
 */
public final class SummaryItem extends NavigationItem {
    final AccountDetails accountDetails;
    private NavigationAction itemAction = new SummaryAction(this);
    
    public SummaryItem(String label, AccountDetails accountDetails) {
        super(label);
        this.accountDetails = accountDetails;
        setAction(itemAction);
    }
}
