/*
 * Declares the FeedNewFeedActivity injector interface and the abstract builder that
 * DaggerAppComponent extends to seed and build its injector.
 */
package com.velnevio.mydefaultpname.di;

import com.velnevio.mydefaultpname.feed.FeedNewFeedActivity;

public abstract class FeedNewFeedActivitySubcomponentModule {

  public interface FeedNewFeedActivitySubcomponent extends dagger.android.AndroidInjector<FeedNewFeedActivity> {
    abstract class FeedNewFeedActivitySubcomponentBuilder extends dagger.android.AndroidInjector.Builder<FeedNewFeedActivity> {
    }
  }

}
