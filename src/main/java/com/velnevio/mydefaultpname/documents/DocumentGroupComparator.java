/*
 * Orders documents by group name and then by their order field, comparing the order values as
 * numbers when both parse as integers.
 */
package com.velnevio.mydefaultpname.documents;

import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.Comparator;

public final class DocumentGroupComparator implements Comparator<DocumentData> {

    @Override
    public int compare(final DocumentData lhs, final DocumentData rhs) {
        // The group decides only when both groups are non-empty and differ; if either group is
        // empty, the order field decides.
        if (TextChecks.isNotEmptyText(lhs.getGroup())
                && TextChecks.isNotEmptyText(rhs.getGroup())) {
            final int compare = lhs.getGroup().compareTo(rhs.getGroup());
            if (compare != 0) {
                return compare;
            }
        }

        if (TextChecks.isNotEmptyText(lhs.getOrder())
                && TextChecks.isNotEmptyText(rhs.getOrder())) {
            final int lhsOrder;
            final int rhsOrder;
            // Example: orders "2" and "10" give 2 - 10 = -8, so "2" sorts first. With "b" and "A",
            // parsing fails and the case-insensitive text comparison puts "A" first.
            try {
                lhsOrder = Integer.parseInt(lhs.getOrder());
                rhsOrder = Integer.parseInt(rhs.getOrder());
            } catch (NumberFormatException nfe) {
                return lhs.getOrder().compareToIgnoreCase(rhs.getOrder());
            }
            return lhsOrder - rhsOrder;
        }

        // A missing order on either side counts as equal.
        return 0;
    }

}
