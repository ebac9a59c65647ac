/*
 * Declares the subcomponent and its builder that inject a JanusAppSearchFragment; the outer
 * abstract class only holds these nested types.
 */
package com.velnevio.mydefaultpname.di;

import com.velnevio.mydefaultpname.janus.apps.JanusAppSearchFragment;

import dagger.android.AndroidInjector;

public abstract class JanusAppSearchFragmentModule
{
    public static interface Subcomponent
        extends AndroidInjector<JanusAppSearchFragment>
    {
        public static abstract class Builder extends AndroidInjector.Builder<JanusAppSearchFragment>
        {

        }

    }

}
