package com.velnevio.mydefaultpname.di;

import com.velnevio.mydefaultpname.gdpr.GdprActivity;

/**
 * Holder for the subcomponent type that injects GdprActivity; it has no bindings.
 */
public abstract class GdprActivitySubcomponentModule {

  public interface GdprActivitySubcomponent extends dagger.android.a_2<GdprActivity> {
    abstract class GdprActivitySubcomponentBuilder extends dagger.android.a_2.a_3<GdprActivity> {
    }
  }

}
