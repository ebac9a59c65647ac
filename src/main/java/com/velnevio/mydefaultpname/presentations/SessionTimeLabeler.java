/*
 * Builds the "start - end" section header label for a row in the browse-by-date list.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.recycler.SectionHeaderBuilder;

/**
 * Label extractor for {@link SectionHeaderBuilder}<p> 
 */
final class SessionTimeLabeler implements SectionHeaderBuilder.LabelExtractor {
  
  /**
   * Instance fields:
   */
  final PresentationBrowseByDateWithFilterActivity activity;

  /**
   * Constructor:
   */
  SessionTimeLabeler (PresentationBrowseByDateWithFilterActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final CharSequence extractLabel (final Object row) {
    final PresentationData dat = (PresentationData) row;
    final String theStart; //  Get start time
    // Session header rows from PresentationDao.buildSessionEntry have an empty start and keep the
    // session start in sessionHeaderStart. For example, start "", header start "9:00" and end
    // "10:00" gives "9:00 - 10:00".
    if (dat.getStart().equals("")) {
      theStart = dat.getSessionHeaderStart();
    } else {
      theStart = dat.getStart();
    }
    //  
    return String.format("%s - %s", theStart, dat.getEnd());
  }
  
} //  End class SessionTimeLabeler
