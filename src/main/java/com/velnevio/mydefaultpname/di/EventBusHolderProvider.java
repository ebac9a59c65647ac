/*
 * Each get() builds a new EventBusHolder tied to the held DaggerAppComponent instance, and nothing
 * is cached between calls.
 */
package com.velnevio.mydefaultpname.di;

import javax.inject.Provider;

final class EventBusHolderProvider
    implements Provider
{

    final DaggerAppComponent component;

    @Override
    public final Object get()
    {
        return component.new EventBusHolder((byte)0);
    }

    EventBusHolderProvider(DaggerAppComponent daggerappcomponent)
    {
        component = daggerappcomponent;
    }
}
