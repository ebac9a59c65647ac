/*
 * Menu entry for calling a person's office number. Its restriction follows the listener's lookup:
 * lacking telephony, lacking a person, or an empty office number each make it restricted.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.utils.DeviceFeatures;
import com.velnevio.mydefaultpname.utils.TextChecks;

public final class OfficePhoneMenuItem extends MenuItem2 {
    @Override
    public final View.OnClickListener getClickListener() {
        return new OfficePhoneClickListener(this);
    }

    @Override
    public final boolean isAccessRestricted() {
        if (!DeviceFeatures.hasTelephony()) {
            return true;
        }

        if (person != null) {
            return !TextChecks.isNotEmptyText((CharSequence) person.getOfficePhone());
        }
        return true;
    }

    @Override
    protected final CharSequence getTitle(Context context) {
        return context.getResources().getString(R.string.phone_office);
    }

    @Override
    public final int getIconResId() {
        // Uses the same icon as the mobile-number item.
        return R.drawable.menu2iconspeakers;
    }
}
