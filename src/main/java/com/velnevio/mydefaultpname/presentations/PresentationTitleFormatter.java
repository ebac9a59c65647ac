/*
 * Combines a number and a title in one of three layouts chosen by the style string.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.interfaces.StringResolver;
import com.velnevio.mydefaultpname.utils.TextChecks;

public final class PresentationTitleFormatter implements StringResolver {

    private final boolean showNumber;
    private String numberStyle;

    public PresentationTitleFormatter(String numberStyle, boolean showNumber) {
        super();
        this.numberStyle = numberStyle;
        this.showNumber = showNumber;
    }

    @Override
    public String resolve(String number, String title) {
        String result = title;
        // If showNumber is false or the number is empty, the title is returned unchanged, e.g.
        // number "" gives just the title.
        if (showNumber && TextChecks.isNotEmptyText(number)) {
            if ("1".equals(numberStyle)) { // "(1001) Session Title"
                result = String.format("(%s) %s", number, title);
            } else if ("2".equals(numberStyle)) { // "1001. Session Title"
                result = String.format("%s. %s", number, title);
            } else { // "Session Title (1001)"
                result = String.format("%s (%s)", title, number);
            }
        }

        return result;
    }

}
