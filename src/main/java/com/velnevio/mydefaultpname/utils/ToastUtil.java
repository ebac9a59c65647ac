/*
 * Shows a message as a long-duration Toast on the given context.
 */
package com.velnevio.mydefaultpname.utils;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {
    public static void showToast(Context c, String msg) {
        Toast.makeText(c, msg, Toast.LENGTH_LONG).show();
    }
}
