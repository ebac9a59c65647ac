/*
 * Evaluation entry with the menu2iconevaluation icon and the evaluation title;
 * EvaluationClickListener reads this item's presentation and account when tapped, not when built.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

public final class EvaluationMenuItem extends MenuItem2
{

    @Override
    public final int getIconResId()
    {
        return R.drawable.menu2iconevaluation;
    }

    @Override
    public final View.OnClickListener getClickListener()
    {
        return new EvaluationClickListener(this);
    }

    @Override
    protected final CharSequence getTitle(Context context)
    {
        return context.getResources().getString(com.velnevio.accesscba.R.string.evaluation);
    }

}
