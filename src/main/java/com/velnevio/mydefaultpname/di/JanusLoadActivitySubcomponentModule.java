package com.velnevio.mydefaultpname.di;

import com.velnevio.mydefaultpname.janus.JanusLoadActivity;

/**
 * Holder for the subcomponent type that injects JanusLoadActivity; it declares no bindings of its
 * own.
 */
public abstract class JanusLoadActivitySubcomponentModule {

  public interface JanusLoadActivitySubcomponent extends dagger.android.a_2<JanusLoadActivity> {
    abstract class JanusLoadActivitySubcomponentBuilder extends dagger.android.a_2.a_3<JanusLoadActivity> {
    }
  }

}
