/*
 * Holds one configurable home screen widget as a single object that Gson fills from JSON and
 * ORMLite stores as a table row. Each field carries a column name, and a serialized name where the
 * JSON key differs from the field. Lombok's @Data supplies most accessors. Hand-written methods
 * replace some of them or add derived values: the heading with HTML line breaks, the tint parsed
 * to a color int, phone-or-default sizes, a width adjusted by column count, and a sunrise/sunset
 * visibility test. equals, hashCode and toString are written out over a subset of the fields and
 * read through the custom getters.
 */
package com.velnevio.mydefaultpname.home;

import android.graphics.Color;

import com.velnevio.mydefaultpname.adview.AdView;
import com.velnevio.mydefaultpname.tiles.TileRow;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreen;
import com.velnevio.mydefaultpname.utils.DateParser;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Getter;
import lombok.Setter;

/**
 * Model for widget view
 */
@Data
public class HomeScreenWidget implements Serializable {
	/**
	 * Several of these strings share the same text. CENTER_LOCATION, CENTER_JUSTIFICATION and
	 * ICON_JUSTIFICATION_CENTER are all "center", and the left and right pairs match as well. A
	 * stored value compared with equals cannot tell which constant it came from.
	 */
	public static final String TOP_LOCATION = "top";
	public static final String BOTTOM_LOCATION = "bottom";
	public static final String CENTER_LOCATION = "center";
    public static final String BIG_FONT_SIZE = "big";
    public static final String REGULAR_FONT_SIZE = "regular";
    public static final String LEFT_JUSTIFICATION = "left";
    public static final String RIGHT_JUSTIFICATION = "right";
	public static final String CENTER_JUSTIFICATION = "center";
	public static final String ICON_JUSTIFICATION_LEFT = "left";
	public static final String ICON_JUSTIFICATION_RIGHT = "right";
	public static final String ICON_JUSTIFICATION_CENTER = "center";
	/**
	 * Each value in this group is distinct, unlike the location and justification strings above.
	 */
	public static final String HERO_IMAGE_VIEW = "heroImage";
	public static final String GRAB_BAG_VIEW = "grabBag";
	public static final String MISSION_VIEW = "mission";
	public static final String COUNT_DOWN_VIEW = "countDown";
    public static final String QR_VIEW = "qrView";
	public static final String AD_VIEW = "adView";
	public static final String IMAGE_VIEW = "imageView";
	public static final String MESSAGE_VIEW = "messageView";
	public static final String ICON_VIEW = "iconView";
	public static final String CUSTOM_VIEW = "customView";
	public static final String PROFILE_VIEW = "profile";
    /**
     * The rounding codes 0 to 2 and the blur codes 0 to 3 overlap as numbers, so a bare int does
     * not say which group it belongs to. backgroundImageBlurMode takes NO_IMAGE_BLURRING as its
     * default.
     */
    public static final int NO_ROUNDING = 0;
    public static final int ROUND_ALL_COUNTDOWN_WIDGETS = 1;
    public static final int ROUND_SIDE_EDGE_COUNTDOWN_WIDGETS = 2;
    public static final int NO_IMAGE_BLURRING = 0;
    public static final int BLUR_USER_PHOTO = 1;
    public static final int BLUR_EVENT_BANNER = 2;
    public static final int BLUR_BACKGROUND = 3;
    /**
     * generatedId makes the database assign this local key when the row is created. It keeps the
     * Java default of 0 until then, and it is separate from the id field below.
     */
    @DatabaseField(generatedId = true, columnName="id")
    private long internalId;
    
	/**
	 * Stored in the column serverId and held as a double. equals compares it with ==, but hashCode
	 * leaves it out, so widgets that differ only here share a hash.
	 */
	@DatabaseField(columnName="serverId")
	private double id;

	/**
	 * canBeNull=false creates the column as NOT NULL. The field starts out null, so it must be
	 * set, from JSON or through the setter, before the row can be saved.
	 */
	@DatabaseField( canBeNull = false, columnName="appEventID" )
	private String appEventID = null;

	/**
	 * Same NOT NULL rule and null start as appEventID.
	 */
	@DatabaseField( canBeNull = false, columnName="appClientID" )
	private String appClientID = null;
	
	/**
	 * The column holds only the grid's id. foreignAutoRefresh makes ORMLite load the full parent
	 * grid whenever this widget is read, instead of leaving just the id filled.
	 */
	@DatabaseField(columnName="homeScreenGrid", foreign = true, foreignAutoRefresh = true)
	private HomeScreenGrid homeScreenGrid;
	
	@DatabaseField(columnName="type")
	private String type;

	@DatabaseField(columnName="width")
	private float width;
	@DatabaseField(columnName="height")
	private float height;
    @DatabaseField(columnName="action")
	private int action;
	
	@DatabaseField(columnName="webLink")
	private String webLink;
	@DatabaseField(columnName="externalLink")
	private int externalLink;
	@DatabaseField(columnName="iconName")
	private String iconName;
	
	@DatabaseField(columnName="heading")
	private String heading;
	@DatabaseField(columnName="headingColor")
	private String headingColor;
    @DatabaseField(columnName="headingBgColor")
	private String headingBgColor;

    @DatabaseField(columnName="headingIsBold")
	private boolean headingIsBold;
    
    @DatabaseField(columnName="bgRGBA")
	private String bgRGBA;
    @DatabaseField(columnName="headingLocation")
	private String headingLocation;

    @DatabaseField(columnName="borderWidth")
	private double borderWidth;
    @DatabaseField(columnName="borderRadius")
	private int borderRadius;
    @DatabaseField(columnName="borderColor")
	private String borderColor;
	
	@DatabaseField(columnName="bgImage")
	private String bgImage;
	@DatabaseField(columnName="isBgImageGradOn")
	private boolean isBgImageGradOn;

	@DatabaseField(columnName="row")
	private int row;

	@DatabaseField(columnName="isBold")
	private boolean isBold;
	
	@DatabaseField(columnName="imageName")
	private String imageName;

	@DatabaseField(columnName="fontSize")
	private String fontSize;

	@DatabaseField(columnName="heightScale")
	private String heightScale;
	
