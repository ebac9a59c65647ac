package com.velnevio.mydefaultpname.di;

import javax.inject.Provider;

/**
 * Hands out a fresh builder on every get(), so no per-instance state is shared between injections.
 */
final class FeedImageActivitySubcomponentBuilderProvider implements Provider {
  final DaggerAppComponent component;

  FeedImageActivitySubcomponentBuilderProvider(
      DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    // The builder is an inner class of DaggerAppComponent, so it is bound to this component.
    return component.new FeedImageActivitySubcomponentBuilder();
  }
}
