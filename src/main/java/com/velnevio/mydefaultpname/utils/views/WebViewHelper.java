/*
 * Picks text sizes by screen-size resource flags and loads an HTML fragment into a WebView. The
 * fragment is styled as white text on a transparent background. Callers typically pass
 * getBodyTextSize or getTitleTextSize as the textSize argument of loadHtmlBody.
 */
package com.velnevio.mydefaultpname.utils.views;

import android.graphics.Paint;
import android.view.View;
import android.webkit.WebView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.EventScribeApplication;

public class WebViewHelper {

    /**
     * islarge is checked first, so if both flags are true the size is 18. Otherwise xl gives 24
     * and the default is 12.
     */
    public static int getBodyTextSize() {
        return EventScribeApplication.getInstance().getResources().getBoolean(R.bool.islarge) ? 18
                : EventScribeApplication.getInstance().getResources().getBoolean(R.bool.isxl) ? 24 : 12;

    }

    /**
     * Same order as the body size: 24 for large, 28 for xl, 14 otherwise.
     */
    public static int getTitleTextSize() {
        return EventScribeApplication.getInstance().getResources().getBoolean(R.bool.islarge) ? 24
                : EventScribeApplication.getInstance().getResources().getBoolean(R.bool.isxl) ? 28 : 14;
    }


    public static void loadHtmlBody(WebView wv, String body, int textSize) {
        wv.getSettings().setDefaultFixedFontSize(textSize);
        wv.getSettings().setDefaultFontSize(textSize);
        if (body != null) {
            // The fragment is wrapped in a zero-margin body with 150% line height and forced white
            // text.
            String theBody = "<body style=\"color:white;" +
                    "background-color:transparent;" +
                    "margin:0;" +
                    "padding:0;" +
                    "line-height:150%\">" +
                    "<div style=\"color:white;\">" + body + "</div>" +
                    "</body>";
            // Only bare "<h1>" tags get line-height 1; an h1 that already has attributes is left
            // unchanged.
            theBody = theBody.replace("<h1>", "<h1 style=\"line-height: 1;\">");

            // The base URL and MIME type are both null, and WebView treats null MIME as text/html.
            wv.loadDataWithBaseURL(null, theBody, null, "utf-8", null);
            try {
                // Calls setLayerType through reflection to force a software layer. Any failure is
                // ignored, and the view keeps its default layer.
                View.class.getMethod("setLayerType", int.class, Paint.class).invoke(wv, View.LAYER_TYPE_SOFTWARE, new Paint());
            } catch (Exception e) {
                // software layer is optional; keep the default if it can't be set
            }
        }
        // The WebView is made transparent even when body is null.
        wv.setBackgroundColor(0x00000000);
    }


}
