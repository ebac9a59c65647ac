package com.velnevio.mydefaultpname.container;

import com.velnevio.mydefaultpname.WebviewActivity;
import com.velnevio.mydefaultpname.actionbar.menus.ContainerWebViewMenu;

/**
 * Activity for displaying a url in a webview
 */
public class ContainerWebviewActivity extends WebviewActivity {

    @Override
    protected final void setupActionBar() {
        // Same web view screen, but with the container menu built around the URL being shown.
        actionBar = new ContainerWebViewMenu(getConferenceData(), url);
    }

}
