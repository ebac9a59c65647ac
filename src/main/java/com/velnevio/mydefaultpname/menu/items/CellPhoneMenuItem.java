/*
 * Menu entry for calling a mobile number. Its listener is CellPhoneClickListener, and its
 * restriction check repeats that listener's number lookup.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.utils.DeviceFeatures;
import com.velnevio.mydefaultpname.utils.TextChecks;

public final class CellPhoneMenuItem extends MenuItem2 {
    @Override
    public final View.OnClickListener getClickListener() {
        return new CellPhoneClickListener(this);
    }

    @Override
    public final boolean isAccessRestricted() {
        // Without telephony the row is restricted whatever number exists.
        if (!DeviceFeatures.hasTelephony()) {
            return true;
        }

        // Presenter is checked before person, as in the listener; a null or empty number makes the
        // row restricted.
        if (presenter != null) {
            return !TextChecks
                    .isNotEmptyText((CharSequence) presenter.getCellPhone(
                            account.getRole(),
                            sessionData.getConfigInfo().getEventJson()
                                    .getBoostSettings().getSpeakerPhoneRoles()));
        }
        if (person != null) {
            return !TextChecks.isNotEmptyText((CharSequence) person.getCellPhone());
        }
        // With neither a presenter nor a person set, there is nothing to call.
        return true;
    }

    @Override
    protected final CharSequence getTitle(Context context) {
        return context.getResources().getString(R.string.phone_cell);
    }

    @Override
    public final int getIconResId() {
        return R.drawable.menu2iconspeakers;
    }
}
