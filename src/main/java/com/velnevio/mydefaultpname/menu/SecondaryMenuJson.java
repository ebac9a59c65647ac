package com.velnevio.mydefaultpname.menu;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A secondary (bottom) menu: its buttons, in display order, and the text and icon colours that
 * apply to every button that sets none of its own.
 */
@Data
public class SecondaryMenuJson implements Serializable {

	/**
	 * Used for the buttons that set no colour of their own.
	 */
	@SerializedName("btnTextColorRGBA")
	private String btnTextColorRGBA;

	@SerializedName("btnImageTintColorRGBA")
	private String btnImageTintColorRGBA;

	/**
	 * May be null or empty; SecondaryMenuView then collapses the bar to zero height.
	 */
	@SerializedName("hsMenuBtns")
	private List<SecondaryMenuButton> hsMenuBtns;
}
