/*
 * Each get() call creates a fresh ApplicationInjector as an inner instance of the held
 * DaggerAppComponent, so it can reach that component's state.
 */
package com.velnevio.mydefaultpname.di;

import javax.inject.Provider;

final class ApplicationInjectorProvider
    implements Provider
{

    final DaggerAppComponent component;

    @Override
    public final Object get()
    {
        return component.new ApplicationInjector((byte)0);
    }

    ApplicationInjectorProvider(DaggerAppComponent daggerappcomponent)
    {
        component = daggerappcomponent;
    }
}
