package com.velnevio.mydefaultpname.presentations.slides;

import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationShareable;
import com.velnevio.mydefaultpname.presentations.PresentationTitleFormatter;
import com.velnevio.mydefaultpname.presenters.PresenterData;

import java.io.File;
import java.util.List;

/**
 * Shares a single slide image of a presentation, identified by the note row it was built from.
 */
public class SlideShareable extends PresentationShareable {
	
	private final String slideUrl;
	private final String slideId;
	
	/**
	 * @param pres The Presentation this instance represents.
	 * @param presenters The presenters for the presentation.
	 * @param titleFormatter The PresentationTitleFormatter that will handle the title for the shareable.
	 * @param showSpeakers Whether or not to show the speaker names for the presentation.
	 */
	public SlideShareable(Presentation pres,
			List<PresenterData> presenters,
			PresentationTitleFormatter titleFormatter,
			boolean showSpeakers,
			NotesData notesData,
			boolean isNotification){
		super(pres, presenters, titleFormatter, showSpeakers);
		// The share id is the local generated row id of the note, not the server notesID.
		slideId = notesData.getId() + "";
		// The slide number picks the image URL; isNotification is passed on to choose which URL
		// variant is used.
		slideUrl = pres.getFilenameURL(notesData.getNotesSlideNumber(), isNotification);
	}
	


	@Override
	public String getDataId() {
		return slideId;
	}
	
	@Override
	public File getShareFile() {
		// Reads only the local image cache, so the slide has to be downloaded before it can be
		// shared.
		return ImageCache.getCachedFile(slideUrl);
	}

	@Override
	public String getDataType() {
		return "SlideData";
	}

	@Override
	public boolean hasFacebookImage() {
		return true;
	}

	@Override
	public boolean hasPhotoRoll() {
		return true;
	}
}