	@DatabaseField(columnName="headingJustification")
	private String headingJustification;
	@DatabaseField(columnName="headingFontSize")
	private String headingFontSize;
    @DatabaseField(columnName="fitMode")
	private int fitMode;
    
    @DatabaseField(columnName="footer")
	private String footer;
	@DatabaseField(columnName="footerColor")
	private String footerColor;
	@DatabaseField(columnName="footerBgColor")
	private String footerBgColor;
    @DatabaseField(columnName="footerIsBold")
	private boolean footerIsBold;
    
	/**
	 * eager=true makes ORMLite load all child icon rows together with this widget. This collection
	 * is the one the database fills, while icons below is a plain list with no column of its own.
	 */
	@ForeignCollectionField(eager = true)
	private ForeignCollection<HomeScreenIcon> iconCollection;
	/**
	 * Carries no ORMLite annotation, so it is never written to this table. Gson can fill it by
	 * field name, or a caller can use the setter. equals and hashCode still compare it alongside
	 * iconCollection.
	 */
	@Setter
	private List<HomeScreenIcon> icons;
	
	@DatabaseField(columnName="heroImage1")
	private String heroImage1;
    @DatabaseField(columnName="heroImage2")
	private String heroImage2;
    @DatabaseField(columnName="heroImage3")
	private String heroImage3;
	
    @DatabaseField(columnName="grabBagJsonProd")
	private String grabBagJsonProd;
	@DatabaseField(columnName="grabBagJsonAlt")
	private String grabBagJsonAlt;
    @DatabaseField(columnName="grabBagJsonDev1")
	private String grabBagJsonDev1;
    @DatabaseField(columnName="grabBagJsonDev2")
	private String grabBagJsonDev2;
	
	/**
	 * Eagerly loaded child tile rows, kept apart from the plain rows list that follows. This works
	 * the same way as the icon pair above.
	 */
	@ForeignCollectionField(eager = true)
	private ForeignCollection<TileRow> tileRowCollection;
	@Setter
	private List<TileRow> rows;

	@DatabaseField(columnName="accessibilityLabel")
	private String accessibilityLabel;

	@DatabaseField(columnName="iconJustification")
	private String iconJustification;
	@Setter @DatabaseField(columnName="imageJustification")
	private String imageJustification;
	@DatabaseField(columnName="isFullScreen")
	private boolean isFullScreen;

	@DatabaseField(columnName="unixStartCol")
	private long unixStart;

	@DatabaseField(columnName="subwidgetForegroundColor")
	private String subWidgetFgColor;
	@DatabaseField(columnName="subwidgetBackgroundColor")
	private String subWidgetBgColor;
	@DatabaseField(columnName="isDaysDisplayed")
	private boolean isDaysDisplayed;
	@DatabaseField(columnName="isHoursDisplayed")
	private boolean isHoursDisplayed;
	@DatabaseField(columnName="isMinutesDisplayed")
	private boolean isMinsDisplayed;
	@DatabaseField(columnName="isSecondsDisplayed")
	private boolean isSecsDisplayed;
    @DatabaseField(columnName="roundMode")
	private int roundMode;

    @DatabaseField(columnName="headingShadow")
	private boolean headingShadow;

    @DatabaseField(columnName="landscapeImage")
	private String landImage;
    @DatabaseField(columnName="portraitImage")
	private String portImage;
	
    @DatabaseField(columnName="accessLevel")
	private String accessLevel;
    @DatabaseField(columnName="accessLevelErrorMessage")
	private String accessLevelErrMsg;
	
	@DatabaseField(columnName="sponsorScreenId", foreign = true, foreignAutoRefresh = true)
	private SponsorScreen screen;
	
	/**
	 * Eagerly loaded ad rows; the ads list below is the unstored counterpart. Both sit in equals
	 * and hashCode but are left out of toString.
	 */
	@ForeignCollectionField(eager = true)
	private ForeignCollection<AdView> adViewCollection;
	@Setter
	private List<AdView> ads;
	
	/**
	 * Gson reads this from the JSON key eventId, while ORMLite stores it under eventIdToLoad.
	 * Renaming either annotation breaks that side of the mapping.
	 */
	@DatabaseField(columnName="eventIdToLoad")
	@SerializedName("eventId")
	private String eventIdToLoad;
	
	@DatabaseField(columnName="field")
	private String field;
	@DatabaseField(columnName="title")
	private String title;
	@DatabaseField(columnName="isTitleBold")
	private boolean isTitleBold;
	@DatabaseField(columnName="titleFontSize")
	private String titleFontSize;
	@DatabaseField(columnName="isList")
	private boolean isList;
	/**
	 * Defaults to true. Gson builds the object through its no-argument constructor, so JSON that
	 * omits this key keeps rescaling allowed. isShareEnabled, isPhoneLandscapeRescaleAllowed and
	 * isImageRescaleToFullScreenAllowed follow the same rule.
	 */
	@DatabaseField(columnName="IS_PHONE_RESCALE_ALLOWED")
	private boolean isPhoneRescaleAllowed = true;

	@DatabaseField(columnName="alternateUrl")
	private String altUrl;

	@DatabaseField(columnName="buildCode")
	private String buildCode;

	@DatabaseField(columnName="isShareEnabled")
	private boolean isShareEnabled = true;
	
	@DatabaseField(columnName="scanUrl")
	private String scanUrl;

	@DatabaseField(columnName="hashtag")
	private String hashtag;
	
	@DatabaseField(columnName="suppressPhonePortMode")
	private boolean suppressPhonePortMode = false;

	@DatabaseField(columnName="gradientImageName")
	@SerializedName("gradImageName")
	@Getter private String gradientImageName = null;

	@DatabaseField(columnName="pointsBackgroundColor")
	@SerializedName("pointsColor")
	@Setter private String pointsBackgroundColorRGB = null;

	@DatabaseField(columnName="pointsTextColor")
	@SerializedName("pointsTextColor")
	@Setter private String pointsTextColorHex = null;

	@DatabaseField(columnName="imageBorderColor")
	@SerializedName("imageBorderColor")
	@Setter private String imageBorderColorHex = null;

	@DatabaseField(columnName="imageBorderWidth")
	@SerializedName("imageBorderWidth")
	@Setter private int imageBorderWidth;
	
