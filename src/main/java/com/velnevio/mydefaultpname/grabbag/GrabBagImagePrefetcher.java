/*
 * Downloads the images referenced by every saved GrabBag grid of the event, plus PDFs linked from
 * its widgets. For each widget it joins the grid's image base URL with each non-empty image name
 * and hands the result to downloadImage. The names come from the icon or image (by widget type),
 * backgrounds, phone image, icons, hero images, ad images and subwidgets. Web links that are image
 * file names are fetched as given, while PDF links go to the public Downloads folder through
 * TaskExecutor and ImageDownloadRunnable.
 */
package com.velnevio.mydefaultpname.grabbag;

import android.os.Environment;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.adview.AdView;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenGridDao;
import com.velnevio.mydefaultpname.home.HomeScreenIcon;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.velnevio.mydefaultpname.network.NetworkTask;
import com.velnevio.mydefaultpname.executor.TaskExecutor;
import com.velnevio.mydefaultpname.tiles.Subwidget;
import com.velnevio.mydefaultpname.tiles.TileRow;
import com.velnevio.mydefaultpname.utils.FileUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.UrlUtils;

import java.io.File;
import java.util.List;

public final class GrabBagImagePrefetcher extends NetworkTask {

	public GrabBagImagePrefetcher(NetworkCallback networkCallback,
								  ConferenceData cd) {
		super(networkCallback, cd);
	}

	@Override
	public final void runTask() {

		HomeScreenGridDao dao = new HomeScreenGridDao(EventScribeApplication.getInstance());
		
		QueryOptions options = new QueryOptions();
		options.setOption("appEventID", this.conference.getEventID());
		options.setOption("gridType", "GrabBag");		
		List<HomeScreenGrid> grids = dao.find(options);
		
		// Grids are read from the local store by event and by the 'GrabBag' type, which
		// GrabBagCheckTask sets before saving.
		for (HomeScreenGrid grid : grids) {
			
			for (HomeScreenWidget widget : grid.getWidgetsCollection()) {
				
				// Which single name is used depends on the widget type: iconView takes the icon
				// name and imageView takes the image name.
				if ("iconView".equals(widget.getType()) && TextChecks.isNotEmptyText(widget.getIconName())) {
					downloadImage(new StringBuilder().append(grid.getImageBaseUrl()).append(widget.getIconName()).toString());
				} else if ("imageView".equals(widget.getType()) && TextChecks.isNotEmptyText(widget.getImageName())) {
					downloadImage(new StringBuilder().append(grid.getImageBaseUrl()).append(widget.getImageName()).toString());
				}
				
				
				if (TextChecks.isNotEmptyText(widget.getBgImage())) {
					downloadImage(grid.getImageBaseUrl() + widget.getBgImage());
				}
				
				if (TextChecks.isNotEmptyText(widget.getBackgroundPhoneImage())) {
					downloadImage(grid.getImageBaseUrl() + widget.getBackgroundPhoneImage());
				}
				
				if (TextChecks.isNotEmptyText(widget.getPhoneImage())) {
					downloadImage(grid.getImageBaseUrl() + widget.getPhoneImage());
				}
				
				for (HomeScreenIcon icon : widget.getIconCollection()) {
					if (TextChecks.isNotEmptyText(icon.getIconName())) {
						downloadImage(grid.getImageBaseUrl() + icon.getIconName());
					}
				}
				
				if (TextChecks.isNotEmptyText(widget.getHeroImage1())) {
					downloadImage(grid.getImageBaseUrl() + widget.getHeroImage1());
				}
				
				if (TextChecks.isNotEmptyText(widget.getHeroImage2())) {
					downloadImage(grid.getImageBaseUrl() + widget.getHeroImage2());
				}
				
				if (TextChecks.isNotEmptyText(widget.getHeroImage3())) {
					downloadImage(grid.getImageBaseUrl() + widget.getHeroImage3());
				}
				
				if ("heroImage".equals(widget.getType())) {
					downloadImage(grid.getImageBaseUrl() + widget.getLandImage());
					downloadImage(grid.getImageBaseUrl() + widget.getPortImage());
				}
				
				if ("adView".equals(widget.getType())) {
					
					for (AdView adView : widget.getAdViewCollection()) {
						if (TextChecks.isNotEmptyText(adView.getImageName())) {
							downloadImage(grid.getImageBaseUrl() + adView.getImageName());
						}
					}					
				}
				
				// Web links are already full URLs, so no base URL is prefixed.
				if (TextChecks.isNotEmptyText(widget.getWebLink()) && FileUtils.isImageFileName(widget.getWebLink())) {
					downloadImage(widget.getWebLink());
				}

				if (widget.getTileRowCollection() != null) {
					for (TileRow tiles : widget.getTileRowCollection()) {
						if (tiles.getSubwidgetCollection() != null) {
							for (Subwidget tile : tiles.getSubwidgetCollection()) {
								
								if (tile.getType() == 1) {
									// Only subwidgets of type 1 are fetched, and a slash is
									// inserted between the base URL and the name, unlike the other
									// joins.
									downloadImage(grid.getImageBaseUrl() + "/" + tile.getImageName());
								}
							}
						}
					}
				}

				// PDFs are saved under their URL file name in the shared Downloads folder. A file
				// already present there is not fetched again, and the download runs on
				// TaskExecutor rather than through downloadImage.
				if (TextChecks.isNotEmptyText(widget.getWebLink()) && UrlUtils.isPdfUrl(widget.getWebLink())) {
					final File pdfSaveFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
					final String pdfUrl = widget.getWebLink();
					final File pdfFile = new File(pdfSaveFolder, UrlUtils.getUrlFileName(pdfUrl));
					if (!pdfFile.exists()) {
						TaskExecutor.INSTANCE.execute(new ImageDownloadRunnable(this, pdfUrl, pdfFile));
					}
				}
				
			}
		}
	}
}
