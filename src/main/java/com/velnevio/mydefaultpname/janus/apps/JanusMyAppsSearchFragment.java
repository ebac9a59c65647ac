/*
 * Fragment that shows the user's own events and the collections they belong to, both filtered by
 * search text. filterItems reads the stored event IDs and loads the matching apps newest first. It
 * then gathers the container IDs those apps list, loads those apps as collections, and returns a
 * Pair of collections and events. displayItems fills the horizontal collections list from the
 * first list and the main recycler from the second, and hides either section when its list is
 * empty.
 */
package com.velnevio.mydefaultpname.janus.apps;

import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.base.DagBaseRecyclerFragment;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.janus.JanusDataManager;
import com.velnevio.mydefaultpname.janus.JanusEventIdRepository;
import com.velnevio.mydefaultpname.janus.JanusEventRecord;
import com.velnevio.mydefaultpname.janus.JanusJson;
import com.velnevio.mydefaultpname.janus.JanusLoadActivity;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class JanusMyAppsSearchFragment extends DagBaseRecyclerFragment {

	@Inject
	JanusDataManager janusSource;
	@Inject
	JanusAppDao appDao;
	@Inject
	JanusEventIdRepository eventIdSource;
	
	private RecyclerViewAdapter<JanusAppData> collectionsAdapter = null;
	private List<JanusAppData> apps = null;
	@BindView(R.id.collections_recycler_list) RecyclerView collectionsRecyclerView;
	@BindView(R.id.collections_tv) TextView collections;
	@BindView(R.id.my_events_tv) TextView myEvents;
	@BindView(R.id.collections_holder) View collectionsHolder;
	@BindView(R.id.my_events_holder) View myEventsHolder;
	
	private JanusJson janusJson;
	
	@Override
	public void displayItems(Object objects) {
        // Unchecked cast: objects must be the Pair from filterItems, with collections first and
        // events second.
        Pair<List<JanusAppData>, List<JanusAppData>> pair = (Pair<List<JanusAppData>, List<JanusAppData>>)objects;

        if (pair.first.size() > 0) {
	        collectionsHolder.setVisibility(View.VISIBLE);
	        
	        ViewBinder textBinder = new JanusIconTextBinder();
	        // The inherited imageCache serves as the ImageOptions here.
	        ViewBinder imageBinder = new JanusAlbumImageBinder(imageLoader, imageCache);
	
	        collectionsAdapter = new RecyclerAdapterBuilder<JanusAppData>()
	        		.setItems(pair.first)
	                .setTextBinder(textBinder)
	                .setItemClickListener(new JanusCollectionsClickListener(this, pair))
	                .setIconBinder(imageBinder)
	                .setLayoutResId(R.layout.janus_upcoming_events_recycler_cell)
	                .create(getActivity());
	
	        collectionsRecyclerView.setAdapter(collectionsAdapter);
        } else {
        	collectionsHolder.setVisibility(View.GONE);
        }
        
        if (pair.second.size() > 0) {
        	myEventsHolder.setVisibility(View.VISIBLE);
        	myEvents.setVisibility(View.VISIBLE);
        	ViewBinder textBinder = new JanusEventTitleBinder();
	        ViewBinder imageBinder = new JanusAlbumImageBinder(imageLoader, imageCache);
	        ViewBinder dateBinder = new JanusDatesBinder();

	        RecyclerAdapterBuilder<JanusAppData> arb = new RecyclerAdapterBuilder<JanusAppData>();
	        arb.setItems(pair.second)
            .setTextBinder(textBinder)
            .setItemClickListener(new JanusMyEventsClickListener(this, pair))
            .setIconBinder(imageBinder)
            .setSubtextBinder(dateBinder)
            .setLayoutResId(R.layout.janus_app_recycler_row);
	        
	        // The events list goes into the fragment's main recycler, and its own listener reads
	        // pair.second; the fragment's onItemClick is empty.
	        getRecyclerView().setAdapter(arb.create(getActivity()));
        } else {
        	myEventsHolder.setVisibility(View.GONE);
        	myEvents.setVisibility(View.GONE);
        }
	}

	@Override
	protected int getLayoutId()	{
        return R.layout.janus_my_list_search;
    }
	
    @Override
    public boolean isFilterEnabled() {
        return true;
    }
	
	public static JanusMyAppsSearchFragment newInstance() {
		JanusMyAppsSearchFragment fragment = new JanusMyAppsSearchFragment();
		return fragment;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
		setLayoutManager(new LinearLayoutManager(getActivity()));
		// The collections list scrolls horizontally; its layout manager is set before any adapter
		// is attached to it.
		collectionsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        
        janusJson = janusSource.loadJanusJson();
        defaultSearchLayout.setBackgroundColor(janusJson.getBackgroundColor());
        resetFilterColor();
	}	
    
	@Override
	public void onResume() {
	    super.onResume();
	    
	    JanusLoadActivity act = (JanusLoadActivity)getActivity();
	    act.selectSecondaryMenuItem(1);
	}
	
	/**
	 * Left empty, because each list gets its own click listener in displayItems.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public Object filterItems(CharSequence search) {
        QueryOptions options = new QueryOptions();
		// The options object is first used unset for the event-ID lookup, then reset and reused
		// for both app queries.
		List<JanusEventRecord> eventIds = eventIdSource.find(options);
		List<String> eventIdsForQuery = new ArrayList<String>(eventIds.size());
		for (JanusEventRecord eventId : eventIds) {
			eventIdsForQuery.add(eventId.getJanusEventId());	
		}
		
        options.reset();
        // Restricts the apps to the stored event IDs through the id column appEventID, newest
        // start first.
        options.setList("appEventID", eventIdsForQuery);
        options.setKey("start desc");
        
        // Unlike the full search, the iconText column is not searched here.
        if (TextChecks.isNotEmptyText(search)) {
            String filter = search.toString();
            options.setValue("event", filter)
            .setValue("client", filter)
            .setValue("city", filter)
            .setValue("state", filter)
            .setValue("country", filter);
        }
        
        List<JanusAppData> results = appDao.find(options);
        
        
        List<String> collectionIds = new ArrayList<String>();
        List<JanusAppData> results2 = new ArrayList<JanusAppData>();
        
        // Every app goes into results2 in query order. An app whose containers text is non-empty
        // and not "0" also adds its comma-separated IDs, skipping empty pieces and its own ID. For
        // example, eventId "12" with containers "12,34,,56" adds "34" and "56". An ID listed by
        // two apps is added twice.
        for (JanusAppData app : results) {
        	if (TextChecks.isNotEmptyText(app.getContainers())
        		&& !"0".equals(app.getContainers())) {
        		
        		String[] containers = app.getContainers().split(",");
        		for (int ind = 0; ind < containers.length; ind++) {
	        		if (TextChecks.isNotEmptyText(containers[ind])
	        			&& !containers[ind].equals(app.getEventId())) {

	        			collectionIds.add(containers[ind]);
	        		}
        		}
        	}
        	results2.add(app);        	
        }

        // Second query: loads the collection apps by the gathered IDs, with no sort key and no
        // search text.
        options.reset();
        options.setList("appEventID", collectionIds);
        List<JanusAppData> results3 = appDao.find(options);
        
        // results3 comes first and results2 second, the order that displayItems and both click
        // listeners read.
        return new Pair<List<JanusAppData>, List<JanusAppData>>(results3, results2);
	}
}
