package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.Comparator;

/**
 * Orders by room, then by numeric poster number; at each step posters missing the value come
 * after those that have it.
 */
public final class RoomComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        return comparePosters((PosterData) lhs, (PosterData) rhs);
    }

    private static int comparePosters(PosterData lhs, PosterData rhs) {
        if (TextChecks.isNotEmptyText(lhs.getRoom()) && TextChecks.isNotEmptyText(rhs.getRoom())) {
            // A room is only compared when both posters have one.
            int roomDelta = lhs.getRoom().compareTo(rhs.getRoom());
            if (roomDelta != 0) {
                return roomDelta;
            }
        } else if (TextChecks.isNotEmptyText(lhs.getRoom()) != TextChecks.isNotEmptyText(rhs.getRoom())) {
            // Posters with a room come before posters without one.
            return TextChecks.isNotEmptyText(lhs.getRoom()) ? -1 : 1;
        }

        if (TextChecks.isNotEmptyText(lhs.getPosterNumberNumeric()) != TextChecks.isNotEmptyText(rhs.getPosterNumberNumeric())) {
            // Posters with a number come before posters without one.
            return TextChecks.isNotEmptyText(lhs.getPosterNumberNumeric()) ? -1 : 1;
        }
        if (TextChecks.isNotEmptyText(lhs.getPosterNumberNumeric())) {
            try {
                // Subtracting parsed ints orders by value, e.g. "9" before "10".
                return Integer.parseInt(lhs.getPosterNumberNumeric())
                        - Integer.parseInt(rhs.getPosterNumberNumeric());
            } catch (NumberFormatException e) {
                // Non-numeric numbers fall back to a case-insensitive text order.
                return lhs.getPosterNumberNumeric()
                        .compareToIgnoreCase(rhs.getPosterNumberNumeric());
            }
        }

        return 0;
    }
}
