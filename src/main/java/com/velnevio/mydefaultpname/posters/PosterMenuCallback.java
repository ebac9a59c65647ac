package com.velnevio.mydefaultpname.posters;

import android.widget.Toast;

import com.velnevio.mydefaultpname.menu.AccessRule;
import com.velnevio.mydefaultpname.utils.Contact;
import com.velnevio.mydefaultpname.utils.ContactSender;
import com.velnevio.mydefaultpname.utils.TextChecks;

/**
 * Handles the menu actions the poster screen's secondary menu passes on. Code "39" adds the
 * poster's presenter to the device contacts; other codes are ignored here.
 */
final class PosterMenuCallback implements AccessRule {
    private final PosterDisplayActivity activity;

    PosterMenuCallback(PosterDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuAction(String code) {
        if (!"39".equals(code)) {
            return;
        }
        PosterData poster = activity.poster;
        // The stored flag stops the same presenter from being added twice.
        if (TextChecks.isYes(poster.getAddedToContacts())) {
            Toast.makeText(activity, "Contact has already been added.", Toast.LENGTH_SHORT).show();
            return;
        }
        // A blank organization becomes an empty string; the other fields are passed as they are.
        Contact contact = new Contact(poster.getPosterPresenterName(), poster.getCellPhone(), null,
                poster.getPresenterPhotoUri(), null, poster.getCityState(),
                TextChecks.defaultIfBlank(poster.getPosterPresenterOrganization(), ""),
                poster.getPosterPresenterPosition());
        if (ContactSender.sendContact(contact)) {
            Toast.makeText(activity, "Contact Added", Toast.LENGTH_SHORT).show();
            // The flag is stored only after the send succeeds, so a failed attempt can be retried.
            poster.setAddedToContacts("1");
            activity.dataStore.update(poster);
        } else {
            Toast.makeText(activity, "Contact could not be added.", Toast.LENGTH_LONG).show();
        }
    }
}
