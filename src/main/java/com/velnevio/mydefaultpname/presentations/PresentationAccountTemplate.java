/*
 * Builds an account URL template with presentation and account tokens filled in. The base class
 * first receives the account details and raw template, then each @@@@NAME@@@@ token is passed to
 * replacePlaceholder with its matching value.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccountUrlTemplate;

public final class PresentationAccountTemplate extends AccountUrlTemplate {
	
	public PresentationAccountTemplate(Presentation presentation, AccountDetails accountDetails, String urlTemplate) {
		super(accountDetails, urlTemplate);
		
		// With a null presentation the harvester and presentation id tokens are never passed to
		// replacePlaceholder, but the six account tokens below still are.
		if(presentation != null) {
			replacePlaceholder("@@@@HARVESTERID@@@@", presentation.getHarvesterId());
			replacePlaceholder("@@@@PRESENTATIONID@@@@", presentation.getId());
		}
		
		replacePlaceholder("@@@@LASTNAME@@@@", accountDetails.getAccountLastName());
		replacePlaceholder("@@@@FIRSTNAME@@@@", accountDetails.getAccountFirstName());
		replacePlaceholder("@@@@LEVEL@@@@", accountDetails.getAccountAccessLevel());
		replacePlaceholder("@@@@PROFILEEMAIL@@@@", accountDetails.getAccountEmail());
		replacePlaceholder("@@@@ACCOUNTASSOCID@@@@", accountDetails.getAccountAssocID());
		replacePlaceholder("@@@@ACCOUNTREGID@@@@", accountDetails.getAccountRegID());
	}
}
