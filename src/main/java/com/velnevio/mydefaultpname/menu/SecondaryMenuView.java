package com.velnevio.mydefaultpname.menu;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.menu.items.MenuItem2;
import com.velnevio.mydefaultpname.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A secondary (bottom) menu bar built from menu JSON: one button per JSON button, each made by
 * {@link MenuPageFactory} from the button's action and the shared {@link MenuItem2.Builder}.
 */
public final class SecondaryMenuView {

	private final Activity activity;
	private final ImageManager imageLoader;
	private final ConferenceData conferenceData;
	private final String jsonString;
	private final ImageView barImageView;
	private final ViewGroup barLayout;
	private final ViewGroup buttonContainer;
	private final MenuItem2.Builder menuItemBuilder;
	private final List<String> actionFilter;
	private final int highlightColor;
	private final int highlightTextColor;
	private final boolean expanded;
	private final boolean restricted;

	/**
	 * The text colour each button had when the menu was shown, by position, so a highlight can be
	 * cleared again.
	 */
	private final List<Integer> buttonTextColors = new ArrayList<Integer>();

	/**
	 * Takes the builder's values as they are at build; later builder changes do not reach this
	 * view.
	 */
	private SecondaryMenuView(Builder builder) {
		this.activity = builder.activity;
		this.imageLoader = builder.imageLoader;
		this.conferenceData = builder.conferenceData;
		this.jsonString = builder.jsonString;
		this.barImageView = builder.barImageView;
		this.barLayout = builder.barLayout;
		this.buttonContainer = builder.buttonContainer;
		this.menuItemBuilder = builder.menuItemBuilder;
		this.actionFilter = builder.actionFilter;
		this.highlightColor = builder.highlightColor;
		this.highlightTextColor = builder.highlightTextColor;
		this.expanded = builder.expanded;
		this.restricted = builder.restricted;
	}

	/**
	 * Builds the buttons into the button container. A menu without buttons collapses the bar to
	 * zero height. With an action filter, only the buttons whose action is in the filter are shown.
	 */
	public final void show() {
		// Both are cleared together so buttonTextColors stays index-aligned with the container's
		// children when show runs again.
		buttonContainer.removeAllViews();
		buttonTextColors.clear();

		SecondaryMenuJson menuJson = SecondaryMenuParser.parse(jsonString);
		if (menuJson == null || menuJson.getHsMenuBtns() == null || menuJson.getHsMenuBtns().isEmpty()) {
			// Nothing in show sets the height back, so a later show with buttons leaves the bar at
			// zero height.
			ViewUtils.ViewSizes.setHeight(barLayout, 0);
			return;
		}

		// The builder is shared by all buttons; setButton replaces the previous button, so each
		// page is built before the next iteration.
		menuItemBuilder.menuJson = menuJson;
		menuItemBuilder.setImageFolder(getImageFolder());

		for (SecondaryMenuButton button : menuJson.getHsMenuBtns()) {
			// A button with no action cannot be mapped to a page.
			if (button == null || button.getAction() == null) {
				continue;
			}
			// A null filter shows every button; an empty list shows none.
			if (actionFilter != null && !actionFilter.contains(button.getAction())) {
				continue;
			}
			menuItemBuilder.setButton(button);
			View buttonView = MenuPageFactory.createPage(button.getAction(), menuItemBuilder);
			buttonContainer.addView(buttonView);

			TextView label = findLabel(buttonView);
			// A colour is added even for a button without a label, so positions keep matching the
			// children.
			buttonTextColors.add(label != null ? label.getCurrentTextColor() : Color.WHITE);
		}
	}

	/**
	 * Marks the button at the given position with the highlight colours.
	 */
	public final void highlightButton(int position) {
		// getChildAt returns null for a position out of range, so such a call does nothing.
		View buttonView = buttonContainer.getChildAt(position);
		if (buttonView == null) {
			return;
		}
		// Other buttons keep their highlight; call clearHighlights first to leave only one marked.
		buttonView.setBackgroundColor(highlightColor);
		TextView label = findLabel(buttonView);
		if (label != null) {
			label.setTextColor(highlightTextColor);
		}
	}

