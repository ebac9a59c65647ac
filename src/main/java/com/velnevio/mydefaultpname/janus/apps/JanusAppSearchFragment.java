/*
 * Fragment that lists apps in a recycler with a text filter. filterItems builds a List of
 * JanusAppData, and displayItems takes such a list and builds the adapter from it. In
 * upcoming-only mode the query comes from JanusDataManager; otherwise it is built here from the
 * search text, newest start first. A tap starts ContainerService for the chosen event and shows
 * the progress dialog, so the host activity must be a JanusLoadActivity.
 */
package com.velnevio.mydefaultpname.janus.apps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.base.DagBaseRecyclerFragment;
import com.velnevio.mydefaultpname.container.ContainerService;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.janus.JanusDataManager;
import com.velnevio.mydefaultpname.janus.JanusJson;
import com.velnevio.mydefaultpname.janus.JanusLoadActivity;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class JanusAppSearchFragment extends DagBaseRecyclerFragment {

	@Inject
	JanusDataManager janusSource;
	
	private RecyclerViewAdapter<JanusAppData> adapter = null;
	/**
	 * Kept from the last displayItems call so that onItemClick can turn a row position into an
	 * event; positions index this list.
	 */
	private List<JanusAppData> apps = null;
	
	private JanusAppDao appDao;
	private JanusJson janusJson;
	/**
	 * Set through newInstance and read back from the fragment arguments in onCreate.
	 */
	private volatile boolean upcomingOnly;

    /**
     * Shared by every instance: images are cached in memory and on disk, and the view is reset
     * before each load.
     */
    protected static ImageOptions imageOptions = new ImageOptions.Builder()
    .setCacheInMemory(true)
    .setCacheOnDisk(true)
    .setResetViewBeforeLoading()
    .build();
	
	@Override
	public void displayItems(Object objects) {
        // Unchecked cast: objects must be a List<JanusAppData>, such as the one filterItems
        // returns.
        apps = (List<JanusAppData>) objects;
        ViewBinder eventName = new JanusEventTitleBinder();
        ViewBinder imageBinder = new JanusAlbumImageBinder(imageLoader, imageOptions);
        ViewBinder dateBinder = new JanusDatesBinder();

        adapter = new RecyclerAdapterBuilder<JanusAppData>()
        		.setItems(apps)
                .setTextBinder(eventName)
                .setItemClickListener(this)
                .setIconBinder(imageBinder)
                .setSubtextBinder(dateBinder)
                .setLayoutResId(R.layout.janus_app_recycler_row)
                .create(getActivity());

        getRecyclerView().setAdapter(adapter);
	}

	@Override
	protected int getLayoutId()	{
        return R.layout.janus_recycler_search;
    }
	
    @Override
    public boolean isFilterEnabled() {
        return true;
    }
	
	/**
	 * The flag travels in the arguments Bundle, so it survives the fragment being recreated;
	 * onCreate reads it with false as the default.
	 */
	public static JanusAppSearchFragment newInstance(boolean upcomingOnly) {
		JanusAppSearchFragment fragment = new JanusAppSearchFragment();
		Bundle args = new Bundle();
		args.putBoolean("upcomingOnly", upcomingOnly);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
		// filterItems queries this DAO, so filtering must not run before onActivityCreated has
		// created it.
		appDao = new JanusAppDao(getActivity());
		setLayoutManager(new LinearLayoutManager(getActivity()));
        
        // The loaded JanusJson gives the background color of the search layout.
        janusJson = janusSource.loadJanusJson();
        defaultSearchLayout.setBackgroundColor(janusJson.getBackgroundColor());
        resetFilterColor();
	}	
	
    @Override 
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	upcomingOnly = getArguments().getBoolean("upcomingOnly", false);
    }
    
	@Override
	public void onResume() {
	    super.onResume();
	    
	    // The upcoming list selects secondary menu item 2; the full search selects item 4.
	    int menu = upcomingOnly ? 2 : 4;
	    JanusLoadActivity act = (JanusLoadActivity)getActivity();
	    act.selectSecondaryMenuItem(menu);
	    
	    if (!upcomingOnly) {
	    	
		    InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		    // Only in full search mode is the soft keyboard forced open and the filter box
		    // focused; onPause hides the keyboard again.
		    mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);
		    
	    	filterText.requestFocus();
	    }
	}
	

	@Override
	public void onPause() {
	    
		Activity act = getActivity();
		
		InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);

		// Find the currently focused view, so we can grab the correct window token from it.
	    View view = act.getCurrentFocus();

	    // If no view currently has focus, create a new one, just so we can grab a window token from it
	    if (view == null) {
	    	view = new View(act);
	    }

	    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	    
		super.onPause();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes apps, the list the current adapter was built from.
		Intent i = ContainerService.createIntent(getActivity(), apps.get(position).getEventId(), true);
		getActivity().startService(i);	
		
	    JanusLoadActivity act = (JanusLoadActivity)getActivity();
	    act.showProgressDialog();
	}
	
	@Override
	public Object filterItems(CharSequence search) {
        QueryOptions options = new QueryOptions();
        
        if ("-1".equals("11900")) {
        	options.setOption("esHide", "0");
        }
        
        List<JanusAppData> results;
		if (upcomingOnly) {
			// In upcoming mode the search text is ignored and the query built by JanusDataManager
			// is used as is.
			results = appDao.find(janusSource.buildEventQuery());
		}
		else {
		    options.setKey("start desc");
		    
	        if (!TextChecks.isNotEmptyText(search) 
	        		&& "-1".equals("11900")) {
	        	
	            return Collections.emptyList();
	        }
	
	        options.setOption("isSandbox", "0");
	        options.setOption("containerFlag", "0");
	        
	        // Current time in whole seconds as text, for example 12345 ms gives "12". The same
	        // value goes into both sunrise and sunset.
	        String s_currentTimeStamp = ""+(System.currentTimeMillis() / 1000l);
	        
	        options.putDetail("sunrise", s_currentTimeStamp);
	        options.putExtra("sunset", s_currentTimeStamp);
			
	        // With empty search text no column values are added, so only the fixed options shape
	        // the query.
	        if (TextChecks.isNotEmptyText(search)) {
	            String filter = search.toString();
	            // The same filter text is set as the value for each of these six columns.
	            options.setValue("event", filter)
	            .setValue("client", filter)
	            .setValue("city", filter)
	            .setValue("state", filter)
	            .setValue("country", filter)
	            .setValue("iconText", filter);
	        }
	        
	        results = appDao.find(options);
		}
        return results;
	}
}
