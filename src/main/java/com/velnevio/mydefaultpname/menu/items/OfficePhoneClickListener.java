/*
 * Dials the person's office number on tap, or shows a no-number toast. Unlike the mobile-number
 * listener, it reads only the item's person and never a presenter.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.utils.DeviceFeatures;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.ToastUtil;

final class OfficePhoneClickListener
        implements View.OnClickListener {
    final OfficePhoneMenuItem menuItem;

    OfficePhoneClickListener(
            OfficePhoneMenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View view) {
        String phoneString = null;

        // Without telephony the tap returns at once, with no toast.
        if (!DeviceFeatures.hasTelephony()) {
            return;
        }

        // With no person, the number stays null and the toast branch runs.
        if (menuItem.person != null) {
            phoneString = menuItem.person.getOfficePhone();
        }

        // No number is offered for role "7"
        if ("7".equals(menuItem.account.getRole())) {
            phoneString = null;
        }

        // A null or empty number, including one cleared by the role override, shows the toast
        // rather than dialing.
        if (TextChecks.isNotEmptyText((CharSequence) phoneString)) {
            ShareUtils.dialNumber(view.getContext(), phoneString);
        } else {
            ToastUtil
                    .showToast(
                            view.getContext(),
                            view.getContext().getResources()
                                    .getString(R.string.no_phone_to_call));
        }
    }
}
