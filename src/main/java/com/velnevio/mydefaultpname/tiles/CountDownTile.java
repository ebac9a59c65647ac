/*
 * Builds the tile's view tree in code: a RelativeLayout sized from the grid, with an optional
 * background image or colour. It holds a centred vertical column with an optional heading over a
 * row of countdown boxes. createCounters makes one CountdownTextView per unit the widget enables,
 * all counting to unixStart. cornerRadii shapes each box by its position and the widget's round
 * mode. A tap anywhere goes to the click listener the action factory builds.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.utils.ColorUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.ViewUtils;
import com.velnevio.mydefaultpname.utils.time.DaysRemainder;
import com.velnevio.mydefaultpname.utils.time.HoursRemainder;
import com.velnevio.mydefaultpname.utils.time.MinutesRemainder;
import com.velnevio.mydefaultpname.utils.time.SecondsRemainder;
import com.velnevio.mydefaultpname.utils.time.TimeRemainder;
import com.velnevio.mydefaultpname.views.CountdownTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen tile that counts down to the widget's start time (unixStart, in seconds): the
 * heading over one box per unit the widget displays (days, hours, minutes, seconds), each box in
 * the sub-widget colours and rounded as the widget's round mode says.
 */
public final class CountDownTile extends WidgetTile {

	public CountDownTile(HomeScreenGrid grid, HomeScreenWidget widget, ConferenceData cProfile, int columns, TileActionFactory actionFactory) {
		super(grid, widget, cProfile, columns, actionFactory);
	}

	@Override
	public View createView(Context context) {
		RelativeLayout container = new RelativeLayout(context);

		if (TextChecks.isNotEmptyText(getWidget().getAccessibilityLabel())) {
			container.setContentDescription(getWidget().getAccessibilityLabel());
		}

		// A width of 0 with a weight lets the TableRow share its width among tiles by their
		// weights. The height is fixed from calculateHeight.
		TableRow.LayoutParams containerParams = new TableRow.LayoutParams(0, (int) calculateHeight(context));
		containerParams.weight = calculateWidth(context);
		container.setLayoutParams(containerParams);

		// A background image wins over a colour, as on the other tiles.
		if (TextChecks.isNotEmptyText(getWidget().getBgImage())) {
			// The image URL is the grid's image base URL, a slash, then the file name.
			addImage(container, calculateColumnWidth(context), getGrid().getImageBaseUrl() + "/" + getWidget().getBgImage());
		} else if (TextChecks.isNotEmptyText(getWidget().getBgRGBA())) {
			container.setBackground(new ColorDrawable(ViewUtils.RgbaColorParser.parseRgba(getWidget().getBgRGBA())));
		}

		LinearLayout column = new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);
		column.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams columnParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		column.setLayoutParams(columnParams);
		int spacer = context.getResources().getDimensionPixelSize(R.dimen.minispacer);
		column.setPadding(spacer, spacer, spacer, spacer);

		if (TextChecks.isNotEmptyText(getWidget().getHeading())) {
			TextView heading = new TextView(context);
			heading.setText(getWidget().getHeading());
			// A missing or unparseable heading colour falls back to black.
			heading.setTextColor(ColorUtils.parseColorOrDefault(getWidget().getHeadingColor(), Color.BLACK));
			heading.setGravity(Gravity.CENTER_HORIZONTAL);
			// Unit 2 is TypedValue.COMPLEX_UNIT_SP.
			heading.setTextSize(2, calculateFontSize(context, getWidget(), false));
			if (getWidget().isBold()) {
				heading.setTypeface(heading.getTypeface(), Typeface.BOLD);
			}
			column.addView(heading);
		}

		column.addView(createCounters(context));
		container.addView(column);

		container.setOnClickListener(listener.createClickListener(getWidget()));
		return container;
	}

	/**
	 * One box per displayed unit, side by side with equal widths.
	 */
	private LinearLayout createCounters(Context context) {
		// labels and parts grow in step, so labels.get(i) names parts.get(i). With no unit
		// enabled, the row stays empty.
		List<String> labels = new ArrayList<String>(4);
		List<TimeRemainder> parts = new ArrayList<TimeRemainder>(4);
		if (getWidget().isDaysDisplayed()) {
			labels.add("Days");
			parts.add(new DaysRemainder());
		}
		if (getWidget().isHoursDisplayed()) {
			labels.add("Hours");
			parts.add(new HoursRemainder());
		}
		if (getWidget().isMinsDisplayed()) {
			labels.add("Mins");
			parts.add(new MinutesRemainder());
		}
		if (getWidget().isSecsDisplayed()) {
			labels.add("Secs");
			parts.add(new SecondsRemainder());
		}

		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		// A height of 0 with weight 1 makes the row take the height the column has left under the
		// heading.
		row.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

		int margin = context.getResources().getDimensionPixelSize(R.dimen.minispacer);
		// The corner radius is twice the minispacer dimension, in pixels.
		float radius = context.getResources().getDimension(R.dimen.minispacer) * 2;
		// A missing or unparseable colour gives transparent boxes with black text.
		int background = ViewUtils.RgbaColorParser.parseRgbaOrDefault(getWidget().getSubWidgetBgColor(), Color.TRANSPARENT);
		int foreground = ViewUtils.RgbaColorParser.parseRgbaOrDefault(getWidget().getSubWidgetFgColor(), Color.BLACK);

		for (int i = 0; i < parts.size(); i++) {
			CountdownTextView counter = new CountdownTextView(context, labels.get(i), parts.get(i), getWidget().getUnixStart());
			// A width of 0 with weight 1 gives every box the same width. The margins leave a gap
			// of two minispacers between neighbours.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
			params.setMargins(margin, 0, margin, 0);
			counter.setLayoutParams(params);
			counter.setGravity(Gravity.CENTER);
			counter.setTextColor(foreground);

			// Each box gets its own drawable because its corners depend on its index.
			GradientDrawable box = new GradientDrawable();
			box.setColor(background);
			box.setCornerRadii(cornerRadii(i, parts.size(), radius));
			counter.setBackground(box);
			row.addView(counter);
		}
		return row;
	}

	/**
	 * Round mode 1 rounds every box; mode 2 rounds only the outer corners of the first and last
	 * box; any other mode leaves the boxes square.
	 */
	private float[] cornerRadii(int index, int count, float radius) {
		float left = 0f;
		float right = 0f;
		// Example for mode 2 with three boxes: index 0 gets left = radius and right = 0, index 1
		// gets neither, and index 2 gets right only. With one box, both sides are rounded.
		if (getWidget().getRoundMode() == HomeScreenWidget.ROUND_ALL_COUNTDOWN_WIDGETS) {
			left = radius;
			right = radius;
		} else if (getWidget().getRoundMode() == HomeScreenWidget.ROUND_SIDE_EDGE_COUNTDOWN_WIDGETS) {
			left = index == 0 ? radius : 0f;
			right = index == count - 1 ? radius : 0f;
		}
		// top-left, top-right, bottom-right, bottom-left, each as an x/y pair
		return new float[] { left, left, right, right, right, right, left, left };
	}
}
