/*
 * Click handler that starts the survey question screen for the owning item's presentation, passing
 * that presentation's data as an intent extra. If the presentation has no survey id, it shows a
 * long toast saying the survey is unavailable.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.surveys.questions.QuestionDisplayActivity;
import com.velnevio.mydefaultpname.utils.TextChecks;

final class SurveyClickListener implements OnClickListener {
	private final SurveyMenuItem owner;
	SurveyClickListener(final SurveyMenuItem owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View view) {
		// The survey id decides the branch: when TextChecks rejects the sid as empty text, no
		// activity is started and only the toast appears.
		if(TextChecks.isNotEmptyText(owner.presentation.getPresentationData().getSid())) {
			Context context = view.getContext();
			PresentationData presentationData = owner.presentation.getPresentationData();
			Intent intent = new Intent(context, QuestionDisplayActivity.class);
			// The whole presentation data object travels under the key "presentation"; putExtra
			// accepts such an object only as a Parcelable or Serializable value.
			intent.putExtra("presentation", presentationData);
			context.startActivity(intent);
		} else { 
			Toast.makeText(view.getContext(), "Survey is unavailable for this presentation.", 
					Toast.LENGTH_LONG).show();
		}
	}
}
