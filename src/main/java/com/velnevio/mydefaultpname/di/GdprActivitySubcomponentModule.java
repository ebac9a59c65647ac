/*
 * Declares GdprActivity's injector interface and the abstract builder that DaggerAppComponent
 * extends to seed and build it.
 */
package com.velnevio.mydefaultpname.di;

import com.velnevio.mydefaultpname.gdpr.GdprActivity;

public abstract class GdprActivitySubcomponentModule {

  public interface GdprActivitySubcomponent extends dagger.android.AndroidInjector<GdprActivity> {
    abstract class GdprActivitySubcomponentBuilder extends dagger.android.AndroidInjector.Builder<GdprActivity> {
    }
  }

}
