package com.velnevio.mydefaultpname.drawing;

import android.graphics.Canvas;
import android.view.View;

import com.velnevio.mydefaultpname.coords.CoordsData;
import com.velnevio.mydefaultpname.presentations.slides.NotesData;

import java.util.ArrayList;

import lombok.Data;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Everything one page of the slide show draws with: the canvas over the slide bitmap, the zoom
 * attacher of its image, the page view, the slide's notes and the strokes drawn on it.
 */
@Data
public final class SlideDrawing {

	private Canvas canvas;
	private PhotoViewAttacher photoViewAttacher;
	private View view;
	private NotesData notesData;
	/**
	 * The strokes on this slide. release() keeps them, so the drawing survives a rebuilt page.
	 */
	private ArrayList<CoordsData> coords;

	/**
	 * Frees the page's image attacher and drops the canvas and view. The strokes and notes stay,
	 * so a page built again for the same slide reuses them.
	 */
	public void release() {
		if (photoViewAttacher != null) {
			// Set to null after cleanup, so a second release does not clean up again.
			photoViewAttacher.cleanup();
			photoViewAttacher = null;
		}
		canvas = null;
		view = null;
	}
}
