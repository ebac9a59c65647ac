/*
 * Binds a presenter's photo file name to a row's ImageView by appending it to a fixed photo host
 * URL and loading it with the shared image options and a fade-in listener; rows with no photo name
 * get an invisible image.
 */
package com.velnevio.mydefaultpname.presenters;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.loader.FadeInProgressListener;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.utils.TextChecks;

final class SpeakerPhotoBinder implements ViewBinder<PresenterData, ImageView> {

	private final ImageManager imageLoader;
	private final ImageOptions imageOptions;

	public SpeakerPhotoBinder(ImageManager imageLoader, ImageOptions imageOptions) {
		this.imageLoader = imageLoader;
		this.imageOptions = imageOptions;
	}

	/**
	 * Nothing to prepare per view; all work happens in bind.
	 */
	@Override
	public void bound(ImageView view) {
	}

	@Override
	public void bind(PresenterData item, ImageView view, int position) {
		PresenterData presenter = (PresenterData) item;
		ImageView imageView = (ImageView) view;

		if (TextChecks.isNotEmptyText((CharSequence) presenter.getPhoto())) {

			imageLoader.displayWithOptionsAndListener(imageView, "http://www.speaker-photos.example/Uploads/photos/" + presenter.getPhoto(), imageOptions, new FadeInProgressListener());
		} else {
			// INVISIBLE, unlike GONE, keeps the image's space in the row layout.
			imageView.setVisibility(View.INVISIBLE);
		}
	}
}
