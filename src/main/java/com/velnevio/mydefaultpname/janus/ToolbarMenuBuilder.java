package com.velnevio.mydefaultpname.janus;

import com.velnevio.mydefaultpname.base.toolbar.ToolbarStyler;

/**
 * Adds no behaviour of its own. Title, menu resource and both colour ints go straight to
 * ToolbarStyler.
 */
public final class ToolbarMenuBuilder extends ToolbarStyler {

    /**
     * Constructs a new ToolbarMenuBuilder.
     *
     * @param title           the title for the toolbar
     * @param menuRes         the resource ID of the menu
     * @param foregroundColor the color of text for the toolbar
     * @param backgroundColor the toolbar background color
     */
    public ToolbarMenuBuilder(String title, int menuRes, int foregroundColor, int backgroundColor) {
        super(title, menuRes, foregroundColor, backgroundColor);
    }
}