	@DatabaseField(columnName="profileFormat")
	@SerializedName("profileFormat")
	@Getter private int profileFormat;

	@DatabaseField(columnName="buildCodeFilter1")
	@SerializedName("bcf1")
	@Getter @Setter private String buildCodeFilter1 = null;

	@DatabaseField(columnName="buildCodeFilter2")
	@SerializedName("bcf2")
	@Getter @Setter private String buildCodeFilter2 = null;

	@DatabaseField(columnName="buildCodeFilter3")
	@SerializedName("bcf3")
	@Getter @Setter private String buildCodeFilter3 = null;
	
	/**
	 * Starts as an empty string rather than null, so hasIconTint is false until a value arrives.
	 * Lombok generates no getter for this field, because a getIconTint method already exists
	 * below. Reading it therefore yields the parsed int, while setIconTint(String) is still
	 * generated.
	 */
	@DatabaseField(columnName="iconTint")
	@SerializedName("iconTint")
	private String iconTint = "";
	
	@DatabaseField(columnName="isPhoneLandscapeRescaleAllowed")
	@SerializedName("isPhoneLandRescaleAllowed")
	private boolean isPhoneLandscapeRescaleAllowed = true;
	
	/**
	 * The JSON key is the lower-case phonewidth. The default -1.0 means no phone width:
	 * getWidth(true) uses this field only when it is greater than zero.
	 */
	@DatabaseField(columnName="phoneWidth")
	@SerializedName("phonewidth")
	private float phoneWidth = -1.0f;
	
	/**
	 * The default -1.0 keeps getHeight(true) on height. Unlike phoneWidth, a value of exactly 0
	 * counts as set, because getHeight tests >= 0.
	 */
	@DatabaseField(columnName="phoneHeight")
	@SerializedName("phoneheight")
	private float phoneHeight = -1.0f;
	
	@DatabaseField(columnName="glanceBuildCodeFilter")
	@SerializedName("aagbcf")
	@Getter @Setter private String glanceBuildCodeFilter = null;
	
	@DatabaseField(columnName="glanceRoomFilter")
	@SerializedName("aagrooms")
	@Getter @Setter private String glanceRoomFilter = null;
	
	@DatabaseField(columnName="isImageRescaleToFullScreenAllowed")
	@SerializedName("isImageRescaleToFullScreenAllowed")
	private boolean isImageRescaleToFullScreenAllowed = true;
	
	@DatabaseField(columnName="backgroundPhoneImage")
	@SerializedName("bgPhoneImage")
	private String backgroundPhoneImage = null;
	
	@DatabaseField(columnName="PhoneImage")
	@SerializedName("phoneImageName")
	private String phoneImage = null;

	@DatabaseField(columnName="buildCodeFilter")
	@SerializedName("bcf")
	@Getter private String buildCodeFilter = null;

	/**
	 * Read by shouldHide. An empty value removes the lower time bound, so the widget is not hidden
	 * on the sunrise side.
	 */
	@DatabaseField(columnName="sunriseDateTime")
	@SerializedName("sunrise")
	@Getter private String sunriseDateTime = null;

	/**
	 * Read by shouldHide as the upper time bound. An empty value never hides the widget on the
	 * sunset side.
	 */
	@DatabaseField(columnName="sunsetDateTime")
	@SerializedName("sunset")
	@Getter private String sunsetDateTime = null;
	
	@DatabaseField(columnName="fontScale")
	@SerializedName("fontScale")
	@Setter private float fontScale = 1.0f;
	
	@DatabaseField(columnName="phoneFontScale")
	@SerializedName("phoneFontScale")
	@Setter private float phoneFontScale = 1.0f;
	
	@DatabaseField(columnName="titleFontScale")
	@SerializedName("titleFontScale")
	@Setter private float titleFontScale = 1.0f;
	
	/**
	 * Defaults to -1.0, while the three other scale fields default to 1.0.
	 */
	@DatabaseField(columnName="phoneTitleFontScale")
	@SerializedName("phoneTitleFontScale")
	@Setter private float phoneTitleFontScale = -1.0f;
	
	@DatabaseField(columnName="backgroundImageBlurMode")
	@SerializedName("bgImageBlurMode")
    @Setter private int backgroundImageBlurMode = NO_IMAGE_BLURRING;

	@DatabaseField(columnName="nameShadowOpacity")
	@SerializedName("nameShadowOpacity")
    @Setter private float nameShadowOpacity = 0.0f;
	
	@DatabaseField(columnName="shortTitleTextColor")
	@SerializedName("shortTitleTextColor")
	@Setter private String shortTitleTextColor = null;
	
	@DatabaseField(columnName="titleTextColor")
	@SerializedName("titleTextColor")
	@Setter private String titleTextColor = null;
	
	@DatabaseField(columnName="maxRows")
	@SerializedName("maxRows")
	@Setter private int maxRows = 0;

	@DatabaseField(columnName="eventFilterCode")
	@SerializedName("eventFilterCode")
	@Setter private String eventFilterCode = null;
	
	/**
	 * None of the three pop-up fields takes part in equals, hashCode or toString.
	 */
	@Getter @Setter
	@DatabaseField(columnName="popUpStyle") 
	@SerializedName("popupstyle")
	private int popUpStyle; 
	
	@Getter @Setter
	@DatabaseField(columnName="popUpTitle") 
	@SerializedName("popuptitle")
	private String popUpTitle; 
	
	@Getter @Setter
	@DatabaseField(columnName="popUpBody") 
	@SerializedName("popupbody")
	private String popUpBody;

	/**
	 * @return the heading with newline characters replaced by "<br/>" (newline in HTML)
	 */
	public String getHeading() {
		// When TextChecks reports no text, "" is returned in place of the raw value. equals
		// therefore treats all such headings as the same.
		if (TextChecks.isNotEmptyText(heading)) {
			// Only \n is replaced. "Line1\nLine2" becomes "Line1<br/>Line2", and a \r before the
			// \n stays in the string.
			return heading.replace("\n", "<br/>");
		} else {
			return "";
		}
	}

