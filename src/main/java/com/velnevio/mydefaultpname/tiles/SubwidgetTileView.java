/*
 * Builds the Android view for one home-screen tile that shows a QR code beside an optional
 * background image, heading and title. createView makes a RelativeLayout sized for a TableRow and
 * wires its click listener. It then adds children in order: the QR image first, because the later
 * children are anchored to its R.id.qrImageId, then the background image, heading and title. The
 * background drawable, with corner radius, optional border and fill colour, is set last. The
 * anchor rule and the QR alignment both read imageJustification, so the other content sits on the
 * side away from the code.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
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
import com.velnevio.mydefaultpname.utils.views.RgbaColorParser;
import com.velnevio.mydefaultpname.utils.views.GradientTouchListener;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public final class SubwidgetTileView extends WidgetTile {
	/**
	 * Image loader taken from ImageManagerRegistry; only loadBackgroundImage uses it.
	 */
	private ImageManager imageLoader2 = ImageManagerRegistry.getManager(0);
	private ImageOptions displayOptions;

	public SubwidgetTileView(final HomeScreenGrid grid,
			final HomeScreenWidget widget, final ConferenceData confData,
			final int columns, final TileActionFactory factory) {
		super(grid, widget, confData, columns, factory);
		
		// Options are built once per tile with the Universal Image Loader EXACTLY scale type and
		// passed to every background load.
		this.displayOptions = new ImageOptions.Builder().setScaleType(ImageScaleType.EXACTLY).build();
	}

	@Override
	public View createView(Context context) {
		RelativeLayout tile = new RelativeLayout(context);
		
		if (TextChecks.isNotEmptyText(getWidget().getAccessibilityLabel())) {
			tile.setContentDescription(getWidget().getAccessibilityLabel());
		}
		
		// Height comes from the superclass calculation truncated to whole pixels; the same value
		// becomes the QR code's requested side length.
		int height = (int) calculateHeight(context);
		
		// Width 0 with a weight makes the TableRow share its width among tiles by weight, e.g.
		// weights 1 and 2 give one third and two thirds.
		TableRow.LayoutParams params = new TableRow.LayoutParams(0, height);
		params.weight = calculateWidth(context);
		tile.setLayoutParams(params);
		
		// The action on the object returned by getWidget is overwritten with 13 before the
		// listener is created, so the listener is built from that value rather than the stored
		// one.
		getWidget().setAction(13);
		tile.setOnClickListener(listener.createClickListener(getWidget()));
		
		// The QR image must exist before the other children are added, because their layout rules
		// refer to its id.
		addQrCode(tile, height);
		
		// Set the background image
		if (TextChecks.isNotEmptyText(getWidget().getBgImage())) {
			// In phone mode the phone image is preferred, but only when bgImage is also set;
			// either path is the grid's base URL joined with a slash.
			if (isPhoneMode(context) && TextChecks.isNotEmptyText(getWidget().getBackgroundPhoneImage())) {
				loadBackgroundImage(tile, getGrid().getImageBaseUrl() + "/" + getWidget().getBackgroundPhoneImage());
			} else {
				loadBackgroundImage(tile, getGrid().getImageBaseUrl() + "/" + getWidget().getBgImage());
			}
		}
		
		if (TextChecks.isNotEmptyText(getWidget().getHeading())) {
			TextView heading = new TextView(tile.getContext());
			RelativeLayout.LayoutParams headingParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			
			// Puts the heading beside the QR code, on the side away from it.
			headingParams.addRule(getImageAnchorRule(), R.id.qrImageId);
			
			// Any justification other than left or right, including null, centres the text
			// horizontally.
			int justification = Gravity.CENTER_HORIZONTAL;
			if ("left".equals(getWidget().getHeadingJustification())) {
				justification = Gravity.LEFT;
			} else if ("right".equals(getWidget().getHeadingJustification())) {
				justification = Gravity.RIGHT;
			}
			
			// "top" keeps the horizontal gravity only
			if ("bottom".equals(getWidget().getHeadingLocation())) {
				justification = justification | Gravity.BOTTOM;
				headingParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			} else if ("center".equals(getWidget().getHeadingLocation())) {
				justification = justification | Gravity.CENTER_VERTICAL;
				headingParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			}
			
			heading.setGravity(justification);
			
			// Margins are 15 raw pixels on every side, not density-scaled.
			headingParams.setMargins(15, 15, 15, 15);
			heading.setLayoutParams(headingParams);
			
			// Bold is applied by wrapping the text in b tags and parsing it as HTML, so any markup
			// inside the heading is interpreted too.
			if (getWidget().isBold()) {
				heading.setText(Html.fromHtml("<b>" + getWidget().getHeading() + "</b>"));
			} else {
				heading.setText(getWidget().getHeading());
			}
			// The heading size is fixed at 32 raw pixels whatever the screen density, unlike the
			// title, whose size is computed.
			heading.setTextSize(TypedValue.COMPLEX_UNIT_PX, 32);
			// A missing or malformed colour keeps the default text colour.
			heading.setTextColor(ColorUtils.parseColorOrDefault(getWidget().getHeadingColor(), heading.getCurrentTextColor()));
			
			tile.addView(heading);
		}
		
		// The title is a separate TextView with the same anchor and margins as the heading, always
		// centred horizontally; when both texts are set, both views are added.
		if (TextChecks.isNotEmptyText(getWidget().getTitle())) {
			TextView heading = new TextView(tile.getContext());
			RelativeLayout.LayoutParams headingParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			
			headingParams.setMargins(15, 15, 15, 15);
			headingParams.addRule(getImageAnchorRule(), R.id.qrImageId);
			
			heading.setGravity(Gravity.CENTER_HORIZONTAL);
			
			heading.setLayoutParams(headingParams);
			
			if (getWidget().isTitleBold()) {
				heading.setText(Html.fromHtml("<b>" + getWidget().getTitle() + "</b>"));
			} else {
				heading.setText(getWidget().getTitle());
			}
			// The size comes from calculateTitleFontSize applied to the widget's title font size
			// and is applied in raw pixels.
			heading.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculateTitleFontSize(tile.getContext(), getWidget().getTitleFontSize()));
			// The title reuses the heading colour; there is no separate title colour. A missing or
			// malformed colour keeps the default text colour.
			heading.setTextColor(ColorUtils.parseColorOrDefault(getWidget().getHeadingColor(), heading.getCurrentTextColor()));
			
			tile.addView(heading);
		}
		
		// The drawable is created even when no colour or border is set, so every tile gets the
		// corner radius.
		GradientDrawable tileBackground = new GradientDrawable();
        tileBackground.setCornerRadius(getWidget().getBorderRadius());
        if (TextChecks.isNotEmptyText(getWidget().getBorderColor()) && getWidget().getBorderWidth() > 0.0) {
        	// Stroke width is twice borderWidth, truncated: 1.5 gives 3 px. addQrCode pads the QR
        	// image by the same doubled value.
        	tileBackground.setStroke((int) (getWidget().getBorderWidth() * 2.0), RgbaColorParser.parseRgba(getWidget().getBorderColor()));
        }
		
        if (TextChecks.isNotEmptyText(getWidget().getBgRGBA())) {
			int rgba = RgbaColorParser.parseRgba(getWidget().getBgRGBA());
			tileBackground.setColor(rgba);
			
			// The parsed colour is formatted back as eight hex digits for the touch listener; Java
			// prints the int unsigned, so 0xFF336699 becomes #FF336699.
			tile.setOnTouchListener(new GradientTouchListener(String.format("#%08X", rgba)));
		}
		
		tile.setBackground(tileBackground);
		
		return tile;
	}
	
	/**
	 * Adds a full-size, centre-cropped image anchored beside the QR code and hands it to the
	 * loader with imagePath. It is added before the texts, so they draw on top of it.
	 */
	private void loadBackgroundImage(RelativeLayout tile, String imagePath) {
		ImageView backgroundImage = new ImageView(tile.getContext());
		// Width is capped at one column width, and adjustViewBounds lets the view keep the image's
		// aspect ratio.
		backgroundImage.setMaxWidth(calculateColumnWidth(tile.getContext()));
		RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
        		RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		imageParams.addRule(getImageAnchorRule(), R.id.qrImageId);
		backgroundImage.setLayoutParams(imageParams);
		backgroundImage.setAdjustViewBounds(true);
		backgroundImage.setScaleType(ScaleType.CENTER_CROP);
		imageLoader2.displayWithOptions(backgroundImage, imagePath, displayOptions);
		
		tile.addView(backgroundImage);
	}
	
	/**
	 * Encodes a URL holding the account's QR blob into a QR matrix requested at imageSize square,
	 * then copies it cell by cell into a bitmap, black for set cells and white otherwise. On
	 * WriterException nothing is added.
	 */
	private void addQrCode(RelativeLayout tile, int imageSize) {
		QRCodeWriter writer = new QRCodeWriter();
		try {
			BitMatrix bitMatrix = writer.encode(String.format("http://www.app.example/app/appusers/appusersDisplay.asp?appuser=%s",
					userProfile.getAccountDetails().getAccountQrCodeBlob()), BarcodeFormat.QR_CODE, imageSize, imageSize);
			
			int bitMatrixWidth = bitMatrix.getWidth();
			int bitMatrixHeight = bitMatrix.getHeight();
			// RGB_565 has no alpha channel, which is enough for pure black and white pixels.
			Bitmap image = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Config.RGB_565);
			
			for (int x = 0; x < bitMatrixWidth; x++) {
				for (int y = 0; y < bitMatrixHeight; y++) {
					image.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
				}
			}
			
			ImageView qrCode = new ImageView(tile.getContext());
			// Height is fixed to the matrix height, while the width wraps the bitmap.
			RelativeLayout.LayoutParams qrParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, bitMatrixHeight);
			qrCode.setId(R.id.qrImageId);
			qrCode.setImageBitmap(image);
			if (TextChecks.isNotEmptyText(getWidget().getBorderColor()) && getWidget().getBorderWidth() > 0.0) {
				qrCode.setPadding((int) (getWidget().getBorderWidth() * 2.0), (int) (getWidget().getBorderWidth() * 2.0),
						(int) (getWidget().getBorderWidth() * 2.0), (int) (getWidget().getBorderWidth() * 2.0));
			}
			// A justification of left aligns the QR code to the parent's left edge; anything else,
			// including empty, aligns it right.
			qrParams.addRule(TextChecks.isNotEmptyText(getWidget().getImageJustification()) && getWidget().getImageJustification().equals("left") ?
					RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT);
			qrCode.setLayoutParams(qrParams);
			
			tile.addView(qrCode);
		} catch (WriterException e) {
			// the tile is shown without a QR code when encoding fails
		}
	}
	
	/**
	 * Returns RIGHT_OF when the QR code sits on the left and LEFT_OF otherwise, using the same
	 * test as addQrCode, so anchored views land on the free side.
	 */
	private int getImageAnchorRule() {
		return TextChecks.isNotEmptyText(getWidget().getImageJustification()) && getWidget().getImageJustification().equals("left") ?
				RelativeLayout.RIGHT_OF : RelativeLayout.LEFT_OF;
	}

}
