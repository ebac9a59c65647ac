/*
 * Hands out a new FindEventsFragmentSubcomponentBuilder, an inner class of the held
 * DaggerAppComponent, on every get() call, so builders are never reused.
 */
package com.velnevio.mydefaultpname.di;

import javax.inject.Provider;

final class FindEventsFragmentSubcomponentBuilderProvider
    implements Provider
{

    final DaggerAppComponent component;

    @Override
    public final Object get()
    {
        return component.new FindEventsFragmentSubcomponentBuilder();
    }

    FindEventsFragmentSubcomponentBuilderProvider(DaggerAppComponent daggerappcomponent)
    {
        component = daggerappcomponent;
    }
}