	/**
	 * True when at least one of the three numbered filters has text. buildCodeFilter and
	 * glanceBuildCodeFilter are not consulted here.
	 */
	public boolean hasBuildCodeFilter() {
		return TextChecks.isNotEmptyText(getBuildCodeFilter1())
				|| TextChecks.isNotEmptyText(getBuildCodeFilter2())
				|| TextChecks.isNotEmptyText(getBuildCodeFilter3());
	}

	/**
	 * Checks only that the string has text, not that it is a valid color. getIconTint can still
	 * return 0 for a value that passes this test.
	 */
	public boolean hasIconTint() {
		return TextChecks.isNotEmptyText(iconTint);
	}
	
	/**
	 * Color.parseColor accepts #RRGGBB, #AARRGGBB and a set of color names. For example, "#FF0000"
	 * yields 0xFFFF0000. No tint and an unparseable tint both give 0, the same int that
	 * "#00000000" (fully transparent) produces. equals and hashCode compare this parsed int, so
	 * those three cases are indistinguishable there.
	 */
	public int getIconTint() {
		if (hasIconTint()) {
			try {
				return Color.parseColor(iconTint);
			} catch (IllegalArgumentException e) {
				// The parse failure is swallowed and handled like having no tint, so nothing
				// propagates to the caller.
				return 0;
			}
		}
		return 0;
	}
	
	/**
	 * @return the width-based `isPhone` decides if it returns `phoneWidth` or `width`
	 */
	public float getWidth(boolean isPhone) {
		// A phoneWidth of 0 or the default -1 falls back to width, as does any call with isPhone
		// false. Example: width 4 and phoneWidth 6 give 6 on a phone and 4 otherwise.
		if (isPhone && (phoneWidth > 0.0f)) {
			return phoneWidth;
		}
		return width;
	}
	
	/**
	 * @return the height-based `isPhone` decides if it returns `phoneHeight` or `height`
	 */
	public float getHeight(boolean isPhone) {
		// The test is >= 0, so a phoneHeight of exactly 0 is returned on phones. Only negative
		// values, such as the default -1, fall back to height.
		if (isPhone && (phoneHeight >= 0.0f)) {
			return phoneHeight;
		}
		return height;
	}
	
	/**
	 * @param columns column "12" or not should get special treatment
	 * @param isPhoneMode phoneMode affects suppressPhonePortMode
	 * @return Walks through the logic to determine the appropriate width and rescaling for this subwidget.<br/>
	 * &nbsp;&nbsp;&nbsp;Affected by: Column count, suppressPhonePortMode, isPhoneMode
	 */
	public float calculateWidgetWidth(int columns, boolean isPhoneMode) {
		// This local shadows the width field. getWidth has already chosen between phoneWidth and
		// width.
		float width = getWidth(isPhoneMode);
		// A 12-column grid returns the chosen size unchanged and skips both the halving and the
		// cap below. Example: phoneWidth 10 in phone mode returns 10.
		if (columns == 12) {
			return width;
		} else if (isPhoneMode && suppressPhonePortMode) {
			// halve the width when phone portrait mode is suppressed
			width = width / 2.0f;
		}

		// Any width of 3.96 or more is set to 6, which can raise or lower it. With 6 columns,
		// phone mode, suppressPhonePortMode on and phoneWidth 10, the width is halved to 5 and
		// then set to 6. Width 8 outside a 12-column grid also becomes 6, while width 3 stays 3.
		if (width >= 3.96) {
			width = 6;
		}

		return width;
	}

	/**
	 * currentDate only feeds DateParser.parseCalendar for each stored string. Both parsed results
	 * are compared with a fresh Calendar.getInstance(), which is the device's current time, not
	 * with currentDate. The result is true before the sunrise moment or after the sunset moment.
	 * With both strings empty, the widget is never hidden.
	 */
	public boolean shouldHide(Calendar currentDate) {
		// The && on each side keeps DateParser from receiving a string that TextChecks rejects.
		// The || short-circuits, so sunset is not parsed once the sunrise test is already true.
		return (TextChecks.isNotEmptyText(sunriseDateTime)
				&& DateParser.parseCalendar(currentDate, sunriseDateTime).getTimeInMillis() > Calendar.getInstance().getTimeInMillis())
				|| (TextChecks.isNotEmptyText(sunsetDateTime)
				&& DateParser.parseCalendar(currentDate, sunsetDateTime).getTimeInMillis() < Calendar.getInstance().getTimeInMillis());
	}

	/**
	 * @return the channel but if it has none, then it has a default of "General" instead
	 */
	public String getChannel() {
		// A channel for which TextChecks reports no text reads back as "General". channel is not
		// part of equals, hashCode or toString.
		if (TextChecks.isNotEmptyText(channel)) {
			return channel;
		}
		return "General";
	}

	@SerializedName("channel")
	@DatabaseField(columnName="channel")
	@Getter @Setter(AccessLevel.NONE) private String channel;

