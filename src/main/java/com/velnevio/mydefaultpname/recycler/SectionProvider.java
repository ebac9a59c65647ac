package com.velnevio.mydefaultpname.recycler;

import java.util.List;

/**
 * Supplies the section headers of a list, one entry per position.
 *
 * @see SectionDecoration#setSections(List)
 */
public interface SectionProvider {

    /**
     * Entry i belongs to list position i, so the sizes must match.
     */
    List<SectionDecoration.Section> buildHeaders();

}
