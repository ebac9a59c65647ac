/*
 * Adapts one presentation to the ListableItem interface used by list screens. It wraps the
 * PresentationData in a Presentation bound to the conference. Each getter chooses its text or
 * state from the flag bits passed at construction and tested with hasFlag. Most methods only read
 * from the wrapper; toggleBookmark writes through the DAO, saves a sync record and asks for an
 * automatic sync.
 */
package com.velnevio.mydefaultpname.presentations;

import android.text.format.Formatter;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.listable.ListableItem;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.TextChecks;

public final class PresentationListItem extends ListableItem {
	private Presentation presentation = null;
	/**
	 * Reused by every getRoomAndAuthors call on this item; that method clears it first, and
	 * toString returns a new String, so earlier results do not change.
	 */
	private StringBuilder textBuffer = new StringBuilder(35);
	
	public PresentationListItem(PresentationData presentation, ConferenceData dataSource, int flags) {
		super(dataSource, flags);
		
		this.presentation = new Presentation(presentation, dataSource);
	}
	
	
	@Override
	public int getIconType() {
		// Returns 4 only when flag 67108864 is clear and getSlidesCount(false) is nonzero; a set
		// flag or zero slides gives 8, and while the flag is set the slide count is never queried.
		if(!hasFlag(67108864)) {
			int slideCount = presentation.getSlidesCount(false);

			if(slideCount != 0) return 4;
		}

		return 8;
	}

	@Override
	public boolean isBookmarked() {
		return presentation.isBookmarked();
	}

	@Override
	public boolean isCollapsible() {
		return false;
	}

	@Override
	public boolean isExpandable() {
		return false;
	}

	@Override
	public boolean isHighlighted() {
		return false;
	}
	
	@Override
	public boolean isSelectable() {
		return !hasFlag(536870912);
	}
	
	@Override
	public void toggleBookmark() {
		// The wrapper goes through refresh3 before toggleBookmark and is saved with
		// updatePresentation afterward, so the flip applies to whatever refresh3 loaded rather
		// than to values this item read earlier.
		PresentationDao pDao = new PresentationDao(EventScribeApplication.getInstance(), conference);
		pDao.refresh3(presentation);
		
		presentation.toggleBookmark();
		
		pDao.updatePresentation(presentation);
		
		SyncDataDao sDao = new SyncDataDao(EventScribeApplication.getInstance(), conference);
		// Saves a SyncData row keyed by the presentation id and the type name PresentationData
		// with the presentation's sync post data; autoSyncEvent runs only after saveData, so the
		// row already exists when it is called.
		SyncData syncData = new SyncData();
		syncData.setDataId(presentation.getId());
		syncData.setDataType("PresentationData");
		syncData.setPostData(presentation.getSyncPostData());
		sDao.saveData(syncData);
		
		Navigator.autoSyncEvent(EventScribeApplication.getInstance(), conference);
		return;
	}

	@Override
	public boolean removeDownloads() {
		presentation.deleteDownloads();
		return true;
	}


	@Override
	public boolean hasDetails() {
		// Uses the same flag order as getDetailText: with flag 1048576 there are details only if
		// the room or authors text is non-empty, while flags 2097152 and 4194304 always report
		// details.
		if(hasFlag(1048576)) {
			return TextChecks.isNotEmptyText(presentation.getRoom()) || 
					TextChecks.isNotEmptyText(presentation.getAuthorsDisplay());
		} else if(hasFlag(2097152)) {
			return true;
		} else if(hasFlag(4194304)) {
			return true;
		}
		
		return false;
	}
	
	@Override
	public String getGroupLabel() {
		String group = "";
		
		// Flag 4 groups by date plus either the time length or the start time, chosen by
		// timeDisplay(). Flag 8 groups by the uppercased first character of the sort title, then
		// of the title, then a single space. For example, an empty sort title and the title zebra
		// give Z. With neither flag the label is empty.
		if(hasFlag(4)) {
			if(presentation.timeDisplay()) {
				group = presentation.getDate() + " " + presentation.getTimeLength();
			} else {
				group = presentation.getDate() + " " + presentation.getStartTime();
			}
		} else if(hasFlag(8)) {
			if(!presentation.getTitleSorting().trim().equals("")) {
				group = presentation.getTitleSorting().substring(0,1).toUpperCase();
			} else if(!presentation.getTitle().trim().equals("")) {
				group = presentation.getTitle().substring(0, 1).toUpperCase();
			} else {
				group = " ";
			}
		}		
		
		return group;
	}

