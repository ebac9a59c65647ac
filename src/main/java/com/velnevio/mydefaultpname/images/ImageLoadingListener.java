package com.velnevio.mydefaultpname.images;

/**
 * A simple listener that fires on events related to
 * the loading of an image.
 * 
 *
 */
public interface ImageLoadingListener extends com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

}
