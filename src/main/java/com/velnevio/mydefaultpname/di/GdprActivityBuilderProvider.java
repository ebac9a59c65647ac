package com.velnevio.mydefaultpname.di;

import javax.inject.Provider;

final class GdprActivityBuilderProvider
    implements Provider
{

    final DaggerAppComponent component;

    @Override
    public final Object get()
    {
        // A new builder is created per request; the byte argument only selects the constructor
        // overload.
        return component.new GdprActivityBuilder((byte)0);
    }

    GdprActivityBuilderProvider(DaggerAppComponent daggerappcomponent)
    {
        component = daggerappcomponent;
    }
}
