package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * This click listener opens the question for a poster or session.
 * 
 */
/* package */ final class AskQuestionClickListener implements View.OnClickListener {
	
	final AskQuestionMenuItem item;
	
	/**
	 * Constructs a new listener.
	 * 
	 * @param item2
	 *            the owning menu item
	 */
	AskQuestionClickListener(final AskQuestionMenuItem item2) {
		item = item2;
	}
	
	@Override
	public void onClick(final View view) {
		// A poster opens the question web page with the account and poster ids in the query
		// string. Otherwise the request falls back to email.
		if (item.poster != null) {
			final AccountDetails details = item.sessionData.getAccountDetails();
			// The four %s slots are filled in order: event id, client id, account id, poster id.
			Navigator.openLink(
					view.getContext(),
					String.format(
							"http://www.conference-app.example/app/posters/posterQuestion2013-01.asp?EventID=%s&ClientID=%s&AccountID=%s&PosterID=%s",
							details.getAccountEventID(), 
							details.getAccountClientID(),
							details.getAccountID(), 
							item.poster.getPosterID()));
		} else {
			AskQuestionMenuItem.sendQuestionEmail(
					item.person, view.getContext(), item.sessionData);
		}
	}
	
}
