/*
 * Creates a PresenterBookmarkable for each data object the bookmark code asks about. The DAO and
 * conference given at construction are shared by every state it returns.
 */
package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.bookmarks.BookmarkState;
import com.velnevio.mydefaultpname.bookmarks.StateProvider;
import com.velnevio.mydefaultpname.conference.ConferenceData;

final class PresenterBookmarkableFactory implements StateProvider {
   @Override
   public final BookmarkState getState(Object data) {
      // The cast means only PresenterData may be passed in; any other type throws
      // ClassCastException.
      final PresenterData d = (PresenterData)data;
      return new PresenterBookmarkable(d, presenterDao, conference);
   }

   private final PresenterDao presenterDao;
   private final ConferenceData conference;

   public PresenterBookmarkableFactory(final PresenterDao presenterDao, final ConferenceData conference) {
      this.presenterDao = presenterDao;
      this.conference = conference;
   }
}
