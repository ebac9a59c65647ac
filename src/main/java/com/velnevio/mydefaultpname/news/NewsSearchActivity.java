/*
 * Shows the event's news as a vertical stack of inflated rows built once in onCreate. Items are
 * loaded for the account's event, sorted with NewsData.compareTo, and each becomes one row that is
 * appended to the holder layout. Photo collections get a grid of tappable images from
 * addImageRows, and other items get internal and external link views with click listeners. A toast
 * warns while the news download is still pending, and the image memory cache is cleared when the
 * activity is destroyed.
 */
package com.velnevio.mydefaultpname.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.ViewUtils;
import com.velnevio.mydefaultpname.views.RecyclingImageView;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class NewsSearchActivity extends BaseActivity {

	ListAdapter listAdapter = null;
	List<NewsData> newsList = null;
	NewsDao newsDao = null;
	LayoutInflater inflater = null;		
	LinearLayout holderLayout = null;

	/**
	 * Shared by every grid image, so each image is scaled to exactly its target size.
	 */
	private ImageOptions displayOptions = new ImageOptions.Builder()
		.setScaleType(ImageScaleType.EXACTLY)
		.build();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_search);
		
		newsDao = new NewsDao(getApplicationContext());
		inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);			
		holderLayout = (LinearLayout) findViewById(R.id.holder);	    

		QueryOptions op = new QueryOptions();
		op.setOption("appEventID", getAccountDetails().getAccountEventID());			    
		newsList = newsDao.find(op);
		// Items with a nonzero order come first, compared as strings, so "10" sorts before "2".
		// Items with order "0" come last, newest date first.
		Collections.sort(newsList);
		for (NewsData news : newsList) {			
			View v = inflater.inflate(R.layout.news_grid_row, null);
			TextView title = (TextView) v.findViewById(R.id.newsTitleTV);
			TextView date = (TextView) v.findViewById(R.id.newsDateTV);

			TextView imageCount = (TextView) v.findViewById(R.id.newsCountTV);
			TextView internalUrl = (TextView) v.findViewById(R.id.internalUrlTV);
			TextView externalUrl = (TextView) v.findViewById(R.id.externalUrlTV);
			TextView isNew = (TextView) v.findViewById(R.id.newsNewFlagTV);

			// The flag shows only when dateTime, parsed in US format, lies within the last 24
			// hours; a dateTime that cannot be parsed counts as not new.
			if(news.isNew(new SimpleDateFormat("M/d/yyyy h:mm:ss a",Locale.US))) { 
				isNew.setVisibility(View.VISIBLE);
			}
			else {
				// INVISIBLE hides the flag but keeps its space, so the other views in the row do
				// not shift.
				isNew.setVisibility(View.INVISIBLE);
			}
			
			WebView body = (WebView) v.findViewById(R.id.newsTextWV);

			// Title and date may carry HTML markup, so they are rendered as styled text.
			title.setText(Html.fromHtml(news.getTitle()));
			date.setText(Html.fromHtml(news.getDateString()));
			
			if (TextChecks.isNotEmptyText(news.getText())) {
				ViewUtils.WebViewHelper.loadHtmlBody(body, news.getText(), ViewUtils.WebViewHelper.getTitleTextSize());
			} else {
				// With no body text the WebView is removed from the layout entirely.
				body.setVisibility(View.GONE);
			}

			TableLayout newsImageTable = (TableLayout) v.findViewById(R.id.newsImageTable);
			
			int imageCountInt = 0;
			// Calling equals on the constant keeps a null iType from throwing; a null iType takes
			// the link branch.
			if (NewsData.PHOTO_COLLECTION.equals(news.getIType())) {
			    internalUrl.setVisibility(View.GONE);
			    externalUrl.setVisibility(View.GONE);			    
			    String imageNames[] = null;
			    // With null icons no grid is built and the count reads "0 photos".
			    if(news.getIcons() != null)
			    {
			        imageNames = news.getIcons().split("@@@");
			        imageCountInt = imageNames.length;
                    addImageRows(newsImageTable, imageNames, news.getImageUrl(), news);
			    }
			    imageCount.setText(imageCountInt + " photos");

			} else {
			    imageCount.setVisibility(View.GONE);
			    if (TextChecks.isNotEmptyText(news.getIntURL())) {
			        internalUrl.setVisibility(View.VISIBLE);
			        internalUrl.setOnClickListener(new NewsLinkClickListener(this, news));
			    } else {
			        internalUrl.setVisibility(View.GONE);
			    }
			    
			    if (TextChecks.isNotEmptyText(news.getExURL())) {
	                externalUrl.setVisibility(View.VISIBLE);
	                externalUrl.setOnClickListener(new OpenExternalUrlListener(this, news));
			    } else {
			        externalUrl.setVisibility(View.GONE);
			    }
			}



			holderLayout.addView(v);
		}
		
		if (getAccountDetails().isNewsDownloaded() == false) {
			Toast.makeText(this, "Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG).show();
		}
	}
	private void addImageRows(TableLayout newsImageTable, String[] imageNames, String imageUrl, NewsData news) {
		int numCols = getResources().getInteger(R.integer.news_table_cols);
		// This is a ceiling division: 7 images in 3 columns gives 7 / 3 = 2 plus 1 for the
		// remainder, so 3 rows.
		int numRows = (imageNames.length % numCols) == 0? imageNames.length / numCols: (imageNames.length / numCols) + 1;
		TableRow.LayoutParams rowLp = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		TableRow.LayoutParams ivLp = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		int marginSize = getResources().getDimensionPixelSize(R.dimen.xlarge_margin);
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		// Screen width minus 30 px and two margins, split evenly across columns; for example, 1080
		// px, a margin of 32 and 3 columns gives (1080 - 94) / 3 = 328 px.
		int maxWidth = (screenWidth - (2 * 15 + 2 * marginSize)) / numCols;
		ivLp.setMargins(0, 10, 10, 10);
		int borderSize = DeviceUtils.dpToPx(1.0F);

		NewsImageLoadListener listener = new NewsImageLoadListener(this);
		int currentImage = 0;
		for (int i = 0; i < numRows; i++) {
		    TableRow tableRow = new TableRow(this);
		    tableRow.setLayoutParams(rowLp);
		    for (int j = 0; j < numCols; j++) {
		        RecyclingImageView image = new RecyclingImageView(this);
		        image.setAdjustViewBounds(true);
		        image.setMaxWidth(maxWidth);
		        image.setPadding(borderSize, borderSize, borderSize, borderSize);
		        image.setLayoutParams(ivLp);
		        // With 7 images and 3 columns, the last row holds indices 6, 7 and 8. Cells 7 and
		        // 8 stay empty, but they are still added so the columns line up.
		        currentImage = i * numCols + j;
		        if (currentImage < imageNames.length) {
		            imageLoader.displayWithOptionsAndListener(image, imageUrl + imageNames[currentImage], displayOptions, listener);
		            // The listener gets the whole name array and this image's index, so it can
		            // open the item at the tapped photo.
		            image.setOnClickListener(new NewsItemClickListener(this, news, imageNames, currentImage));
		        }
		        tableRow.addView(image);
		    }
		    TableLayout.LayoutParams tableLp = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		    newsImageTable.addView(tableRow, tableLp);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	    // Frees cached bitmaps loaded for the grids once the screen goes away.
	    ImageCache.clearMemoryCache();
	}
	
	@Override
	protected final void setupActionBar() {
		actionBar = ActionBarFactory.create(16, getConferenceData());
		actionBar.setTitle("News");	
	}

	/** Opens the given news item in NewsTraverseActivity. */
	static void openNewsTraverse(NewsSearchActivity activity, NewsData news, String extra) {
		// The extra string and the NewsData item travel as intent extras, the item as a
		// Serializable, under keys supplied by NewsTraverseActivity.
		Intent intent = new Intent(activity, NewsTraverseActivity.class);
		intent.putExtra(NewsTraverseActivity.getStringExtraKey(), extra);
		intent.putExtra(NewsTraverseActivity.getNewsExtraKey(), news);
		activity.startActivity(intent);
	}
}
