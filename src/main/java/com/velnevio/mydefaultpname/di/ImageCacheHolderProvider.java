/*
 * Creates a new ImageCacheHolder bound to the held DaggerAppComponent on each get(), and keeps no
 * instance between calls.
 */
package com.velnevio.mydefaultpname.di;

import javax.inject.Provider;

final class ImageCacheHolderProvider
    implements Provider
{

    final DaggerAppComponent component;

    @Override
    public final Object get()
    {
        return component.new ImageCacheHolder((byte)0);
    }

    ImageCacheHolderProvider(DaggerAppComponent daggerappcomponent)
    {
        component = daggerappcomponent;
    }
}
