package com.velnevio.mydefaultpname.footer;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.RadioButton;

import com.velnevio.mydefaultpname.utils.DeviceUtils;

/**
 * Extends ContextWrapper only to hold the context it is given.
 */
final class ThemedFooterStyle extends ContextWrapper implements FooterStyle {

	int accentColor;
	int fillColor;
	
	/**
	 * Each corner takes an x/y radius pair, listed top-left, top-right, bottom-right, bottom-left.
	 * This array rounds only the left corners.
	 */
	private static final float[] startRadii = new float[] {
		DeviceUtils.dpToPx(6.0F), DeviceUtils.dpToPx(6.0F),
		0, 0,
		0, 0,
		DeviceUtils.dpToPx(6.0F), DeviceUtils.dpToPx(6.0F)
	};
	
	/**
	 * Rounds only the right corners, top-right and bottom-right.
	 */
	private static final float[] endRadii = new float[] {
		0, 0,
		DeviceUtils.dpToPx(6.0F), DeviceUtils.dpToPx(6.0F),
		DeviceUtils.dpToPx(6.0F), DeviceUtils.dpToPx(6.0F),
		0, 0
	};
	
	/**
	 * A single drawable object shared by every footer painted by this instance.
	 */
	ColorDrawable background = null;
	
	int[][] stateColors = new int[][] {
			new int[] { android.R.attr.state_checked },
			new int[] { -android.R.attr.state_checked }
	};
	
	int[] stateColorValues = new int[2];
	
	ColorStateList textColors;
	
	public ThemedFooterStyle(Context base, int primaryColor, int secondaryColor) {
		super(base);
		
		accentColor = primaryColor;
		fillColor = secondaryColor;
		
		background = new ColorDrawable(secondaryColor);
		// Colours are swapped for text: checked text uses the fill colour on its accent
		// background, and unchecked text uses the accent colour on the fill.
		stateColorValues[0] = secondaryColor;
		stateColorValues[1] = primaryColor;
		textColors = new ColorStateList(stateColors, stateColorValues);
	}
	
	@Override
	public void paintFooter(View footerView) {
		footerView.setBackground(background);
	}

	@Override
	public void styleMiddle(RadioButton btn) {
		StateListDrawable bg = new StateListDrawable();
		
		bg.addState(new int[] { android.R.attr.state_checked }, new ColorDrawable(accentColor));
		// Middle buttons have square corners. Unchecked they show a 1dp accent outline around the
		// fill.
		bg.addState(new int[] { -android.R.attr.state_checked }, createOutlineDrawable(fillColor, accentColor));
		
		applyStyle(btn, bg);
	}
	
	@Override
	public void styleFirst(RadioButton btn) {
		StateListDrawable bg = new StateListDrawable();
		
		// Checked state uses the accent colour for both fill and stroke, so it looks like one
		// solid rounded block.
		bg.addState(new int[] { android.R.attr.state_checked }, createRoundedDrawable(accentColor, accentColor, startRadii));
		bg.addState(new int[] { -android.R.attr.state_checked }, createRoundedDrawable(fillColor, accentColor, startRadii));
		
		applyStyle(btn, bg);
		
	}

	@Override
	public void styleLast(RadioButton btn) {
		StateListDrawable bg = new StateListDrawable();
		
		bg.addState(new int[] { android.R.attr.state_checked }, createRoundedDrawable(accentColor, accentColor, endRadii));
		bg.addState(new int[] { -android.R.attr.state_checked }, createRoundedDrawable(fillColor, accentColor, endRadii));
		
		applyStyle(btn, bg);
	}
	
	
	/**
	 * Applies the created style to the passed in button and sets default values
	 * 
	 * @param btn the RadioButton to apply the style to
	 * @param background the drawable to apply to the button
	 */
	private void applyStyle(RadioButton btn, Drawable background) {
		btn.setBackground(background);
		btn.setTextColor(textColors);
	}
	
	
	/**
	 * Generates a drawable with the passed in colors.
	 * 
	 * @param fillColor the color of the object's interior
	 * @param strokeColor the color of the object's border
	 * @param radii an optional array of radii for the perimeter corners. Passing
	 * 			null will result in no rounded corners
	 */
	private static Drawable createRoundedDrawable(int fillColor, int strokeColor, float[] radii) { 
		
		// Both gradient stops are the same colour, which gives a flat fill.
		GradientDrawable d = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, 
				new int[] {
					fillColor,
					fillColor
				});
		d.setStroke(DeviceUtils.dpToPx(1.0F), strokeColor);
		d.setCornerRadii(radii);
		
		return d;
	}
	
	
	/**
	 * Generates a drawable object with the given fill and a border of the 
	 * requested color.
	 * 
	 * @param fillColor the color of the object's interior
	 * @param strokeColor the color of the object's border
	 */
	private static Drawable createOutlineDrawable(int fillColor, int strokeColor) {
		GradientDrawable d = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, 
				new int[] {
					fillColor,
					fillColor
				});
		d.setStroke(DeviceUtils.dpToPx(1.0F), strokeColor);
		
		return d;
	}
	
	
}
