/*
 * Base class for menu entries. createView copies every Builder property into fields and then picks
 * one of two views. If a SecondaryMenuButton is set, it builds a vertical layout from JSON
 * settings: a remote icon with an optional badge above a one-line heading. Otherwise it builds an
 * ImageButton from the subclass's icon resource. Subclasses supply the title, click listener and
 * icon id, and may override isAccessRestricted. Listeners and getters read fields that are filled
 * only in createView, so createView must run before any click is handled.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.bitly.Shareable;
import com.velnevio.mydefaultpname.bookmarks.BookmarkState;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.images.ColorFilterListener;
import com.velnevio.mydefaultpname.images.FadeOnLoadListener;
import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageManagerRegistry;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.listeners.PasswordGuardClickListener;
import com.velnevio.mydefaultpname.menu.AccessRule;
import com.velnevio.mydefaultpname.menu.MenuCallback;
import com.velnevio.mydefaultpname.menu.MenuItemClickWrapper;
import com.velnevio.mydefaultpname.menu.MenuRegistry;
import com.velnevio.mydefaultpname.menu.ModuleData;
import com.velnevio.mydefaultpname.menu.SecondaryMenuButton;
import com.velnevio.mydefaultpname.menu.SecondaryMenuJson;
import com.velnevio.mydefaultpname.person.Person;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presenters.Presenter;
import com.velnevio.mydefaultpname.schedules.ScheduleData;
import com.velnevio.mydefaultpname.tiles.TileEventTracker;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.ViewUtils;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Currently, this class acts as a dispatcher, picking both how we will display
 * our views and what we will do on selection.
 *
 */
public abstract class MenuItem2 {

	/*
	 * PROTECTED
	 */
	@SuppressWarnings("unused")
	protected MenuCallback menuCallback = null;
	protected BookmarkState eventManager = null;
	protected ConferenceData sessionData = null;
	protected MenuRegistry menuRegistry = null;
	protected Presentation presentation = null;
	protected BoothData booth = null;
	protected PosterData poster = null;
	@SuppressWarnings("unused")
	protected ModuleData moduleData = null;

	protected String badgeCount = null;
	protected String badgeLabel = null;
	protected String detailText = null;

	protected AccessRule accessRule = null;
	protected Shareable shareable;
	protected AccountDetails account = null;

	private String imageFolder = null;
	private SecondaryMenuJson menuJson;
	protected SecondaryMenuButton button;
	/**
	 * Image manager taken from the registry slot 0; every remote icon of this item is loaded
	 * through it in createIconView.
	 */
	private ImageManager imageLoader = ImageManagerRegistry.getManager(0);
	/**
	 * One set of options shared by every icon load: the image is scaled exactly to the view and
	 * cached on disk.
	 */
	private ImageOptions displayOptions = new ImageOptions.Builder()
			.setScaleType(ImageScaleType.EXACTLY).setCacheOnDisk(true)
			.build();
	/**
	 * Holds the application context, set in createView; it stays null until createView runs.
	 */
	protected Context context;
	protected ScheduleData schedule;
	protected Presenter presenter;
	protected String eventId;
	protected String iconUrl;
	protected String imageName;
	private TileEventTracker tile;
	protected Person person;
	/**
	 * greyed and tintColor drive both applyTint and the listener chosen in createIconView, where
	 * greyed takes precedence over access restriction.
	 */
	protected boolean greyed;
	protected int tintColor;

