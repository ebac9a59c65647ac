/*
 * Maps each ActivityType to the screen class it opens and builds the launching intent for it,
 * copying any given extras onto that intent.
 */
package com.velnevio.mydefaultpname.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velnevio.mydefaultpname.booths.hub.ExhibitorHubActivity;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerDisplayActivity;

/**
 * Builds the intent that opens the screen of a given type, with the given extras.
 */
public final class ActivityIntents {

	private ActivityIntents() {
	}

	public static Intent createIntent(Context context, ActivityType type, Bundle extras) {
		Intent intent;
		switch (type) {
			case EXHIBITOR_HUB:
				intent = new Intent(context, ExhibitorHubActivity.class);
				break;
			case BOOTH_SPEAKER:
				intent = new Intent(context, BoothSpeakerDisplayActivity.class);
				break;
			// A type without a case here fails at once with IllegalArgumentException; a null type
			// throws NullPointerException at the switch.
			default:
				throw new IllegalArgumentException("No screen for " + type);
		}
		// Null extras are allowed and leave the intent without extras.
		if (extras != null) {
			intent.putExtras(extras);
		}
		return intent;
	}
}
