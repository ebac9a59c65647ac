/*
 * Draws a grid that scrolls both ways, with one row per row label and one column per hour of each
 * day's time range. setEvents groups events by their left label, widens each start day's span to
 * whole hours and turns those spans into an ordered list of hourly slots. onDraw clamps the scroll
 * offset, then draws the grid lines, the hour header with a centred day name, the sorted row
 * labels and each row's blocks placed by slot index and minutes. Touches go through a gesture
 * detector; computeScroll copies the OverScroller's position into scrollOffset and clears the
 * direction locks when a fling ends or slows.
 */
package com.velnevio.mydefaultpname.glance;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewCompat;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.AppResources;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Calendar glance view showing events in rows along an hourly timeline.
 */
public class GlanceView extends View {

    // view params
    /**
     * Text size for labels
     */
    private int dayTextSize = 12, labelPadding = 10, textColor = Color.BLACK, padding = 10, headerColor = Color.WHITE, eventTextSize = 12, eventTextColor = Color.BLACK, eventPadding = 8, marginSize, cornerRadius;
    /**
     * Both default to true and can be overridden by the styled attributes read in the constructor;
     * they are package-private, as are the other unqualified fields below.
     */
    boolean enableScroll = true, enableZoom = true;
    private int leftColumnWidth = 100;
    /**
     * Pixel height of one row; it sets the vertical clamp in onDraw, each row's y position and
     * each event block's height.
     */
    int rowHeight = 100;
    float scale = 1.0f;
    private Calendar startTime = null;
    /**
     * How many slots to fit on a page
     */
    private int visibleDays = 3; // such as 3    

    /**
     * Grid line color and stroke width
     */
    private int gridColor = Color.rgb(230, 230, 230), gridStrokeWidth = 2;

    /**
     * Kept so the gesture detector and the scroller can be built from it later in the constructor.
     */
    private final Context context;
    // click callback
    GlanceView.OnEventClickListener eventClickListener;
    LongPressListener longPressListener;

    // variables
    private float dayWidth;
    /**
     * Holds the list exactly as passed to setEvents; drawing works from eventsByRow and timeSlots
     * instead.
     */
    private List<GlanceEvent> events;
    
    /**
     * Height of the bold "00 PM" sample text, measured in the constructor; onDraw uses it to size
     * the header and place the centred day name.
     */
    private float dayLabelHeight;
    /**
     * headerHeight is recomputed on every draw as twice dayLabelHeight plus three paddings.
     */
    float headerHeight, labelHeight;
    /**
     * slotCount mirrors timeSlots.size() after setEvents; edgeMargin is an extra horizontal inset
     * before the first slot column and after the last one.
     */
    private int defaultEventColor, slotCount, minPadding = 10, edgeMargin = 100;  // slotCount: how many time slots there are
    /**
     * A LinkedHashSet drops duplicate labels while keeping first-seen order; onDraw sorts a copy,
     * so the order on screen is alphabetical.
     */
    private Set<String> rowNames;     // List of row names
    /**
     * Hourly slots of every day, appended day after day; a slot's index in this list is its global
     * column number.
     */
    private List<GlanceStart> timeSlots;// List of time slots
    /**
     * Keyed by event start day; the LinkedHashMap keeps days in the order they are first met, and
     * that order fixes the order of the slots.
     */
    private LinkedHashMap<String, TimeSpan> timeSpans;
    // variables for calculations/animations
    Map<String, List<EventArea>> eventsByRow;
    /**
     * allBlocks gets one EventArea per event; blockList is set to null by setEvents.
     */
    List<EventArea> allBlocks, blockList;
    /**
     * Shared scratch Calendar: setEvents and roundUpToHour both overwrite its time, so its value
     * between calls means nothing.
     */
    private Calendar calendar;
    int rowCount;
    // touch related variables
    private GestureDetectorCompat gestureDetector;
    @SuppressWarnings("all")
    private Region.Op clipOp;
    /**
     * Start day of the slot picked in onDraw for the centred header; only events of this day are
     * drawn, and it keeps its last value across draws.
     */
    private String headerDay;

