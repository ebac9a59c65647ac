/*
 * A factory that builds a new EventListCache on every get call, taking the Context from its
 * provider at that moment. The constructor is private, so instances come only from create.
 */
package com.velnevio.mydefaultpname.janus;

import android.content.Context;

import javax.inject.Provider;

public final class EventListCacheFactory implements dagger.internal.Factory {

  private final Provider<Context> contextProvider;

  private EventListCacheFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    return new EventListCache(contextProvider.get());
  }

  public static EventListCacheFactory create(Provider<Context> contextProvider) {
    return new EventListCacheFactory(contextProvider);
  }
}
