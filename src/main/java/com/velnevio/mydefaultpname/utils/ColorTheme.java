/*
 * Holds a two-color theme, a text color and a background color, and applies it to views. The
 * "primary" methods fill with the background color and draw text and icons in the text color. The
 * "secondary" methods swap this and draw content in the background color. Radio buttons get
 * checked and unchecked backgrounds plus a matching text state list, so a checked button shows
 * swapped colors. Icons are tinted through ImageTintHelper.
 */
package com.velnevio.mydefaultpname.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public final class ColorTheme {

    private int backgroundColor;
    private int textColor;
    private ColorDrawable backgroundDrawable = null;
    private ColorStateList textColorStateList;
    /**
     * stateSets and stateColors pair up by index: checked text uses the background color and
     * unchecked text uses the text color. This contrasts with the state backgrounds set in
     * styleRadioGroup.
     */
    int[][] stateSets = {{android.R.attr.state_checked}, {-android.R.attr.state_checked}};
    int[] stateColors = new int[2];

    public ColorTheme(int textColor, int backgroundColor) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.backgroundDrawable = new ColorDrawable(this.backgroundColor);
        stateColors[0] = this.backgroundColor;
        stateColors[1] = this.textColor;
        this.textColorStateList = new ColorStateList(stateSets, stateColors);
    }

    public void applyPrimaryColor(ViewGroup background) {
        //background
        background.setBackground(new ColorDrawable(backgroundColor));

        // Only direct children are styled; views nested deeper keep their colors. The instanceof
        // check also catches TextView subclasses such as buttons.
        for (int i = 0; i < background.getChildCount(); i++) {

            final View child = background.getChildAt(i);

            if (child instanceof TextView) {
                ((TextView) child).setTextColor(textColor);
            }
            else if (child instanceof ImageView) {
                ImageTintHelper.tintDrawable((ImageView) child, textColor);
            }
        }
    }

    public void styleBackground(View background) {
        background.setBackground(new ColorDrawable(backgroundColor));
    }

    /**
     * Unlike applyPrimaryColor, this leaves the container's own background unchanged.
     */
    public void applySecondaryColor(ViewGroup background) {
        for (int i = 0; i < background.getChildCount(); i++) {

            final View child = background.getChildAt(i);

            if (child instanceof TextView) {
                ((TextView) child).setTextColor(backgroundColor);
            }
            else if (child instanceof ImageView) {
                ImageTintHelper.tintDrawable((ImageView) child, backgroundColor);
            }
        }
    }

    public void setPrimaryTextColor(TextView textView) {
        textView.setTextColor(textColor);
    }

    public void setSecondaryTextColor(TextView textView) {
        textView.setTextColor(backgroundColor);
    }

    public void styleRadioGroup(RadioGroup parentRadioGroup) {

        for (int i = 0; i < parentRadioGroup.getChildCount(); i++) {

            // The cast assumes every child is a RadioButton; any other child throws
            // ClassCastException.
            RadioButton radioButton = (RadioButton) parentRadioGroup.getChildAt(i);

            // Each button gets its own drawable so that it follows its own checked state.
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_checked}, new ColorDrawable(textColor)); //selected
            states.addState(new int[]{-android.R.attr.state_checked}, new ColorDrawable(backgroundColor)); //unselected

            radioButton.setBackground(states);
            // A checked button shows the background color on a text-color fill; an unchecked
            // button shows the reverse.
            radioButton.setTextColor(textColorStateList);
        }
    }

    public void setPrimaryImageTint(ImageView imageView) {
        ImageTintHelper.tintDrawable(imageView, textColor);
    }

    public void setSecondaryImageTint(ImageView imageView) {
        ImageTintHelper.tintDrawable(imageView, backgroundColor);
    }

    //Other helper methods

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
