/*
 * Each get() creates a new JanusLoadActivitySubcomponentBuilder as an inner instance of the held
 * DaggerAppComponent, so every request gets its own builder.
 */
package com.velnevio.mydefaultpname.di;

import javax.inject.Provider;

final class JanusLoadActivityBuilderProvider
    implements Provider
{

    final DaggerAppComponent component;

    @Override
    public final Object get()
    {
        return component.new JanusLoadActivitySubcomponentBuilder();
    }

    JanusLoadActivityBuilderProvider(DaggerAppComponent daggerappcomponent)
    {
        component = daggerappcomponent;
    }
}