	/**
	 * Create the view that represents this selection in a List.
	 * 
	 * @param builder {@code Builder} holding the properties of this menu item.
	 * @return {@code View} to be used as the selection view for this menu item
	 * in a list.
	 */
	public final View createView(Builder builder) {
		/*
		 * Set our build properties
		 */
		menuCallback = builder.menuCallback;
		// Every field is overwritten from the builder, so a second createView call with a
		// different Builder replaces all earlier state, including nulls for unset properties.
		shareable = builder.shareable;
		eventManager = builder.eventManager;
		sessionData = builder.sessionData;
		menuRegistry = builder.menuRegistry;
		presentation = builder.presentation;
		booth = builder.booth;
		poster = builder.poster;
		moduleData = builder.moduleData;
		badgeCount = builder.badgeCount;
		badgeLabel = builder.badgeLabel;
		detailText = builder.detailText;
		accessRule = builder.accessRule;
		account = builder.account;
		imageFolder = builder.imageFolder;
		button = builder.button;
		menuJson = builder.menuJson;
		schedule = builder.schedule;
		presenter = builder.presenter;
		eventId = builder.eventId;
		iconUrl = builder.iconUrl;
		imageName = builder.imageName;
		tile = builder.tile;
		person = builder.person;
		greyed = builder.greyed;
		tintColor = builder.tintColor;
		
		// The Activity must be non-null, because it is dereferenced straight away and all views
		// below are built with it.
		Activity a = builder.activity;

		/*
		 * Use the Application Context of our Activity.
		 */
		context = a.getApplicationContext();
		
		/*
		 * If the button is not null, return the menu json constructor.
		 */
		if (button != null) {
			// JSON path. menuJson must also be set, because color fallbacks read it whenever the
			// button has no color of its own.
			return constructItemFromJson(a);
		}

		
		ImageButton item = new ImageButton(a);
		// Weight 1 with MATCH_PARENT makes sibling buttons in a horizontal LinearLayout share the
		// row equally.
		item.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
		// Horizontal padding is 5 raw pixels, while vertical padding is 5dp converted to pixels,
		// so only the vertical inset scales with screen density.
		item.setPadding(5, DeviceUtils.dpToPx(5), 5,
				DeviceUtils.dpToPx(5));
		item.setScaleType(ImageView.ScaleType.FIT_CENTER);
		item.setAdjustViewBounds(true);
		item.setClickable(true);
		item.setBackground(a.getResources().getDrawable(
				R.drawable.image_button_selection));
		// May come back wrapped in a PasswordGuardClickListener; see createClickListener.
		item.setOnClickListener(createClickListener());

		int id = getIconResId();
		Drawable bmp = a.getResources().getDrawable(id);

		if (isAccessRestricted()) {
			Drawable anti = null;
			if (bmp != null) {
				// mutate gives this button its own drawable state, so the alpha change does not
				// fade other users of the same resource. 70 of 255 is about 27% opacity.
				anti = bmp.mutate();
				anti.setAlpha(70);
			}
			item.setImageDrawable(anti);
		} else {
			item.setImageDrawable(bmp);
		}

		// The content description comes from the subclass title and is used for accessibility.
		item.setContentDescription(getTitle(a));

		return item;
	}
	
	/**
	 * Builds the JSON-styled item. The icon area takes weight 2 and the heading weight 1 inside a
	 * weight sum of 3, so with a 90px-tall item the icon gets 60px and the text 30px.
	 */
	private View constructItemFromJson(Activity a) {
		// Build a layout for our item
		LinearLayout ll = new LinearLayout(a);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setWeightSum(3);
		// The width comes from a dimension resource instead of wrap or match, so every JSON item
		// in a row has the same width.
		ll.setLayoutParams(new LinearLayout.LayoutParams(a.getResources()
				.getDimensionPixelSize(R.dimen.json_secondary_menu_txt_width),
				LinearLayout.LayoutParams.MATCH_PARENT, 1));
		ll.setPadding(0, DeviceUtils.dpToPx(5), 0,
				DeviceUtils.dpToPx(5));
		TextView tv = new TextView(a);
		// TextView Parameters
		LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(a
				.getResources().getDimensionPixelSize(
						R.dimen.json_secondary_menu_txt_width), 0, 1);
		// Add margins of 20 so that text does not go to left right edge
		tlp.gravity = Gravity.CENTER;
		// These margins are 20 raw pixels, not dp.
		tlp.setMargins(20, 0, 20, 0);
		tv.setLayoutParams(tlp);
		// Text View Styling
		tv.setSingleLine(true);
		tv.setMaxLines(1);
		// getDimension already returns pixels, so the size is set in PX units to avoid scaling it
		// a second time.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getResources()
				.getDimension(R.dimen.secondary_menu_text_size));
		tv.setGravity(Gravity.CENTER);
		// Text for Text View
		// If a phone label is available and this is a phone set it. Should
		// default to normal.
		if (TextChecks.isNotEmptyText(button.getPhoneHeading())
				&& !a.getResources().getBoolean(
						R.bool.islarge)) {
			tv.setText(button.getPhoneHeading());
		} else {
			tv.setText(button.getHeading());
		}
		
