/*
 * Declares the injector interface for JanusQrScannerActivity and the abstract builder that
 * DaggerAppComponent extends to seed and build that activity's injector.
 */
package com.velnevio.mydefaultpname.di;

import com.velnevio.mydefaultpname.janus.JanusQrScannerActivity;

public abstract class JanusQrScannerActivitySubcomponentModule {

  public interface JanusQrScannerActivitySubcomponent extends dagger.android.AndroidInjector<JanusQrScannerActivity> {
    abstract class JanusQrScannerActivitySubcomponentBuilder extends
          dagger.android.AndroidInjector.Builder<JanusQrScannerActivity> {
    }
  }

}
