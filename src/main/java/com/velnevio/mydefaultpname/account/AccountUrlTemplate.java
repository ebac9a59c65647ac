/*
 * Each constructor first fills its source-specific tags and then calls addDetailParams for the
 * account tags. Each replace changes every copy of a tag at once, so a tag filled by the
 * presenter, presentation or person wins over the same tag from the details; for example,
 * @@@@ACCOUNTID@@@@ takes the person's account ID. A null or empty value removes its tag. Values
 * are URL-encoded before insertion.
 */
package com.velnevio.mydefaultpname.account;

import android.util.Base64;

import com.velnevio.mydefaultpname.person.Person;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presenters.Presenter;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Replaces any known tag patterns in a URL template with URL-encoded values taken from the account details and,
 * depending on the constructor, a presenter, presentation or person.
 */
public class AccountUrlTemplate {
	/**
	 * Rewritten by each replace, so after construction it holds the finished URL.
	 */
	private String template;
	public AccountUrlTemplate(AccountDetails details, String urlTemplate) {
		template = urlTemplate;
		addDetailParams(details);
	}

	public AccountUrlTemplate(AccountDetails details, String urlTemplate, Presenter presenter) {
		template = urlTemplate;

		replacePlaceholder("@@@@HARVESTERID@@@@", presenter.getHarvestId());
		replacePlaceholder("@@@@USERNAME@@@@", presenter.getUsername());
		
		addDetailParams(details);
	}

	public AccountUrlTemplate(AccountDetails details, String urlTemplate, Presentation presentation) {
		template = urlTemplate;

		replacePlaceholder("@@@@PRESENTATIONID@@@@", presentation.getId());
		replacePlaceholder("@@@@HARVESTERID@@@@", presentation.getHarvesterId());

		addDetailParams(details);
	}
	
	public AccountUrlTemplate( AccountDetails details, String urlTemplate, Person person ) {
		template = urlTemplate;
		replacePlaceholder( "@@@@ACCOUNTID@@@@", person.getAccountId() );
		replacePlaceholder( "@@@@USERNAME@@@@", person.getUsername() );
		replacePlaceholder( "@@@@HARVESTERID@@@@", person.getHarvesterId() );
		addDetailParams(details);
	}

	
	public final String getTemplate() {
		return template;
	}

	private void addDetailParams(AccountDetails details) {
		replacePlaceholder("@@@@FIRSTNAME@@@@", details.getAccountFirstName());
		replacePlaceholder("@@@@LASTNAME@@@@", details.getAccountLastName());
		replacePlaceholder("@@@@EMAIL@@@@", details.getAccountEmail());
		// With an empty email the @@@@EMAIL64@@@@ tag stays in the template as written, unlike
		// @@@@MEMBERID64@@@@ below, which is blanked explicitly.
		if(TextChecks.isNotEmptyText(details.getAccountEmail())) {
			// Base64.DEFAULT adds a trailing newline and may produce +, / and = characters;
			// replacePlaceholder then URL-encodes all of these.
			replacePlaceholder("@@@@EMAIL64@@@@", Base64.encodeToString(details.getAccountEmail().getBytes(), Base64.DEFAULT));
		}
		replacePlaceholder("@@@@KEY@@@@", details.getAccountKey());
		replacePlaceholder("@@@@ACCOUNTID@@@@", details.getAccountID());
		// Likewise, @@@@ACCOUNTID64@@@@ is left untouched when the account ID is empty.
		if(TextChecks.isNotEmptyText(details.getAccountID())) {
			replacePlaceholder("@@@@ACCOUNTID64@@@@", Base64.encodeToString(details.getAccountID().getBytes(), Base64.DEFAULT));
		}
		replacePlaceholder("@@@@LEVEL@@@@", details.getAccountAccessLevel());
		replacePlaceholder( "@@@@CUSTOM1@@@@", details.getAccountCustom1() );
		replacePlaceholder( "@@@@CUSTOM2@@@@", details.getAccountCustom2() );
		replacePlaceholder( "@@@@CUSTOM3@@@@", details.getAccountCustom3() );
		replacePlaceholder( "@@@@CUSTOM4@@@@", details.getAccountCustom4() );
		replacePlaceholder( "@@@@CUSTOM5@@@@", details.getAccountCustom5() );
		replacePlaceholder( "@@@@CUSTOM6@@@@", details.getAccountCustom6() );
		replacePlaceholder( "@@@@CUSTOM7@@@@", details.getAccountCustom7() );
		replacePlaceholder( "@@@@CUSTOM8@@@@", details.getAccountCustom8() );
		replacePlaceholder( "@@@@CUSTOM9@@@@", details.getAccountCustom9() );
		replacePlaceholder( "@@@@CUSTOM10@@@@", details.getAccountCustom10() );
		replacePlaceholder( "@@@@ACCOUNTASSOCID@@@@", details.getAccountAssocID() );
		replacePlaceholder( "@@@@ACCOUNTREGID@@@@", details.getAccountRegID() );
		// Filled from the same email getter as @@@@EMAIL@@@@.
		replacePlaceholder( "@@@@PROFILEEMAIL@@@@", details.getAccountEmail() );
		replacePlaceholder( "@@@@EVENTID@@@@", details.getAccountEventID() );
		// Takes the same association ID as @@@@ACCOUNTASSOCID@@@@.
		replacePlaceholder( "@@@@MEMBERID@@@@", details.getAccountAssocID() );
		if (TextChecks.isNotEmptyText( details.getAccountAssocID() ) ){
			replacePlaceholder( "@@@@MEMBERID64@@@@",
					Base64.encodeToString( details.getAccountAssocID().getBytes(), Base64.DEFAULT) );
		}
		else{
			replacePlaceholder( "@@@@MEMBERID64@@@@", "" );
		}
		replacePlaceholder( "@@@@POSITION@@@@", details.getAccountPosition() );
		replacePlaceholder( "@@@@ORGANIZATION@@@@", details.getAccountOrganization() );

	}
	
	/**
	 * Uses form encoding, so "Ann Lee" becomes "Ann+Lee". If the encoding call throws, the
	 * template and its tag are left unchanged.
	 */
	protected final void replacePlaceholder(String pattern, String replacement) {
		if(TextChecks.isNotEmptyText(replacement)) {
			try {
				String secureValue = URLEncoder.encode(replacement, "utf-8");
				template = template.replace(pattern, secureValue);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else {
			template = template.replace(pattern, "");
		}
	}
	
}
