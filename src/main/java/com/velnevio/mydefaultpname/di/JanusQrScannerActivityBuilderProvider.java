package com.velnevio.mydefaultpname.di;

import javax.inject.Provider;

final class JanusQrScannerActivityBuilderProvider
    implements Provider
{

    final DaggerAppComponent component;

    @Override
    public final Object get()
    {
        // Returns a fresh builder from the enclosing component on every call, so no instance is
        // cached here.
        return component.new JanusQrScannerActivityBuilder((byte)0);
    }

    JanusQrScannerActivityBuilderProvider(DaggerAppComponent daggerappcomponent)
    {
        component = daggerappcomponent;
    }
}
