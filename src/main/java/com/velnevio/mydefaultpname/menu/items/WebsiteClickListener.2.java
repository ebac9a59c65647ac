package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.account.AccountUrlTemplate;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.ToastUtil;

final class WebsiteClickListener implements OnClickListener {
	private final WebsiteMenuItem owner;
	WebsiteClickListener(final WebsiteMenuItem owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View view) {			
		// Button links take priority but are skipped for role "7", which falls through to the
		// booth and presenter options.
		if (owner.button != null && TextChecks.isNotEmptyText(owner.button.getWebLink()) && !"7".equals(owner.account.getRole())) {
			String url ="";
			// The URL template fills placeholders from the most specific source: presenter, then
			// presentation, then config.
			if (owner.presenter != null) {
				url = new AccountUrlTemplate(owner.account, owner.button.getWebLink(), (owner.presenter)).getTemplate();
			} else if (owner.presentation != null) {
				url = new AccountUrlTemplate(owner.account, owner.button.getWebLink(), (owner.presentation)).getTemplate();			
			} else if (owner.config != null) { 
				url = new AccountUrlTemplate(owner.account, owner.button.getWebLink(), (owner.config)).getTemplate();					
			} else { 
				url = new AccountUrlTemplate(owner.account, owner.button.getWebLink()).getTemplate();
			}
			if (owner.button.isExternalLink()){
				Navigator.openExternalLink(view.getContext(), url);						
			} else { 
				Navigator.openWebView(view.getContext(), url);
			}
		} else if (owner.booth != null && TextChecks.isNotEmptyText(owner.booth.getCompanyWebsite())) { 
			Navigator.openExternalLink(view.getContext(), owner.booth.getCompanyWebsite());
		} else {
			// The presenter's first website is tried first, then the second; with neither, a
			// person-specific toast is shown.
			if (owner.presenter != null) {
				if (TextChecks.isNotEmptyText(owner.presenter.getSocialWebsite())) {
					Navigator.openExternalLink(view.getContext(), owner.presenter.getSocialWebsite());				
				} else if (TextChecks.isNotEmptyText(owner.presenter.getSocialWebsite2())) {
					Navigator.openExternalLink(view.getContext(), owner.presenter.getSocialWebsite2());					
				} else { 
					Context context = view.getContext();
					ToastUtil.showToast(context, context.getString(R.string.no_website_available_for_person));				
				}
			} else {
				Context context = view.getContext();
				ToastUtil.showToast(context, context.getString(R.string.no_website_available));				
			}				
		}
	}
}
