/*
 * Request-information entry with the menu2iconrequestinfo icon; taps go through
 * RequestInfoClickListener to the static sendInformationRequest, which emails the person with the
 * account holder's details.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.person.Person;
import com.velnevio.mydefaultpname.utils.ShareUtils;

public final class RequestInfoMenuItem extends MenuItem2
{

    @Override
    public final int getIconResId()
    {
        return R.drawable.menu2iconrequestinfo;
    }

    @Override
    public final View.OnClickListener getClickListener()
    {
        return new RequestInfoClickListener(this);
    }

    @Override
    protected final CharSequence getTitle(Context context)
    {
        return context.getResources().getString(com.velnevio.accesscba.R.string.request_information_from_exhibitor);
    }

    /**
     * A null person makes this do nothing; otherwise sessionData must be non-null, because its app
     * info and account details fill the subject and body.
     */
    public static void sendInformationRequest(Person person, Context context, ConferenceData sessionData)
    {
        if (person != null)
        {
        	
        	// For an event named X, the subject reads "Information Request from the X app"; the
        	// body uses <br/> breaks to list the account's first name, last name and email, and
        	// goes only to person.getEmail().
        	ShareUtils.sendEmail(context, "Information Request from the " + sessionData.getAppInfo().getEventName() + " app", 
        			"You have received an information request from the " + sessionData.getAppInfo().getEventName() + " app<br/><br/>Attendee Name: " + sessionData.getAccountDetails().getAccountFirstName() + " " + sessionData.getAccountDetails().getAccountLastName() + "<br/>" +
        			"email: " + sessionData.getAccountDetails().getAccountEmail(),
        			new String[] { person.getEmail() });
		}
    }

}
