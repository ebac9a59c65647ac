/*
 * Merges several row adapters into one list, with a header row from the headers adapter placed
 * before each section's rows. A flat position is resolved by walking the sections in the order
 * they were added, subtracting each section's size (its row count plus one header) until the
 * position falls inside one; getView, getItemViewType and getItem share this walk. Headers are
 * view type 0 and are disabled, and each section's own view types are shifted past those of the
 * sections before it. Subclasses must set headers before calling addSection, which also records
 * each section's start position for the SectionIndexer methods.
 */
package com.velnevio.mydefaultpname.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SectionedAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * A LinkedHashMap keeps sections in insertion order for subclasses that iterate over it.
     */
    protected HashMap<String, List> sectionItems = new LinkedHashMap<String, List>();
    /**
     * Insertion order here sets the order of the sections on screen.
     */
    protected Map<String,Adapter> adapters = new LinkedHashMap<String,Adapter>();
    protected ArrayAdapter<String> headers;

    private String[] sections = null;
    private Map<String,Integer> sectionPositions = new LinkedHashMap<String, Integer>();
    /**
     * Flat position where the header of the next added section will sit.
     */
    private int nextPosition = 0;
    private int maxTitleLength = 0;


    /**
     * Add a new section to the sectionedAdapter.
     *
     * @param section
     * 			String object reflecting the name of the section header.
     * @param adapter
     * 			Adapter object containing the actual rows.
     * */
    public final void addSection (String section, Adapter adapter) {
        // Start positions use the adapter's count at this moment and are not updated if that
        // adapter changes size later. For example, sections of 2 and 3 rows start at 0 and 3,
        // which leaves nextPosition at 7.
        headers.add(section);
        adapters.put(section, adapter);
        sectionPositions.put(section, nextPosition);
        this.nextPosition += adapter.getCount() + 1;

        if (section.length() > maxTitleLength){
            maxTitleLength = section.length();
        }
    }

    /**
     *
     * @return maxTitleLength
     * */
    public final int getMaxTitleLength(){
        return maxTitleLength;
    }


    /**
     * Header rows, view type 0, are disabled.
     */
    @Override
    public boolean isEnabled (int position) {
        return (getItemViewType(position) != 0);
    }

    @Override
    public View getView (int position, View view, ViewGroup parent) {

        int sectionNumber = 0;
        int size;
        int incr;

        // With sections of 2 and 3 rows, position 4 is past the first section's 3 positions,
        // becomes 1 in the second section, and maps to that adapter's row 0.
        for (Object section : adapters.keySet()) {
            Adapter adapter = adapters.get(section);
            size = adapter.getCount() + 1;

            // Position is the section header
            if (position == 0) {
                return (headers.getView(sectionNumber, view, parent));
            }

            // Position falls within this section's rows
            if (position < size) {
                incr = position - 1;
                return (adapter.getView(incr, view, parent));
            }

            // Set up for the next round
            position -= size;
            sectionNumber++;
        }
        // Positions past the last section return no view.
        return (null);
    }

    @Override
    public int getCount () {
        int total = 0;

        for (Adapter adapter : adapters.values()) {
            // Each section counts its rows plus one header.
            total += adapter.getCount() + 1;
        }

        return (total);
    }


    @Override
    public int getViewTypeCount() {

        // One type for headers plus the sum of every section's own types.
        int total = 1;
        for (Adapter adapter : adapters.values()) {
            total += adapter.getViewTypeCount();
        }

        return (total);
    }


    @Override
    public int getItemViewType(int position) {

        int typeOffset = 1;

        int size;
        int incr;

        for (Object section : adapters.keySet()) {
            Adapter adapter = adapters.get(section);
            size = adapter.getCount() + 1;

            // Position is the section header
            if (position == 0) {
                return (0);
            }

            // Position falls within this section's rows
            if (position < size) {
                incr = position - 1;
                return (typeOffset + adapter.getItemViewType(incr));
            }

            // Set up for the next round
            position -= size;
            // For example, if the first section has 2 view types, its rows use types 1 and 2 and
            // the second section's types start at 3. Positions past the end give -1.
            typeOffset += adapter.getViewTypeCount();
        }
        return (-1);
    }


    @Override
    public Object getItem (int position) {
        String key;
        int size;
        int incr;

        for (Object section : adapters.keySet()) {
            Adapter adapter = adapters.get(section);
            key = section.toString();
            size = adapter.getCount() + 1;

            // Position is the section header
            if (position == 0) {
                return (key);
            }

            // Position falls within this section's rows
            if (position < size) {
                incr = position - 1;
                return (adapter.getItem(incr));
            }

            // Set up for the next round
            position -= size;
        }
        return (null);
    }

    @Override
    public long getItemId (int position) {
        // Ids are the flat positions.
        return (position);
    }

    @Override
    public int getPositionForSection(int section) {
        // Out-of-range section indexes map to position 0.
        if (section >= this.getSections().length) {
            return 0;
        }
        return sectionPositions.get(this.getSections()[section]);
    }

    @Override
    public int getSectionForPosition(int number) {
        int prevItems = 0;
        int sectionForPosition = 0;
        int section = 0;
        // Adds up row counts without headers and returns the first section whose running total
        // reaches number. With counts 2 and 3, numbers up to 2 give 0, numbers 3 to 5 give 1, and
        // anything larger falls back to 0.
        for (String adapterKey : adapters.keySet()) {
            prevItems += adapters.get(adapterKey).getCount();
            if (number <= prevItems) {
                sectionForPosition = section;
                break;
            }
            section++;
        }
        return sectionForPosition;
    }

    @Override
    public Object[] getSections () {
        // Built once from the recorded sections and then cached, so sections added after the first
        // call are not included.
        if (this.sections == null) {
            this.sections = sectionPositions.keySet().toArray(new String[0]);
        }
        return sections;
    }
}
