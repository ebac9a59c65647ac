/*
 * Builds one section entry per list item, in list order, from the label the supplied extractor
 * pulls out of each item. Each section's boolean is true when its label differs from the previous
 * item's label, so a run of equal labels has only one header start. Items with an empty label get
 * an empty-string section.
 */
package com.velnevio.mydefaultpname.recycler;

import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.ArrayList;
import java.util.List;

/**
 * Section Builder.
 *
 * @see SectionDecoration.Section
 */
public final class SectionHeaderBuilder<T> implements SectionProvider {

    private final List<T> items;
    private LabelExtractor<T> labeler;

    public SectionHeaderBuilder(List<T> items, LabelExtractor<T> labeler) {
        this.items = items;
        this.labeler = labeler;
    }

    @Override
    public List<SectionDecoration.Section> buildHeaders() {
        final List<SectionDecoration.Section> sections = new ArrayList<>(this.items.size());

        // Starts empty so that the first item with a non-empty label always gets a true flag.
        CharSequence oldLabelString = "";

        for (int i = 0, size = this.items.size(); i < size; i++) {
            T presentation = this.items.get(i);

            CharSequence newLabelString = this.labeler.extractLabel(presentation);

            if (TextChecks.isNotEmptyText(newLabelString)) {
                final SectionDecoration.Section newsection = new SectionDecoration.Section(newLabelString, !oldLabelString.equals(newLabelString));
                sections.add(newsection);
                oldLabelString = newLabelString;
            } else {
                // Example: labels A, A, empty, B give flags true, false, true, true. An empty
                // label resets the previous label to "", so B starts a new section.
                SectionDecoration.Section newsection = new SectionDecoration.Section("", !oldLabelString.equals(newLabelString));
                sections.add(newsection);

                oldLabelString = "";
            }

        }
        return sections;
    }

    public interface LabelExtractor<T> {
        CharSequence extractLabel(T item);
    }
}
