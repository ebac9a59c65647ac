/*
 * Full-screen pager over the photos passed in the Intent. onCreate reads the "photos" list and the
 * starting "position", and PhotoPagerAdapter builds one page per photo that loads its image
 * asynchronously while a loading view shows. The share menu item wraps the current page's photo in
 * a PhotoShareable and hands it to Navigator.
 */
package com.velnevio.mydefaultpname.photos;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.NetworkUtils;

import java.util.List;

public class PhotoDetailsActivity extends BaseActivity {

	List<PhotoData> photos = null;
	/**
	 * Static, so every instance shares one set of options: caching in memory and on disk, with the
	 * view reset before each load.
	 */
	protected static ImageOptions displayOptions = new ImageOptions.Builder()
			.setCacheInMemory(true).setCacheOnDisk(true)
			.setResetViewBeforeLoading().setShowImageOnLoading().build();
	ImageView imageView = null;
	LinearLayout loadingContainer = null;
	ViewPager viewPager = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The extra must hold a List of PhotoData. getCount and the share action dereference it,
		// so a missing extra fails later with a NullPointerException.
		photos = (List<PhotoData>) getIntent().getSerializableExtra("photos");
		setContentView(R.layout.photo_view);
		PhotoPagerAdapter adapter = new PhotoPagerAdapter(photos);
		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(adapter);
		// Starts on the tapped photo; when the extra is absent, position defaults to 0, the first
		// page.
		viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		NetworkUtils.clearImageView(imageView);
	}

	@Override
	protected final void setupActionBar() {
		actionBar = ActionBarFactory.create(14, getConference());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.share) {
			// The pager's current item indexes photos directly, since the adapter was built from
			// this same list.
			PhotoShareable s = new PhotoShareable(photos.get(viewPager.getCurrentItem()), getConference());
			Navigator.openShareable(this, s);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public class PhotoPagerAdapter extends PagerAdapter {

		private List<PhotoData> photos = null;
		private LayoutInflater inflater = getLayoutInflater();

		public PhotoPagerAdapter(List<PhotoData> photos) {
			super();
			this.photos = photos;
		}

		@Override
		public final int getCount() {
			return photos.size();
		}

		@Override
		public final void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object); // This would remove the View
													// from ViewPager
		}

		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			View imageLayout = inflater.inflate(R.layout.loading_pager_image,
					container, false);

			ImageView pagerImage = (ImageView) imageLayout
					.findViewById(R.id.pager_image);
			final LinearLayout loadingView = (LinearLayout) imageLayout
					.findViewById(R.id.loading);

			imageLoader.displayWithOptionsAndListener(pagerImage, photos.get(position).getFilename(),
					displayOptions, new PhotoLoadingListener(this, loadingView));
			container.addView(imageLayout, 0); // This would add the View to
												// ViewPager whenever needed.
			return imageLayout;
		}

		@Override
		public final boolean isViewFromObject(View container, Object object) {
			return container == object;
		}

		@Override
		public final int getItemPosition(Object object) {
			return POSITION_NONE; // This means that you want to recreate items
		}

	}

}