	@Override
	public String getRoomAndAuthors() {
		// Clearing the shared buffer keeps the previous call's text from being prepended. Room 4
		// with authors Panel gives Room 4: Panel, authors alone give Panel, and neither gives an
		// empty string.
		textBuffer.setLength(0);
		if(TextChecks.isNotEmptyText(presentation.getRoom())) {
			textBuffer.append("Room ").append(presentation.getRoom());
		} 
		if(TextChecks.isNotEmptyText(presentation.getAuthorsDisplay())) {
			if(TextChecks.isNotEmptyText(presentation.getRoom())) {
				textBuffer.append(": ");
			}
			
			textBuffer.append(presentation.getAuthorsDisplay());
		}
		
		return textBuffer.toString();
	}

	@Override
	public String getDetailText() {
		String details = "";
		
		// Flag 1048576 gives room and authors in the same Room 4: Panel form. Flag 2097152 gives
		// date, start-end time and the optional room, separated by HTML <br/> tags, such as a
		// date, then 10:00-11:00, then Room: 4. Flag 4194304 gives the display date and start time
		// joined by a comma. Earlier flags win, and with none the text is empty.
		if(hasFlag(1048576)) {
			StringBuilder sb = new StringBuilder(35);
			
			if(TextChecks.isNotEmptyText(presentation.getRoom())) {
				sb.append("Room ");
				sb.append(presentation.getRoom());
			}
			
			if(TextChecks.isNotEmptyText(presentation.getAuthorsDisplay())) {
				sb.append(": ");
				sb.append(presentation.getAuthorsDisplay());
			}
			
			if(sb.length() > 0) {
				details = sb.toString();
			}
		} else if(hasFlag(2097152)) {
			StringBuilder sb = new StringBuilder(35);
			sb.append(presentation.getDate());
			sb.append("<br/>");
			sb.append(presentation.getStartTime());
			sb.append("-");
			sb.append(presentation.getEndTime());
			
			if(TextChecks.isNotEmptyText((presentation.getRoom()))) {
				sb.append("<br/>Room: ");
				sb.append(presentation.getRoom());
			}

			if(sb.length() > 0) {
				details = sb.toString();
			}
		} else if(hasFlag(4194304)) {
			details = presentation.getDisplayDate() + ", " + presentation.getStartTime();
		}
		
		return details;
	}

	@Override
	public String getFileSizeText() {
		// Formatter.formatFileSize turns the byte count into a short, locale-aware size string
		// using the application context.
		return Formatter.formatFileSize(EventScribeApplication.getInstance(), presentation.getFilesize());
	}

	@Override
	public boolean hasAudio() {
		// Flag 1073741824 hides audio outright; otherwise both hasAudio variants, true and false,
		// are checked, and either one is enough.
		if(hasFlag(1073741824)) return false;
		
		return presentation.hasAudio(true) ||
				presentation.hasAudio(false);
	}
	
	@Override
	public void onSelect() {
	}


	@Override
	public boolean hasArs() {
		return presentation.getPresentationData().getHasArs();
	}
	
	@Override
	public String getSubtitle() {
		return "";
	}
	
	@Override
	public String getTitle() {
		// The first matching flag wins, tested in the order 1024, 2048, 13. With number 12 and
		// title Intro they give Intro (12) with a trailing space, (12) Intro, and 12. Intro. A
		// number that fails isNotEmptyText gives the bare title.
		if(hasFlag(1024)) {
			if(TextChecks.isNotEmptyText(presentation.getNumber())) {
				return presentation.getTitle() + " (" + presentation.getNumber() + ") ";
			} else {
				return presentation.getTitle();
			}
		} else if(hasFlag(2048)) {
			if(TextChecks.isNotEmptyText(presentation.getNumber())) {
				return "(" + presentation.getNumber() + ") " + presentation.getTitle();
			} else {
				return presentation.getTitle();
			}
		} else if(hasFlag(13)) {
			if(TextChecks.isNotEmptyText(presentation.getNumber())) {			
				return presentation.getNumber() + ". " + presentation.getTitle();
			} else {
				return presentation.getTitle();
			}
		} else {
			return presentation.getTitle();
		}
	}


	@Override
	public boolean isAvailable() {
		return hasFlag(8388608);
	}
	
	@Override
	public String getThumbnailUrl() {
		return presentation.getThumbnailURL();
	}
	
	@Override
	public boolean hasThumbnail() {
		// Uses the same flag 67108864 as getIconType, so a set flag turns off both the slide icon
		// and the thumbnail, and bmpExists is then never called.
		return !hasFlag(67108864) && presentation.bmpExists();
	}

	@Override
	public boolean isPinned() {
		return hasFlag(268435456);
	}
}