	/**
	 * Compares field by field through the getters, so derived values count. Headings compare after
	 * the <br/> conversion, and tints compare as parsed ints. imageJustification,
	 * buildCodeFilter3, channel and the three pop-up fields are not compared, so widgets differing
	 * only there are equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		// instanceof is false for null, so a null argument returns false here.
		if (!(o instanceof HomeScreenWidget)) {
			return false;
		}
		HomeScreenWidget other = (HomeScreenWidget) o;
		// canEqual lets a subclass that overrides it refuse equality with plain widgets. Checking
		// it on the other object keeps equals symmetric in both directions.
		if (!other.canEqual(this)) {
			return false;
		}
		// Floats go through Float.compare, so NaN equals NaN and 0.0f differs from -0.0f, matching
		// the floatToIntBits used in hashCode. The doubles id and borderWidth use ==. The grid,
		// sponsor screen, collections and lists compare through their own equals.
		return getInternalId() == other.getInternalId()
				&& getId() == other.getId()
				&& Objects.equals(getAppEventID(), other.getAppEventID())
				&& Objects.equals(getAppClientID(), other.getAppClientID())
				&& Objects.equals(getHomeScreenGrid(), other.getHomeScreenGrid())
				&& Objects.equals(getType(), other.getType())
				&& Float.compare(getWidth(), other.getWidth()) == 0
				&& Float.compare(getHeight(), other.getHeight()) == 0
				&& getAction() == other.getAction()
				&& Objects.equals(getWebLink(), other.getWebLink())
				&& getExternalLink() == other.getExternalLink()
				&& Objects.equals(getIconName(), other.getIconName())
				&& Objects.equals(getHeading(), other.getHeading())
				&& Objects.equals(getHeadingColor(), other.getHeadingColor())
				&& Objects.equals(getHeadingBgColor(), other.getHeadingBgColor())
				&& isHeadingIsBold() == other.isHeadingIsBold()
				&& Objects.equals(getBgRGBA(), other.getBgRGBA())
				&& Objects.equals(getHeadingLocation(), other.getHeadingLocation())
				&& getBorderWidth() == other.getBorderWidth()
				&& getBorderRadius() == other.getBorderRadius()
				&& Objects.equals(getBorderColor(), other.getBorderColor())
				&& Objects.equals(getBgImage(), other.getBgImage())
				&& isBgImageGradOn() == other.isBgImageGradOn()
				&& getRow() == other.getRow()
				&& isBold() == other.isBold()
				&& Objects.equals(getImageName(), other.getImageName())
				&& Objects.equals(getFontSize(), other.getFontSize())
				&& Objects.equals(getHeightScale(), other.getHeightScale())
				&& Objects.equals(getHeadingJustification(), other.getHeadingJustification())
				&& Objects.equals(getHeadingFontSize(), other.getHeadingFontSize())
				&& getFitMode() == other.getFitMode()
				&& Objects.equals(getFooter(), other.getFooter())
				&& Objects.equals(getFooterColor(), other.getFooterColor())
				&& Objects.equals(getFooterBgColor(), other.getFooterBgColor())
				&& isFooterIsBold() == other.isFooterIsBold()
				&& Objects.equals(getIconCollection(), other.getIconCollection())
				&& Objects.equals(getIcons(), other.getIcons())
				&& Objects.equals(getHeroImage1(), other.getHeroImage1())
				&& Objects.equals(getHeroImage2(), other.getHeroImage2())
				&& Objects.equals(getHeroImage3(), other.getHeroImage3())
				&& Objects.equals(getGrabBagJsonProd(), other.getGrabBagJsonProd())
				&& Objects.equals(getGrabBagJsonAlt(), other.getGrabBagJsonAlt())
				&& Objects.equals(getGrabBagJsonDev1(), other.getGrabBagJsonDev1())
				&& Objects.equals(getGrabBagJsonDev2(), other.getGrabBagJsonDev2())
				&& Objects.equals(getTileRowCollection(), other.getTileRowCollection())
				&& Objects.equals(getRows(), other.getRows())
				&& Objects.equals(getAccessibilityLabel(), other.getAccessibilityLabel())
				&& Objects.equals(getIconJustification(), other.getIconJustification())
				&& isFullScreen() == other.isFullScreen()
				&& getUnixStart() == other.getUnixStart()
				&& Objects.equals(getSubWidgetFgColor(), other.getSubWidgetFgColor())
				&& Objects.equals(getSubWidgetBgColor(), other.getSubWidgetBgColor())
				&& isDaysDisplayed() == other.isDaysDisplayed()
				&& isHoursDisplayed() == other.isHoursDisplayed()
				&& isMinsDisplayed() == other.isMinsDisplayed()
				&& isSecsDisplayed() == other.isSecsDisplayed()
				&& getRoundMode() == other.getRoundMode()
				&& isHeadingShadow() == other.isHeadingShadow()
				&& Objects.equals(getLandImage(), other.getLandImage())
				&& Objects.equals(getPortImage(), other.getPortImage())
				&& Objects.equals(getAccessLevel(), other.getAccessLevel())
				&& Objects.equals(getAccessLevelErrMsg(), other.getAccessLevelErrMsg())
				&& Objects.equals(getScreen(), other.getScreen())
				&& Objects.equals(getAdViewCollection(), other.getAdViewCollection())
				&& Objects.equals(getAds(), other.getAds())
				&& Objects.equals(getEventIdToLoad(), other.getEventIdToLoad())
				&& Objects.equals(getField(), other.getField())
				&& Objects.equals(getTitle(), other.getTitle())
				&& isTitleBold() == other.isTitleBold()
				&& Objects.equals(getTitleFontSize(), other.getTitleFontSize())
				&& isList() == other.isList()
				&& isPhoneRescaleAllowed() == other.isPhoneRescaleAllowed()
				&& Objects.equals(getAltUrl(), other.getAltUrl())
				&& Objects.equals(getBuildCode(), other.getBuildCode())
				&& isShareEnabled() == other.isShareEnabled()
				&& Objects.equals(getScanUrl(), other.getScanUrl())
				&& Objects.equals(getHashtag(), other.getHashtag())
				&& isSuppressPhonePortMode() == other.isSuppressPhonePortMode()
				&& Objects.equals(getGradientImageName(), other.getGradientImageName())
				&& Objects.equals(getPointsBackgroundColorRGB(), other.getPointsBackgroundColorRGB())
				&& Objects.equals(getPointsTextColorHex(), other.getPointsTextColorHex())
				&& Objects.equals(getImageBorderColorHex(), other.getImageBorderColorHex())
				&& getImageBorderWidth() == other.getImageBorderWidth()
				&& getProfileFormat() == other.getProfileFormat()
				&& Objects.equals(getBuildCodeFilter1(), other.getBuildCodeFilter1())
				&& Objects.equals(getBuildCodeFilter2(), other.getBuildCodeFilter2())
				&& getIconTint() == other.getIconTint()
				&& isPhoneLandscapeRescaleAllowed() == other.isPhoneLandscapeRescaleAllowed()
				&& Float.compare(getPhoneWidth(), other.getPhoneWidth()) == 0
				&& Float.compare(getPhoneHeight(), other.getPhoneHeight()) == 0
				&& Objects.equals(getGlanceBuildCodeFilter(), other.getGlanceBuildCodeFilter())
				&& Objects.equals(getGlanceRoomFilter(), other.getGlanceRoomFilter())
				&& isImageRescaleToFullScreenAllowed() == other.isImageRescaleToFullScreenAllowed()
				&& Objects.equals(getBackgroundPhoneImage(), other.getBackgroundPhoneImage())
				&& Objects.equals(getPhoneImage(), other.getPhoneImage())
				&& Objects.equals(getBuildCodeFilter(), other.getBuildCodeFilter())
				&& Objects.equals(getSunriseDateTime(), other.getSunriseDateTime())
				&& Objects.equals(getSunsetDateTime(), other.getSunsetDateTime())
				&& Float.compare(getFontScale(), other.getFontScale()) == 0
				&& Float.compare(getPhoneFontScale(), other.getPhoneFontScale()) == 0
				&& Float.compare(getTitleFontScale(), other.getTitleFontScale()) == 0
				&& Float.compare(getPhoneTitleFontScale(), other.getPhoneTitleFontScale()) == 0
				&& getBackgroundImageBlurMode() == other.getBackgroundImageBlurMode()
				&& Float.compare(getNameShadowOpacity(), other.getNameShadowOpacity()) == 0
				&& Objects.equals(getShortTitleTextColor(), other.getShortTitleTextColor())
				&& Objects.equals(getTitleTextColor(), other.getTitleTextColor())
				&& getMaxRows() == other.getMaxRows()
				&& Objects.equals(getEventFilterCode(), other.getEventFilterCode());
	}

	/**
	 * A subclass that overrides equals should override this too. The instanceof test here accepts
	 * any HomeScreenWidget subclass.
	 */
	protected boolean canEqual(Object other) {
		return other instanceof HomeScreenWidget;
	}