		/*
		 * JSON menu text colors
		 */
		if(TextChecks.isNotEmptyText(button.getBtnTextColorRGBA())) {
			tv.setTextColor(ViewUtils.RgbaColorParser.parseRgba(button.getBtnTextColorRGBA()));
		} else if(TextChecks.isNotEmptyText(menuJson.getBtnTextColorRGBA())) {
			tv.setTextColor(ViewUtils.RgbaColorParser.parseRgba(menuJson.getBtnTextColorRGBA()));
		} else {
			tv.setTextColor(ContextCompat.getColor(a,
					R.color.white));
		}

		View v;
		// A non-empty badgeCount switches to a RelativeLayout, so a circular count can sit over
		// the icon's corner.
		if (TextChecks.isNotEmptyText(badgeCount)) {

			RelativeLayout rl = new RelativeLayout(a);
			// RelativeLayout parameters
			LinearLayout.LayoutParams rlLayout = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 0, 2);
			rlLayout.gravity = Gravity.CENTER_HORIZONTAL;
			rl.setLayoutParams(rlLayout);

			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			rlp.addRule(RelativeLayout.CENTER_IN_PARENT);

			ImageView iv = createIconView(a, rlp);
			rl.addView(iv);

			String ic = badgeCount;
			TextView ct = new TextView(a);
			RelativeLayout.LayoutParams rstlp = new RelativeLayout.LayoutParams(
					a.getResources().getDimensionPixelSize(
							R.dimen.secondary_menu_badge_tv_size),
					a.getResources().getDimensionPixelSize(
							R.dimen.secondary_menu_badge_tv_size));
			ct.setGravity(Gravity.CENTER);
			rstlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			ct.setLayoutParams(rstlp);
			ct.setBackground(a.getResources().getDrawable(
					R.drawable.circle_alert));
			ct.setTextColor(a.getResources().getColor(R.color.white));
			ct.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getResources()
					.getDimension(R.dimen.secondary_menu_badge_text));

			// badgeCount must be integer text, or parseInt throws. "0" keeps the bubble in the
			// layout but hides it, while "3" shows 3.
			if (Integer.parseInt(ic) == 0) {
				ct.setVisibility(View.GONE);
			} else {
				ct.setText(ic);
			}

			RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) ct
					.getLayoutParams();
			// The bubble was already pinned to the parent's right edge. This adds alignment with
			// the icon's right edge, which works because createIconView gives the icon the fixed
			// id badgedIconId.
			l.addRule(RelativeLayout.ALIGN_RIGHT, iv.getId());
			rl.addView(ct);
			// Lets the badge draw past the layout's bounds instead of being cut off.
			rl.setClipChildren(false);

			v = rl;
		} else {
			v = createIconView(a, null);

		}
		ll.addView(v);
		ll.addView(tv);

		// If a tile was set wrap the click listener
		if (tile != null) {
			ll.setOnClickListener(new MenuItemClickWrapper(button, tile,
					createClickListener()));
		} else {
			ll.setOnClickListener(createClickListener());
		}

		// Restricted items are shown at half opacity and get no press feedback. Unrestricted items
		// get MenuItemTouchListener, which sets alpha to 0.5 on ACTION_DOWN and back to 1 on any
		// other action, and returns false so the click still fires.
		if (isAccessRestricted()) {
			ll.setAlpha(.5f);
		} else {
			ll.setOnTouchListener(new MenuItemTouchListener(this));
		}

		// The accessibility label from JSON wins; the subclass title is the fallback.
		if (TextChecks.isNotEmptyText(button.getAccessibilityLabel())) {
			ll.setContentDescription(button.getAccessibilityLabel());
		} else {
			ll.setContentDescription(getTitle(a));
		}
		return ll;
	}
	
	/**
	 * The guard is applied only when both an account and a JSON button exist. It then receives the
	 * account's level, the button's required level, the button's error message and the subclass
	 * listener.
	 */
	private View.OnClickListener createClickListener() {
		if(account == null || button == null) {
			return getClickListener();
		}
		
		return new PasswordGuardClickListener(account.getAccountAccessLevel(), button.getAccessLevel(), button.getAccessLevelErrorMessage(), getClickListener());
	}

	/**
	 * A null rlp means the non-badge path: the icon then takes LinearLayout params with weight 2,
	 * matching the badge RelativeLayout's share. The image path is imageFolder + "/" + image name,
	 * so "icons" and "home.png" give "icons/home.png".
	 */
	private ImageView createIconView(Activity a, RelativeLayout.LayoutParams rlp) {
		ViewGroup.MarginLayoutParams lp = rlp;
		ImageView iv = new ImageView(a);
		iv.setId(R.id.badgedIconId);
		iv.setPadding(15, 0, 15, 5);
		iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
		iv.setAdjustViewBounds(true);
		if (rlp == null) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, 0, 2);
			params.gravity = Gravity.CENTER_HORIZONTAL;
			lp = params;
		}
		iv.setLayoutParams(lp);

		// Listener choice: greyed gives a ColorFilterListener with tintColor; restricted gives a
		// FadeOnLoadListener with tintColor; otherwise a tint from the button, then from menuJson,
		// and with neither the image loads with no listener.
		if (isGreyed()) {
			imageLoader.displayWithOptionsAndListener(iv, imageFolder + "/"
					+ button.getImageName(), displayOptions,
					new ColorFilterListener(getTintColor()));
		} else if (isAccessRestricted()) {
			imageLoader.displayWithOptionsAndListener(iv, imageFolder + "/"
					+ button.getImageName(), displayOptions,
					new FadeOnLoadListener(getTintColor()));
		} else {
			/*
			 * JSON menu icon color
			 */
			if(TextChecks.isNotEmptyText(button.getBtnImageTintColorRGBA())) {
				imageLoader.displayWithOptionsAndListener(
						iv,
						imageFolder + "/" + button.getImageName(),
						displayOptions,
						new ColorFilterListener(ViewUtils.RgbaColorParser.parseRgba(button
								.getBtnImageTintColorRGBA())));
			} else if (TextChecks.isNotEmptyText(menuJson.getBtnImageTintColorRGBA())) {
				imageLoader.displayWithOptionsAndListener(
						iv,
						imageFolder + "/" + button.getImageName(),
						displayOptions,
						new ColorFilterListener(ViewUtils.RgbaColorParser.parseRgba(menuJson
								.getBtnImageTintColorRGBA())));
			} else {
				imageLoader.displayWithOptions(iv, imageFolder + "/"
						+ button.getImageName(), displayOptions);
			}
		}
		return iv;
	}


	/**
	 * @param ivItem {@code ImageView} being used for this MenuItem
	 */
	protected final void applyTint(ImageView ivItem) {
		// Greyed items get tintColor as a color filter. Others get color 0, which is fully
		// transparent, so the image shows without a visible tint.
		if (isGreyed()) {
			ivItem.setColorFilter(getTintColor());
		} else {
			ivItem.setColorFilter(0);
		}
	}

	/**
	 * @return {@code true} if this menu item will need to be restricted based
	 * on user access level, otherwise {@code false}.
	 */
	protected boolean isAccessRestricted() {
		// Restricted when an account and button exist, the button's access level is non-empty, and
		// the lowercased account level is not a substring of it. For example, "Admin,Staff" with
		// account "staff" is allowed, but with "guest" it is restricted. The account level must be
		// non-null.
		return (account != null
				&& button != null
				&& TextChecks.isNotEmptyText(button.getAccessLevel()) && !button
					.getAccessLevel().toLowerCase()
					.contains(account.getAccountAccessLevel().toLowerCase()));
	}

	/**
	 * @param con {@code Context} to get the title from.
	 * @return {@code CharSequence} title for the menu item.
	 */
	protected abstract CharSequence getTitle(Context con);

	/**
	 * @return {@code View.OnClickListener} for the menu item.
	 */
	protected abstract View.OnClickListener getClickListener();

	/**
	 * @return {@code boolean} of whether the {@code item} is greyed.
	 */
	protected boolean isGreyed() {
		return greyed;
	}

	/**
	 * @return The tint color of this menu item.
	 */
	protected int getTintColor() {
		return tintColor;
	}

	/**
	 * Get an Image Resource Id for this {@code MenuItem}.
	 * 
	 * @return Resource Id for this MenuItem, or -1 for none.
	 */
	public abstract int getIconResId();

	/**
	 * Builder for the properties of a {@link MenuItem2}.
	 */
	public static final class Builder {
		/**
		 * Defaults are null, false and 0; createView copies each one as is, so any property left
		 * unset reaches the item as that default.
		 */
		private MenuCallback menuCallback = null;
		private Shareable shareable = null;
		private BookmarkState eventManager = null;
		private ConferenceData sessionData = null;
		private MenuRegistry menuRegistry = null;
		private Presentation presentation = null;
		private BoothData booth = null;
		private PosterData poster = null;
		private ModuleData moduleData = null;
		private String badgeCount = null;
		private String badgeLabel = null;
		private String detailText = null;
		private AccessRule accessRule = null;
		private AccountDetails account = null;
		private String imageFolder = null;
		private SecondaryMenuButton button = null;
		/**
		 * Public with no setter, so callers assign it directly; the JSON path needs it whenever
		 * the button has no color of its own.
		 */
		public SecondaryMenuJson menuJson = null;
		private ScheduleData schedule;
		private Activity activity = null;
		private Presenter presenter;
		private String eventId;
		private String iconUrl;
		private String imageName;
		private TileEventTracker tile;
		private Person person;
		private boolean greyed;
		private int tintColor;

		/**
		 * The Activity passed here is the only value createView requires; it supplies both the
		 * views' context and the application context.
		 */
		public Builder(Activity activity) {
			this.activity = activity;

		}

		public Builder setMenuCallback(MenuCallback menuCallback) {
			this.menuCallback = menuCallback;
			return this;
		}

		public Builder setShareable(Shareable shareable) {
			this.shareable = shareable;
			return this;
		}

		public Builder setEventManager(BookmarkState eventManager) {
			this.eventManager = eventManager;
			return this;
		}

		public Builder setSessionData(ConferenceData sessionData) {
			this.sessionData = sessionData;
			return this;
		}

		public Builder setMenuRegistry(MenuRegistry menuRegistry) {
			this.menuRegistry = menuRegistry;
			return this;
		}

		public Builder setPresentation(Presentation presentation) {
			this.presentation = presentation;
			return this;
		}

		public Builder setBooth(BoothData booth) {
			this.booth = booth;
			return this;
		}

		public Builder setPoster(PosterData poster) {
			this.poster = poster;
			return this;
		}

		/**
		 * Set the Badge Count for this {@code MenuItem}.
		 * 
		 * @param badgeCount {@code String} badge count.
		 * @return {@code Builder} back to the {@code Builder} for chaining.
		 */
		public Builder setBadgeCount(String badgeCount) {
			// The value must parse as an int once it is non-empty; see the badge step in
			// constructItemFromJson.
			this.badgeCount = badgeCount;
			return this;
		}

		public Builder setBadgeLabel(String badgeLabel) {
			this.badgeLabel = badgeLabel;
			return this;
		}

		public Builder setAccessRule(AccessRule accessRule) {
			this.accessRule = accessRule;
			return this;
		}

		public Builder setAccount(AccountDetails account) {
			this.account = account;
			return this;
		}

		public Builder setImageFolder(String imageFolder) {
			this.imageFolder = imageFolder;
			return this;
		}

		/**
		 * Setting a button selects the JSON layout in createView and enables the access checks in
		 * isAccessRestricted and createClickListener.
		 */
		public Builder setButton(SecondaryMenuButton button) {
			this.button = button;
			return this;
		}

		public Builder setSchedule(ScheduleData value) {
			this.schedule = value;
			return this;
		}
		
		public Builder setPresenter(Presenter value) {
			presenter = value;
			return this;
		}
		
		public Builder setEventId(String value) {
			this.eventId = value;
			return this;
		}
		
		public Builder setIconUrl(String value) {
			this.iconUrl = value;
			return this;
		}
		
		public Builder setImageName(String value) {
			this.imageName = value;
			return this;
		}
		
		/**
		 * A non-null tracker makes the JSON item wrap its click listener in a
		 * MenuItemClickWrapper.
		 */
		public Builder setTile(TileEventTracker value) {
			this.tile = value;
			return this;
		}
		
		public Builder setPerson(Person value) {
			this.person = value;
			return this;
		}
		
		/**
		 * Used as the color filter for greyed items and passed to the icon load listeners in
		 * createIconView.
		 */
		public Builder setTintColor(int value) {
			this.tintColor = value;
			return this;
		}
	}
}
