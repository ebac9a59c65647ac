/*
 * Shows a grid of thumbnails for either the posters or the presentations of the current event,
 * chosen by the "posters" extra. onCreate queries the matching DAO with event ID, filter and sort
 * options. It hands the resulting list to ThumbnailAdapter and attaches ThumbnailClickListener for
 * taps. The adapter reuses grid cells and asks the shared imageLoader for each item's thumbnail
 * "1", using the cached options built in onCreate.
 */
package com.velnevio.mydefaultpname;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.Toast;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.interfaces.PosterSource;
import com.velnevio.mydefaultpname.posters.PosterDao;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.views.ThumbnailSearchImageView;

import java.util.List;

public class ThumbnailSearchActivity extends BaseActivity {

	ImageOptions thumbnailOptions;
	/**
	 * Read from the intent in onCreate; false, the default, means presentations are shown.
	 */
	boolean showPosters = false;
	List<? extends PosterSource> results = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.thumbnail_search);

		
		// Setup the options to display the image.
		thumbnailOptions = new ImageOptions.Builder()
			.setDelayBeforeLoading()
			.setConsiderExifParams()
			.setCacheOnDisk(true)
			.setCacheInMemory(true)
			.build();
		
		//Determine if posters or slides should be displayed.
		showPosters = getIntent().getBooleanExtra("posters", false);
		
		// Posters are queried by app event ID with the posterExists alias set to "0", sorted by
		// posterTitleSorting.
		if (showPosters) {
			PosterDao dao = new PosterDao(this);
			QueryOptions options = new QueryOptions();
			options.setOption("appEventID", getEvent().getAppEventID());
			options.setAlias("posterExists", "0");
			options.addItem("posterTitleSorting");
			results = dao.find(options);
		} else {
			// The toast only warns; the presentation query below still runs.
			if (!getAccount().isEventInfoDownloaded()) {
				Toast.makeText(this, "Event " +
					"Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG).show();
			}
			
			PresentationDao dao = new PresentationDao(this, getConferenceData());
			QueryOptions options = new QueryOptions();
			options.setAlias("presentationSlidesCount", "0").setAlias("presentationSlidesCount", "");
			options.setOption("appEventID", getEvent().getAppEventID());
			options.addItem("PresentationTitleSorting");
			results = dao.find(options);
		}	
		
		GridView slidesGrid = (GridView)findViewById(R.id.thumbnail_grid);
		// results is assigned in both branches before the adapter is built, and the adapter keeps
		// that list.
		slidesGrid.setAdapter(new ThumbnailAdapter(results));
		slidesGrid.setOnItemClickListener(new ThumbnailClickListener(this));
	}
	
    @Override
    protected final void setupActionBar() {
    	// This view has no actionbar.
    }
    
    private final class ThumbnailAdapter extends BaseAdapter {

    	List<? extends PosterSource> items = null;
        LayoutInflater inflater = null;
        
        public ThumbnailAdapter(List<? extends PosterSource> items) {
        	this.items = items;
        	this.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        
		@Override
		public final View getView(int position, View oldView, ViewGroup parent) {
            ThumbnailSearchImageView thumbView;

            // Only a null oldView inflates a new cell; a recycled one is reused. Every call, new
            // or reused, starts a load of the item's thumbnail "1", so a reused cell gets the new
            // item's image.
            if (oldView == null) {
            	thumbView = (ThumbnailSearchImageView)inflater.inflate(R.layout.thumbnail_search_image, parent, false);
            } else {
            	thumbView = (ThumbnailSearchImageView) oldView;
            }
            
            // Retrieve the appropriate image object and set it.
            imageLoader.displayWithOptions(
            		thumbView, 
            		items.get(position).getThumbnailURL("1"), 
            		thumbnailOptions);

            
            return thumbView;
		}

		@Override
		public final int getCount() {
			// The count comes from the list given at construction, so the grid matches the query
			// made in onCreate.
			return items.size();
		}

		@Override
		public final Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public final long getItemId(int position) {
			// The position doubles as the ID, so IDs follow list order rather than the items
			// themselves.
			return position;
		}
    }
}
