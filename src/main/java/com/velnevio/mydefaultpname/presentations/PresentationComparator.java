package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.utils.AppUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.Comparator;

/**
 * Implements comparator for two {@link PresentationData} objects
 */
public final class PresentationComparator implements Comparator {
  
  @Override
  public final int compare(Object arg0, Object arg1) {
    final PresentationData p1 = (PresentationData)arg0;
    final PresentationData p2 = (PresentationData)arg1;
		// Start times are compared as strings, so different lengths such as "999" and "1000" would
		// not sort numerically.
		if (p1.getStartUNIX().equals(p2.getStartUNIX())) {
		  /**
		   * Branch 1 - Time scalar is the same, compare by number sorting
		   */
		  if (AppUtils.isDifferentNonEmpty (p1.getNumberSorting(), p2.getNumberSorting())) {
        return AppUtils.compareNumbers(p1.getNumberSorting(), p2.getNumberSorting());
		  /**
		   * Branch 2 - Compare by title sorting when both have one, otherwise
		   * by title.
		   */
		  } else if (TextChecks.isNotEmptyText((CharSequence) p1.getTitleSorting())
		          && TextChecks.isNotEmptyText((CharSequence) p2.getTitleSorting())) {
		    return p1.getTitleSorting().compareToIgnoreCase(p2.getTitleSorting());
		  }
		  // If only one row has a title-sorting value, the plain titles are compared instead.
		  return p1.getTitle().compareToIgnoreCase(p2.getTitle());
		} else {
		  /**
		   * Branch 3 - Time scalar is different, return result of comparison between
		   * the two start times.
		   */
		  return p1.getStartUNIX().compareToIgnoreCase(p2.getStartUNIX());
		}
  }
  
} //  End class PresentationComparator
