/*
 * Assigns an ImageManager or EventBus straight into a BaseInjectedActivity's fields, one static
 * method per field, callable in any order.
 */
package com.velnevio.mydefaultpname.base;

import com.velnevio.mydefaultpname.images.ImageManager;

import org.greenrobot.eventbus.EventBus;

public final class BaseActivityInjector {

    public static void injectImageLoader(BaseInjectedActivity activity, ImageManager imageLoader) {
        activity.imageLoader = imageLoader;
    }

    public static void injectEventBus(BaseInjectedActivity activity, EventBus eventBus) {
        activity.eventBus = eventBus;
    }

}
