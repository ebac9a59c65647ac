/*
 * Shows the presentations and posters of one event that have downloaded files, grouped under
 * headers that show each group's total size, in an expandable list. onCreate resolves the event
 * and creates a DAO and header only for the content types the event enables. filterItems rebuilds
 * the groups, the group-to-children map and the size totals on each pass. displayItems builds its
 * adapter from those fields, not from its argument, so a filter pass must come first. When nothing
 * is downloaded, an empty message is posted to the UI thread.
 */
package com.velnevio.mydefaultpname.managecontent;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.delimited.LabelProvider;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.images.ImageManagerRegistry;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.listeners.SwipeDetector;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterDao;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.search.SearchGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchContentActivity extends BaseSearchActivity {
	
	ArrayAdapter adapter = null;
	/**
	 * Header order here is display order, presentations before posters; groupedChildren maps each
	 * header to its rows. Both are replaced on each filter pass.
	 */
	List<SearchGroup> groups;
	HashMap<SearchGroup,List> groupedChildren;
	private PresentationDao presentationManager = null;
	private PosterDao posterManager = null;
	
	/**
	 * The %s receives the formatted total size of the downloaded presentations.
	 */
	String presentationsTitleFormat = "Presentations %s";
	String posterTitleFormat = null;
	SearchGroup presentationHeader = null;
	SearchGroup posterHeader = null;
	
	/**
	 * Running byte totals of downloaded files, one per group.
	 */
	long presentationsSize = 0;
	long postersSize = 0;
	
	ConferenceData eventData = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		final Intent intent = getIntent();
		// Uses the same "eventIdExtra" extra that DeleteLargeFilesService reads.
		eventData = ConferenceData.forEvent(intent.getStringExtra("eventIdExtra"));
		
		super.onCreate(savedInstanceState);
		// The poster heading comes from the event's own labels, with " %s" appended for the size.
		posterTitleFormat = new LabelProvider(eventData.getConfigInfo().getLabels()).getLabel(12)+" %s";

		// The DAO and header exist only when this check passes, and filterItems guards its use of
		// them with the same check.
		if (eventData.getConfigInfo().hasPresentations()) {
			presentationManager = new PresentationDao(getApplicationContext(), eventData);

			// Flags are combined with OR; one bit is added only when the event numbers its
			// presentations.
			int showFlags = 0x10000000;
			if (eventData.getConfigInfo().hasPresentationNumbers()) {
				showFlags |= 2048;
			}
			showFlags |= 0x20000000 | 0x40000000;
			
			presentationHeader = new SearchGroup(1,
					presentationsTitleFormat, R.layout.content_presentation_row,
					showFlags);
		}
		
		// Posters get group id 3 and a fixed flag value, in contrast to the computed presentation
		// flags.
		if (eventData.getConfigInfo().hasPosters()) {
			posterManager = new PosterDao(getApplicationContext());
			posterHeader = new SearchGroup(3, posterTitleFormat,
					R.layout.content_poster_row, 805339136);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected final int getLayoutResId() {
		return R.layout.manage_content_search;
	}
	
	@Override
	protected final void setupActionBar() {
		// Nothing is set up, so this screen has no action bar of its own.
		return;
	}

	@Override
	protected final CharSequence getTitleText() {
		return getString(R.string.content_manager);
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
	
	@Override
	public final List filterItems(CharSequence constraint) {
		List toReturn = new ArrayList();

		// Groups, map and totals are rebuilt here so that repeated passes do not pile up headers
		// or bytes.
		this.groups = new ArrayList<SearchGroup>();
		groupedChildren = new HashMap<SearchGroup, List>();
		presentationsSize = 0;
		postersSize = 0;

		boolean empty = true;
		if(eventData.getConfigInfo().hasPresentations()) {
			QueryOptions queryOptions = new QueryOptions();
			queryOptions.setOption("appEventID", eventData.getEventID());
			List<PresentationData> presentations = presentationManager.
					find(queryOptions);
			List<PresentationData> presentationsArray = new ArrayList<PresentationData>(presentations.size());
			for (int x = 0; x < presentations.size(); x++) {
				Presentation presentation = new Presentation(presentations.get(x), eventData);

				// A presentation qualifies if either slide set, false or true, has downloaded
				// files.
				if (presentation.hasDownloadedFiles(false) || presentation.hasDownloadedFiles(true)) {
					// calculateDownloadedFiles must run before getFilesize, and only rows with a
					// positive size are listed and counted.
					presentation.calculateDownloadedFiles();
					if (presentation.getFilesize() > 0) {
						// presentationsSize and postersSize are fields and are reset at the start
						// of each filter pass, so totals do not carry over between passes.
						presentationsSize += presentation.getFilesize();
						presentationsArray.add(presentations.get(x));
					}
				}
			}
			// The returned list holds the filtered presentations and then the full poster list,
			// but displayItems reads the fields instead.
			toReturn.add(presentationsArray);
			
			// The title is set even when the group is hidden; for example, totals of 1,000,000 and
			// 500,000 bytes give 1,500,000, shown as about "Presentations 1.5 MB".
			presentationHeader.setTitle(String.format(presentationsTitleFormat, Formatter.formatShortFileSize(this, presentationsSize)));
			
			// A header is shown only when it has at least one child.
			if (presentationsArray.size() > 0) {
				empty = false;
				this.groups.add(presentationHeader);
				groupedChildren.put(presentationHeader, presentationsArray);
			}
		}
		
		if(eventData.getConfigInfo().hasPosters()) {
			QueryOptions queryOptions = new QueryOptions();
			queryOptions.setOption("appEventID", eventData.getEventID());
			// Posters come back sorted by posterTitleSorting, ignoring case; the format yields
			// "posterTitleSorting COLLATE NOCASE".
			queryOptions.setKey(String.format("%s COLLATE NOCASE", "posterTitleSorting"));
			List<PosterData> posters = posterManager.find(queryOptions);
			toReturn.add(posters);
			List<PosterData> postersArray = new ArrayList<PosterData>(posters.size());
			
			String quality = eventData.getAccountDetails().getPosterQuality();
			for (int n=0; n<posters.size(); n++) {
				PosterData pDoc = posters.get(n);
				// A poster counts if its image at the account's quality is downloaded, or if it
				// has audio and the MP3 is downloaded.
				if (pDoc.posterDownloaded(eventData.getConfigInfo(), quality) || ((pDoc.hasAudio()) && (pDoc.isMp3Downloaded()))) {
					pDoc.calculateDownloadedFiles(eventData.getConfigInfo(), quality);
					if (pDoc.getFilesize() > 0) {
						postersSize += pDoc.getFilesize();
						postersArray.add(pDoc);
						empty = false;
					}
					
				}
			}

			posterHeader.setTitle(String.format(posterTitleFormat, Formatter.formatShortFileSize(this, postersSize)));
			
			if (postersArray.size() > 0) {
				empty = false;
				this.groups.add(posterHeader);
				groupedChildren.put(posterHeader, postersArray);
			}		
		}
		
		// runOnUiThread runs at once on the UI thread and posts otherwise, so this works from
		// whichever thread calls filterItems.
		if (empty) {
			// Show empty message.
			runOnUiThread(new ShowEmptyMessageRunnable(this));
		}

		return toReturn;
	}
	
	@Override
	public final void displayItems(List items) {
        // The adapter uses the groups and map from the last filter pass; the items argument is not
        // read.
        ExpandableSearchContentAdapter adapter =
                new ExpandableSearchContentAdapter(this,
                        this.groups, this.groupedChildren,
                        ImageManagerRegistry.getManager(0),
                        this.eventData,
                        new ImageOptions.Builder()
                                .setCacheInMemory(true)
                                .setCacheOnDisk(true)
                                .setResetViewBeforeLoading()
                                .build());
        ((ExpandableListView) this.getListView()).setAdapter(adapter);
        // Child taps go to ChildClickListener, which receives the same adapter the list shows.
        this.getListView().setOnTouchListener(new SwipeDetector());
        ((ExpandableListView) this.getListView()).setOnChildClickListener(new ChildClickListener(this, adapter));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) { }
	
}
