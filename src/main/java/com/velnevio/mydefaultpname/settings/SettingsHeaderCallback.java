package com.velnevio.mydefaultpname.settings;

import com.velnevio.mydefaultpname.recycler.SectionHeaderBuilder;

/**
 * Labels the settings list's section headers with each row's section name.
 */
final class SettingsHeaderCallback implements SectionHeaderBuilder.LabelExtractor<SettingsActivity.SettingsRowItem> {
    final SettingsActivity activity;

    SettingsHeaderCallback(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final CharSequence extractLabel(final SettingsActivity.SettingsRowItem item) {
        // The row's section is returned unchanged, so the header text is exactly that string.
        return item.section;
    }
}
