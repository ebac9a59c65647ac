/*
 * Builds a list row's title as HTML: the presentation's number and subtitle through the title
 * resolver, or the bare subtitle, followed by a CME line when the item has credits. Text color
 * marks presentations with ARS in a separate color and is white otherwise; placeholder rows only
 * get a three-line limit.
 */
package com.velnevio.mydefaultpname.meeting;

import android.content.res.Resources;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.interfaces.StringResolver;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

public final class MeetingTitleBinder implements ViewBinder {
	
	private final StringResolver authorFormatter;
	private final StringResolver titleFormatter;
	
	public MeetingTitleBinder(StringResolver authorFormatter, StringResolver titleFormatter) {
		this.authorFormatter	= authorFormatter;
		this.titleFormatter		= titleFormatter;
	}

	@Override
	public void bind(Object data, View view, int index) {
		MeetingListItem model	= (MeetingListItem) data;
		TextView text		= (TextView) view;
		Resources resources = text.getContext().getResources();
		
		if(model.isPlaceholder()) {
			text.setMaxLines(3);
		}
		else if (model.getPresentation() != null && model.getPresentation().getHasArs()) {
			text.setTextColor(resources.getColor(R.color.presentation_has_boost)); 
		}
		else {
			text.setTextColor(resources.getColor(R.color.white));
		}

		String content	= "";
	
		if(model.getPresentation() != null) {
			content = titleFormatter.resolve(model.getPresentation().getNumber(), model.getSubtitle());
		} else {
			if(model.isPlaceholder()) {
				content = authorFormatter.resolve(model.getPresentation().getNumber(), model.getSubtitle());
			} else {
				content = model.getSubtitle();
			}
		}
		
		
		// getCmeCredits is a boxed Double compared after unboxing, so the default of 0.0 skips the
		// CME line. CME_Text is filled with title, credits and URL and trimmed, then wrapped by
		// CME_HTML with the HTML title and appended after the title.
		if(model.getCmeCredits() > 0) {
			String   cmeText		= String.format(resources.getString(R.string.CME_Text), model.getCmeTitle(), model.getCmeCredits(), model.getCmeUrl()).trim();
			Spanned  cmeContent		= Html.fromHtml(String.format(resources.getString(R.string.CME_HTML), model.getCmeHtmlTitle(), cmeText));
			
			text.setText(TextUtils.concat(Html.fromHtml(content), cmeContent));
		} else {
			text.setText(Html.fromHtml(content));
		}
	}
	
	@Override
	public void bound(View view) {
		// do nothing
	}
}
