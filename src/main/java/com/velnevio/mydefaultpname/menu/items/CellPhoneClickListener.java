/*
 * Dials a mobile number when the row is tapped, or shows a toast when there is none to call. The
 * number comes from the item's presenter, looked up with the account role and the event's
 * speaker-phone roles, or else from the item's person. The presenter wins when both are set.
 * CellPhoneMenuItem.isAccessRestricted runs the same lookup, so keep the two in step.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.utils.DeviceFeatures;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.ToastUtil;

final class CellPhoneClickListener
        implements View.OnClickListener {
    final CellPhoneMenuItem menuItem;

    CellPhoneClickListener(
            CellPhoneMenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View view) {
        String phoneString = null;

        // Without telephony the tap is dropped with no toast at all.
        if (!DeviceFeatures.hasTelephony()) {
            return;
        }

        // On this path account, sessionData and its config chain are dereferenced directly, so all
        // must be set.
        if (menuItem.presenter != null) {
            phoneString = menuItem.presenter.getCellPhone(
                    menuItem.account.getRole(),
                    menuItem.sessionData.getConfigInfo().getEventJson().getBoostSettings()
                            .getSpeakerPhoneRoles());
        } else if (menuItem.person != null) {
            phoneString = menuItem.person.getCellPhone();
        }

        // No number is offered for role "7"
        if ("7".equals(menuItem.account.getRole())) {
            phoneString = null;
        }

        // A null or empty number, including one cleared by the role override, ends in the toast
        // instead of a dial.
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
