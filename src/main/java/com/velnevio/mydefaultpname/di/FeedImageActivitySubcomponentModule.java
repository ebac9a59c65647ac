/*
 * Declares the injector type for FeedImageActivity and the abstract builder that
 * DaggerAppComponent extends to seed and build it.
 */
package com.velnevio.mydefaultpname.di;

import com.velnevio.mydefaultpname.feed.FeedImageActivity;

public abstract class FeedImageActivitySubcomponentModule {

  public interface FeedImageActivitySubcomponent extends dagger.android.AndroidInjector<FeedImageActivity> {
    abstract class FeedImageActivitySubcomponentBuilder extends dagger.android.AndroidInjector.Builder<FeedImageActivity> {
    }
  }

}
