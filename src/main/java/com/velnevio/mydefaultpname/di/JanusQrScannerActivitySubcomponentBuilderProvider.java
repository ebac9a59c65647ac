/*
 * Every get() call returns a brand-new JanusQrScannerActivitySubcomponentBuilder created as an
 * inner instance of the held DaggerAppComponent, never a cached one.
 */
package com.velnevio.mydefaultpname.di;

import javax.inject.Provider;

final class JanusQrScannerActivitySubcomponentBuilderProvider
    implements Provider
{

    final DaggerAppComponent component;

    @Override
    public final Object get()
    {
        return component.new JanusQrScannerActivitySubcomponentBuilder();
    }

    JanusQrScannerActivitySubcomponentBuilderProvider(DaggerAppComponent daggerappcomponent)
    {
        component = daggerappcomponent;
    }
}
