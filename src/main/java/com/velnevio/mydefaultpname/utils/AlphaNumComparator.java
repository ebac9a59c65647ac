/*
 * Orders items by their alphanumeric string so that runs of digits compare by numeric size and
 * other runs compare as text, putting "A2" before "A10". The comparator hands both items to the
 * static compareAlphaNum. That method uses nextChunk to cut each string into alternating digit and
 * non-digit runs, and compares the runs pair by pair until one pair differs.
 */
package com.velnevio.mydefaultpname.utils;

import com.velnevio.mydefaultpname.interfaces.AlphaNumItem;

import java.util.Comparator;

public final class AlphaNumComparator implements Comparator<AlphaNumItem> {

    @Override
    public int compare(AlphaNumItem o1, AlphaNumItem o2) {
        return compareAlphaNum(o1, o2);
    }

    private static boolean isDigit(char ch) {
        // Only the ASCII digits '0' to '9' count here; other Unicode digits fall into non-digit
        // chunks.
        return ch >= 48 && ch <= 57;
    }

    /** Returns the run of digits or non-digits starting at oldPosition; strLength is the length of str. **/
    private static String nextChunk(String str, int strLength, int oldPosition) {
        int position = oldPosition;
        StringBuilder sb = new StringBuilder();
        // oldPosition must be below strLength or charAt throws. compareAlphaNum only calls this
        // while its marker is in range, so a chunk always holds at least one character.
        char c = str.charAt(position);
        sb.append(c);
        position++;
        if (isDigit(c)) {
            while (position < strLength) {
                c = str.charAt(position);
                if (!isDigit(c)) {
                    break;
                }
                sb.append(c);
                position++;
            }
        } else {
            while(position < strLength) {
                c = str.charAt(position);
                if (isDigit(c)) {
                    break;
                }
                sb.append(c);
                position++;
            }
        }
        return sb.toString();
    }

    public static int compareAlphaNum(AlphaNumItem object1, AlphaNumItem object2) {
        String s1 = object1.getAlphaNum();
        String s2 = object2.getAlphaNum();
        int thisMarker = 0;
        int thisLength = s1.length();
        int thatMarker = 0;
        int thatLength = s2.length();
        while (thisMarker < thisLength && thatMarker < thatLength) {
            String thisChunk = nextChunk(s1, thisLength, thisMarker);
            // Each marker moves forward by exactly the chunk's length, so the next call starts on
            // the first character of the next run.
            thisMarker += thisChunk.length();
            String thatChunk = nextChunk(s2, thatLength, thatMarker);
            thatMarker += thatChunk.length();

            int result = 0;
            // When both chunks are digits, the longer run is the larger number, so "10" against
            // "9" gives 2 - 1 = 1. Leading zeros count toward the length.
            if (isDigit(thisChunk.charAt(0)) && isDigit(thatChunk.charAt(0))) {
                int thisChunkLength = thisChunk.length();
                result = thisChunkLength - thatChunk.length();
                if (result == 0) {
                    for (int i = 0; i < thisChunkLength; i++) {
                        // For digit runs of equal length, the first differing digit decides: "42"
                        // against "45" gives '2' - '5' = -3.
                        result = thisChunk.charAt(i) - thatChunk.charAt(i);
                        if (result != 0) {
                            return result;
                        }
                    }
                }
            } else {
                // A mixed pair, or two text chunks, compares by UTF-16 value and is case
                // sensitive, so "1" sorts before "a".
                result = thisChunk.compareTo(thatChunk);
            }
            if (result != 0) {
                return result;
            }
        }
        // This is reached only when every paired chunk matched and one string ran out. The shorter
        // string then sorts first: "A1" against "A1b" gives 2 - 3 = -1.
        return thisLength - thatLength;
    }
}
