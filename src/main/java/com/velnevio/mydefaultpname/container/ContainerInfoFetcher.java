/*
 * Downloads the description of one container and parses it with a ContainerXmlHandler, which
 * stores what it reads when the document ends. The work runs through the NetworkCallback methods:
 * download builds the request and reports whether it succeeded, and isEnabled always answers true.
 */
package com.velnevio.mydefaultpname.container;

import android.content.Context;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.velnevio.mydefaultpname.xml.downloaders.XmlDownloaderRegistry;
import com.velnevio.mydefaultpname.utils.AppUtils;

/**
 * Retrieves ContainerInfo from the server
 */
public final class ContainerInfoFetcher implements NetworkCallback {
	
	private String containerId = null;


    public ContainerInfoFetcher(String containerId) {
		this.containerId = containerId;
	}

    @Override
    public final boolean download() {
		Context ctx = EventScribeApplication.getInstance();
		ContainerXmlHandler sax = new ContainerXmlHandler(ctx, containerId);
        // The URL carries the container ID and the device's screen-size bucket. The registry picks
        // a downloader for this URL, and that downloader's boolean result is what download
        // returns.
        String src = String.format("https://www.conference-host.example/app/containers/ContainerInfo2019-01.asp?ContainerID=%s&h=%s&source=android",
                containerId, AppUtils.getScreenSizeBucket());
        return XmlDownloaderRegistry.getInstance().getDownloader(src).download(src, sax);
	}

    @Override
    public final boolean isEnabled() {
        // Returns true unconditionally; no setting or state is consulted.
        return true;
    }

}
