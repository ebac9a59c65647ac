/*
 * A factory that builds a new JanusDataManager on every get call. It passes the EventListCache
 * first and the JanusLabelRepository second, each taken from its provider at that moment. create
 * is the only entry point because the constructor is private.
 */
package com.velnevio.mydefaultpname.janus;

import javax.inject.Provider;

public final class JanusRepositoryFactory implements dagger.internal.Factory {

  private final Provider<EventListCache> cacheProvider;
  private final Provider<JanusLabelRepository> jsonProvider;

  private JanusRepositoryFactory(Provider<EventListCache> cacheProvider,
      Provider<JanusLabelRepository> jsonProvider) {
    this.cacheProvider = cacheProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public final Object get() {
    return new JanusDataManager(cacheProvider.get(), jsonProvider.get());
  }

  public static JanusRepositoryFactory create(Provider<EventListCache> cacheProvider,
      Provider<JanusLabelRepository> jsonProvider) {
    return new JanusRepositoryFactory(cacheProvider, jsonProvider);
  }
}
