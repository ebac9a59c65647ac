/*
 * Builds the home screen tile that lists missions. createView makes a RelativeLayout sized by the
 * base tile's height and column weight, gives it a background image or an RGBA colour, and then
 * adds one row per mission from the user's config. Each row holds an icon, a bold short title and,
 * below it, the full title, and tapping the row opens that mission's details. The constructor sets
 * the image manager and display options that addMissionViews needs for every icon, so views can
 * only be built after construction.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageManagerRegistry;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.missions.Mission;
import com.velnevio.mydefaultpname.missions.MissionsData;
import com.velnevio.mydefaultpname.utils.ColorUtils;
import com.velnevio.mydefaultpname.utils.ScreenUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.ViewUtils;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public final class MissionTile extends WidgetTile {

	/**
	 * Image manager at index 0 of the registry, used to load every mission icon on this tile.
	 */
	private ImageManager imageLoader9;
	/**
	 * Built once per tile and reused for every icon: images are downsampled by powers of two and
	 * cached both on disk and in memory.
	 */
	private ImageOptions displayOptions;
	
	public MissionTile(HomeScreenGrid grid, HomeScreenWidget widget, ConferenceData cProfile, int columns, TileActionFactory actionFactory) {
		super(grid, widget, cProfile, columns, actionFactory);
		
		this.imageLoader9 = ImageManagerRegistry.getManager(0);
		this.displayOptions = new ImageOptions.Builder()
				.setScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.setCacheOnDisk(true)
				.setCacheInMemory(true)
				.build();
	}

	@Override
	public View createView(Context context) {
		RelativeLayout back = new RelativeLayout(context);
		
		// The content description is only set when the widget's label has text; otherwise it is
		// left unset.
		if (TextChecks.isNotEmptyText(getWidget().getAccessibilityLabel())) {
			back.setContentDescription(getWidget().getAccessibilityLabel());
		}
		
		// The base tile's height is truncated to whole pixels for the layout params.
		int height = (int) this.calculateHeight(context);
		float width = calculateWidth(context);

		// A width of 0 combined with a weight lets the TableRow split its width by weight, so the
		// tile's share comes from calculateWidth rather than from a fixed pixel width.
		TableRow.LayoutParams p = new TableRow.LayoutParams(
				0,
				height);
		p.weight = width;
		back.setLayoutParams(p);

		int totalWidth = calculateColumnWidth(context);
		
		// A background image takes precedence over a colour. The phone-specific image is only
		// considered when the general background image is also set, so a phone image on its own is
		// ignored.
		if (TextChecks.isNotEmptyText(getWidget().getBgImage())) {
			if (isPhoneMode(context) && TextChecks.isNotEmptyText(getWidget().getBackgroundPhoneImage())) {

				addImage(
						back,
						totalWidth,
						getGrid().getImageBaseUrl() + "/"
								+ getWidget().getBackgroundPhoneImage());
			} else {
				addImage(back, totalWidth, getGrid().getImageBaseUrl() + "/" + getWidget().getBgImage());
			}
		} else {
			if (TextChecks.isNotEmptyText(getWidget().getBgRGBA())) {
				// The parsed ARGB int is also formatted back as eight hex digits for the touch
				// listener; for example, 0x80FF0000 becomes "#80FF0000".
				int argbValue = ViewUtils.RgbaColorParser.parseRgba(getWidget().getBgRGBA());
				back.setBackground(new ColorDrawable(argbValue));
				back.setOnTouchListener(new ViewUtils.BackgroundColorTouchListener(String.format("#%08X", argbValue)));
			}
		}
		
		// Mission rows are added after the background set-up, so in the RelativeLayout they are
		// drawn over any child added before them.
		addMissionViews(back);
		
		return back;
	}
	
	/**
	 * Fills the tile with a vertical LinearLayout that matches the parent, inset by 15 px left and
	 * right and 5 px top and bottom. The layout is added even when there are no missions, which
	 * leaves the tile with only its background.
	 */
	private void addMissionViews(RelativeLayout back) {
		MissionsData missionsData = userProfile.getConfigInfo().getMissions();

        RelativeLayout.LayoutParams groupParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        groupParams.setMargins(15, 5, 15, 5);

        LinearLayout linear = new LinearLayout(back.getContext());
        linear.setOrientation(LinearLayout.VERTICAL);
        linear.setLayoutParams(groupParams);
        // With a weight sum of 1, each row's weight of 1/divisor is read as a fraction of the
        // column's height.
        linear.setWeightSum(1);

        Resources resources = back.getResources();
        // Resources are read once, outside the loop. The spacer drives row and text padding, black
        // is the fallback for colours that fail to parse, and both text sizes come back already in
        // pixels.
        int spacer = resources.getDimensionPixelSize(R.dimen.spacer);
        int defaultColor = resources.getColor(R.color.black);
        float spacer2x = resources.getDimension(R.dimen.mission_tile_short_text);
        float spacer3x = resources.getDimension(R.dimen.mission_tile_text);

        // Missing missions data, a null list or an empty list all skip the loop entirely.
        if (missionsData != null && missionsData.getMissionList() != null && missionsData.getMissionList().size() > 0) {
            for (Mission m : missionsData.getMissionList()) {
                // Null entries in the list produce no row.
                if (m != null) {
                    RelativeLayout inside = new RelativeLayout(linear.getContext());
                    // The divisor is a float so 1 / divisor gives a fraction, for example 4 rows
                    // give 0.25 each; a single row on a landscape phone is kept as one row.
                    float divisor = getWidget().getMaxRows();
                    // phones in landscape show one row fewer
                    if (isPhoneMode(linear.getContext())) {
                        if (ScreenUtils.isLandscape(linear.getContext()) && divisor > 1) {
                            divisor--;
                        }
                    }
                    // The row height is 0 with a weight, so LinearLayout hands out the height. For
                    // example, maxRows 3 on a landscape phone gives divisor 2 and a weight of 0.5,
                    // half the tile.
                    LinearLayout.LayoutParams height = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 0, 1 / divisor);
                    inside.setLayoutParams(height);

                    // Vertical padding is twice the horizontal padding.
                    inside.setPadding(spacer, spacer * 2, spacer, spacer * 2);

                    ImageView icon = new ImageView(linear.getContext());
                    // A generated id is needed because the title views are positioned with
                    // RIGHT_OF rules that refer to the icon.
                    icon.setId(View.generateViewId());

                    // The icon fills the row's height and wraps its width; adjustViewBounds lets
                    // that width follow the image's aspect ratio.
                    RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    icon.setLayoutParams(imgParams);
                    icon.setAdjustViewBounds(true);
                    icon.setCropToPadding(true);
                    // The icon URL is the missions base URL, a slash, and the mission's icon name.
                    imageLoader9.displayWithOptions(icon, missionsData.getImageBaseUrl() + "/" + m.getIcon(), displayOptions);

                    inside.addView(icon);

                    // Both titles depend on the short title: a mission with only a full title
                    // shows just its icon.
                    if (TextChecks.isNotEmptyText(m.getShortTitle())) {
                        TextView shortTitle = new TextView(back.getContext());
                        // The short title is wrapped in a b tag and parsed as HTML so it renders
                        // bold; any markup inside the short title is interpreted too.
                        shortTitle.setText(Html.fromHtml(String.format("<b>%s</b>", m.getShortTitle())));
                        // The id lets the full title be placed BELOW this view.
                        shortTitle.setId(View.generateViewId());

                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);

                        params.addRule(RelativeLayout.RIGHT_OF, icon.getId());
                        shortTitle.setPadding(spacer, 0, 0, 0);
                        shortTitle.setLayoutParams(params);
                        // A colour is only applied when the widget provides one;
                        // parseColorOrDefault falls back to black on a bad value, and with no
                        // value the TextView keeps its default colour.
                        if (TextChecks.isNotEmptyText(getWidget().getShortTitleTextColor())) {
                            shortTitle.setTextColor(ColorUtils.parseColorOrDefault(getWidget().getShortTitleTextColor(), defaultColor));
                        }
                        // The size is set in raw pixels because getDimension has already converted
                        // the dimension resource.
                        shortTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, spacer2x);
                        inside.addView(shortTitle);

                        if (TextChecks.isNotEmptyText(m.getTitle())) {
                            TextView title = new TextView(back.getContext());
                            title.setText(m.getTitle());

                            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            params2.addRule(RelativeLayout.RIGHT_OF, icon.getId());
                            params2.addRule(RelativeLayout.BELOW, shortTitle.getId());

                            title.setPadding(spacer, 0, 0, 0);

                            if (TextChecks.isNotEmptyText(getWidget().getTitleTextColor())) {
                                title.setTextColor(ColorUtils.parseColorOrDefault(getWidget().getTitleTextColor(), defaultColor));
                            }

                            title.setLayoutParams(params2);
                            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, spacer3x);

                            inside.addView(title);
                        }
                    }

                    // The listener sits on the whole row, so a tap anywhere in it opens this
                    // mission.
                    inside.setOnClickListener(new MissionClickListener(this, m));
                    linear.addView(inside);
                }
            }
        }
        back.addView(linear);
	}
}
