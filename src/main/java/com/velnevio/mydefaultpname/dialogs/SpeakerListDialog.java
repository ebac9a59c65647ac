package com.velnevio.mydefaultpname.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presentations.slides.SlideSpeakerData;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick the speaker whose versioned material to open. Only speakers with their own
 * slide entry on the presentation are listed, and for handouts only those whose handout has a
 * version. A pick opens that speaker's slides, or that speaker's handout PDF (the downloaded copy
 * if there is one).
 */
public final class SpeakerListDialog extends Dialog {

	final Presentation presentation;
	final ConferenceData conferenceData;
	final ConfigInfo configInfo;
	final boolean updatedSlides;
	final Material material;
	/**
	 * Kept in step with the adapter's names, so row i of the list is speakers.get(i). Both lists
	 * must gain entries together.
	 */
	final List<PresenterData> speakers = new ArrayList<>();

	/**
	 * The list is built once here from presenters and does not follow later changes to the
	 * presentation.
	 */
	public SpeakerListDialog(Context context, List<PresenterData> presenters, ConferenceData conferenceData,
			Presentation presentation, ConfigInfo configInfo, boolean updatedSlides, Material material) {
		super(context);
		this.presentation = presentation;
		this.conferenceData = conferenceData;
		this.configInfo = configInfo;
		this.updatedSlides = updatedSlides;
		this.material = material;

		final List<String> names = new ArrayList<>();
		for (PresenterData presenter : presenters) {
			SlideSpeakerData speakerData = getSpeakerData(presenter);
			// A handout version of 0 counts as no handout. With Slides, any slide entry is enough.
			if (speakerData != null && (material == Material.Slides || speakerData.getHandoutVersion() != 0)) {
				speakers.add(presenter);
				// When the full name is blank, the first and last names joined by a space are
				// shown instead.
				names.add(TextChecks.defaultIfBlank(presenter.getFulln(), presenter.getFn() + " " + presenter.getLn()));
			}
		}

		setTitle(material == Material.Slides ? "Choose Speaker Slides" : "Choose Speaker Handout");
		final ListView list = new ListView(context);
		list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(new SpeakerClickListener(this));
		setContentView(list);
	}

	/**
	 * The presentation's slide entry for the presenter, matched by the presenter's harvester id;
	 * null when there is none.
	 */
	final SlideSpeakerData getSpeakerData(PresenterData presenter) {
		// A blank harvester id cannot be matched, and a non-numeric one is caught below. Both give
		// null.
		if (!TextChecks.isNotEmptyText(presenter.getHid())) {
			return null;
		}
		try {
			return presentation.getPresentationData().getSlideSpeakerDataForSpeaker(Integer.parseInt(presenter.getHid()));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * Opens the material of the tapped speaker and closes the dialog.
	 */
	static final class SpeakerClickListener implements AdapterView.OnItemClickListener {
		final SpeakerListDialog dialog;

		SpeakerClickListener(SpeakerListDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			final PresenterData presenter = dialog.speakers.get(position);
			// Looked up again rather than stored. It was non-null when the row was listed, and it
			// is used below without a check.
			final SlideSpeakerData speakerData = dialog.getSpeakerData(presenter);
			if (dialog.material == Material.Slides) {
				Navigator.openPresentationSlideSpeaker(dialog.getContext(), dialog.presentation,
						dialog.conferenceData, dialog.updatedSlides, speakerData.getId());
			} else {
				// Handouts are addressed by the presenter's harvester id as text, together with
				// the handout version.
				Navigator.openPresentationPdf(dialog.getContext(), dialog.presentation,
						presenter.getHid(), speakerData.getHandoutVersion());
			}
			dialog.dismiss();
		}
	}
}
