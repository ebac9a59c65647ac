/*
 * Click handler bound to one presenter that opens that presenter's detail screen by id, using the
 * owning activity as the launching context.
 */
package com.velnevio.mydefaultpname.presentations;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presenters.PresenterData;

final class PresenterClickListener implements View.OnClickListener {
    final PresentationDisplayActivity activity;
    final PresenterData presenter;

    PresenterClickListener(PresentationDisplayActivity activity, PresenterData presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        Navigator.openPresenterDetails(this.activity, this.presenter.getId());
    }
}