    /**
     * Direction
     */
    enum Direction {
        NONE, LEFT, RIGHT, VERTICAL
    }

    /**
     * Pairs an event with its on-screen rectangle; bounds stays null whenever the block is not
     * drawn.
     */
    final class EventArea {

        public GlanceEvent event;
        public RectF bounds;

        public EventArea(GlanceEvent event) {
            this.event = event;
            this.bounds = null;
        }
    }

    /**
     * Gesture listener for this view
     */
    private final GestureDetector.SimpleOnGestureListener gestureListener = new GlanceGestureListener(this);

    /**
     * Paint for event blocks
     */
    private Paint eventPaint;
    private TextPaint rowLabelPaint;
    private Paint gridPaint;
    private Paint headerPaint; 
    private Paint dayPaint;
    private Paint centerDayPaint;

    /**
     * Paint for event text
     */
    private TextPaint eventTextPaint;
    // scroller 
    OverScroller scroller;
    Direction scrollDirection = Direction.NONE, lockedDirection = Direction.NONE;
    PointF scrollOffset = new PointF(0, 0);
    private int minFlingVelocity = 0;
    int touchSlop = 0;

    public GlanceView(final Context context) {
        this(context, null);
    }

    public GlanceView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GlanceView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        this.rowNames = new LinkedHashSet<String>();
        this.rowCount = 0;
        this.timeSlots = new ArrayList<GlanceStart>(10);
        this.slotCount = 0;
        this.eventsByRow = new HashMap<String, List<EventArea>>();

        this.timeSpans = new LinkedHashMap<String, TimeSpan>(10);

        this.calendar = Calendar.getInstance();

        defaultEventColor = android.graphics.Color.parseColor("#9fc6e7");

        // Event block references
        allBlocks = new ArrayList<EventArea>();
        blockList = null;

        // Get the attributes for the view
        TypedArray values = context.getTheme().obtainStyledAttributes(attrs, AppResources.Styleable.themeAttrs, 0, 0);
        // From API 28 the canvas clip methods reject expanding ops such as REPLACE for apps
        // targeting that level, so the op is picked by API level.
        if (Build.VERSION.SDK_INT < 28) {
            clipOp = Region.Op.REPLACE;
        } else {
            clipOp = Region.Op.INTERSECT;
        }


        try {
            // Text sizes default to their sp values converted to pixels through the display
            // metrics; the other dimensions default to the raw pixel values set in the field
            // declarations.
            dayTextSize = values.getDimensionPixelSize(17, (int) (android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, dayTextSize, context.getResources().getDisplayMetrics())));
            labelPadding = values.getDimensionPixelSize(6, labelPadding);
            minPadding = values.getDimensionPixelSize(1, minPadding);
            textColor = values.getColor(7, textColor);

            visibleDays = values.getInteger(13, visibleDays);
            padding = values.getDimensionPixelSize(9, padding);
            headerColor = values.getColor(8, headerColor);

            gridColor = values.getColor(15, gridColor);
            gridStrokeWidth = values.getDimensionPixelSize(16, gridStrokeWidth);

