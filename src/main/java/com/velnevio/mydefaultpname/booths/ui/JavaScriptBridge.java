/*
 * Methods exposed to a WebView's JavaScript. They log text to standard output and forward page
 * actions (booth selection, invalidate, map shown) as EventBus events, so page callbacks reach the
 * fragments without direct references.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.webkit.JavascriptInterface;

public final class JavaScriptBridge {
    JavaScriptBridge() {
    }

    @JavascriptInterface
    public final void logMessage(String message) {
        System.out.println(message);
    }

    @JavascriptInterface
    public final void boothSelected(String booth) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new BoothEvents.BoothNameEvent(booth));
    }

    @JavascriptInterface
    public final void invalidate() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new BoothEvents.InvalidateEvent());
    }

    @JavascriptInterface
    public final void showMap() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new BoothEvents.MapShownEvent());
    }

    // Prints the HTML in chunks of 1000 characters.
    @JavascriptInterface
    public final void processHTML(String html) {
        int i = 0;

        // Runs length/1000 + 1 times: a 2500-char string prints 0–1000, 1000–2000 and 2000–2500,
        // while an exactly 2000-char string ends with an empty print.
        for (i = 0; i <= html.length() / 1000; ) {
            int j = 1000 * i;
            i++;

            System.out.println(html.substring(j, Math.min(i * 1000, html.length())));
        }
    }
}
