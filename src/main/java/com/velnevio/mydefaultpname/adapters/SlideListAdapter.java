package com.velnevio.mydefaultpname.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.loader.FadeInProgressListener;
import com.velnevio.mydefaultpname.interfaces.SlideSelectionListener;
import com.velnevio.mydefaultpname.presentations.Presentation;

/**
 * Shows one row per slide of a presentation. The image of each row is loaded from the
 * presentation's file URL for that slide's number.
 */
public final class SlideListAdapter extends ArrayAdapter  {

	protected static ImageOptions options = new ImageOptions.Builder().setCacheInMemory(true).setCacheOnDisk(true)
			.setResetViewBeforeLoading().build();
	/** Reference to the current presentation for which to display the slides */
	Presentation presentation = null;
	/** Details of the current account */
	AccountDetails accountDetails = null;
	/** Reference to the callback function to occur after clicking each slide */
	SlideSelectionListener listener = null;
	/** Used to convert XML file to an actual layout file */
	LayoutInflater inflater = null;
	/** Tells the list whether or not to get the slides that are hidden. */
	private boolean includeHidden = false;
	/** Used to load the image asynchronously */
	private ImageManager imageLoader = null;
	/** The index passed in by the caller */
	int startIndex;

	/**
	 * Corresponds to the list_slides layout and populates it with details.  If a 
	 * slide is loading, the progress wheel spins.  Otherwise, the image displays.
	 * @param context an abstract class (activity) to interact with system resources.
	 * @param mManager loads an image based on its url.
	 * @param pres the presentation containing the slides.  We need it for the image url.
	 * @param index the index passed in by the caller.
	 * @param includeHidden whether or not to get the slides that are hidden.
	 */
	public SlideListAdapter(Context context, ImageManager mManager, Presentation pres, int index, boolean includeHidden) {
		// The base list is never filled; getCount comes from the presentation's slide count.
		super(context, R.layout.list_slides, R.id.list_slide);
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		presentation = pres;
		imageLoader = mManager;
		startIndex = index;
		accountDetails = EventScribeApplication.getAccountDetails();
		this.includeHidden = includeHidden;
	}

	public void setListener(SlideSelectionListener l) {listener = l;}
	
	@Override
	public View getView(int position, View aView, ViewGroup parent) {
		View view;
		ProgressBar progressCircle;
		ImageView slideImage;
		TextView slideText;
		
		ViewHolder viewHolder = null;
		if (aView == null) {
			view = inflater.inflate(R.layout.list_slides, parent, false);
			viewHolder = new ViewHolder();
			slideImage = (ImageView) view.findViewById(R.id.list_slide);
			viewHolder.slideView = slideImage;
			progressCircle = (ProgressBar) view.findViewById(R.id.progressBar);
			viewHolder.progressBar = progressCircle;
			slideText = (TextView) view.findViewById(R.id.slide_index);
			viewHolder.indexView = slideText;
			view.setTag(viewHolder);
		} else {
			view = aView;
			viewHolder = (ViewHolder) view.getTag();
			progressCircle = viewHolder.progressBar;
			slideImage = viewHolder.slideView;
			slideText = viewHolder.indexView;
		}
		// The spinner is shown on every bind and the listener is given it, so it can be hidden
		// when the image arrives.
		progressCircle.setVisibility(View.VISIBLE);
		// build the slide image URL from its 1-based index
		imageLoader.displayWithOptionsAndListener(
				slideImage, 
				presentation.getFilenameURL(
						"" + (position + 1),
						this.includeHidden),
						options, 
						new FadeInProgressListener(progressCircle));
		slideText.setText("Slide " + (position + 1));
		// A new listener is set on each bind, so a recycled view reports its current position.
		slideImage.setOnClickListener(new SlideClickListener(position));
		
		return view;
	}
	
	@Override
	public int getCount() {
		// includeHidden must match the value used in getView, or the row count and the image URLs
		// disagree.
		return presentation.getSlidesCount(this.includeHidden);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private final static class ViewHolder {
		public ProgressBar progressBar;
		public ImageView slideView;
		public TextView indexView;
	}
	
	/**
	 * Notifies the listener with the 1-based slide number when a slide is tapped.
	 */
	public final class SlideClickListener implements View.OnClickListener {

		int slideIndex;
		
		public SlideClickListener(int position) { slideIndex=position;}

		@Override
		public void onClick(View view) {
			// Adds 1 to the 0-based row, so the listener receives 1-based numbers; row 0 reports
			// slide 1. The listener must be set before a slide is tapped.
			listener.goToSlide(slideIndex + 1);
		}
		
	}
	
}
