/*
 * Click handler that works only on devices with telephony; elsewhere a click does nothing. It
 * picks a cell number from the owner's presenter, or else from its person, and opens an SMS
 * compose screen addressed to that number. The message body is the person's prepended text.
 * Without a usable number, it shows the no-cell toast.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.utils.DeviceFeatures;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.ToastUtil;

final class TextCellClickListener implements OnClickListener {
	private final TextCellMenuItem owner;
	TextCellClickListener(final TextCellMenuItem owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View view) {
		if (DeviceFeatures.hasTelephony()) { 
			String cell = null;
			if (owner.presenter != null) {
				// The presenter's number depends on the viewer's account role and on the
				// speaker-phone roles in the event's boost settings, so one presenter can yield a
				// number for one account and none for another.
				cell = owner.presenter.getCellPhone(owner.account.getRole(), owner.sessionData.getConfigInfo().getEventJson().getBoostSettings().getSpeakerPhoneRoles());				
			} else if (owner.person != null) {
				cell = owner.person.getCellPhone();
			}
			// Account role "7" clears any number found above, so that role always reaches the
			// no-cell toast.
			if ("7".equals(owner.account.getRole())) {
				cell = null; 
			}
			// The body stays empty when only a presenter is set, because the prepended message
			// comes from the person alone.
			String body = "";
			if (owner.person != null) { 
				body = owner.person.getPrependedTextMessage();
			}
			if (TextChecks.isNotEmptyText(cell)) {
				// ACTION_SENDTO with an smsto: URI sends the intent to messaging apps, and the
				// sms_body extra fills in the draft text.
				Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"+cell));  
				i.putExtra("sms_body", body);  
				view.getContext().startActivity(i);
			} else { 
				final Context context = view.getContext();
				ToastUtil.showToast(context, context.getResources().getString(R.string.no_cell_to_text));
			}
		}
	}
}
