/*
 * Declares the FeedNewCommentActivity injector interface and its abstract builder, which
 * DaggerAppComponent subclasses to create that activity's injector.
 */
package com.velnevio.mydefaultpname.di;

import com.velnevio.mydefaultpname.feed.FeedNewCommentActivity;

public abstract class FeedNewCommentActivitySubcomponentModule {

  public interface FeedNewCommentActivitySubcomponent extends dagger.android.AndroidInjector<FeedNewCommentActivity> {
    abstract class FeedNewCommentActivitySubcomponentBuilder extends dagger.android.AndroidInjector.Builder<FeedNewCommentActivity> {
    }
  }
}