	/**
	 * Takes the highlight off every button.
	 */
	public final void clearHighlights() {
		for (int i = 0; i < buttonContainer.getChildCount(); i++) {
			View buttonView = buttonContainer.getChildAt(i);
			// Every background becomes TRANSPARENT, whatever it was before the highlight.
			buttonView.setBackgroundColor(Color.TRANSPARENT);
			TextView label = findLabel(buttonView);
			// The size check covers children that show did not add.
			if (label != null && i < buttonTextColors.size()) {
				label.setTextColor(buttonTextColors.get(i));
			}
		}
	}

	/**
	 * Menu icons are served from the event's image folder.
	 */
	private String getImageFolder() {
		if (conferenceData == null || conferenceData.getConfigInfo() == null
				|| conferenceData.getConfigInfo().getEventJson() == null) {
			// MenuItem2 then gets a null folder.
			return null;
		}
		String base = conferenceData.getConfigInfo().getEventJson().getImageBaseUrl();
		// MenuItem2 puts the "/" between the folder and the image name itself.
		if (base != null && base.endsWith("/")) {
			// "host/images/" becomes "host/images"; only one trailing slash is removed, so "a//"
			// becomes "a/".
			base = base.substring(0, base.length() - 1);
		}
		return base;
	}

	/**
	 * A JSON button is a vertical layout holding its icon and then its label.
	 */
	private static TextView findLabel(View buttonView) {
		if (buttonView instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) buttonView;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (group.getChildAt(i) instanceof TextView) {
					// The first TextView among the direct children is the label; nested views are
					// not searched.
					return (TextView) group.getChildAt(i);
				}
			}
		}
		return null;
	}

	/**
	 * build checks nothing: show needs buttonContainer always and menuItemBuilder once the menu
	 * has buttons, or it throws NullPointerException.
	 */
	public static final class Builder {
		private Activity activity;
		private ImageManager imageLoader;
		private ConferenceData conferenceData;
		private String jsonString;
		private ImageView barImageView;
		private ViewGroup barLayout;
		private ViewGroup buttonContainer;
		private MenuItem2.Builder menuItemBuilder;
		private List<String> actionFilter;
		private int highlightColor;
		private int highlightTextColor;
		private boolean expanded;
		private boolean restricted;

		public Builder setActivity(Activity activity) {
			this.activity = activity;
			return this;
		}

		public Builder setImageLoader(ImageManager imageLoader) {
			this.imageLoader = imageLoader;
			return this;
		}

		public Builder setConferenceData(ConferenceData conferenceData) {
			this.conferenceData = conferenceData;
			return this;
		}

		public Builder setJsonString(String jsonString) {
			this.jsonString = jsonString;
			return this;
		}

		public Builder setBarImageView(ImageView barImageView) {
			this.barImageView = barImageView;
			return this;
		}

		public Builder setBarLayout(ViewGroup barLayout) {
			this.barLayout = barLayout;
			return this;
		}

		public Builder setButtonContainer(ViewGroup buttonContainer) {
			this.buttonContainer = buttonContainer;
			return this;
		}

		public Builder setMenuItemBuilder(MenuItem2.Builder menuItemBuilder) {
			this.menuItemBuilder = menuItemBuilder;
			return this;
		}

		/**
		 * @param actionFilter the actions (menu page ids) of the buttons to show
		 */
		public Builder setActionFilter(List<String> actionFilter) {
			// Held by reference, so later changes to the list affect the next show.
			this.actionFilter = actionFilter;
			return this;
		}

		public Builder setHighlightColor(int highlightColor) {
			this.highlightColor = highlightColor;
			return this;
		}

		public Builder setHighlightTextColor(int highlightTextColor) {
			this.highlightTextColor = highlightTextColor;
			return this;
		}

		public Builder setExpanded(boolean expanded) {
			this.expanded = expanded;
			return this;
		}

		/**
		 * Takes no argument; once set, restricted cannot be cleared on this builder.
		 */
		public Builder setRestricted() {
			this.restricted = true;
			return this;
		}

		public SecondaryMenuView build() {
			return new SecondaryMenuView(this);
		}
	}
}
