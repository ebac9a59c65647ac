/*
 * Sets the fragment's package-visible dataProvider field from outside. It must run before
 * onActivityCreated, which calls loadJanusJson on that field.
 */
package com.velnevio.mydefaultpname.janus.settings;

import com.velnevio.mydefaultpname.janus.JanusDataManager;

public final class JanusSettingsFragmentInjector {

  public static void injectDataProvider(JanusSettingsFragment fragment,
                                        JanusDataManager dataProvider) {
    fragment.dataProvider = dataProvider;
  }
}
