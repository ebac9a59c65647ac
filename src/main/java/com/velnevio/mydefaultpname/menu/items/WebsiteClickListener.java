package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.account.AccountUrlTemplate;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.ToastUtil;

/**
 * Builds the button's web link with the most specific context present, checked in this order:
 * presenter, presentation, person, then account only. Without a link it shows the button's pop-up,
 * or the booth's or the presenter's website.
 */
final class WebsiteClickListener implements View.OnClickListener {
	final WebsiteMenuItem menuItem;

	WebsiteClickListener(WebsiteMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public final void onClick(View v) {
		// This check repeats the role "7" restriction, so a click is refused even if the item is
		// shown.
		if (menuItem.button != null && TextChecks.isNotEmptyText(menuItem.button.getWebLink())
				&& !"7".equals(menuItem.account.getRole())) {
			String url;
			if (menuItem.presenter != null) {
				url = new AccountUrlTemplate(menuItem.account, menuItem.button
						.getWebLink(), menuItem.presenter).getTemplate();
			} else if (menuItem.presentation != null) {
				url = new AccountUrlTemplate(menuItem.account, menuItem.button
						.getWebLink(), menuItem.presentation).getTemplate();
			} else if (menuItem.person != null) {
				url = new AccountUrlTemplate(menuItem.account, menuItem.button
						.getWebLink(), menuItem.person).getTemplate();
			} else {
				url = new AccountUrlTemplate(menuItem.account,
						menuItem.button.getWebLink()).getTemplate();
			}
			// External links go to openUrl and internal ones to openLink; the return keeps them
			// from being opened twice.
			if (menuItem.button.isExternalLink()) {
				Navigator.openUrl(v.getContext(), url);
				return;
			}
			Navigator.openLink(v.getContext(), url);
		} else if (menuItem.button != null && TextChecks.isNotEmptyText(menuItem.button.getPopUpBody())) {
			// A button with a pop-up instead of a link shows it in a web dialog.
			Navigator.openWebDialog(v.getContext(), menuItem.button.getPopUpStyle(), menuItem.button.getPopUpTitle(),
					menuItem.button.getPopUpBody(), menuItem.sessionData.getConfigInfo());
		} else if (menuItem.booth != null && TextChecks.isNotEmptyText(menuItem.booth.getCompanyWebsite())) {
			Navigator.openUrl(v.getContext(), menuItem.booth.getCompanyWebsite());
		} else if (menuItem.presenter != null) {
			// The presenter's first website is tried first, then the second.
			if (TextChecks.isNotEmptyText(menuItem.presenter.getSocialWebsite())) {
				Navigator.openUrl(v.getContext(), menuItem.presenter.getSocialWebsite());
			} else if (TextChecks.isNotEmptyText(menuItem.presenter.getSocialWebsite2())) {
				Navigator.openUrl(v.getContext(), menuItem.presenter.getSocialWebsite2());
			} else {
				ToastUtil.showToast(v.getContext(), v.getContext().getString(R.string.no_website_available_for_person));
			}
		} else {
			ToastUtil.showToast(v.getContext(), v.getContext().getString(R.string.no_website_available));
		}
	}
}
