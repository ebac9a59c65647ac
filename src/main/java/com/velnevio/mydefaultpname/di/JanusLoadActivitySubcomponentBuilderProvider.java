/*
 * A raw Provider that returns a new JanusLoadActivity builder, an inner class of the given
 * component, on every get call.
 */
package com.velnevio.mydefaultpname.di;

import javax.inject.Provider;

final class JanusLoadActivitySubcomponentBuilderProvider implements Provider {
  final DaggerAppComponent component;

  JanusLoadActivitySubcomponentBuilderProvider(
      DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return component.new JanusLoadActivitySubcomponentBuilder();
  }
}
