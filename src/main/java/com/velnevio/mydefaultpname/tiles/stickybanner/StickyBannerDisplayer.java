package com.velnevio.mydefaultpname.tiles.stickybanner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.tiles.TileEventTracker;
import com.velnevio.mydefaultpname.utils.ScreenUtils;
import com.j256.ormlite.dao.ForeignCollection;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

/** The Class StickyBannerDisplayer. */
public final class StickyBannerDisplayer {

	/** The base url. */
	private String						baseUrl;

	/** The context. */
	final Context context;

	/** The image loader. */
	private ImageManager imageLoader;

	/**
	 * The display options. The image is decoded at full size, as the loader's default options do:
	 * the memory cache keys a bitmap by address and view size alone, so a shrunk copy kept here
	 * would be handed to the sponsor screen, which shows the same banner at full size.
	 */
	private ImageOptions			displayOptions	= new ImageOptions.Builder()
			.setScaleType(ImageScaleType.NONE).setCacheOnDisk(true)
			.setCacheInMemory(true).build();

	/** The last shown id. */
	private static long		lastShownId			= -1;

	/** The account details. */
	final AccountDetails accountDetails;

	/** The tracker. */
	final TileEventTracker tracker;

	private final StickyBannerSettings settings;

	/**
	 * Instantiates a new sticky banner displayer.
	 * 
	 * @param context
	 *            the context
	 * @param imageLoader
	 *            the image loader
	 * @param baseUrl
	 *            the base url
	 * @param accountDetails
	 *            the account details
	 * @param tracker
	 *            the tracker
	 * @param settings
	 *            the sticky banner settings
	 */
	public StickyBannerDisplayer(Context context, ImageManager imageLoader,
			String baseUrl, AccountDetails accountDetails,
			TileEventTracker tracker, StickyBannerSettings settings) {

		this.context = context;
		this.imageLoader = imageLoader;
		this.accountDetails = accountDetails;
		this.tracker = tracker;

		// Image paths are appended directly to the base url, so it must end with exactly one
		// slash.
		if (baseUrl.endsWith("/")) {
			this.baseUrl = baseUrl;
		} else {
			this.baseUrl = baseUrl + "/";
		}

		this.settings = settings;
	}

	/**
	 * Show banner.
	 * 
	 * @param imageView
	 *            the image view
	 * @param bannerList
	 *            the banner list
	 * @param bottomView
	 *            the content view
	 */
	public void showBanner(ImageView imageView, StickyBanners bannerList,
			View bottomView) {

		// Picks from the ORM collection; a null or empty collection returns null and nothing is
		// shown.
		StickyBanner banner = pickBanner(bannerList.getBannerCollection());

		if (banner != null) {
			final String imageUrl;
			if (ScreenUtils.isLandscape(context)) {
				imageUrl = banner.getLandImage();
			} else {
				imageUrl = banner.getPortImage();
			}

			// Only banners with a positive server id are reported as viewed.
			if(banner.getId() > 0)
				tracker.trackViewed(banner);
			
			imageView.setAlpha(banner.getOpacity());
			imageView.setContentDescription(banner.getAccessibilityLabel());
			BannerPaddingListener paddingListener = new BannerPaddingListener(
					this, bottomView);
			imageView.setOnClickListener(new BannerClickListener(this, banner,
					imageView));
			imageLoader.displayWithOptionsAndListener(imageView, baseUrl
					+ imageUrl, displayOptions, paddingListener);
		}
	}

	/**
	 * Choose a banner to display.
	 * 
	 * @param banners
	 *            the banners
	 * @return the sticky banner
	 */
	private StickyBanner pickBanner(
			ForeignCollection<StickyBanner> banners) {

		float startRange = 0.0f;
		float endRange = 0.0f;
		StickyBanner stickyBannerToReturn = null;

		if (banners != null && banners.size() != 0) {

			// Sunrise and sunset strings must match this pattern, e.g. 3/7/2024 02:30 PM; the
			// device default time zone applies.
			SimpleDateFormat formatter = new SimpleDateFormat(
					"M/d/yyyy hh:mm a");
			ArrayList<StickyBanner> timeFilteredBanners = new ArrayList<StickyBanner>();

			for (StickyBanner banner : banners) {

				// A banner with both times set is kept only while now is strictly between them;
				// one that fails to parse is dropped, and banners missing either time are always
				// kept.
				if (banner.getSunrise() != null && banner.getSunset() != null
						&& this.settings.isSunriseSunsetEnabled()) {
					try {
						Date now = new Date();
						Date sunrise = formatter.parse(banner.getSunrise());
						Date sunset = formatter.parse(banner.getSunset());
						if (sunrise.before(now) && sunset.after(now)) {
							if(this.settings.isSunriseSunsetEnabled())
							{
								timeFilteredBanners.add(banner);
							}
						}
						
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
				else
				{
					timeFilteredBanners.add(banner);
				}
			}

			// A single remaining banner is returned even if it was the last one shown, and
			// lastShownId is not updated.
			if (timeFilteredBanners.size() == 1) {
				for (StickyBanner banner : timeFilteredBanners) {
					return banner;
				}
			}

			// Weights skip the banner shown last so it is not repeated straight away. For weights
			// 1, 2 and 1 with the first shown last, endRange is 3.
			for (StickyBanner banner : timeFilteredBanners) {

				if (banner.getInternalId() != lastShownId) {
					endRange += banner.getChanceMult();
				}
			}

			Random generator = new Random();

			// result is uniform in [0, endRange); with endRange 3, a result of 1.5 falls in the
			// second weight band.
			float result = startRange
					+ (generator.nextFloat() * (endRange - startRange));

			endRange = 0.0f;
			// Walks the same cumulative bands; the first banner whose running total exceeds result
			// wins. If every weight is zero, none is chosen and null is returned.
			for (StickyBanner banner : timeFilteredBanners) {

				if (banner.getInternalId() != lastShownId) {
					endRange += banner.getChanceMult();
					if (result < endRange) {
						if (stickyBannerToReturn == null) {
							stickyBannerToReturn = banner;
						}
					}
				}
			}

			if (stickyBannerToReturn != null) {
				// Static, so the last shown banner is remembered across displayer instances for
				// the life of the process.
				lastShownId = stickyBannerToReturn.getInternalId();
			}

		}

		return stickyBannerToReturn;

	}

}
