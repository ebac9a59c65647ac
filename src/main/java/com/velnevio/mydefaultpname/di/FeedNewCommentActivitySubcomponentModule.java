package com.velnevio.mydefaultpname.di;

import com.velnevio.mydefaultpname.feed.FeedNewCommentActivity;

/**
 * Holder for the subcomponent type that injects FeedNewCommentActivity; it declares no bindings of
 * its own.
 */
public abstract class FeedNewCommentActivitySubcomponentModule {

  public interface FeedNewCommentActivitySubcomponent extends dagger.android.a_2<FeedNewCommentActivity> {
    abstract class FeedNewCommentActivitySubcomponentBuilder extends dagger.android.a_2.a_3<FeedNewCommentActivity> {
    }
  }
}
