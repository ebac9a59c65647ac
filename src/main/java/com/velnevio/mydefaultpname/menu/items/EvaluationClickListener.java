/*
 * When an evaluation URL is present, opens it with PresentationAccountTemplate filling it from the
 * presentation and the account; otherwise opens auto sign-in for the account.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.PresentationAccountTemplate;
import com.velnevio.mydefaultpname.utils.TextChecks;

final class EvaluationClickListener
    implements android.view.View.OnClickListener
{

    EvaluationClickListener(EvaluationMenuItem evaluationmenuitem)
    {
        item = evaluationmenuitem;
    }

    @Override
    public final void onClick(View view)
    {
        // Checking presentation for null first keeps getEvalUrl from being called on null; an
        // empty URL also takes the sign-in path.
        if (item.presentation != null && TextChecks.isNotEmptyText((CharSequence) item.presentation.getEvalUrl()))
        {
            Navigator.openUrl(view.getContext(), (new PresentationAccountTemplate(item.presentation, item.account, item.presentation.getEvalUrl())).getTemplate());
            return;
        } else
        {
            Navigator.openAutoSignIn(view.getContext(), item.account);
            return;
        }
    }

    final EvaluationMenuItem item;
}