            eventTextSize = values.getDimensionPixelSize(5, (int) (android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, eventTextSize, context.getResources().getDisplayMetrics())));
            eventTextColor = values.getColor(4, eventTextColor);
            eventPadding = values.getDimensionPixelSize(3, eventPadding);
            marginSize = values.getDimensionPixelSize(14, marginSize);

            scale = values.getFloat(19, scale);
            cornerRadius = values.getDimensionPixelSize(2, cornerRadius);

            enableScroll = values.getBoolean(10, enableScroll);
            enableZoom = values.getBoolean(18, enableZoom);
            leftColumnWidth = values.getDimensionPixelSize(11, leftColumnWidth);
            rowHeight = values.getDimensionPixelSize(0, rowHeight);
            edgeMargin = values.getDimensionPixelSize(12, edgeMargin);
        } finally {
            // Recycling in finally returns the TypedArray even when one of the reads throws.
            values.recycle();
        }


        gestureDetector = new GestureDetectorCompat(this.context, this.gestureListener);

        //setup the scroller
        scroller = new OverScroller(this.context, new android.support.v4.view.animation.FastOutSlowInInterpolator());
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // Setup paint for drawing text labels
        rowLabelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        rowLabelPaint.setTextSize(dayTextSize);
        rowLabelPaint.setColor(textColor);
        Rect rect = new Rect();

        // The pixel height of a sample label is measured once here so layout code does not measure
        // text on each frame.
        rowLabelPaint.getTextBounds("00 PM", 0, "00 PM".length(), rect);
        labelHeight = rect.height();


        // Setup the paint for writing the labels
        dayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dayPaint.setColor(textColor);
        dayPaint.setTextAlign(Paint.Align.LEFT);
        dayPaint.setTextSize(dayTextSize);
        dayPaint.setTypeface(Typeface.DEFAULT_BOLD);

        dayPaint.getTextBounds("00 PM", 0, "00 PM".length(), rect);
        dayLabelHeight = rect.height();


        // Setup the paint for writing the header (day)
        centerDayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerDayPaint.setColor(textColor);
        centerDayPaint.setTextAlign(Paint.Align.CENTER);
        centerDayPaint.setTextSize(dayTextSize);
        centerDayPaint.setTypeface(Typeface.DEFAULT_BOLD);

        // Set the paint for drawing the background of the header
        headerPaint = new Paint();
        headerPaint.setColor(headerColor);

        // Set the paint for drawing the grid lines
        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(gridStrokeWidth);
        gridPaint.setColor(gridColor);


        // Set the paint for drawing the event
        this.eventPaint = new Paint();
        // This colour is only a starting value; drawRowEvents sets the event's own colour or the
        // default before each block.
        eventPaint.setColor(Color.rgb(174, 208, 238));
        eventPaint.setStrokeWidth(getResources().getDimension(R.dimen.glance_stroke_width));

        // Set the paint for drawing the event text
        eventTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        eventTextPaint.setStyle(Paint.Style.FILL);
        eventTextPaint.setColor(eventTextColor);
        eventTextPaint.setTextSize(eventTextSize);

    }

    /**
     * Timespan
     */
    static final class TimeSpan {

        /**
         * Epoch milliseconds; setEvents stores whole hours here, the start rounded down and the
         * end rounded up.
         */
        final long startUnix;
        final long endUnix;

        public TimeSpan(long start, long end) {
            this.startUnix = start;
            this.endUnix = end;
        }

        @Override
        public final String toString() {
            return "TimeSpan{" + "startUnix=" + startUnix + ", endUnix=" + endUnix + '}';
        }
    }

    /**
     * Event click listener
     */
    public static interface OnEventClickListener {

        public void onEventClick(GlanceEvent event);
    }

    /**
     * Long press listener
     */
    public static interface LongPressListener {
    }

    // Public methods
    public final void setEvents(final List<GlanceEvent> newEvents, final List<String> rowNames) {
        // Replaces all data: every derived collection is cleared first, so repeated calls do not
        // pile up; both lists must be non-null, as their sizes are read.
        this.events = newEvents;
        this.rowNames.clear();
        this.timeSpans.clear();
        this.timeSlots.clear();
        this.eventsByRow.clear();
        this.allBlocks.clear();
        this.blockList = null;

        // When the caller names rows, they define the rows, including rows with no events;
        // otherwise rows come from the events' left labels further down.
        if (rowNames.size() > 0) {
            this.rowNames.addAll(rowNames);
        }

        List<EventArea> rowEvents;

        for (int i = 0; i < newEvents.size(); i++) {
            GlanceEvent event = newEvents.get(i);

            long start;
            long end;


            // Add to timeSpans
            if (timeSpans.get(event.getStartDay()) == null) {
                // round start down to the hour
                start = event.getStartMillis();


                // Rounds the first event's start down by zeroing the minutes; for example a 09:45
                // start and 11:10 end give the span 09:00 to 12:00.
                calendar.setTimeInMillis(start);
                calendar.set(Calendar.MINUTE, 0);
                start = calendar.getTimeInMillis();

                end = roundUpToHour(event.getEndMillis());

                this.timeSpans.put(event.getStartDay(), new TimeSpan(start, end));

            } else {
                // A later event on an already seen day only widens that day's span, never narrows
                // it.
                TimeSpan oldSpan = this.timeSpans.get(event.getStartDay());

                // keep the latest end time, rounded up to the hour
                end = roundUpToHour(event.getEndMillis());
                // Keeps the later of the two rounded end times; e.g. an existing 12:00 end beats a
                // new event ending at 10:20, which rounds to 11:00.
                if (end < oldSpan.endUnix) {
                    end = oldSpan.endUnix;

                }

                // keep the earliest start time, rounded down to the hour
                calendar.setTimeInMillis(event.getStartMillis());
                calendar.set(Calendar.MINUTE, 0);
                // Keeps the earlier of the existing start and this event's start rounded down to
                // the hour.
                start = Math.min(calendar.getTimeInMillis(), oldSpan.startUnix);

                TimeSpan newSpan = new TimeSpan(start, end);

                this.timeSpans.put(event.getStartDay(), newSpan);
            }


            // This reads the parameter, not the field, so event labels become rows only when the
            // caller supplied none; the set ignores repeats.
            if (rowNames.size() == 0) {
                this.rowNames.add(event.getLeftLabel());
            }

            // Get the row's event list, creating it if needed
            if (eventsByRow.containsKey(event.getLeftLabel())) {
                rowEvents = eventsByRow.get(event.getLeftLabel());
            } else {
                rowEvents = new ArrayList<EventArea>();
                eventsByRow.put(event.getLeftLabel(),
                        rowEvents);
            }

            // Each event gets two distinct EventArea objects, one here and one in its row's list;
            // drawRowEvents sets bounds on the row's object.
            allBlocks.add(new EventArea(event));
            rowEvents.add(new EventArea(event));

        }

        // build time slots
        for (Map.Entry<String, TimeSpan> spans : timeSpans.entrySet()) {
            // Whole hours in the span, truncated; 09:00 to 12:00 gives 3, so slots start at 09:00,
            // 10:00 and 11:00.
            int timeSlotCount =
                    (int) TimeUnit.MILLISECONDS.toHours(spans.getValue().endUnix - spans.getValue().startUnix);
            calendar.setTimeInMillis(spans.getValue().startUnix);

            // Slots of all days go into one list, so a later day's first slot sits right after the
            // previous day's last column.
            for (int t = 0; t < timeSlotCount; t++) {
                this.timeSlots.add(new GlanceStart(calendar.getTimeInMillis()));
                calendar.add(Calendar.HOUR, 1);
            }
        }

        this.rowCount = this.rowNames.size();
        this.slotCount = this.timeSlots.size();
        // Force a redraw
        invalidate();
    }

    /**
     * Moves a time with non-zero minutes to the next full hour, e.g. 10:20 becomes 11:00, while
     * 10:00 is returned unchanged.
     */
    private long roundUpToHour(long time) {
        calendar.setTimeInMillis(time);

        if (calendar.get(Calendar.MINUTE) > 0) {
            calendar.add(Calendar.HOUR, 1);
            calendar.set(Calendar.MINUTE, 0);
        }

        return calendar.getTimeInMillis();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);


        // Update the sizes 
        dayWidth = (getWidth() - leftColumnWidth) / visibleDays;

        // With dayLabelHeight 20 and padding 10, the header is 20*2 + 30 = 70 pixels tall.
        headerHeight = dayLabelHeight * 2 + (padding * 3);

        // Vertical adjustments
        if (scrollOffset.y < (getHeight() - (rowHeight * rowCount) - headerHeight)) {
            scrollOffset.y = getHeight() - (rowHeight * rowCount) - headerHeight;
        }
        if (scrollOffset.y > 0) {
            scrollOffset.y = 0;
        }

        // Horizontal adjustments
        if (scrollOffset.x < (getWidth() - (dayWidth * slotCount) - leftColumnWidth - edgeMargin)) {
            scrollOffset.x = getWidth() - (dayWidth * slotCount) - leftColumnWidth - edgeMargin;

        }

        if (scrollOffset.x > 0) {
            scrollOffset.x = 0;

        }


        // Number of whole columns scrolled past: x -650 with dayWidth 300 gives -ceil(-2.17) = 2,
        // so the first line sits at -650 + 600 + 100 + 100 = 150.
        int firstLineX = (int) -Math.ceil(scrollOffset.x / dayWidth);
        float firstLineXPx = scrollOffset.x + (dayWidth * firstLineX) + leftColumnWidth + edgeMargin;

        // Vertical lines
        for (int i = firstLineX + 1; i <= firstLineX + visibleDays + 1; ++i) {
            canvas.drawLine(firstLineXPx, headerHeight, firstLineXPx,
                    getHeight(), gridPaint);
            firstLineXPx = firstLineXPx + dayWidth;
        }

        // Horizontal labels
        int startingRow = (int) -Math.ceil(scrollOffset.x / dayWidth);

        // The x of column 0's left edge before edgeMargin, which is added where the hour labels
        // start.
        float firstRowYPos = scrollOffset.x + leftColumnWidth;
        // drawLines takes four floats per segment (x0, y0, x1, y1), so the array holds room for
        // one line per visible row boundary times visibleDays + 1.
        float linePoints[] = new float[((int) ((getHeight() - headerHeight) / rowHeight)
                + 1) * ((visibleDays) + 1) * 4];

        // Loop through slot labels and handle which to draw
        float timeLabelX;

        // Clear event block references
        if (allBlocks != null) {
            for (EventArea block : allBlocks) {
                block.bounds = null;
            }
        }
        for (int i = startingRow + 1; i <= startingRow + visibleDays + 1; ++i) {
            int lineIndex = 0;


            // Horizontal lines
            for (int j = 1; j < rowCount; ++j) {
                // Row boundary y adds the same 10-pixel shift used for the row labels; only
                // boundaries between the header bottom and the view bottom are stored.
                float rowYPos = headerHeight + scrollOffset.y
                        + (rowHeight * j) + 10;
                if ((rowYPos > headerHeight)
                        && (rowYPos < getHeight())) {
                    linePoints[lineIndex * 4] = leftColumnWidth;
                    linePoints[(lineIndex * 4) + 1] = rowYPos;
                    linePoints[(lineIndex * 4) + 2] = getWidth();
                    linePoints[(lineIndex * 4) + 3] = rowYPos;
                    ++lineIndex;
                }

            }

            canvas.drawLines(linePoints, gridPaint);
        }
        // First clip the rectangle
        canvas.save();
        canvas.clipRect(leftColumnWidth, 0, getWidth(), headerHeight);
        canvas.restore();

        // Fill the header background
        canvas.drawRect(0, 0, getWidth(), headerHeight, headerPaint);
        // Starts the hour labels at the first scrolled-into-view column; with the numbers above
        // this is -650 + 100 + 600 + 100 = 150.
        timeLabelX = firstRowYPos + (dayWidth * startingRow) + edgeMargin;
        // Stops at the last slot, on a negative start index, or once a label would start past the
        // right edge.
        for (int i = startingRow; i < slotCount && i >= 0; i++) {
            // The header day is that of the last label starting left of the content centre; centre
            // 100 + 900/2 = 550 with labels at 150, 450 and 750 picks the slot at 450.
            if(timeLabelX < leftColumnWidth + ((getWidth() - leftColumnWidth) / 2)) {
                headerDay = timeSlots.get(i).getStartDay();
            }
            // Each hour label starts at its column's left edge, with its baseline one padding
            // above the header bottom.
            canvas.drawText(timeSlots.get(i).getStartHour(),
                    timeLabelX , headerHeight-padding, dayPaint);

            timeLabelX += dayWidth;
            if (timeLabelX > getWidth()) {
                break;
            }
        }

        // Stays null until a slot qualifies, so an empty view draws no day name.
        if (headerDay != null) {
            canvas.drawText(headerDay,
                         leftColumnWidth + ((getWidth() - leftColumnWidth) / 2), padding+dayLabelHeight, centerDayPaint);
        }

        // Draw the left column
        // First clip the rectangle
        canvas.save();
        canvas.clipRect(0, 0, leftColumnWidth, getHeight());
        canvas.restore();

        // Fill the left column background
        canvas.drawRect(0, 0, leftColumnWidth, getHeight(), headerPaint);

        // Row labels
        int rowText = 0;

        // Sorting a copy leaves rowNames untouched; a row's alphabetical index decides its y
        // position.
        List<String> sortedRows = new ArrayList<String>(rowNames);

        Collections.sort(sortedRows);

        for (String row : sortedRows) {
            // Write in the text

            final float rowTextYPos = headerHeight + 10 + scrollOffset.y + (rowHeight * rowText);

            // Counted before the visibility test, so rows scrolled off screen still push the
            // following rows down.
            rowText++;
            // Skips rows whose top is below the view or far above the header.
            if (rowTextYPos < getHeight() && rowTextYPos >= -headerHeight - 10) {

                // Null for rows that have no events; drawRowEvents ignores a null list.
                final List<EventArea> rowEvents = eventsByRow.get(row);

                drawRowEvents(rowEvents, rowTextYPos, canvas);

                // Draw the left column
                // First clip the rectangle
                canvas.save();
                canvas.clipRect(0, 0, leftColumnWidth, getHeight());

                canvas.restore();


                // Add ellipsis to label
                final CharSequence outputText =
                        TextUtils.ellipsize(row, this.eventTextPaint,
                                leftColumnWidth * 2, TextUtils.TruncateAt.END);


                @SuppressWarnings("deprecation")
                StaticLayout textLayout = new StaticLayout(outputText, rowLabelPaint,
                        leftColumnWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f,
                        1.0f, false);

                // Draw the label text
                canvas.save();

                // Moves the origin to the row's top so the layout draws from (0, 0).
                canvas.translate(0, rowTextYPos);

                textLayout.draw(canvas);

                canvas.restore();


            }

        }
        // The top-left corner is filled again last so row labels that scrolled up under the header
        // are hidden.
        canvas.save();
        canvas.clipRect(0, 0, leftColumnWidth, headerHeight);

        canvas.restore();

        // Cover the top-left corner
        canvas.drawRect(0, 0, leftColumnWidth, headerHeight,
                headerPaint);


    }

    /**
     * offset is the row's top y; each block spans the row height minus one stroke width at the top
     * and one at the bottom, and its column comes from the position of its GlanceStart in
     * timeSlots.
     */
    private void drawRowEvents(final List<EventArea> blocks, final float offset, final Canvas canvas) {
        if (blocks != null && blocks.size() > 0) {


            final float rowLeft = (scrollOffset.x + leftColumnWidth);
            final float rowTop = offset + gridStrokeWidth;
            int indexOfBock;
            float left =0.0f;

            float top;
            float right;

            float bottom;


            for (int i = 0; i < blocks.size(); i++) {
                top = offset + gridStrokeWidth;
                bottom = rowTop + rowHeight - (gridStrokeWidth * 2);

                // Relies on GlanceStart.equals; an event whose start matches no slot gets -1 here.
                indexOfBock = timeSlots.indexOf(blocks.get(i).event.getGlanceStart());

                // Minutes past the hour as a share of a column: a 10:30 start with dayWidth 300
                // adds 150 pixels.
                float minuteWidth = (((float) blocks.get(i).event.getStartTime().get(Calendar.MINUTE)) / 60) * dayWidth;

                // gridStrokeWidth / 2 is integer division; with x -650, left column 100, stroke 2,
                // slot 3 and 30 minutes, left = -550 + 1 + 150 + 900 + 100 = 601.
                left = rowLeft + (gridStrokeWidth / 2) + minuteWidth + (indexOfBock * dayWidth) + edgeMargin;
                // Width is the duration in hours times dayWidth, less one stroke: 90 minutes gives
                // 450, so right = 601 + 450 - 2 = 1049.
                right =
                        left + (((float) (blocks.get(i).event.getEndTime().getTimeInMillis()
                                - blocks.get(i).event.getStartTime().getTimeInMillis()) /
                                TimeUnit.HOURS.toMillis(1) * dayWidth)) - gridStrokeWidth;


                // Blocks with no width, lying wholly outside the content area or of another day
                // than the header's get null bounds and are not drawn.
                if (!(
                        blocks.get(i).event.getStartDay().equals(headerDay)
                                && (left < right)
                                && (left < getWidth())
                                && (top < getHeight())
                                && (right > leftColumnWidth)
                                && (bottom > headerHeight))) {

                    blocks.get(i).bounds = null;
                }
                else {

                    // A fresh rectangle per visible block, kept on the row's EventArea.
                    blocks.get(i).bounds = new RectF(left, top, right, bottom);

                    // A colour of 0 stands for no colour and falls back to the default event
                    // colour.
                    eventPaint.setColor(blocks.get(i).event.getColor() == 0 ? defaultEventColor : blocks.get(i).event.getColor());

                    // First clip the rectangle
                    canvas.save();
                    // The clip keeps the fill and text out of the left column and header, and ends
                    // at the block's own right edge.
                    canvas.clipRect(leftColumnWidth,
                            Math.max(top, headerHeight),
                            right,
                            Math.min(bottom, getHeight()));

                    canvas.drawRoundRect(blocks.get(i).bounds, cornerRadius, cornerRadius,
                            eventPaint);

                    //add highlighted border for event in events
                    if(blocks.get(i).event.isHighlighted()) {

                        // The yellow outline is drawn over the fill; the style goes back to FILL
                        // after, and the colour is set again for the next block.
                        eventPaint.setStyle(Paint.Style.STROKE);
                        eventPaint.setColor(Color.YELLOW);
                        canvas.drawRoundRect(blocks.get(i).bounds, cornerRadius, cornerRadius,
                                eventPaint);
                        //set Paint as default
                        eventPaint.setStyle(Paint.Style.FILL);
                    }

                    // Write the event text
                    drawEventText(blocks.get(i).event,
                                    blocks.get(i).bounds, canvas, top, left);
                    canvas.restore();

                }
            }
        }

    }

    /**
     * Gives up when the rectangle is no wider or taller than twice eventPadding, so a layout never
     * gets a negative width.
     */
    private void drawEventText(final GlanceEvent event, final RectF rect, final Canvas canvas, final float top, final float left) {
        // Prepare the name of the event
        if ((rect.right - rect.left) - (eventPadding * 2) < 0) {
            return;
        }
        if ((rect.bottom - rect.top) - (eventPadding * 2) < 0) {
            return;
        }


        SpannableStringBuilder bob = new SpannableStringBuilder();
        if (event.getName() != null) {
            // The name is parsed as HTML, so its tags become text spans rather than literal
            // characters.
            bob.append(Html.fromHtml(event.getName()));
        }


        int availableEventTextHeight = (int) (rect.bottom - top - (eventPadding * 2));

        int availableEventTextWidth = (int) (rect.right - left - (eventPadding * 2));
        eventTextPaint.setColor(event.getTextColor());
        @SuppressWarnings("deprecation")
        StaticLayout textLayout = new StaticLayout(bob, eventTextPaint,
                availableEventTextWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f,
                0.0f, false);

        // Average line height of the unclipped layout, used to estimate how many lines fit.
        int lineHeight = textLayout.getHeight() / textLayout.getLineCount();

        if (availableEventTextHeight >= lineHeight) {
            // Height 100 with lines of 30 allows 3 lines; the text is ellipsized to 3 times the
            // width, and the loop drops a line each pass until the layout height fits.
            int availableLineCount = (availableEventTextHeight / lineHeight);
            StaticLayout finalLayout;
            do {
                // Ellipsize text to fit into event rect
                final CharSequence outputText =
                        TextUtils.ellipsize(bob, eventTextPaint,
                                availableLineCount * availableEventTextWidth, TextUtils.TruncateAt.END);

                // Make static layout (to break into lines)
                finalLayout = new StaticLayout(outputText, eventTextPaint,
                        (int) (rect.right - left - (eventPadding * 2)),
                        Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);

                // The do-while builds at least one layout before the fit test.
                availableLineCount--;
                // Repeat until the layout fits
            } while (finalLayout.getHeight() > availableEventTextHeight);

            canvas.save();

            // Text starts eventPadding inside the block's top-left corner.
            canvas.translate(left + eventPadding, top + eventPadding);

            finalLayout.draw(canvas);
            canvas.restore();
        }
    }

    public final void setEventClickListener(final GlanceView.OnEventClickListener eventClickListener) {

        this.eventClickListener = eventClickListener;
    }


    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Every event goes to the gesture detector first; its result is what this method returns.
        boolean val = gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only an unlocked gesture is reset here; a locked fling is released later in
            // computeScroll.
            if (lockedDirection == Direction.NONE) {
                if ((scrollDirection == Direction.RIGHT)
                        || (scrollDirection == Direction.LEFT)) {
                    resetScroll();
                }

                scrollDirection = Direction.NONE;
            }
        }
        return val;
    }

    /**
     * Clears both the current and the locked direction together.
     */
    final void resetScroll() {
        scrollDirection = lockedDirection = Direction.NONE;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.isFinished()) {

            if (lockedDirection != Direction.NONE) {
                resetScroll();
            }
        } else {
            // getCurrVelocity needs API 14; a locked fling slower than the platform's minimum
            // fling velocity is released without copying its position.
            boolean velocityCheck = (lockedDirection != Direction.NONE)
                    && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
                    && scroller.getCurrVelocity() <= minFlingVelocity);

            if (velocityCheck) { // the scroller is moving slowly so we need to reset
                resetScroll();
                return;
            }

            // Scroller coordinates are copied straight into scrollOffset, so a fling must be
            // started in the same coordinates; postInvalidateOnAnimation brings the next frame,
            // which calls computeScroll again.
            if (scroller.computeScrollOffset()) {
                scrollOffset.y = scroller.getCurrY();
                scrollOffset.x = scroller.getCurrX();

                ViewCompat.postInvalidateOnAnimation(this);
            }
        }
    }

    /**
     * Stops any fling, then jumps to the first slot whose day starts with the given text; dayWidth
     * is 0 until the first draw, so an earlier call leaves x at 0, and onDraw clamps the result.
     */
    public final void scrollToDay(final String day) {
        scroller.forceFinished(true);
        scrollDirection = lockedDirection
                = Direction.NONE;



        for (int i = 0; i < timeSlots.size(); i++) {
            if(timeSlots.get(i).getStartDay().startsWith(day)){
                scrollOffset.x = -i *dayWidth;
                invalidate();
                break;
            }
        }
    }


    /**
     * Uses GlanceStart.equals to find the slot; when none matches, the offset is unchanged and no
     * redraw is asked for.
     */
    final public void scrollToSlot(GlanceStart slot){
        scroller.forceFinished(true);
        scrollDirection = lockedDirection
                = Direction.NONE;

        for (int i = 0; i < timeSlots.size(); i++) {
            if(slot.equals(timeSlots.get(i))) {
                scrollOffset.x = -i * dayWidth;
                invalidate();
                break;
            }
        }

    }
}
