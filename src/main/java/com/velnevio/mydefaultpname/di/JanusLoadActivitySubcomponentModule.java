/*
 * Declares the JanusLoadActivity injector interface and its abstract builder, which
 * DaggerAppComponent subclasses to seed the activity and build its injector.
 */
package com.velnevio.mydefaultpname.di;

import com.velnevio.mydefaultpname.janus.JanusLoadActivity;

public abstract class JanusLoadActivitySubcomponentModule {

  public interface JanusLoadActivitySubcomponent extends dagger.android.AndroidInjector<JanusLoadActivity> {
    abstract class JanusLoadActivitySubcomponentBuilder extends dagger.android.AndroidInjector.Builder<JanusLoadActivity> {
    }
  }

}
