package com.velnevio.mydefaultpname.utils;

import java.util.List;

public final class ListUtils {

    /**
     * Determines if two strings lists have at least 1 element in common.
     * @param listA first list of strings
     * @param listB second list of strings
     * @return true or false based on the criteria above
     */
    public static boolean containsAnyCommon(List<String> listA, List<String> listB) {

        // This is a nested scan costing size A × size B. Empty lists give false, and a null
        // element in listA throws.
        for (String stringA : listA) {
            for (String stringB : listB) {
                if (stringA.equals(stringB)) {
                    return true;
                }
            }
        }

        return false;
    }
}
