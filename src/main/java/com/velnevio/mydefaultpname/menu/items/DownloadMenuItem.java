/*
 * Chooses title, icon and click listener from badgeLabel: "slides" picks the slide resources and
 * "posters" the poster ones, while any other label gives an empty title, the home icon and a null
 * listener.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.reporting.ReportingException;
import com.crashlytics.android.Crashlytics;

public final class DownloadMenuItem extends MenuItem2
{

    /**
     * Calls equals on badgeLabel, so the label must be non-null here; "posters", for example,
     * fails the first test and returns download_all_posters.
     */
    @Override
    protected final CharSequence getTitle(Context context)
    {
        if (badgeLabel.equals("slides"))
        {
            return context.getResources().getString(com.velnevio.accesscba.R.string.download_all_slides);
        }
        if (badgeLabel.equals("posters"))
        {
            return context.getResources().getString(com.velnevio.accesscba.R.string.download_all_posters);
        } else
        {
            return "";
        }
    }

    @Override
    public final int getIconResId()
    {
        if (badgeLabel.equals("slides"))
        {
            return R.drawable.menu2icondlpresentations;
        }
        if (badgeLabel.equals("posters"))
        {
            return R.drawable.menu2icondlposters;
        } else
        {
            // Reports the unexpected label, then falls back to menu2iconhome, so a label such as
            // "videos" still gets an icon.
            Crashlytics.logException(new ReportingException((new StringBuilder("Invalid extra token for secondary menu with value of: ")).append(badgeLabel).toString()));
            return R.drawable.menu2iconhome;
        }
    }

    @Override
    public final View.OnClickListener getClickListener()
    {
        // The literal comes first in equals, so a null badgeLabel reaches the final branch and
        // returns null instead of throwing.
        if ("slides".equals(badgeLabel))
        {
            return new DownloadSlidesClickListener(this);
        }
        if ("posters".equals(badgeLabel))
        {
            return new DownloadPostersClickListener(this);
        } else
        {
            return null;
        }
    }

}
