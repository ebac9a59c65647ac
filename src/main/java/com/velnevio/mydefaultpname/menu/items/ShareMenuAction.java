package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.content.Intent;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.person.Person;

/**
 * Menu action that shares a person's contact details, with the event's name, through the device's
 * share chooser. Does nothing when there is no person.
 */
public final class ShareMenuAction {

	public void share(Person person, Context context, ConferenceData conference) {
		if (person == null) {
			return;
		}
		// Concatenation writes any null field as the text "null"; conference and its app info must
		// not be null here.
		String text = person.getFirstName() + " " + person.getLastName()
				+ "\n" + person.getPosition() + "\n" + person.getOrganization()
				+ "\n" + person.getEmail() + "\n" + person.getOfficePhone()
				+ "\n\n" + conference.getAppInfo().getEventName();
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// Wrapped in a chooser so the user picks the sharing app each time.
		context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
	}
}
