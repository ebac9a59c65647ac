/*
 * Builds the home-screen profile tile as a layout of up to four layers: a background picture
 * (account photo, banner or configured image), a centred block with the round profile photo, an
 * optional ring image, the user's name and, in some formats, a points badge, an optional bottom
 * gradient strip, and a rounded background drawable. Each branch is chosen from settings returned
 * by getWidget(), while names, photo, event ID and task texts come from userProfile. Tapping the
 * photo goes through ProfileClickListener, and tapping anywhere else runs the widget's own click
 * action. The points are summed from the task repository each time createView runs.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.banners.Banner;
import com.velnevio.mydefaultpname.banners.BannerDataDao;
import com.velnevio.mydefaultpname.banners.BannerPicker;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.home.HomeEvent;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageManagerRegistry;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.tasks.TaskData;
import com.velnevio.mydefaultpname.tasks.TaskRepository;
import com.velnevio.mydefaultpname.tasks.TaskStrings;
import com.velnevio.mydefaultpname.utils.ColorUtils;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.ScreenUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.views.GradientTouchListener;
import com.velnevio.mydefaultpname.utils.views.RgbaColorParser;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileTile extends WidgetTile {
    /**
     * Image manager taken from registry slot 0, used for every image this tile loads.
     */
    private ImageManager imageLoader10;
    /**
     * Options for loads that scale to the exact view size and cache in memory; the default profile
     * photo and the ring image load without them.
     */
    private ImageOptions imageOptions3;

    public ProfileTile(HomeScreenGrid homeScreenGrid, HomeScreenWidget homeScreenWidget, ConferenceData conferenceData, int position, TileActionFactory tileActionFactory) {
        super(homeScreenGrid, homeScreenWidget, conferenceData, position, tileActionFactory);
        this.imageLoader10 = ImageManagerRegistry.getManager(0);
        this.imageOptions3 = new ImageOptions.Builder().setScaleType(ImageScaleType.EXACTLY).setCacheInMemory(true).build();
    }

    @Override
    public final View createView(Context context) {
        // Banner mode posts a HomeEvent on the default EventBus before any view is built.
        if (isBannerMode()) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new HomeEvent());
        }
        RelativeLayout homeTileLayout = new RelativeLayout(context);
        if (TextChecks.isNotEmptyText(getWidget().getAccessibilityLabel())) {
            homeTileLayout.setContentDescription(getWidget().getAccessibilityLabel());
        }
        int calculatedHeight = (int) calculateHeight(context);
        float calculateWidth = calculateWidth(context);
        TableRow.LayoutParams layoutParams;
        // The tile gets MATCH_PARENT height only when its width weight equals getColumns() and it
        // shows neither the account photo as background (blur mode 1) nor a banner; otherwise it
        // gets the fixed calculated height.
        if (calculateWidth == getColumns() && !((hasAccountPhoto() && getWidget().getBackgroundImageBlurMode() == 1) || isBannerMode())) {
            layoutParams = new TableRow.LayoutParams(0, -1);
        } else {
            layoutParams = new TableRow.LayoutParams(0, calculatedHeight);
        }
        layoutParams.weight = calculateWidth;
        homeTileLayout.setLayoutParams(layoutParams);
        int calculateColumnWidth = calculateColumnWidth(context);
        // The background branches are checked in order, so an account photo with blur mode 1 wins
        // over banner mode, which wins over a configured background image; with none of these, no
        // background image is added.
        if (hasAccountPhoto() && getWidget().getBackgroundImageBlurMode() == 1) {
            addImage(homeTileLayout, calculateColumnWidth, this.userProfile.getAccountDetails().getAccountSharePhoto(), true);
        } else if (isBannerMode()) {
            // A banner is picked for the "Home" placement, and the URI used depends on the current
            // screen orientation.
            Banner pickBanner = new BannerPicker(this.userProfile.getAppInfo(), new BannerDataDao(context)).pickBanner("Home");
            if (ScreenUtils.isLandscape(context)) {
                addImage(homeTileLayout, calculateColumnWidth, pickBanner.getLandscapeBannerUri(), true);
            } else {
                addImage(homeTileLayout, calculateColumnWidth, pickBanner.getPortraitBannerUri(), true);
            }
        } else if (TextChecks.isNotEmptyText(getWidget().getBgImage())) {
            boolean z;
            // The flag passed to addImage is true for blur mode 3, or for blur mode 1 when the
            // account has no photo.
            if ((getWidget().getBackgroundImageBlurMode() == 1 && !hasAccountPhoto()) || getWidget().getBackgroundImageBlurMode() == 3) {
                z = true;
            } else {
                z = false;
            }
            // Phone-mode devices use the phone-specific image when one is set and fall back to the
            // general background image otherwise, both resolved against the grid's image base URL.
            if (isPhoneMode(context) && TextChecks.isNotEmptyText(getWidget().getBackgroundPhoneImage())) {
                addImage(homeTileLayout, calculateColumnWidth, getGrid().getImageBaseUrl() + "/" + getWidget().getBackgroundPhoneImage(), z);
            } else {
                addImage(homeTileLayout, calculateColumnWidth, getGrid().getImageBaseUrl() + "/" + getWidget().getBgImage(), z);
            }
        }
        RelativeLayout profileLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(-2, -2);
        // Gravity 17 and rule 13 (CENTER_IN_PARENT) centre the profile block inside the tile.
        profileLayout.setGravity(17);
        layoutParams3.addRule(13);
        profileLayout.setLayoutParams(layoutParams3);
        CircleImageView circleImageView2 = new CircleImageView(profileLayout.getContext());
        int generateViewId = View.generateViewId();
        circleImageView2.setId(generateViewId);
        // A border is drawn only when both a colour string and a positive width are set; a colour
        // that fails to parse falls back to transparent.
        if (TextChecks.isNotEmptyText(getWidget().getImageBorderColorHex()) && getWidget().getImageBorderWidth() > 0) {
            circleImageView2.setBorderWidth(getWidget().getImageBorderWidth());
            circleImageView2.setBorderColor(ColorUtils.parseColorOrDefault(getWidget().getImageBorderColorHex(), profileLayout.getContext().getResources().getColor(R.color.transparent)));
        }
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(circleImageView2.getResources().getDimensionPixelSize(R.dimen.attendee_profile_icon_size), circleImageView2.getResources().getDimensionPixelSize(R.dimen.attendee_profile_icon_size));
        circleImageView2.setMaxWidth(circleImageView2.getResources().getDimensionPixelSize(R.dimen.attendee_profile_icon_size));
        circleImageView2.setLayoutParams(layoutParams4);
        circleImageView2.setOnClickListener(new ProfileClickListener(this));
        if (hasAccountPhoto()) {
            this.imageLoader10.displayWithOptions(circleImageView2, this.userProfile.getAccountDetails().getAccountSharePhoto(), this.imageOptions3);
        } else {
            this.imageLoader10.display(circleImageView2, "drawable://" + R.drawable.default_profile_photo);
        }
        CircleImageView circleImageView;
        // With a ring image name set, a second circle view is sized to the icon plus one triple
        // spacer and pinned to the photo's four edges.
        if (TextChecks.isNotEmptyText(getWidget().getGradientImageName())) {
            generateViewId = circleImageView2.getId();
            int tripleSpacer = profileLayout.getResources().getDimensionPixelSize(R.dimen.triple_spacer);
            int dimensionPixelSize = profileLayout.getResources().getDimensionPixelSize(R.dimen.attendee_profile_icon_size) + tripleSpacer;
            circleImageView = new CircleImageView(profileLayout.getContext());
            RelativeLayout.LayoutParams overlayParams = new RelativeLayout.LayoutParams(dimensionPixelSize, dimensionPixelSize);
            // Align the overlay ring to every edge of the profile image
            overlayParams.addRule(5, generateViewId);
            overlayParams.addRule(7, generateViewId);
            overlayParams.addRule(6, generateViewId);
            overlayParams.addRule(8, generateViewId);
            circleImageView.setLayoutParams(overlayParams);
            this.imageLoader10.display(circleImageView, getGrid().getImageBaseUrl() + "/" + getWidget().getGradientImageName());
        } else {
            circleImageView = null;
        }
        // The ring is added before the photo so the photo draws on top, and the photo is padded by
        // half a triple spacer on each side so the ring stays visible around it.
        if (circleImageView != null) {
            int padding = context.getResources().getDimensionPixelSize(R.dimen.triple_spacer) / 2;
            circleImageView2.setPadding(padding, padding, padding, padding);
            profileLayout.addView(circleImageView);
        }
        profileLayout.addView(circleImageView2);
        generateViewId = circleImageView2.getId();
        TextView tileTextView = new TextView(context);
        tileTextView.setId(View.generateViewId());
        // The name colour defaults to opaque black when the heading colour does not parse.
        tileTextView.setTextColor(ColorUtils.parseColorOrDefault(getWidget().getHeadingColor(), -16777216));
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(-2, -2);
        // Format 2 places the name to the right of the photo with a left margin of 2 spacers and a
        // top margin of 5; every other format centres the name below the photo.
        if (getWidget().getProfileFormat() == 2) {
            layoutParams5.addRule(1, generateViewId);
            int dimensionPixelSize2 = context.getResources().getDimensionPixelSize(R.dimen.spacer);
            layoutParams5.setMargins(dimensionPixelSize2 * 2, dimensionPixelSize2 * 5, 0, 0);
        } else {
            layoutParams5.addRule(3, generateViewId);
            layoutParams5.addRule(14);
        }
        tileTextView.setLayoutParams(layoutParams5);
        // First and last name are joined with a space and wrapped in bold tags, which
        // Html.fromHtml turns into bold text.
        tileTextView.setText(Html.fromHtml(String.format("<b>%s %s</b>", this.userProfile.getAccountDetails().getAccountShareFirstName(), this.userProfile.getAccountDetails().getAccountShareLastName())));
        // The name view renders in software (layer type 1), and its shadow uses the widget's name
        // shadow value as the radius, offset 10 px right and down.
        tileTextView.setLayerType(1, null);
        tileTextView.setShadowLayer(getWidget().getNameShadowOpacity(), 10.0f, 10.0f, ContextCompat.getColor(context, R.color.translucent_grey));
        profileLayout.addView(tileTextView);
        // The points badge appears only in formats 1 and 2.
        boolean z2 = getWidget().getProfileFormat() == 1 || getWidget().getProfileFormat() == 2;
        if (z2) {
            TextView pointsTextView = new TextView(context);
            pointsTextView.setTextColor(ColorUtils.parseColorOrDefault(getWidget().getPointsTextColorHex(), -16777216));
            RelativeLayout.LayoutParams pointsParams = new RelativeLayout.LayoutParams(-2, -2);
            int spacer = context.getResources().getDimensionPixelSize(R.dimen.spacer);
            int leftMargin;
            // In format 2 the badge sits right of the photo and below the name, indented 2
            // spacers; in format 1 it sits below the name with no indent; both formats also centre
            // it horizontally.
            if (getWidget().getProfileFormat() == 2) {
                pointsParams.addRule(1, circleImageView2.getId());
                pointsParams.addRule(3, tileTextView.getId());
                leftMargin = spacer * 2;
            } else {
                pointsParams.addRule(3, tileTextView.getId());
                leftMargin = 0;
            }
            pointsParams.addRule(14);
            pointsParams.setMargins(leftMargin, spacer, 0, spacer);
            int horizontalPadding = spacer * 3;
            pointsTextView.setPadding(horizontalPadding, spacer, horizontalPadding, spacer);
            pointsTextView.setLayoutParams(pointsParams);
            pointsTextView.setGravity(1);
            TaskStrings taskStrings = new TaskStrings(this.userProfile.getConfigInfo().getTasksText());
            // The text is the point total followed by entry 13 of the configured task texts.
            pointsTextView.setText(String.format("%s %s", Integer.valueOf(calculatePoints(context)), taskStrings.getText(13)));
            if (TextChecks.isNotEmptyText(getWidget().getPointsBackgroundColorRGB())) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                String pointsBackgroundColorRGB = getWidget().getPointsBackgroundColorRGB();
                // The background accepts comma-separated channels: three values get an alpha of 1
                // appended, so "0, 128, 255" becomes "0, 128, 255, 1"; four are used as given; any
                // other count falls back to opaque white.
                String[] split = pointsBackgroundColorRGB.split(",");
                if (split.length == 3) {
                    // Only RGB given: append full opacity
                    gradientDrawable.setColor(RgbaColorParser.parseRgba(String.format("%s, 1", pointsBackgroundColorRGB)));
                } else if (split.length == 4) {
                    gradientDrawable.setColor(RgbaColorParser.parseRgba(pointsBackgroundColorRGB));
                } else {
                    gradientDrawable.setColor(RgbaColorParser.parseRgba("255, 255, 255, 1"));
                }
                // The badge gets a pill shape with a corner radius of 5 spacers.
                gradientDrawable.setCornerRadius(spacer * 5);
                pointsTextView.setBackground(gradientDrawable);
            }
            profileLayout.addView(pointsTextView);
        }
        homeTileLayout.addView(profileLayout);
        // The gradient strip spans the full width, sits at the bottom of the tile (rule 12) and is
        // padded by the border width truncated to whole pixels, so 2.7 becomes 2.
        if (getWidget().isBgImageGradOn()) {
            CustomRoundedImageView gradientImageView = new CustomRoundedImageView(homeTileLayout.getContext());
            RelativeLayout.LayoutParams gradientParams = new RelativeLayout.LayoutParams(-1, -2);
            gradientParams.addRule(12);
            gradientImageView.setLayoutParams(gradientParams);
            gradientImageView.setMaxWidth(calculateColumnWidth);
            gradientImageView.setAdjustViewBounds(true);
            gradientImageView.setCropToPadding(true);
            gradientImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            int borderPadding = (int) getWidget().getBorderWidth();
            gradientImageView.setPadding(borderPadding, borderPadding, borderPadding, borderPadding);
            this.imageLoader10.displayWithOptions(gradientImageView, getGrid().getImageBaseUrl() + "/" + getWidget().getGradientImageName(), this.imageOptions3);
            homeTileLayout.addView(gradientImageView);
        }
        GradientDrawable tileBackground = new GradientDrawable();
        tileBackground.setCornerRadius(getWidget().getBorderRadius());
        // The stroke is drawn only when both a border colour and a positive width are set, with
        // the width converted from dp to pixels.
        if (TextChecks.isNotEmptyText(getWidget().getBorderColor()) && getWidget().getBorderWidth() > 0.0d) {
            tileBackground.setStroke(DeviceUtils.dpToPx((float) getWidget().getBorderWidth()), RgbaColorParser.parseRgba(getWidget().getBorderColor()));
        }
        if (TextChecks.isNotEmptyText(getWidget().getBgRGBA())) {
            int bgColor = RgbaColorParser.parseRgba(getWidget().getBgRGBA());
            tileBackground.setColor(bgColor);
            // The touch listener gets the background colour as eight ARGB hex digits, so a colour
            // of 0x80FF0000 becomes "#80FF0000".
            homeTileLayout.setOnTouchListener(new GradientTouchListener(String.format("#%08X", Integer.valueOf(bgColor))));
        }
        homeTileLayout.setBackground(tileBackground);
        // This listener fires for taps outside the photo, which has its own listener that opens
        // the profile.
        homeTileLayout.setOnClickListener(listener.createClickListener(getWidget()));
        return homeTileLayout;
    }

    /**
     * Banner mode is on for blur mode 2, off for blur mode 0, and for any other mode on only when
     * the account has no photo; for example, mode 1 with a photo gives false and mode 3 without
     * one gives true.
     */
    private boolean isBannerMode() {
        int backgroundImageBlurMode = getWidget().getBackgroundImageBlurMode();
        return backgroundImageBlurMode == 2 || !(backgroundImageBlurMode == 0 || hasAccountPhoto());
    }

    private boolean hasAccountPhoto() {
        return TextChecks.isNotEmptyText(this.userProfile.getAccountDetails().getAccountSharePhoto());
    }

    /**
     * Sums the points of tasks for the current event whose achievement status is "1"; tasks with
     * no achievement are skipped. For example, completed tasks with points "10", "x" and "5" give
     * 15, because "x" fails to parse and is ignored.
     */
    private int calculatePoints(Context context) {
        TaskRepository taskRepository = new TaskRepository(context);
        QueryOptions queryOptions = new QueryOptions();
        queryOptions.setOption("appEventID", this.userProfile.getEventID());
        int i = 0;
        for (TaskData taskData : taskRepository.find(queryOptions)) {
            if (taskData.getAchievement() != null && "1".equals(taskData.getAchievement().getStatus())) {
                try {
                    i += Integer.parseInt(taskData.getPoints());
                } catch (Exception e) {
                    // Tasks with non-numeric points are not counted
                }
            }
        }
        return i;
    }
}
