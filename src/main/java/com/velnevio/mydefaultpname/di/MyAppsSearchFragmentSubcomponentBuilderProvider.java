/*
 * Creates a new MyAppsSearchFragmentSubcomponentBuilder on each get(), bound as an inner instance
 * to the held DaggerAppComponent it was built with.
 */
package com.velnevio.mydefaultpname.di;

import javax.inject.Provider;

final class MyAppsSearchFragmentSubcomponentBuilderProvider
    implements Provider
{

    final DaggerAppComponent component;

    @Override
    public final Object get()
    {
        return component.new MyAppsSearchFragmentSubcomponentBuilder();
    }

    MyAppsSearchFragmentSubcomponentBuilderProvider(DaggerAppComponent daggerappcomponent)
    {
        component = daggerappcomponent;
    }
}
