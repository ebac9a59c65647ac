/*
 * Menu entry for asking a question, with a title, an icon and a click listener bound to this item;
 * its static helper also lets that listener email a question to a person, filling in the event
 * name and the attendee's details.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.person.Person;
import com.velnevio.mydefaultpname.utils.ShareUtils;

public final class AskQuestionMenuItem extends MenuItem2 {
	
	@Override
	protected final CharSequence getTitle(final Context context) {
		return context.getResources().getString(R.string.ask_question);
	}
	
	public static void sendQuestionEmail(
			final Person poster, final Context context, final ConferenceData config) {
		
		// A null person sends nothing, so the click does nothing at all.
		if (poster != null) {
			final String subject =
					"Question from the " +
							config.getAppInfo().getEventName() +
							" app";
			// The body uses HTML line breaks and italics, leaves a placeholder for the question,
			// and ends with the attendee's first and last name and email from the account details.
			final String body =
					"You have received a question from the " + 
							config.getAppInfo().getEventName() +
							" app" +
							"<br/>" +
							"<br/>" +
							"<i>Insert Question Here</i>" +
							"<br/>" +
							"<br/>" +
							"Attendee Name: " +
							config.getAccountDetails().getAccountFirstName() +
							" " +
							config.getAccountDetails().getAccountLastName() +
							"<br/>" +
							"email: " +
							config.getAccountDetails().getAccountEmail();
			ShareUtils.sendEmail(context, subject, body, new String[] { poster.getEmail() });
		}
	}
	
	@Override
	public final int getIconResId() {
		return R.drawable.menu2iconaskquestion;
	}
	
	@Override
	public final View.OnClickListener getClickListener() {
		return new AskQuestionClickListener(this);
	}
	
}
