/*
 * Assembles the recycler adapter settings for presenter rows from injected config, access rules,
 * image services and the presenter DAO. Each call to buildPresenterRows creates fresh binders: a
 * text binder, and an image binder whose clicks go to a BookmarkClickListener over a
 * PresenterBookmarkableFactory. A speaker photo binder is added when photos are enabled. When VIP
 * is enabled, the text and photo binders are wrapped in VIP colour binders that colour the view
 * before delegating.
 */
package com.velnevio.mydefaultpname.presenters;

import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.account.AccessControl;
import com.velnevio.mydefaultpname.bookmarks.BookmarkClickListener;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapterBuilder;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

public final class PresenterRowBuilder {

	private final ConfigInfo config;
	private final AccessControl accessControl;
	private final ImageManager imageLoader;
	private final ImageOptions imageOptions;
	private final PresenterDao presenterRepository;
	private final ConferenceData eventInfo;

	public PresenterRowBuilder(ConfigInfo config, AccessControl accessControl, ImageManager imageLoader, ImageOptions imageOptions, PresenterDao presenterRepository,
							   ConferenceData eventInfo) {
		this.config = config;
		this.accessControl = accessControl;
		this.imageLoader = imageLoader;
		this.imageOptions = imageOptions;
		this.presenterRepository = presenterRepository;
		this.eventInfo = eventInfo;
	}

	public RecyclerAdapterBuilder<PresenterData> buildPresenterRows() {

		ViewBinder<PresenterData, TextView> textBinder = new PresenterTextBinder();
		if (accessControl.isVipEnabled()) {
			// The wrapper colours the text first and then calls the plain binder's bind.
			textBinder = new VipTextColorBinder(textBinder);
		}
		
		PresenterIconBinder iconBinder = new PresenterIconBinder(imageLoader, new BookmarkClickListener<>(
				new PresenterBookmarkableFactory(presenterRepository, eventInfo),
				imageLoader,
				imageOptions,
				null));

		RecyclerAdapterBuilder<PresenterData> adapterBuilder = new RecyclerAdapterBuilder<PresenterData>()
				.setTextBinder(textBinder)
				.setImageBinder(iconBinder)
				.setLayoutResId(R.layout.recycler_presenter_row);
		if (config.showSpeakerPhotos()) {
			ViewBinder<PresenterData, ImageView> photoBinder = new SpeakerPhotoBinder(imageLoader, imageOptions);
			if (accessControl.isVipEnabled()) {
				// VipImageColorBinder casts its view to RoundedImageView, so the view targeted by
				// setIconBinder must be one whenever VIP is enabled.
				photoBinder = new VipImageColorBinder(photoBinder);
			}
			adapterBuilder.setIconBinder(photoBinder);
		}
		return adapterBuilder;
	}
}