	/**
	 * Combines fields with multiplier 59, adding 43 for a null reference and 79 or 97 for true or
	 * false. It covers every field equals compares except id and borderWidth, so equal widgets
	 * always produce equal hashes.
	 */
	@Override
	public int hashCode() {
		int result = 1;
		long internalIdValue = getInternalId();
		// A long is folded to an int by XOR of its high and low 32 bits. internalId 5 gives 5, so
		// result becomes 1 * 59 + 5 = 64.
		result = result * 59 + (int) (internalIdValue >>> 32 ^ internalIdValue);
		result = result * 59 + (getAppEventID() == null ? 43 : getAppEventID().hashCode());
		result = result * 59 + (getAppClientID() == null ? 43 : getAppClientID().hashCode());
		result = result * 59 + (getHomeScreenGrid() == null ? 43 : getHomeScreenGrid().hashCode());
		result = result * 59 + (getType() == null ? 43 : getType().hashCode());
		// Floats enter through their bit pattern, consistent with Float.compare in equals.
		// Repeated multiplication overflows the int and wraps, which Java allows without error.
		result = result * 59 + Float.floatToIntBits(getWidth());
		result = result * 59 + Float.floatToIntBits(getHeight());
		result = result * 59 + getAction();
		result = result * 59 + (getWebLink() == null ? 43 : getWebLink().hashCode());
		result = result * 59 + getExternalLink();
		result = result * 59 + (getIconName() == null ? 43 : getIconName().hashCode());
		result = result * 59 + (getHeading() == null ? 43 : getHeading().hashCode());
		result = result * 59 + (getHeadingColor() == null ? 43 : getHeadingColor().hashCode());
		result = result * 59 + (getHeadingBgColor() == null ? 43 : getHeadingBgColor().hashCode());
		// Two distinct constants for true and false make a flipped flag change the result.
		result = result * 59 + (isHeadingIsBold() ? 79 : 97);
		result = result * 59 + (getBgRGBA() == null ? 43 : getBgRGBA().hashCode());
		result = result * 59 + (getHeadingLocation() == null ? 43 : getHeadingLocation().hashCode());
		result = result * 59 + getBorderRadius();
		result = result * 59 + (getBorderColor() == null ? 43 : getBorderColor().hashCode());
		result = result * 59 + (getBgImage() == null ? 43 : getBgImage().hashCode());
		result = result * 59 + (isBgImageGradOn() ? 79 : 97);
		result = result * 59 + getRow();
		result = result * 59 + (isBold() ? 79 : 97);
		result = result * 59 + (getImageName() == null ? 43 : getImageName().hashCode());
		result = result * 59 + (getFontSize() == null ? 43 : getFontSize().hashCode());
		result = result * 59 + (getHeightScale() == null ? 43 : getHeightScale().hashCode());
		result = result * 59 + (getHeadingJustification() == null ? 43 : getHeadingJustification().hashCode());
		result = result * 59 + (getHeadingFontSize() == null ? 43 : getHeadingFontSize().hashCode());
		result = result * 59 + getFitMode();
		result = result * 59 + (getFooter() == null ? 43 : getFooter().hashCode());
		result = result * 59 + (getFooterColor() == null ? 43 : getFooterColor().hashCode());
		result = result * 59 + (getFooterBgColor() == null ? 43 : getFooterBgColor().hashCode());
		result = result * 59 + (isFooterIsBold() ? 79 : 97);
		result = result * 59 + (getIconCollection() == null ? 43 : getIconCollection().hashCode());
		result = result * 59 + (getIcons() == null ? 43 : getIcons().hashCode());
		result = result * 59 + (getHeroImage1() == null ? 43 : getHeroImage1().hashCode());
		result = result * 59 + (getHeroImage2() == null ? 43 : getHeroImage2().hashCode());
		result = result * 59 + (getHeroImage3() == null ? 43 : getHeroImage3().hashCode());
		result = result * 59 + (getGrabBagJsonProd() == null ? 43 : getGrabBagJsonProd().hashCode());
		result = result * 59 + (getGrabBagJsonAlt() == null ? 43 : getGrabBagJsonAlt().hashCode());
		result = result * 59 + (getGrabBagJsonDev1() == null ? 43 : getGrabBagJsonDev1().hashCode());
		result = result * 59 + (getGrabBagJsonDev2() == null ? 43 : getGrabBagJsonDev2().hashCode());
		result = result * 59 + (getTileRowCollection() == null ? 43 : getTileRowCollection().hashCode());
		result = result * 59 + (getRows() == null ? 43 : getRows().hashCode());
		result = result * 59 + (getAccessibilityLabel() == null ? 43 : getAccessibilityLabel().hashCode());
		result = result * 59 + (getIconJustification() == null ? 43 : getIconJustification().hashCode());
		result = result * 59 + (isFullScreen() ? 79 : 97);
		long unixStartValue = getUnixStart();
		result = result * 59 + (int) (unixStartValue >>> 32 ^ unixStartValue);
		result = result * 59 + (getSubWidgetFgColor() == null ? 43 : getSubWidgetFgColor().hashCode());
		result = result * 59 + (getSubWidgetBgColor() == null ? 43 : getSubWidgetBgColor().hashCode());
		result = result * 59 + (isDaysDisplayed() ? 79 : 97);
		result = result * 59 + (isHoursDisplayed() ? 79 : 97);
		result = result * 59 + (isMinsDisplayed() ? 79 : 97);
		result = result * 59 + (isSecsDisplayed() ? 79 : 97);
		result = result * 59 + getRoundMode();
		result = result * 59 + (isHeadingShadow() ? 79 : 97);
		result = result * 59 + (getLandImage() == null ? 43 : getLandImage().hashCode());
		result = result * 59 + (getPortImage() == null ? 43 : getPortImage().hashCode());
		result = result * 59 + (getAccessLevel() == null ? 43 : getAccessLevel().hashCode());
		result = result * 59 + (getAccessLevelErrMsg() == null ? 43 : getAccessLevelErrMsg().hashCode());
		result = result * 59 + (getScreen() == null ? 43 : getScreen().hashCode());
		result = result * 59 + (getAdViewCollection() == null ? 43 : getAdViewCollection().hashCode());
		result = result * 59 + (getAds() == null ? 43 : getAds().hashCode());
		result = result * 59 + (getEventIdToLoad() == null ? 43 : getEventIdToLoad().hashCode());
		result = result * 59 + (getField() == null ? 43 : getField().hashCode());
		result = result * 59 + (getTitle() == null ? 43 : getTitle().hashCode());
		result = result * 59 + (isTitleBold() ? 79 : 97);
		result = result * 59 + (getTitleFontSize() == null ? 43 : getTitleFontSize().hashCode());
		result = result * 59 + (isList() ? 79 : 97);
		result = result * 59 + (isPhoneRescaleAllowed() ? 79 : 97);
		result = result * 59 + (getAltUrl() == null ? 43 : getAltUrl().hashCode());
		result = result * 59 + (getBuildCode() == null ? 43 : getBuildCode().hashCode());
		result = result * 59 + (isShareEnabled() ? 79 : 97);
		result = result * 59 + (getScanUrl() == null ? 43 : getScanUrl().hashCode());
		result = result * 59 + (getHashtag() == null ? 43 : getHashtag().hashCode());
		result = result * 59 + (isSuppressPhonePortMode() ? 79 : 97);
		result = result * 59 + (getGradientImageName() == null ? 43 : getGradientImageName().hashCode());
		result = result * 59 + (getPointsBackgroundColorRGB() == null ? 43 : getPointsBackgroundColorRGB().hashCode());
		result = result * 59 + (getPointsTextColorHex() == null ? 43 : getPointsTextColorHex().hashCode());
		result = result * 59 + (getImageBorderColorHex() == null ? 43 : getImageBorderColorHex().hashCode());
		result = result * 59 + getImageBorderWidth();
		result = result * 59 + getProfileFormat();
		result = result * 59 + (getBuildCodeFilter1() == null ? 43 : getBuildCodeFilter1().hashCode());
		result = result * 59 + (getBuildCodeFilter2() == null ? 43 : getBuildCodeFilter2().hashCode());
		// Uses the parsed tint int rather than the stored string, so it agrees with equals. An
		// empty tint and an unparseable tint hash alike.
		result = result * 59 + getIconTint();
		result = result * 59 + (isPhoneLandscapeRescaleAllowed() ? 79 : 97);
		// The default phoneWidth of -1.0f hashes like any other value. 0.0f and -0.0f hash
		// differently, as Float.compare in equals treats them.
		result = result * 59 + Float.floatToIntBits(getPhoneWidth());
		result = result * 59 + Float.floatToIntBits(getPhoneHeight());
		result = result * 59 + (getGlanceBuildCodeFilter() == null ? 43 : getGlanceBuildCodeFilter().hashCode());
		result = result * 59 + (getGlanceRoomFilter() == null ? 43 : getGlanceRoomFilter().hashCode());
		result = result * 59 + (isImageRescaleToFullScreenAllowed() ? 79 : 97);
		result = result * 59 + (getBackgroundPhoneImage() == null ? 43 : getBackgroundPhoneImage().hashCode());
		result = result * 59 + (getPhoneImage() == null ? 43 : getPhoneImage().hashCode());
		result = result * 59 + (getBuildCodeFilter() == null ? 43 : getBuildCodeFilter().hashCode());
		result = result * 59 + (getSunriseDateTime() == null ? 43 : getSunriseDateTime().hashCode());
		result = result * 59 + (getSunsetDateTime() == null ? 43 : getSunsetDateTime().hashCode());
		result = result * 59 + Float.floatToIntBits(getFontScale());
		result = result * 59 + Float.floatToIntBits(getPhoneFontScale());
		result = result * 59 + Float.floatToIntBits(getTitleFontScale());
		result = result * 59 + Float.floatToIntBits(getPhoneTitleFontScale());
		result = result * 59 + getBackgroundImageBlurMode();
		result = result * 59 + Float.floatToIntBits(getNameShadowOpacity());
		result = result * 59 + (getShortTitleTextColor() == null ? 43 : getShortTitleTextColor().hashCode());
		result = result * 59 + (getTitleTextColor() == null ? 43 : getTitleTextColor().hashCode());
		result = result * 59 + getMaxRows();
		result = result * 59 + (getEventFilterCode() == null ? 43 : getEventFilterCode().hashCode());
		return result;
	}

