package com.velnevio.mydefaultpname.base;

import java.util.List;

/** Filter used to filter out list items for filtering */
public interface ListFilter<T> {

    /**
     * Filters the passed in list according to filter term.
     * 
     * @param list
     *            List to filter
     * @param filterTerm
     *            String to use to filter items
     * @return a filtered list of items
     */
    List<T> filter(List<T> list, CharSequence filterTerm);

}
