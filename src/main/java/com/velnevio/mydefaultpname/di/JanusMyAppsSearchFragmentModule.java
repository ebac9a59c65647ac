/*
 * Declares, as nested types only, the injector subcomponent and its builder used to inject a
 * JanusMyAppsSearchFragment.
 */
package com.velnevio.mydefaultpname.di;

import com.velnevio.mydefaultpname.janus.apps.JanusMyAppsSearchFragment;

import dagger.android.AndroidInjector;

public abstract class JanusMyAppsSearchFragmentModule
{
    public static interface Subcomponent
        extends AndroidInjector<JanusMyAppsSearchFragment>
    {
        public static abstract class Builder extends AndroidInjector.Builder<JanusMyAppsSearchFragment>
        {

        }

    }

}
