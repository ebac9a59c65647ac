/*
 * Builds the view for an image tile in a table row: a RelativeLayout that can hold a background
 * image, one icon, a horizontal holder of up to three hero images and an HTML heading. The
 * heading, the icon and the hero holder are placed against one another through the ids
 * homeScreenIconId, homeScreenCaptionId and heroIconHolderId. Size comes from the inherited
 * height, width weight and column width calculations. A background colour, when given, becomes a
 * rounded gradient with an optional stroke and a touch listener. Taps go to the click listener
 * built for the widget.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.utils.ColorUtils;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageManagerRegistry;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.views.GradientTouchListener;
import com.velnevio.mydefaultpname.utils.views.RgbaColorParser;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Class that parses image tile information to generate an image tile.
 * An image tile may have a background image, a single icon, up to three
 * hero images and a heading.
 */
public final class ImageTile extends WidgetTile {

	/**
	 * Loader from registry slot 0, used for the icon and each hero image.
	 */
	private ImageManager imageLoader5 = 
		ImageManagerRegistry.getManager(0);
	private ImageOptions displayOptions;
	
	public ImageTile(HomeScreenGrid homeScreenGrid,
			HomeScreenWidget homeScreenWidget, ConferenceData conferenceData, int maxNumColumns,
			TileActionFactory tileActionFactory) {
		super(homeScreenGrid, homeScreenWidget, conferenceData, maxNumColumns, tileActionFactory);
		displayOptions = new ImageOptions.Builder().setScaleType(
				ImageScaleType.EXACTLY).build();
	}


	@Override
	public final View createView(Context context) {

		RelativeLayout layout = new RelativeLayout(context);
		if (TextChecks.isNotEmptyText(getWidget().getAccessibilityLabel())) {
			layout.setContentDescription(getWidget().getAccessibilityLabel());
		}
		

		int boxSize = (int) calculateHeight(context);
		
		boolean isTwoIconTile = TextChecks.isNotEmptyText(getWidget().getBgImage());
		isTwoIconTile |= isPhoneMode(context) 
				&& TextChecks.isNotEmptyText(getWidget().getBackgroundPhoneImage());
		
		// Banner-like needs four things: a heading that equals the empty string, a background
		// image, full width, and rescaling allowed. The height then wraps content instead of using
		// boxSize. A null heading fails the equals check, so the tile keeps boxSize.
		boolean isBannerLikeTile = "".equals(getWidget().getHeading());
		isBannerLikeTile &= isTwoIconTile;
		isBannerLikeTile &= isFullWidth(context);

		isBannerLikeTile &= getWidget().isImageRescaleToFullScreenAllowed();
		
		int height = boxSize;
		if (isBannerLikeTile) {
			height = TableRow.LayoutParams.WRAP_CONTENT;
		}
		
		
		TableRow.LayoutParams titleLayout = new TableRow.LayoutParams(
				0, height);
		// A zero base width with this weight lets the TableRow share its width out by the tile's
		// width weight.
		titleLayout.weight = calculateWidth(context);
		

		layout.setLayoutParams(titleLayout);


		int columnWidth = calculateColumnWidth(context);
		
		// Background Image
		if (isTwoIconTile) {
			// In phone mode the phone background wins when it is set.
			if (isPhoneMode(context) && TextChecks.isNotEmptyText(getWidget().getBackgroundPhoneImage())) {
				addImage(layout, columnWidth, getGrid().getImageBaseUrl() + "/" + getWidget().getBackgroundPhoneImage());
			} else {
				addImage(layout, columnWidth, getGrid().getImageBaseUrl() + "/" + getWidget().getBgImage());
			}

		}

		// Single At Top Icon
		
		CustomRoundedImageView iconView = null;
		if (TextChecks.isNotEmptyText(getWidget().getIconName())) {
			
			iconView = new CustomRoundedImageView(layout.getContext());
			RelativeLayout.LayoutParams iconLayout = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);

			// When islarge is false, the icon gets 10 px margins and 30 px padding; otherwise it
			// gets side margins of 5, a top margin of 10 and no padding.
			if (!layout.getContext().getResources().getBoolean(R.bool.islarge)) {
				iconLayout.setMargins(10, 10, 10, 10);
				iconView.setPadding(30, 30, 30, 30);
			} else {
				iconLayout.setMargins(5, 10, 5, 0);
			}

			iconView.setLayoutParams(iconLayout);

			iconView.setMaxWidth(columnWidth);
			iconView.setAdjustViewBounds(true);
			iconView.setCropToPadding(true);

			imageLoader5.displayWithOptions(iconView, getGrid().getImageBaseUrl() + "/" + getWidget().getIconName(), 
					displayOptions);


			// The icon takes its own id so the heading's rules can refer to it.
			iconView.setId(R.id.homeScreenIconId);
			layout.addView(iconView);
		}

