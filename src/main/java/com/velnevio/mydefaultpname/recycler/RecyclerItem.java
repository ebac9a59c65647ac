package com.velnevio.mydefaultpname.recycler;

/**
 * One side index entry: the letter shown and the list position it scrolls to.
 */
public final class RecyclerItem {

    private final String sectionLetter;
    private final int position;

    /**
     * position is a list index. For example, letter "B" with 12 scrolls to the thirteenth row.
     */
    public RecyclerItem(final String sectionLetter, final int position) {
        this.sectionLetter = sectionLetter;
        this.position = position;
    }

    public String getSectionLetter() {
        return sectionLetter;
    }

    public int getPosition() {
        return position;
    }

}
