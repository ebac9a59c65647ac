/*
 * Dagger factory exposed through one shared instance. Each get() builds a new ImageLoaderManager
 * with its no-argument constructor, and the factory itself caches nothing.
 */
package com.velnevio.mydefaultpname.images.loader;

import dagger.internal.Factory;

@SuppressWarnings("all")
public final class ImageLoaderManagerFactory implements Factory<ImageLoaderManager> {

    private final static ImageLoaderManagerFactory INSTANCE = new ImageLoaderManagerFactory();

    public final static ImageLoaderManagerFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public final com.velnevio.mydefaultpname.images.loader.ImageLoaderManager get() {
        return new com.velnevio.mydefaultpname.images.loader.ImageLoaderManager();
    }

}
