package com.velnevio.mydefaultpname.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public final class WindowUtils {

    public static void applyStatusBarColor(Activity activity, int pColorResId, int colorResID) {
        if (DeviceUtils.isLollipopOrLater()){
            Window window = activity.getWindow();
            // Let the window draw the system bar backgrounds
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Set color of the status bar.
            if (pColorResId == -1) {
                // The status bar is colored only when pColorResId is -1; colorResID is passed as a
                // color value, not resolved as a resource.
                window.setStatusBarColor(colorResID);
            }
        }
    }
}
