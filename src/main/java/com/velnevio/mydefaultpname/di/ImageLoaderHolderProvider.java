/*
 * Every get() returns a new ImageLoaderHolder as an inner instance of the held DaggerAppComponent,
 * with no caching between calls.
 */
package com.velnevio.mydefaultpname.di;

import javax.inject.Provider;

final class ImageLoaderHolderProvider
    implements Provider
{

    final DaggerAppComponent component;

    @Override
    public final Object get()
    {
        return component.new ImageLoaderHolder((byte)0);
    }

    ImageLoaderHolderProvider(DaggerAppComponent daggerappcomponent)
    {
        component = daggerappcomponent;
    }
}
