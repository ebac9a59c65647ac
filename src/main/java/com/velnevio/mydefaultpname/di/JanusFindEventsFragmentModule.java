/*
 * Holds the nested subcomponent interface and builder type through which a JanusFindEventsFragment
 * gets its dependencies injected.
 */
package com.velnevio.mydefaultpname.di;

import com.velnevio.mydefaultpname.janus.JanusFindEventsFragment;

import dagger.android.AndroidInjector;

public abstract class JanusFindEventsFragmentModule
{
    public static interface Subcomponent
        extends AndroidInjector<JanusFindEventsFragment>
    {
        public static abstract class Builder extends AndroidInjector.Builder<JanusFindEventsFragment>
        {

        }

    }

}
