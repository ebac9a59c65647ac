/*
 * Downloads the icon images of the current event's news items ahead of display. Each item's icons
 * field holds "@@@"-separated file names, and each name is appended to the item's imageUrl before
 * downloadImage is called.
 */
package com.velnevio.mydefaultpname.news;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.velnevio.mydefaultpname.network.NetworkTask;

import java.util.List;

public final class NewsImagePrefetcher extends NetworkTask {

	public NewsImagePrefetcher(NetworkCallback callback, final ConferenceData conference) {
		super(callback, conference);
	}


	/**
	 * do the prefetching.
	 */
	@Override
	public final void runTask() {
		NewsDao newsDao = new NewsDao(EventScribeApplication.getInstance());
		QueryOptions newsOp = new QueryOptions();
		newsOp.setOption("appEventID", conference.getEventID());

		List<NewsData> newsList = newsDao.find(newsOp);
		for (NewsData news : newsList) {
			if (news.getIcons() != null) {			
				// With base B, icons "a.jpg@@@b.jpg" downloads Ba.jpg and then Bb.jpg; items whose
				// icons field is null are skipped.
				String[] fileNames = news.getIcons().split("@@@");
				for (String i : fileNames) {
					downloadImage(news.getImageUrl() + i);
				}
			}
		}

	}
}