		// Three At Bottom Icons
		LinearLayout iconLayout1 = new LinearLayout(context);
		
		RelativeLayout.LayoutParams iconLayout11 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, height);
		
		// Only the exact text left aligns the hero holder left; anything else, empty included,
		// aligns it right.
		if (TextChecks.isNotEmptyText(getWidget().getImageJustification()) 
				&& getWidget().getImageJustification().equals("left")) {
			iconLayout11.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		} else {
			iconLayout11.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		}

		iconLayout1.setLayoutParams(iconLayout11);
		iconLayout1.setOrientation(LinearLayout.HORIZONTAL);
		iconLayout1.setId(R.id.heroIconHolderId);


		
		if (TextChecks.isNotEmptyText(getWidget().getHeroImage1())) {
			iconLayout1.addView(createHeroImage(context, getWidget().getHeroImage1(), height));
		}

		// Small screens in portrait only show the first hero image
		if (context.getResources().getBoolean(R.bool.islarge)
				|| context.getResources().getConfiguration().orientation 
				!= Configuration.ORIENTATION_PORTRAIT) {
			if (TextChecks.isNotEmptyText(getWidget().getHeroImage2())) {
				iconLayout1.addView(createHeroImage(context, getWidget().getHeroImage2(), height));

			}

			if (TextChecks.isNotEmptyText(getWidget().getHeroImage3())) {
				iconLayout1.addView(createHeroImage(context, getWidget().getHeroImage3(), height));
			}

		}


		if (TextChecks.isNotEmptyText(getWidget().getHeading())) {
			// Bottom Text
			TextView bottomText = new TextView(layout.getContext());

			if (TextChecks.isNotEmptyText(getWidget().getHeadingColor())) {
				// A bad heading color keeps the default text colour.
				bottomText.setTextColor(ColorUtils.parseColorOrDefault(getWidget().getHeadingColor(), bottomText.getCurrentTextColor()));
			}

			float fontSize = calculateFontSize(layout.getContext(), getWidget(),
					false);

			
			// Scaled-pixel units make the heading follow the user's font scale.
			bottomText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

			RelativeLayout.LayoutParams bottomLayout = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			
			// Horizontal gravity defaults to centre; only left or right justification change it.
			int alignRules = Gravity.CENTER_HORIZONTAL;
			
			if ("left".equals(getWidget().getHeadingJustification())) {
				alignRules = Gravity.LEFT;
			} else if ("right".equals(getWidget().getHeadingJustification())) {
				alignRules = Gravity.RIGHT;
			}
			
			// Top and any unrecognised location add no rule, so RelativeLayout keeps the heading
			// at the top edge.
			if ("top".equals(getWidget().getHeadingLocation())) {
				// Do not have to do anything
			} else if ("bottom".equals(getWidget().getHeadingLocation())) {
				bottomLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			} else if ("center".equals(getWidget().getHeadingLocation())) {
				bottomLayout.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			}
			
			// Widgets taller than 2.0 in the current mode get 5 px margins around the heading.
			if (getWidget().getHeight(isPhoneMode(layout.getContext())) > 2.0) {
				bottomLayout.setMargins(5, 5, 5, 5);
			}
			
			// Left or right icon justification replaces bottomLayout with new params, dropping the
			// location rule and margins set above. The heading then fills the height beside the
			// icon, and vertical centring is added to its gravity.
			if ("left".equals(getWidget().getIconJustification())) {
				bottomLayout = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
				bottomLayout.addRule(RelativeLayout.RIGHT_OF, R.id.homeScreenIconId);
				alignRules = alignRules | Gravity.CENTER_VERTICAL;
			} else if ("right".equals(getWidget().getIconJustification())) {
				bottomLayout = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
				bottomLayout.addRule(RelativeLayout.LEFT_OF, R.id.homeScreenIconId);
				alignRules = alignRules | Gravity.CENTER_VERTICAL;
			}
			
			bottomText.setGravity(alignRules);
			
			// The icon sits below or above the heading, which carries the caption id.
			if (iconView != null) {
				RelativeLayout.LayoutParams iconLayoutParams = (RelativeLayout.LayoutParams) iconView.getLayoutParams();

				if ("top".equals(getWidget().getHeadingLocation())) {
					iconLayoutParams.addRule(RelativeLayout.BELOW, R.id.homeScreenCaptionId);
				} else if ("bottom".equals(getWidget().getHeadingLocation())) {
					iconLayoutParams.addRule(RelativeLayout.ABOVE, R.id.homeScreenCaptionId);
					// Only with the heading at the bottom does the heading gain the spacer
					// dimension as its bottom margin.
					bottomLayout.bottomMargin = bottomText.getContext().getResources().getDimensionPixelSize(R.dimen.spacer);
				} else if ("center".equals(getWidget().getHeadingLocation())) {
					// A centered heading needs no extra rule for the icon
				}
			}
			
			bottomText.setLayoutParams(bottomLayout);

			// The caption id lets the icon's BELOW and ABOVE rules and the later ABOVE rule find
			// the heading.
			bottomText.setId(R.id.homeScreenCaptionId);

			if (getWidget().isBold()) {
				// The heading is parsed as HTML; bold wraps it in b tags first.
				bottomText.setText(Html.fromHtml("<b>" + getWidget().getHeading() + "</b>"));
			} else {

				bottomText.setText(Html.fromHtml(getWidget().getHeading()));
			}



			// True when any one hero image is set, even if heroes 2 and 3 were left out on a small
			// portrait screen.
			boolean hasThreeIconsAtBottomOfView = TextChecks.isNotEmptyText(getWidget().getHeroImage1())
					|| TextChecks.isNotEmptyText(getWidget().getHeroImage2()) 
					|| TextChecks.isNotEmptyText(getWidget().getHeroImage3());
			if (hasThreeIconsAtBottomOfView) {
				
				// The heading sits on the side away from the hero holder: left of a right-aligned
				// holder, right of a left-aligned one.
				int rule = RelativeLayout.LEFT_OF;
				if (TextChecks.isNotEmptyText(getWidget().getImageJustification()) 
						&& getWidget().getImageJustification().equals("left")) {
					rule = RelativeLayout.RIGHT_OF;
				}
				((RelativeLayout.LayoutParams) bottomText.getLayoutParams()).
					addRule(rule, iconLayout1.getId());
			}
			layout.addView(bottomText);

		}



		// The holder is added even when empty; RelativeLayout resolves its id rules whatever order
		// children are added in.
		layout.addView(iconLayout1);

		// Example: with location center the icon gets ABOVE the caption only here, while for
		// bottom the same rule is added again.
		if (TextChecks.isNotEmptyText(getWidget().getIconName()) 
				&& TextChecks.isNotEmptyText(getWidget().getHeading())
				&& !"top".equals(getWidget().getHeadingLocation())) {
			// Unless the heading is at the top, the icon sits above the heading.
			ViewGroup.LayoutParams bottomTextLayout = layout.findViewById(R.id.homeScreenIconId).getLayoutParams();
			((RelativeLayout.LayoutParams) bottomTextLayout).addRule(RelativeLayout.ABOVE, R.id.homeScreenCaptionId);
		}
		// Background
		if (TextChecks.isNotEmptyText(getWidget().getBgRGBA())) {
			// The parsed colour feeds both the gradient fill and the touch listener.
			int backgroundColor = RgbaColorParser.parseRgba(getWidget().getBgRGBA());
			
			GradientDrawable backgroundGradient = new GradientDrawable();
			
			backgroundGradient.setCornerRadius(getWidget().getBorderRadius());
			backgroundGradient.setColor(backgroundColor);
			
			if (TextChecks.isNotEmptyText(getWidget().getBorderColor()) 
					&& getWidget().getBorderWidth() > 0) {
				
				// Stroke width is twice the border width cast to int, so 1.25 gives 2 px and 1.5
				// gives 3 px.
				backgroundGradient.setStroke((int) (2 * getWidget().getBorderWidth()), 
						RgbaColorParser.parseRgba(getWidget().getBorderColor()));
			}
			

			layout.setBackground(backgroundGradient);		
			// %08X prints the int as unsigned hex, so 0xFF336699 becomes #FF336699 with its alpha
			// byte kept.
			layout.setOnTouchListener(new GradientTouchListener(String.format("#%08X", backgroundColor)));
		}


		layout.setOnClickListener(listener.createClickListener(getWidget()));
		return layout;
	}
	
	/**
	 * Builds one square hero image of size by size pixels, centre-cropped and capped at the same
	 * width; the Context parameter is named view.
	 */
	private View createHeroImage(Context view, String imgName, int size) {
		CustomRoundedImageView iconView = new CustomRoundedImageView(
				view);
		iconView.setLayoutParams(new RelativeLayout.LayoutParams(size,
				size));
		
		iconView.setMaxWidth(size);
		iconView.setAdjustViewBounds(true);
		iconView.setCropToPadding(true);
		iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);

		imageLoader5.displayWithOptions(iconView, getGrid().getImageBaseUrl() + "/" + imgName, 
				displayOptions);

		return iconView;
	}

}
