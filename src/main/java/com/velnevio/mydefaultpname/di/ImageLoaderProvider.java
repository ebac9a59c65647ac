/*
 * Supplies a fresh ImageOptions on each get(), set to cache both in memory and on disk and to
 * reset the target view before loading. create() returns one shared stateless factory, and a null
 * result throws a NullPointerException.
 */
package com.velnevio.mydefaultpname.di;

import com.velnevio.mydefaultpname.images.ImageOptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageLoaderProvider
    implements Factory
{

    private static final ImageLoaderProvider INSTANCE = new ImageLoaderProvider();

    public ImageLoaderProvider()
    {
    }

    public static ImageLoaderProvider create()
    {
        return INSTANCE;
    }

    @Override
    public final Object get()
    {
        return (ImageOptions)Preconditions.checkNotNull((new ImageOptions.Builder()).setCacheInMemory(true).setCacheOnDisk(true).setResetViewBeforeLoading().build(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
