/*
 * Binds text to a TextView when a separate check string is non-empty and hides the view otherwise.
 * The two methods that set text show def, not checkText; checkText only decides whether anything
 * is shown.
 */
package com.velnevio.mydefaultpname.utils.views;

import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnevio.mydefaultpname.utils.TextChecks;

public class TextViewBinder {
    /**
     * goneOrInvisible is passed straight to setVisibility, so it should be View.GONE or
     * View.INVISIBLE.
     */
    public static void setTextOrHide(TextView v, final String checkText, final String def, int goneOrInvisible) {
        if(TextChecks.isNotEmptyText(checkText)) {
            v.setText(def);
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(goneOrInvisible);
        }
    }

    /**
     * Same rule as above, for styled text; an empty check string always hides with GONE.
     */
    public static void setSpannedOrHide(TextView v, final String checkText, final Spanned span) {
        if(TextChecks.isNotEmptyText(checkText)) {
            v.setText(span);
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.GONE);
        }
    }

    /**
     * Instead of changing visibility, this collapses the view to zero height and leaves it
     * VISIBLE.
     */
    public static void setTextOrGone(TextView v, final String checkText, final String def) {

        if(TextChecks.isNotEmptyText(checkText)) {
            v.setText(def);
            v.setVisibility(View.VISIBLE);
            // A height of exactly 0, left by an earlier hide, is restored to WRAP_CONTENT. Any
            // other fixed height is kept.
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            if (lp != null && lp.height == 0) {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                v.setLayoutParams(lp);
            }
        } else {
            // The view's layout params must be non-null here, or setHeight throws.
            ViewSizes.setHeight(v, 0);
        }
    }
}
