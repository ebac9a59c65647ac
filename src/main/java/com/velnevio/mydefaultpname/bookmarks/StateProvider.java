/*
 * Maps an item, such as a view's tag, to its BookmarkState.
 */
package com.velnevio.mydefaultpname.bookmarks;

public abstract interface StateProvider<T>
{
  public abstract BookmarkState getState(T item);
}
