package com.velnevio.mydefaultpname.navigation.actions;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.NavigationFragment;
import com.velnevio.mydefaultpname.navigation.NavigationTarget;

import java.util.List;

/**
 * The base class for the navigation table structure.
 *
 * When creating a subclass, remember to call {@link #setAction}
 */
public class NavigationItem {
    /**
     * This stays null until a subclass or a parent menu calls setAction, and run() does not check
     * for null.
     */
    private NavigationAction action = null;
    private String detail = null;
    /**
     * This defaults to false, and once set it is never cleared, because this class has no method
     * to re-enable an item.
     */
    private boolean disabled;
    /**
     * This defaults to false and only becomes true through markDone; nothing here resets it.
     */
    private boolean done;
    private boolean flagged = false;
    private String hint = null;
    private String label = null;
    private NavigationTarget target = null;
    /**
     * This is null unless setSubItems is called; callers must tell "no list" apart from an empty
     * list.
     */
    private List<NavigationItem> subItems = null;

    public NavigationItem(String itemlabel) {
        this.label = itemlabel;
    }

    /**
     * This is protected, but classes in this package, such as the menu builders, also call it on
     * plain items.
     */
    protected final void setAction(NavigationAction action) {
        this.action = action;
    }

    /**
     * Get the sub items for this item.
     *
     * @return null if none are present.
     */
    public final List<NavigationItem> getSubItems() {
        return this.subItems;
    }

    /**
     * The list is stored by reference, so later changes to it show through getSubItems.
     */
    protected final void setSubItems(List<NavigationItem> items) {
        this.subItems = items;
    }

    /**
     * Is this item done processing?
     */
    public final boolean isDone() {
        return this.done;
    }

    /**
     * Mark this item as done processing.
     */
    public final void markDone() {
        this.done = true;
    }

    /**
     * Is this item disabled?
     */
    public final boolean isDisabled() {
        return this.disabled;
    }

    /**
     * Disable this item.
     */
    protected final void disable() {
        this.disabled = true;
    }

    /**
     * Get the acual label for this item.
     */
    public final String getLabel() {
        return this.label;
    }

    /**
     * Call the internally set action for this item, then notify the fragment.
     *
     * @param fragment To pass through to {@link NavigationAction#perform(android.app.Activity)}
     */
    public final void run(NavigationFragment fragment) {
        // Disabled or done items do nothing at all: no action runs and the fragment is not
        // notified.
        if (!this.disabled && !this.done) {
            // This throws NullPointerException if no action was set, or if the fragment has no
            // activity attached.
            action.perform(fragment.getActivity());
            // The fragment is notified only after perform returns normally; if perform throws,
            // this call is skipped.
            fragment.getDataAdapter();
        }
    }
}
