package com.velnevio.mydefaultpname.menu;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

/**
 * One button of a secondary (bottom) menu, as the menu JSON describes it. The action is the menu
 * page id that MenuPageFactory builds the button from, such as "19" or "download".
 */
@Data
public class SecondaryMenuButton implements Serializable {

	@SerializedName("id")
	private String id;

	/**
	 * Picks the page MenuPageFactory builds; SecondaryMenuView skips buttons whose action is null.
	 */
	@SerializedName("action")
	private String action;

	@SerializedName("heading")
	private String heading;

	@SerializedName("phoneHeading")
	private String phoneHeading;

	@SerializedName("imageName")
	private String imageName;

	@SerializedName("accessibilityLabel")
	private String accessibilityLabel;

	@SerializedName("accessLevel")
	private String accessLevel;

	@SerializedName("accessLevelErrorMessage")
	private String accessLevelErrorMessage;

	/**
	 * Overrides the menu-wide colour of SecondaryMenuJson for this button.
	 */
	@SerializedName("btnTextColorRGBA")
	private String btnTextColorRGBA;

	@SerializedName("btnImageTintColorRGBA")
	private String btnImageTintColorRGBA;

	@SerializedName("webLink")
	private String webLink;

	/**
	 * Read by the network Gson, which also takes 0/1 and "yes".
	 */
	@SerializedName("externalLink")
	private boolean externalLink;

	@SerializedName("hashtag")
	private String hashtag;

	/**
	 * 0 when absent from the JSON, since Gson leaves an unset int at its default.
	 */
	@SerializedName("popUpStyle")
	private int popUpStyle;

	@SerializedName("popUpTitle")
	private String popUpTitle;

	@SerializedName("popUpBody")
	private String popUpBody;
}
