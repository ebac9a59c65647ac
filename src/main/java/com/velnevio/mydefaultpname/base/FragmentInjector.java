/*
 * Assigns injected values straight into a DagBaseFragment's fields, one static method per field;
 * the ImageOptions argument is stored in the field named imageCache.
 */
package com.velnevio.mydefaultpname.base;

import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageOptions;

import org.greenrobot.eventbus.EventBus;

public final class FragmentInjector {

    public static void injectImageLoader(DagBaseFragment fragment, ImageManager imageLoader) {
        fragment.imageLoader = imageLoader;
    }

    public static void injectImageHelper(DagBaseFragment fragment, ImageOptions imageHelper) {
        fragment.imageCache = imageHelper;
    }

    public static void injectEventBus(DagBaseFragment fragment, EventBus eventBus) {
        fragment.eventBus = eventBus;
    }

}
