/*
 * Declares the subcomponent and its builder that inject a JanusSettingsFragment; the enclosing
 * abstract class only holds these two nested types.
 */
package com.velnevio.mydefaultpname.di;

import com.velnevio.mydefaultpname.janus.settings.JanusSettingsFragment;

import dagger.android.AndroidInjector;

public abstract class JanusSettingsFragmentModule
{
    public static interface Subcomponent
        extends AndroidInjector<JanusSettingsFragment>
    {
        public static abstract class Builder extends AndroidInjector.Builder<JanusSettingsFragment>
        {

        }

    }

}
