/*
 * Chooses between a dialog saying no contact is available and the booth speaker screen for the
 * item's booth, based on the item's isAccessRestricted, which is true when person is null.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.os.Bundle;
import android.view.View;

import com.velnevio.mydefaultpname.activities.ActivityIntents;
import com.velnevio.mydefaultpname.activities.ActivityType;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerDisplayActivity;

final class MakeContactClickListener
    implements android.view.View.OnClickListener
{

    MakeContactClickListener(MakeContactMenuItem makecontactmenuitem)
    {
        item = makecontactmenuitem;
    }

    @Override
    public final void onClick(View view)
    {
        // The dialog's OK button is wired to ContactIssueDialogListener, which only dismisses it;
        // the title and message are fixed strings, and only the button label comes from resources.
        if (item.isAccessRestricted())
        {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(view.getContext());
            builder.setTitle("Contact Issue");
            builder.setMessage("No contacts for this organization");
            builder.setPositiveButton(view.getResources().getString(com.velnevio.accesscba.R.string.button_ok), new ContactIssueDialogListener(this));
            builder.show();
            return;
        } else
        {
            Bundle bundle = new Bundle();
            BoothSpeakerDisplayActivity.Companion companion = BoothSpeakerDisplayActivity.Companion;
            // The booth travels as a Serializable extra under the key from
            // BoothSpeakerDisplayActivity.getBoothExtraKey, and ActivityIntents builds the
            // BOOTH_SPEAKER intent from this bundle.
            bundle.putSerializable(BoothSpeakerDisplayActivity.getBoothExtraKey(), item.booth);
            view.getContext().startActivity(ActivityIntents.createIntent(view.getContext(), ActivityType.BOOTH_SPEAKER, bundle));
            return;
        }
    }

    final MakeContactMenuItem item;
}
