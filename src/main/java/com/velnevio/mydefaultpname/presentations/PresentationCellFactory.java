/*
 * Supplies the bookmark state of a list row. It wraps the row's PresentationData in a Presentation
 * bound to the stored conference and asks PresentationFavoriteFactory for that presentation's
 * state.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.bookmarks.BookmarkState;
import com.velnevio.mydefaultpname.bookmarks.StateProvider;
import com.velnevio.mydefaultpname.conference.ConferenceData;

/**
 * Provides the bookmark state of a presentation row.
 */
public final class PresentationCellFactory implements StateProvider {
  
  /**
   * Instance fields:
   */
  private ConferenceData config;
  private PresentationFavoriteFactory viewBuilder;
  
  /**
   * Constructor:
   */
  public PresentationCellFactory (
    ConferenceData config,
    PresentationFavoriteFactory viewBuilder
  ) {
    this.config      = config;
    this.viewBuilder = viewBuilder;
  }
  
  @Override
  public final BookmarkState getState (final Object hasFavorite) {
    //
    //  Wrap around method createFavoriteToggle:
    final PresentationData dat  = (PresentationData) hasFavorite;
    // A new Presentation wrapper is built on every call. Rows that are not PresentationData make
    // the cast above throw ClassCastException.
    final Presentation     pres = new Presentation (dat, config);
    return viewBuilder.getState(pres);
  }

} //  End class PresentationCellFactory
