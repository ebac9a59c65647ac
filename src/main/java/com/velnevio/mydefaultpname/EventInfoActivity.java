/*
 * Lists the information pages stored for the signed-in account's client and event, each with the
 * same icon, and opens a page by its type when tapped. filterItems queries the page store and
 * wraps each page in an InfoItem. displayItems keeps that list in items and hands it to
 * InfoAdapter. onItemClick reads items by position, so it depends on displayItems having run. Type
 * "0" opens HTML in the about screen, "2" opens a link, going through a storage permission request
 * first for a PDF, and "1" opens the booth list in sponsor mode; other types do nothing.
 */
package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.booths.BoothSearchActivity;
import com.velnevio.mydefaultpname.delimited.LabelProvider;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.pages.PageData;
import com.velnevio.mydefaultpname.pages.PageDataStore;
import com.velnevio.mydefaultpname.permissions.StoragePermissionRequest;
import com.velnevio.mydefaultpname.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class EventInfoActivity extends BaseSearchActivity {

	PageDataStore pageSource = null;
	
	ArrayList<InfoItem> items = null;
	
	private BaseAdapter adapter = null;
	
	/**
	 * Pairs a page with the drawable shown beside it; every item gets the same drawable.
	 */
	private final class InfoItem {
		PageData page;
		int imageResId;
		
		public InfoItem(PageData p) {
			page = p;
			imageResId = R.drawable.gemmoreinfo;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getConferenceData();
		
		pageSource = new PageDataStore(this);
	}
	
	@Override   
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (items.get(position).page.getType().equals("0")) {
			Intent j = new Intent(this, AboutEventActivity.class);
			j.putExtra("about_event_html", items.get(position).page.getInfo());
			startActivity(j);
		} else if (items.get(position).page.getType().equals("2")) {
			final String url = items.get(position).page.getInfo();
			if (UrlUtils.isPdfUrl(url)) {
				// The url goes to the permission callback instead of being opened here.
				StoragePermissionRequest.create(this, new EventInfoStoragePermissionCallback(this, url)).request();
			} else {
				Navigator.openUrl(this, url);
			}
		} else if (items.get(position).page.getType().equals("1")) {
			Intent j = new Intent(this, BoothSearchActivity.class);
			j.putExtra("isSponsors", true);
			startActivity(j);
		} 
	}
	
	@Override
	public final List filterItems(CharSequence filter) {
		List<InfoItem> infoItems = new ArrayList<InfoItem>();
		
		QueryOptions qo = new QueryOptions();
		// Both ids come from the account, so only pages for the current client and event are
		// listed.
		qo.setOption("appClientID", getAccount().getAppClientID()).setOption("appEventID", getAccount().getAppEventID());
		List<PageData> info = pageSource.find(qo);			
		
		for (PageData data : info) {
			infoItems.add(new InfoItem(data));
		}
		
		return infoItems; 
	}
	
	
	@Override
	public final void displayItems(List filteredItemList) {
		// The cast holds because filterItems returns an ArrayList.
		items = (ArrayList<InfoItem>) filteredItemList;
		
		adapter = new InfoAdapter(filteredItemList);
		
		
		setListAdapter(adapter);
	}
	
	final class InfoAdapter extends BaseAdapter {
	
		ArrayList<InfoItem> items;
		
		/**
		 * The image loader gets this prefix plus the numeric resource id, so the icon is looked up
		 * as an app drawable.
		 */
		String imagePrefix = "drawable://";
		
		public InfoAdapter (List filteredItemList) {
			items = (ArrayList<InfoItem>) filteredItemList;
		}
	
		@Override
		public final int getCount() {
			return items.size();
		}
	
		@Override
		public final Object getItem(int position) {
			return (InfoItem)items.get(position);
		}
	
		@Override
		public final long getItemId(int position) {
			return position;
		}
	
		private final class InfoRowHolder {
			public TextView label;
			public ImageView icon;
		}
		
		@Override
		public final View getView(int position, View convertView, ViewGroup l) {
			InfoRowHolder holder;
			
			// Rows are recycled: a view is inflated only when none is offered, and its holder is
			// stored in the tag for reuse.
			if (convertView == null) {
				LayoutInflater inflater = getLayoutInflater();
				convertView = inflater.inflate(R.layout.more_info_row, l, false);
	
				holder = new InfoRowHolder();
				
				holder.label = (TextView) convertView.findViewById(R.id.list_content);
				holder.icon = (ImageView) convertView.findViewById(R.id.list_icon);				
				convertView.setTag(holder);
			} else {
				holder = (InfoRowHolder) convertView.getTag();
			}
	
			holder.label.setText(items.get(position).page.getLabel());
			imageLoader.display(holder.icon, imagePrefix + items.get(position).imageResId);
			return convertView;
		}
	} 
	

	
	@Override
	protected final CharSequence getTitleText() {
		LabelProvider lp = new LabelProvider(getConfigInfo().getLabels());
		// The title text is taken from the configured labels by a fixed index.
		String t = lp.getLabel(13);
		return t;
	}
	
	
	@Override
	protected final void setupActionBar() {
		actionBar = ActionBarFactory.create(16, getConferenceData());
		// The action bar shows the fixed text "Event Info", while getTitleText supplies the
		// label-based text.
		actionBar.setTitle("Event Info");
		BannerViewFactory factory = new BannerViewFactory(getAppInfo(), getBannerDao(), imageLoader, getTracker());
		setBanner(factory.createBannerView("More Info"));
	}

	@Override
	public final boolean hasSearchBox() {
		return false;
	}
	
	@Override
	public final boolean hasBookmarkFilter() {
		return false;
	}
	
	@Override
	public final boolean hasSessionInfoBar() {
		return false;
	}
}
