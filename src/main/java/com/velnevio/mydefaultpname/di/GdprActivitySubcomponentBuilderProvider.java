/*
 * Supplies GdprActivity subcomponent builders for DaggerAppComponent; as a raw Provider, get()
 * returns Object, which callers cast.
 */
package com.velnevio.mydefaultpname.di;

import javax.inject.Provider;

final class GdprActivitySubcomponentBuilderProvider
    implements Provider
{

    /**
     * Outer instance each inner builder is bound to.
     */
    final DaggerAppComponent component;

    @Override
    public final Object get()
    {
        // A new builder is created per request.
        return component.new GdprActivitySubcomponentBuilder();
    }

    GdprActivitySubcomponentBuilderProvider(DaggerAppComponent daggerappcomponent)
    {
        component = daggerappcomponent;
    }
}
