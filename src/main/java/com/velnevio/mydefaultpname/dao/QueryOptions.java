/*
 * Collects query settings through setters that each return the same object, so calls can be
 * chained. Values are held in separate string-keyed maps and lists, plus a key, a limit and an
 * enabled switch. The getters hand back the live collections rather than copies, so a caller that
 * changes a returned map or list changes this object. reset empties everything except flags, sets
 * limit back to -1, enabled to false and key to null.
 */
package com.velnevio.mydefaultpname.dao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Options and parameters collected through chained setters.
 */
public final class QueryOptions {
    /**
     * Only ever holds TRUE: setFlag cannot store false, and reset leaves this map as it is.
     */
    private Map<String, Boolean> flags = new HashMap<String, Boolean>();
    private Map<String, String> options = new HashMap<String, String>();
    private Map<String, String> aliases = new HashMap<String, String>();
    private Map<String, List<String>> lists = new HashMap<String, List<String>>();
    private Map<String, String> labels = new HashMap<String, String>();
    private Map<String, String> values = new HashMap<String, String>();
    private List<String> items = new ArrayList<String>();
    private List<String> extraItems = new ArrayList<String>();
    private Map<String, String> details = new HashMap<String, String>();
    private Map<String, String> extras = new HashMap<String, String>();
    private String key = null;
    /**
     * -1 is the value before any setLimit call and after reset.
     */
    private int limit = -1;
    private boolean enabled = false;

    public final QueryOptions setOption(String key, String value) {
        options.put(key, value);
        return this;
    }

    public final QueryOptions setFlag(String key) {
        flags.put(key, Boolean.TRUE);
        return this;
    }

    public final QueryOptions setAlias(String key, String value) {
        aliases.put(key, value);
        return this;
    }

    public final QueryOptions setLabel(String key, String value) {
        labels.put(key, value);
        return this;
    }

    public final QueryOptions setValue(String key, String value) {
        values.put(key, value);
        return this;
    }

    public final QueryOptions addItem(String item) {
        items.add(item);
        return this;
    }

    /**
     * Leaves items holding exactly this one entry; everything added before is dropped.
     */
    public final QueryOptions replaceItem(String item) {
        items.clear();
        items.add(item);
        return this;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getLists.
     */
    public final QueryOptions setList(String key, List<String> list) {
        lists.put(key, list);
        return this;
    }

    public final QueryOptions setLimit(int maxResults) {
        this.limit = maxResults;
        return this;
    }

    public final QueryOptions enable() {
        enabled = true;
        return this;
    }


    /**
     * Appends the arguments in order and keeps duplicates; calling it with no arguments changes
     * nothing.
     */
    public final QueryOptions addExtraItems(String... items) {
        extraItems.addAll(Arrays.asList(items));
        return this;
    }

    public final QueryOptions putExtra(String key, String value) {
        extras.put(key, value);
        return this;
    }

    public final QueryOptions putDetail(String key, String value) {
        details.put(key, value);
        return this;
    }

    public final Map<String, String> getOptions() {
        return options;
    }

    public final Map<String, String> getAliases() {
        return aliases;
    }

    final Map<String, String> getLabels() {
        return labels;
    }

    public final Map<String, String> getValues() {
        return values;
    }

    final List<String> getItems() {
        return items;
    }

    final Map<String, List<String>> getLists() {
        return lists;
    }

    /**
     * Widens the stored int to long, so the unset value comes back as -1.
     */
    final long getLimit() {
        return limit;
    }

    public final void reset() {
        items.clear();
        options.clear();
        aliases.clear();
        lists.clear();
        labels.clear();
        extraItems.clear();
        limit = -1;
        enabled = false;
        key = null;
        values.clear();
        details.clear();
        extras.clear();
    }

    final List<String> getExtraItems() {
        return extraItems;
    }

    final boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns nothing, so unlike the other setters it cannot be chained.
     */
    public final void setKey(String key) {
        this.key = key;
    }

    public final String getKey() {
        return key;
    }

    public final Map<String, Boolean> getFlags() {
        return flags;
    }

    final Map<String, String> getDetails() {
        return details;
    }

    final Map<String, String> getExtras() {
        return extras;
    }
}
