/*
 * Decides what a tap on a home-screen widget does by checking in a fixed order, so the first match
 * wins: a web link, a filtered search, the bucket list, launching another event's app, and
 * otherwise the host listener's generic action handler.
 */
package com.velnevio.mydefaultpname.container;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.apps.AppLauncher;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.UrlUtils;

final class WidgetClickListener implements View.OnClickListener {
	final TileClickFactory host;
	final HomeScreenWidget widget;
	
	WidgetClickListener(TileClickFactory host, HomeScreenWidget widget) {
		this.host = host;
		this.widget = widget;
	}
	
	@Override
	public final void onClick(View v) {
		if (TextChecks.isNotEmptyText(widget.getWebLink())) {
			if (widget.getExternalLink() == 1) {
				Navigator.openUrl(host.context, widget.getWebLink());
			} else {
				Context c = host.context;
				String url = widget.getWebLink();
				// PDF links go to Navigator.openUrl even when the link is internal; other internal
				// links open in ContainerWebviewActivity with the url as the webviewUrl extra.
				if (UrlUtils.isPdfUrl(url)) {
					Navigator.openUrl(c, url);
				} else {
					Intent i = new Intent(c, ContainerWebviewActivity.class);
					i.putExtra("webviewUrl", url);
					c.startActivity(i);
				}
			}
		} else if (TextChecks.isNotEmptyText(widget.getEventFilterCode()) && (widget.getAction() == 43)) {
			Navigator.openContainerSearchByFilter(host.context, widget.getEventFilterCode());			
		} else if (host.hasBuckets && widget.getAction() == 43) {
			Navigator.openBucketList(host.context);
		} else if (widget.getAction() == 44) {
			AppLauncher launcher = new AppLauncher(host.context, host.appService, widget.getEventIdToLoad());
			launcher.launch();
		} else {
			host.listener.handleAction((Activity)host.context, widget.getAction());
		}
	}
}
