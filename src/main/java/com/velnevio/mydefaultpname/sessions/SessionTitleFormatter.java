/*
 * Puts a number and a title into a template by replacing the NUMBER and TITLE placeholders, and
 * falls back to the bare title when the template or the number cannot be used.
 */
package com.velnevio.mydefaultpname.sessions;

import com.velnevio.mydefaultpname.interfaces.StringResolver;
import com.velnevio.mydefaultpname.utils.TextChecks;

public final class SessionTitleFormatter implements StringResolver {

    // Template in which NUMBER and TITLE are replaced
    private final String titleTemplate;
    /**
     * True only when the template is non-empty and contains both placeholders; it is fixed at
     * construction.
     */
    private boolean numbered;

    public SessionTitleFormatter(String titleTemplate) {
        this.titleTemplate = titleTemplate;
        numbered = TextChecks.isNotEmptyText((CharSequence) titleTemplate) &&
                titleTemplate.contains("NUMBER") && titleTemplate.contains("TITLE");
    }

    @Override
    public final String resolve(String value, String title) {
        if (!TextChecks.isNotEmptyText((CharSequence) titleTemplate)) {
            return title;
        } else if (TextChecks.isNotEmptyText((CharSequence) value) && !"0".equals(value) && numbered) {
            return titleTemplate.replace("NUMBER", value).replace("TITLE", title);
        }

        return title;
    }

}
