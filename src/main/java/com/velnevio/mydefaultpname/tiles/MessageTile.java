/*
 * Builds a home-screen tile that lists messages. It is a RelativeLayout sized for a TableRow, with
 * an optional heading at the top, an optional footer pinned to the bottom, and a vertical
 * LinearLayout between them that is filled later. createView builds this frame and posts a
 * MessageListLoader onto the list layout. The loader then reads this tile's widget, grid, user
 * profile and imageLoader8, and uses getRowHeight both to size rows and to count how many fit. The
 * list is anchored to the heading and footer through their ids.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.utils.ColorUtils;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageManagerRegistry;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.ViewUtils;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Home Screen Tile for showing a list of Messages
 */
public final class MessageTile extends WidgetTile {

    /**
     * Package-private so that MessageListLoader can load row icons with it.
     */
    ImageManager imageLoader8 = ImageManagerRegistry
            .getManager(0);

    private ImageOptions displayOptions = new ImageOptions.Builder()
            .setScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .build();

    public MessageTile(HomeScreenGrid grid, HomeScreenWidget widget,
                       ConferenceData userProfile, int columns,
                       TileActionFactory listener) {
        super(grid, widget, userProfile, columns, listener);
    }

    @Override
    public final View createView(Context context) {

        // Creating new container
        RelativeLayout container = new RelativeLayout(context);

        if ((TextChecks.isNotEmptyText(getWidget().getAccessibilityLabel()))) {
            container.setContentDescription(getWidget().getAccessibilityLabel());
        }

        // Setting position
        int rowHeight = (int) calculateHeight(context);
        float width = calculateWidth(context);

        // A width of 0 plus a weight lets the TableRow share its width by weight; the height is
        // fixed to the computed row height.
        TableRow.LayoutParams containerParams = new TableRow.LayoutParams(0,
                rowHeight);

        containerParams.weight = width;
        container.setLayoutParams(containerParams);

        // Adding heading
        if (TextChecks.isNotEmptyText(getWidget().getHeading())) {
            TextView heading = new TextView(container.getContext());
            // A missing or malformed colour keeps the default text colour.
            heading.setTextColor(ColorUtils.parseColorOrDefault(getWidget().getHeadingColor(), heading.getCurrentTextColor()));

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 5, 5, 15);

            // The default centres the heading; left or right replace it.
            int gravity = Gravity.CENTER_HORIZONTAL;
            // Setting up heading justification
            if ("left".equals(getWidget().getHeadingJustification())) {
                gravity = Gravity.LEFT;
            } else if ("right"
                    .equals(getWidget().getHeadingJustification())) {
                gravity = Gravity.RIGHT;
            }
            heading.setGravity(gravity);

            heading.setLayoutParams(params);
            heading.setId(R.id.homeScreenMessageHeaderId);

            // Bold text goes through Html.fromHtml, so markup inside the heading is rendered only
            // in that case; the plain path shows it literally.
            if (getWidget().isHeadingIsBold()) {
                heading.setText(Html.fromHtml("<b>"
                        + getWidget().getHeading() + "</b>"));
            } else {
                heading.setText(getWidget().getHeading());
            }
            // "big" selects the large text dimension; any other value, including null, uses the
            // standard size.
            if ("big".equals(getWidget().getHeadingFontSize())) {
                heading.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        container.getContext().getResources()
                                .getDimension(R.dimen.standard_text_large));
            } else {
                heading.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        container.getContext().getResources()
                                .getDimension(R.dimen.standard_text));
            }
            container.addView(heading);
        }

        // Adding footer

        if (TextChecks.isNotEmptyText(getWidget().getFooter())) {
            TextView footer = new TextView(container.getContext());
            // Unlike the heading, this uses Color.parseColor, which throws on a value it cannot
            // parse, so a footer needs a valid footer colour.
            footer.setTextColor(Color.parseColor(getWidget().getFooterColor()));

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, 80);
            params.setMargins(5, 5, 5, 5);

            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            footer.setGravity(Gravity.CENTER);

            footer.setLayoutParams(params);
            footer.setId(R.id.homeScreenMessageFooterId);

            if (getWidget().isFooterIsBold()) {
                footer.setText(Html.fromHtml("<b>"
                        + getWidget().getFooter() + "</b>"));
            } else {
                footer.setText(getWidget().getFooter());
            }

            if (TextChecks.isNotEmptyText(getWidget().getFooterBgColor())) {
                int bgColor = Color.parseColor(getWidget().getFooterBgColor());
                footer.setBackground(new ColorDrawable(bgColor));

                // The touch listener receives the footer background as a "#AARRGGBB" string.
                footer.setOnTouchListener(new ViewUtils.BackgroundColorTouchListener(String
                        .format("#%08X", bgColor)));

            }

            footer.setTextSize(TypedValue.COMPLEX_UNIT_PX, container.getContext()
                    .getResources().getDimension(R.dimen.standard_text));
            // The action is set on the widget before the click listener is created from it. The
            // whole container, not only the footer, becomes clickable, and only when a footer
            // exists.
            getWidget().setAction(8);
            container.setOnClickListener(listener.createClickListener(getWidget()));
            container.addView(footer);
        }

        // Adding the list of messages
        boolean hasHeader = TextChecks.isNotEmptyText(getWidget().getHeading());
        boolean hasFooter = TextChecks.isNotEmptyText(getWidget().getFooter());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        // Anchoring the list if there is a header
        if (hasHeader) {
            // Positioning the field below the header
            params.addRule(RelativeLayout.BELOW, R.id.homeScreenMessageHeaderId);
        }

        // Anchoring the list if there is a footer
        if (hasFooter) {
            // positioning the field above the footer
            params.addRule(RelativeLayout.ABOVE, R.id.homeScreenMessageFooterId);
        }
        params.setMargins(15, 5, 15, 5);

        // Creating new list of messages
        LinearLayout layout = new LinearLayout(container.getContext());
        // Rows stack from the bottom of the list area.
        layout.setGravity(Gravity.BOTTOM);
        layout.setOrientation(LinearLayout.VERTICAL);

        layout.setLayoutParams(params);
        // Posting defers filling until the layout has been laid out, so MessageListLoader can read
        // the list's height; it runs on the UI thread.
        layout.post(new MessageListLoader(this, layout));
        container.addView(layout);

        if (TextChecks.isNotEmptyText(getWidget().getBgRGBA())) {
            int bgColor = ViewUtils.RgbaColorParser
                    .parseRgba(getWidget().getBgRGBA());
            // The container colour is parsed with parseRgba, while the footer colour above uses
            // Color.parseColor.
            container.setBackground(new ColorDrawable(bgColor));
            container.setOnTouchListener(new ViewUtils.BackgroundColorTouchListener(String
                    .format("#%08X", bgColor)));
        }

        return container;
    }

    /**
     * Reads home_message_row_height truncated to whole pixels; the loader uses it both to size
     * each row and to decide how many rows fit.
     */
    static int getRowHeight(Context context) {
        return (int) context.getResources().getDimension(
                R.dimen.home_message_row_height);
    }


}
