/*
 * Dagger factory for JanusLabelRepository. create only stores the Context provider, and each get
 * call reads the provider and constructs a new repository, returned as Object because Factory is
 * raw.
 */
package com.velnevio.mydefaultpname.janus;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JanusLabelRepositoryFactory implements Factory {

  private final Provider<Context> contextProvider;


  private JanusLabelRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }


  public static JanusLabelRepositoryFactory create(Provider<Context> contextProvider) {
    return new JanusLabelRepositoryFactory(contextProvider);
  }


  @Override
  public Object get() {
    return new JanusLabelRepository(contextProvider.get());
  }
}
