/*
 * Base screen for annotating slides with pen strokes, highlight bands and notes. Touch listeners
 * draw into per-slide SlideDrawing canvases, using the paints, quality and erase flag held here,
 * and redraw through drawCoordsOnCanvas, which paints a cached bitmap and then every stored
 * coordinate. Saving runs in SaveNotesTask off the main thread: it compares in-memory coordinates
 * with stored rows, replaces them when they differ, queues a sync entry for the note and reloads.
 * Subclasses supply the current notes, clearing and slide refresh.
 */
package com.velnevio.mydefaultpname;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.coords.CoordsData;
import com.velnevio.mydefaultpname.drawing.SlideDrawing;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.PresentationTitleFormatter;
import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import com.velnevio.mydefaultpname.presentations.slides.SlideShareable;
import com.velnevio.mydefaultpname.presentations.slides.SlideDimensions;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.PresenterDao;
import com.velnevio.mydefaultpname.presenters.PresenterList;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.CoordsRenderer;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class SlideAnnotationActivity extends BaseActivity {
	protected Paint strokePaint = null;
	protected Paint highlightPaint = null;
	protected Paint bitmapPaint = null;
	protected Matrix bitmapMatrix = new Matrix();
	
	/**
	 * Key into slideDrawings, read by both touch listeners on every event.
	 */
	protected int currentSlide = 1;
	
	//
	// PopupWindow Toolbar Vars
	//
	protected ImageView penButton = null;
	protected ImageView rectButton = null;
	protected ImageView eraseButton = null;
	protected ImageView saveButton = null;
	protected ImageView clearButton = null;
	protected LinearLayout toolbarLayout = null;
	protected PopupWindow slideSelectPopup = null;
	protected EditText notesEditor = null;
	
	/**
	 * Each mode setter turns exactly one of these four flags on; only erasing is read by the touch
	 * listeners here.
	 */
	protected boolean drawing = false;
	protected boolean highlighting = false;
	protected boolean noteTaking = false;
	protected boolean erasing = false;
	
	protected String presentationId = null;
	
	protected SlideShowActivity.SimplePagerAdapter pagerAdapter = null;
		
	protected DisplayMetrics displayMetrics = new DisplayMetrics();
	protected int defaultStrokeWidth = 3;
	/**
	 * Passed to both paints and to each new coordinate, and multiplies the highlight band height;
	 * onCreate may raise it to HIGH_QUALITY.
	 */
	protected int quality = CoordsData.NORMAL_QUALITY;

	protected SyncDataDao syncManager = null;
	protected PresentationDao slideProvider = null;
	
	protected boolean shareNotes = false;
	
	Presentation presentation = null;
	
	/**
	 * Runs saveChangesAndReload on a background thread with the coordinate list and note given to
	 * the constructor; SaveCoordsCallable reads both fields directly.
	 */
	protected final class SaveNotesTask extends AsyncTask<Object, Object, ArrayList<CoordsData>> {
		
		NotesData notesData = null;
		ArrayList<CoordsData> coords = null;
		
		/**
		 * Written on the worker thread; volatile makes the latest value visible to other threads.
		 */
		volatile boolean hasChanges = false;
				
		public SaveNotesTask(ArrayList<CoordsData> coords, NotesData notesData) {
			super();
			this.coords = coords;
			this.notesData = notesData;
		}

		@Override
		protected final ArrayList<CoordsData> doInBackground(Object... params) {
			return saveChangesAndReload();
		}

		@Override
		protected final void onProgressUpdate(Object... values) {
			
		}

		@Override
		protected final void onPostExecute(ArrayList<CoordsData> result) {
			
		}
		
		private ArrayList<CoordsData> saveChangesAndReload() {

			final Dao<CoordsData, Integer> coordsData = databaseHelper.daoFor(CoordsData.class);
			final Dao<NotesData, Integer> notesDataDao = databaseHelper.daoFor(NotesData.class);
			hasChanges = false;
			
			// Stored rows come back ordered by id and are compared index by index: in-memory ids
			// 3, 4, 7 against stored 3, 4, 5 differ at index 2.
			List<CoordsData> loadedCoords = loadCoords(notesData);
			
			// A size mismatch alone marks changes; equal sizes with the same id at every index
			// leave the stored rows untouched.
			if (coords.size() == loadedCoords.size()) {
				for (int i = 0; i < coords.size(); i++) {
					if (loadedCoords.get(i).getId() != coords.get(i).getId()) {
						hasChanges = true;
						break;
					}
				}
			} else {
				hasChanges = true;
			}
		
			if (hasChanges) {
				
				try {
					// Old rows are deleted before the current list is inserted, so the note ends
					// with only the current set; an exception here is discarded and insertion
					// still runs.
					coordsData.callBatchTasks(new DeleteCoordsCallable(this, loadedCoords, coordsData));
				} catch (Exception e) {}
				
				try {
				
					coordsData.callBatchTasks(new SaveCoordsCallable(this, coordsData));
					
					// The sync entry is queued only if the insert batch completed without
					// throwing.
					saveNotes(notesData);
					
				} catch (SQLException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
		
			} 
			
			try {
				// Runs whether or not coordinates changed, so edits to the note itself are stored
				// even when strokes are unchanged; an SQLException is discarded.
				notesDataDao.update(notesData);
			} catch (SQLException e) {
			}
			
			// Returns a fresh copy of what the database now holds, not the list passed in.
			return new ArrayList<CoordsData>(loadCoords(notesData));
		}
	}
	
	protected final void removeIntersectingCoords(SlideDrawing slideDrawing, float endX,
			float endY, float startX, float startY) {
		// Walks backwards so removing index i does not shift entries not yet checked.
		for (int i = slideDrawing.getCoords().size() - 1; i >= 0; i--) {
			if (slideDrawing.getCoords().get(i).doesIntersect(endX, endY, startX, startY)) {
				Log.d("Deleting", startX + " " + startY);
				slideDrawing.getCoords().remove(i);
				
				// The canvas is rebuilt after each removal, so an erased stroke disappears right
				// away.
				drawCoordsOnCanvas(slideDrawing.getCoords(), slideDrawing.getCanvas());
			}
		}
	}
	
	/**
	 * Both listeners get this activity and read its fields on every touch, so mode, paint and
	 * slide changes take effect at once.
	 */
	protected View.OnTouchListener penTouchListener = new PenTouchListener(this);
	
	int darkColor = Color.rgb(51, 51, 51);
	int lightColor = Color.rgb(204, 204, 204);
	
	protected View.OnTouchListener touchListener = new RectTouchListener(this);
	
	/**
	 * Must run after onCreate has chosen quality, because both paints are built from its value at
	 * call time; the event id also becomes presentationId, which goes into every new coordinate.
	 */
	protected final void setupPaints(String eventId) {
		
		highlightPaint = CoordsRenderer.createHighlightPaint(quality);
		presentationId = eventId;
		
		strokePaint = CoordsRenderer.createCoordPaint(quality, presentationId);
		bitmapPaint = new Paint();
	}
	
	//
	// Mode set-up
	//
	
	public void setPenMode() {
		highlighting = true;
		drawing = false;
		noteTaking = false;
		erasing = false;
	}
	
	public void setTextMode() {
		noteTaking = true;	
		highlighting = false;
		drawing = false;
		erasing = false;
	}
	
	public void setHighlightMode() {
		highlighting = false;
		drawing = true;
		noteTaking = false;
		erasing = false;
	}
	
	public void setEraseMode() {
		highlighting = false;
		drawing = false;
		noteTaking = false;
		erasing = true;
	}
	
	protected final void drawCoordsOnCanvas(ArrayList<CoordsData> coordsData,
			Canvas c) {

		// CLEAR mode wipes every pixel, including earlier previews, before the layers are drawn
		// again.
		c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		
		SlideDimensions dimensions = new SlideDimensions(c.getWidth(), c.getHeight());
		// The backdrop bitmap matches the canvas size and is reused across calls for equal
		// dimensions.
		final Bitmap bitmap = getCachedBitmap(dimensions);
		
		c.drawBitmap(bitmap, bitmapMatrix, bitmapPaint);

		CoordsRenderer.drawCoords(c, coordsData, quality);		
	}
	
	protected final Bitmap getCachedBitmap(SlideDimensions dimensions) {
		
		// TODO: is containsKey slow?
		if (bitmapCache.containsKey(dimensions)) {
			return bitmapCache.get(dimensions);
		}
			
		// The first request for a size allocates an ARGB_8888 bitmap and keeps it in bitmapCache.
		Bitmap bitmap = Bitmap.createBitmap(dimensions.getWidth(), dimensions.getHeight(), Bitmap.Config.ARGB_8888);
		bitmapCache.put(dimensions, bitmap);
		
		return bitmap;
	}
	
	private Map<SlideDimensions, Bitmap> bitmapCache = new HashMap<SlideDimensions, Bitmap>();
	
	SparseArray<SlideDrawing> slideDrawings = null;

	//
	//
	// Coord Saving Methods / Various Helpers
	//
	//
	
	protected final List<CoordsData> loadCoords(final NotesData notesData) {
		
		final Dao<CoordsData, Integer> coordsDataDao = databaseHelper.daoFor(CoordsData.class);
		List<CoordsData> loadedCoords = null;
		
		try {
			QueryBuilder<CoordsData, Integer> qb = coordsDataDao.queryBuilder();
			// Selects only this note's rows, ascending by id; if the query throws, the stack trace
			// is printed and null is returned.
			qb.where().eq("notesData_id", notesData.getId());
			qb.orderBy("id", true);
			
			loadedCoords = coordsDataDao.query(qb.prepare());

		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return loadedCoords;

	}
	
	protected final void saveNotes(final NotesData notesData) {
		AccountDetails ad = getAccountDetails();
		
		SyncData data = new SyncData();
		data.setDataId(notesData.getId()+"");
		data.setDataType("SlideNotesData");

		// Thirteen fields in fixed order, joined with @@@; a null bookmark is sent as 0, and
		// numeric ids become text through + "".
		List<String> postData = new ArrayList<String>();
		postData.add(ad.getAccountKey());
		postData.add(ad.getAppEventID());
		postData.add(notesData.getNotesPresentationID());
		postData.add(notesData.getNotesSlideNumber());
		postData.add(notesData.getNotesText());
		if (notesData.getNotesBookmark() == null) {
			postData.add("0");
		} else {
			postData.add(notesData.getNotesBookmark());
		}
		
		postData.add(ad.getAccountID());
		postData.add(ad.getAccountFirstName());
		postData.add(ad.getAccountLastName());
		postData.add(ad.getAccountEmail());
		postData.add(notesData.getAppClientID());
		postData.add(notesData.getVersion());
		postData.add(notesData.getPresenterID() + "");
		
		data.setPostData(TextUtils.join("@@@", postData));

		// As with bookmarks, the entry is saved before startSync receives it.
		syncManager.saveData(data);
		Navigator.startSync(getApplicationContext(), data);
		
	}
	
	protected abstract void clearDrawings();
	protected abstract NotesData getCurrentNotesData();
	public abstract void dismiss(View view);
	protected abstract void refreshSlide();
	protected abstract void updateSlideState();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		syncManager = new SyncDataDao(getApplicationContext(), getConferenceData());
		
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		
		// High-quality coordinates are used when the retina-slides setting is on.
		if (getSettingsInfo().isRetinaSlidesWhenAvailable()) {
			quality = CoordsData.HIGH_QUALITY;
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// Pausing closes the slide popup if one exists and triggers an automatic sync for the
		// event.
		if (slideSelectPopup != null)
		slideSelectPopup.dismiss();
		
		Navigator.autoSyncEvent(getApplicationContext(), getConferenceData());
	}
	
	public void showSlideShare(View view) {
		PresenterDao pDao = new PresenterDao(getApplicationContext(), getConferenceData());
		// Needs presentation set beforehand; the presenters for its schedule are unwrapped to
		// PresenterData in order.
		PresenterList presenters = pDao.getSchedulePresenters(presentation.getId());

		List<PresenterData> presenterList = new ArrayList<PresenterData>(presenters.size());

		for (int i = 0; i < presenters.size(); i++) {
			PresenterData pd =presenters.getPresenter(i).getPresenterData();
			presenterList.add(pd);
		}
		
		// The current notes and the shareNotes flag are passed along with the title formatting and
		// share-URL settings from config.
		SlideShareable shareable = new SlideShareable(presentation, presenterList, new PresentationTitleFormatter(getConfigInfo().getPresNumberFormat(),
			getConfigInfo().hasPresentationNumbers()), getConfigInfo().suppressShareUrl(), getCurrentNotesData(), shareNotes);
		
		Navigator.openShareable(this, shareable);
	}
}
