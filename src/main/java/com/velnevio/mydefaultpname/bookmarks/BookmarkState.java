/*
 * Flags that a bookmark click reads for one item, plus the toggle that flips it.
 */
package com.velnevio.mydefaultpname.bookmarks;

public abstract interface BookmarkState
{
  public abstract boolean isBookmarked();

  public abstract boolean isExternal();

  public abstract boolean isBlocked();

  public abstract void toggleBookmark();
}
