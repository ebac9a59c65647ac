/*
 * Click handler that fills the presentation's other URL through a PresentationAccountTemplate with
 * the presentation and account, then opens the result. The presentation must be set before a
 * click.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.PresentationAccountTemplate;

final class MaterialsClickListener implements View.OnClickListener {

	final MaterialsMenuItem menuItem;
	
	MaterialsClickListener(MaterialsMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public final void onClick(View v) {
		Navigator.openUrl(v.getContext(),
				new PresentationAccountTemplate(menuItem.presentation,
						menuItem.account,
						menuItem.presentation.getUrlOther()).getTemplate());
	}

}
