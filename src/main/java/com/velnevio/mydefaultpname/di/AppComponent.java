/*
 * Declares the app-wide singleton component. Its Builder receives the Application and then builds
 * the component, and the component fills an EventScribeApplication through inject.
 */
package com.velnevio.mydefaultpname.di;

import android.app.Application;

import com.velnevio.mydefaultpname.EventScribeApplication;

import dagger.android.AndroidInjector;

import javax.inject.Singleton;

@Singleton
public abstract interface AppComponent
    extends AndroidInjector<EventScribeApplication>
{
    public static abstract interface Builder
    {

        public abstract AppComponent build();

        public abstract Builder application(Application application);
    }


    public abstract void inject(EventScribeApplication eventscribeapplication);
}