	/**
	 * Leaves out the parent grid, the sponsor screen, and the ad collection and list. It also
	 * omits imageJustification, buildCodeFilter3, channel and the pop-up fields. It still prints
	 * the icon and tile-row collections and lists through their own toString.
	 */
	@Override
	public String toString() {
		// Heading and iconTint print in their derived forms: the heading with <br/> in place of
		// newlines, and the tint as the parsed int, 0 when absent or invalid.
		return "HomeScreenWidget(internalId=" + getInternalId()
				+ ", id=" + getId()
				+ ", appEventID=" + getAppEventID()
				+ ", appClientID=" + getAppClientID()
				+ ", type=" + getType()
				+ ", width=" + getWidth()
				+ ", height=" + getHeight()
				+ ", action=" + getAction()
				+ ", webLink=" + getWebLink()
				+ ", externalLink=" + getExternalLink()
				+ ", iconName=" + getIconName()
				+ ", heading=" + getHeading()
				+ ", headingColor=" + getHeadingColor()
				+ ", headingBgColor=" + getHeadingBgColor()
				+ ", headingIsBold=" + isHeadingIsBold()
				+ ", bgRGBA=" + getBgRGBA()
				+ ", headingLocation=" + getHeadingLocation()
				+ ", borderWidth=" + getBorderWidth()
				+ ", borderRadius=" + getBorderRadius()
				+ ", borderColor=" + getBorderColor()
				+ ", bgImage=" + getBgImage()
				+ ", isBgImageGradOn=" + isBgImageGradOn()
				+ ", row=" + getRow()
				+ ", isBold=" + isBold()
				+ ", imageName=" + getImageName()
				+ ", fontSize=" + getFontSize()
				+ ", heightScale=" + getHeightScale()
				+ ", headingJustification=" + getHeadingJustification()
				+ ", headingFontSize=" + getHeadingFontSize()
				+ ", fitMode=" + getFitMode()
				+ ", footer=" + getFooter()
				+ ", footerColor=" + getFooterColor()
				+ ", footerBgColor=" + getFooterBgColor()
				+ ", footerIsBold=" + isFooterIsBold()
				+ ", iconCollection=" + getIconCollection()
				+ ", icons=" + getIcons()
				+ ", heroImage1=" + getHeroImage1()
				+ ", heroImage2=" + getHeroImage2()
				+ ", heroImage3=" + getHeroImage3()
				+ ", grabBagJsonProd=" + getGrabBagJsonProd()
				+ ", grabBagJsonAlt=" + getGrabBagJsonAlt()
				+ ", grabBagJsonDev1=" + getGrabBagJsonDev1()
				+ ", grabBagJsonDev2=" + getGrabBagJsonDev2()
				+ ", tileRowCollection=" + getTileRowCollection()
				+ ", rows=" + getRows()
				+ ", accessibilityLabel=" + getAccessibilityLabel()
				+ ", iconJustification=" + getIconJustification()
				+ ", isFullScreen=" + isFullScreen()
				+ ", unixStart=" + getUnixStart()
				+ ", subWidgetFgColor=" + getSubWidgetFgColor()
				+ ", subWidgetBgColor=" + getSubWidgetBgColor()
				+ ", isDaysDisplayed=" + isDaysDisplayed()
				+ ", isHoursDisplayed=" + isHoursDisplayed()
				+ ", isMinsDisplayed=" + isMinsDisplayed()
				+ ", isSecsDisplayed=" + isSecsDisplayed()
				+ ", roundMode=" + getRoundMode()
				+ ", headingShadow=" + isHeadingShadow()
				+ ", landImage=" + getLandImage()
				+ ", portImage=" + getPortImage()
				+ ", accessLevel=" + getAccessLevel()
				+ ", accessLevelErrMsg=" + getAccessLevelErrMsg()
				+ ", eventIdToLoad=" + getEventIdToLoad()
				+ ", field=" + getField()
				+ ", title=" + getTitle()
				+ ", isTitleBold=" + isTitleBold()
				+ ", titleFontSize=" + getTitleFontSize()
				+ ", isList=" + isList()
				+ ", isPhoneRescaleAllowed=" + isPhoneRescaleAllowed()
				+ ", altUrl=" + getAltUrl()
				+ ", buildCode=" + getBuildCode()
				+ ", isShareEnabled=" + isShareEnabled()
				+ ", scanUrl=" + getScanUrl()
				+ ", hashtag=" + getHashtag()
				+ ", suppressPhonePortMode=" + isSuppressPhonePortMode()
				+ ", gradientImageName=" + getGradientImageName()
				+ ", pointsBackgroundColorRGB=" + getPointsBackgroundColorRGB()
				+ ", pointsTextColorHex=" + getPointsTextColorHex()
				+ ", imageBorderColorHex=" + getImageBorderColorHex()
				+ ", imageBorderWidth=" + getImageBorderWidth()
				+ ", profileFormat=" + getProfileFormat()
				+ ", buildCodeFilter1=" + getBuildCodeFilter1()
				+ ", buildCodeFilter2=" + getBuildCodeFilter2()
				+ ", iconTint=" + getIconTint()
				+ ", isPhoneLandscapeRescaleAllowed=" + isPhoneLandscapeRescaleAllowed()
				+ ", phoneWidth=" + getPhoneWidth()
				+ ", phoneHeight=" + getPhoneHeight()
				+ ", glanceBuildCodeFilter=" + getGlanceBuildCodeFilter()
				+ ", glanceRoomFilter=" + getGlanceRoomFilter()
				+ ", isImageRescaleToFullScreenAllowed=" + isImageRescaleToFullScreenAllowed()
				+ ", backgroundPhoneImage=" + getBackgroundPhoneImage()
				+ ", phoneImage=" + getPhoneImage()
				+ ", buildCodeFilter=" + getBuildCodeFilter()
				+ ", sunriseDateTime=" + getSunriseDateTime()
				+ ", sunsetDateTime=" + getSunsetDateTime()
				+ ", fontScale=" + getFontScale()
				+ ", phoneFontScale=" + getPhoneFontScale()
				+ ", titleFontScale=" + getTitleFontScale()
				+ ", phoneTitleFontScale=" + getPhoneTitleFontScale()
				+ ", backgroundImageBlurMode=" + getBackgroundImageBlurMode()
				+ ", nameShadowOpacity=" + getNameShadowOpacity()
				+ ", shortTitleTextColor=" + getShortTitleTextColor()
				+ ", titleTextColor=" + getTitleTextColor()
				+ ", maxRows=" + getMaxRows()
				+ ", eventFilterCode=" + getEventFilterCode()
				+ ")";
	}

}
