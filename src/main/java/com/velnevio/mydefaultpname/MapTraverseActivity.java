/*
 * Viewer that shows the maps of the loaded client and event one at a time, moving between them
 * with left and right action-bar items. onCreate loads the map list once and finishes with a toast
 * if it is empty. onResume shows the map at currentIndex, which is kept across recreation in the
 * saved-instance bundle. showMap sets the subtitle to the map's label and loads its image with the
 * full-screen options and the error listener. updateTraverseButtons hides the left item on the
 * first map and blanks and disables the right item on the last.
 */
package com.velnevio.mydefaultpname;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.images.ImageLoadingListener;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.maps.MapDao;
import com.velnevio.mydefaultpname.maps.MapData;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class MapTraverseActivity extends BaseActivity {

	List<MapData> maps = new ArrayList<MapData>();
	ViewPager pager = null;
	private MapDao mapLoader = null;
	private int currentIndex = 0;
	ImageOptions thumbOptions = null;
	private ImageLoadingListener imageListener = null;
	ImageLoadingListener loadListener = null;
	private ImageOptions fullScreenOptions = null;
	ImageView mapImage = null;
	ProgressBar progressBar = null;
	private Menu menu = null;
	private Drawable rightIcon = null;
    
    /** Called when the activity is first created. */
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ImageCache.clearMemoryCache();

		setContentView(R.layout.map_traversal);
		
		mapLoader = new MapDao(this);

		// Get the list of maps
        QueryOptions queryOptions = new QueryOptions();
        queryOptions.setOption("appClientID", getConfigInfo().getAppClientID())
        		.setOption("appEventID", getConfigInfo().getAppEventID());
		maps = mapLoader.find(queryOptions);
		
		if (savedInstanceState != null) {
			// The index is restored before the empty check; onRestoreInstanceState later reads the
			// same key again.
			currentIndex = savedInstanceState.getInt("currentIndexState", 0);
		}
		
		if (maps.size() == 0) {
			Toast.makeText(this, "No maps are currently available.  Please try again later.", Toast.LENGTH_LONG).show();
			finish();
			return;
		}

		// Clear the currently cached images
		ImageCache.clearMemoryCache();

		// Configure display options
		fullScreenOptions = new ImageOptions.Builder()
			.setCacheInMemory(true)
			.setCacheOnDisk(false)
			.setScaleType(ImageScaleType.NONE)
			.build();
		
		// Unlike fullScreenOptions, these options leave disk caching at its default and reset the
		// view before loading.
		thumbOptions = new ImageOptions.Builder()
			.setCacheInMemory(true)
			.setResetViewBeforeLoading()
			.build();
		
		loadListener = new MapTraverseImageListener(this);
		
		imageListener = new MapTraverseImageErrorListener(this);
		
		mapImage = (ImageView)findViewById(R.id.map);
		progressBar = (ProgressBar)findViewById(R.id.progBar);
	}
	
	private void showMap(int mapIndex) {
		
		// menu is null until onCreateOptionsMenu runs, which can be after the first onResume; in
		// that case that method updates the buttons instead.
		if (menu != null) {
			updateTraverseButtons(mapIndex);
		}
		
		// The tag holds a PhotoViewAttacher from an earlier load, and it is cleaned up before the
		// next image loads into the same view.
		if (mapImage.getTag() != null) {
			((uk.co.senab.photoview.PhotoViewAttacher)mapImage.getTag()).cleanup();
		}

		// Cleared first, so a map with an empty label does not keep the previous map's subtitle.
		setSubtitle("");
		
		if (maps.get(mapIndex) != null) {
			String mapText = maps.get(mapIndex).getLabel();
			if (TextChecks.isNotEmptyText(mapText)) {
				setSubtitle(mapText);
			}
			
			// Cancels any load still pending on this view, so an earlier, slower image cannot
			// replace the map just chosen.
			imageLoader.cancelDisplay(mapImage);
			loadMapImage(mapImage, maps.get(mapIndex).getUrl(), imageListener, fullScreenOptions);
		}
	}
	
	private void updateTraverseButtons(int currentIndex) {
		if (currentIndex == 0) {
			menu.findItem(R.id.left_traverse).setVisible(false);
		} else {
			menu.findItem(R.id.left_traverse).setVisible(true);
		}
		
		// With a single map, index 0 is both first and last, so the left item is hidden and the
		// right one disabled.
		if (currentIndex == (maps.size() - 1)) {
			menu.findItem(R.id.right_traverse).setIcon(null);
			menu.findItem(R.id.right_traverse).setEnabled(false);
			menu.findItem(R.id.right_traverse).setTitle("");
		} else {
			menu.findItem(R.id.right_traverse).setEnabled(true);
			// rightIcon was saved in onCreateOptionsMenu, so the icon removed on the last map can
			// be put back.
			menu.findItem(R.id.right_traverse).setIcon(rightIcon);
			menu.findItem(R.id.right_traverse).setTitle(R.string.next);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		showMap(currentIndex);
	}

	void loadMapImage(ImageView imageView, String url, ImageLoadingListener listener, ImageOptions options) {
		imageLoader.displayWithOptionsAndListener(imageView, url, options, listener);
	}
	
	@Override
	protected final void setupActionBar() {
		actionBar = ActionBarFactory.create(18, getConferenceData());
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.left_traverse) {
			
			// The bounds checks keep currentIndex within 0 to maps.size() - 1; a press at either
			// end does nothing but still consumes the click.
			if (currentIndex > 0) {
				currentIndex--;
				showMap(currentIndex);
			}
			
			return true;
		} else if (item.getItemId() == R.id.right_traverse) {
			
			if (currentIndex < maps.size() - 1) {
				currentIndex++;
				showMap(currentIndex);
			}
			
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	protected void onSaveInstanceState (Bundle outState) {
		super.onSaveInstanceState(outState);
		// Same key that onCreate and onRestoreInstanceState read.
		outState.putInt("currentIndexState", currentIndex);
	}

	@Override
	protected void onRestoreInstanceState (Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			// onRestoreInstanceState runs after onCreate and before onResume, so showMap uses this
			// restored index.
			currentIndex = savedInstanceState.getInt("currentIndexState", 0);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu bar) {
		boolean result = super.onCreateOptionsMenu(bar);
		menu = bar;
		// Read before updateTraverseButtons, which clears the icon when the last map is showing.
		rightIcon = menu.findItem(R.id.right_traverse).getIcon();
		updateTraverseButtons(currentIndex);
		return result;
	}
}
