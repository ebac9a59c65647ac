package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.utils.TextChecks;
import com.google.gson.annotations.SerializedName;

/**
 * Settings related to how presentations and schedules are shown in the UI.
 */
public final class PresentationSettings {

    // showDateTime (whether date and time are shown)
	@SerializedName(value="showDateTime")
	private boolean showDateTime = true;

    /**
     * Credit and credits-bar fields have no default and stay null when absent from the JSON.
     */
    @SerializedName(value = "creditStartingText")
    private String creditStartingText;

    @SerializedName(value = "creditEndingText")
    private String creditEndingText;

    @SerializedName(value = "creditColor")
    private String creditColor;

    @SerializedName(value = "myPlanTotalCreditsBarFlag")
    private String myPlanTotalCreditsBarFlag;

    @SerializedName(value = "myPlanTotalCreditsBarBackground")
    private String myPlanTotalCreditsBarBackground;

    @SerializedName(value = "myPlanTotalCreditsBarForeground")
    private String myPlanTotalCreditsBarForeground;

    @SerializedName(value = "myPlanTotalCreditsBarStartingText")
    private String myPlanTotalCreditsBarStartingText;

    @SerializedName(value = "myPlanTotalCreditsBarEndingText")
    private String myPlanTotalCreditsBarEndingText;

    @SerializedName(value = "myPlanTotalCreditsBarURL")
    private String myPlanTotalCreditsBarUrl;

    @SerializedName(value = "myPlanTotalCreditsBarExternalLink")
    private String myPlanTotalCreditsBarExternalLink;

	// myPlanDayBtnFmt (day button format in My Plan)
	@SerializedName(value="myPlanDayBtnFmt")
	private String myPlanDayBtnFmt = "EEEE";	// default is full long day of week

	// myPlanDayBtnPhoneFmt (phone day button format in My Plan)
	@SerializedName(value="myPlanDayBtnPhoneFmt")
	private String myPlanDayBtnPhoneFmt = "E";	// default is abbreviated day of week

	// isTabbedBrowseByDayEnabled (use tabbed layout for days in Browse by Day)
	@SerializedName(value="isTabbedBrowseByDayEnabled")
	private boolean isTabbedBrowseByDayEnabled = true;

	// presDayBtnFmt (day button format for presentations)
	@SerializedName(value="presDayBtnFmt")
	private String presDayBtnFmt = "EEEE";

	// presDayBtnPhoneFmt (phone day button format for presentations)
	@SerializedName(value="presDayBtnPhoneFmt")
	private String presDayBtnPhoneFmt = "E";

	// isSuperSessionsEnabled (enable Browse By Super Sessions)
	@SerializedName(value="isSuperSessionsEnabled")
	private boolean isSuperSessionsEnabled = false;

	// browseBySuperSessionLabel (label for Browse By Super Sessions)
	@SerializedName(value="browseBySuperSessionLabel")
	private String browseBySuperSessionLabel = "Browse By Super Sessions";

	// numSuperSessionLines (number of lines to display for the super session label)
	@SerializedName(value="numSuperSessionLines")
	private int numSuperSessionLines = 2;

	// superSessionTimeDisplayMode (display mode for time in Browse By Super Session)
	@SerializedName(value="superSessionTimeDisplayMode")
	private int superSessionTimeDisplayMode = 1;

	/**
	 * Not part of equals, hashCode or toString.
	 */
	@SerializedName(value="presentationAbstractScreenDisplayMode")
	private int presentationAbstractScreenDisplayMode = 0;

	// numSessionLines (number of lines of session name to display)
	@SerializedName(value="numSessionLines")
	private int numSessionLines = 2;

	// browseByTitleBcf (pipe-separated bcf codes used by browse by title)
	@SerializedName(value="browseByTitleBCF")
	private String browseByTitleBcf = "";

	public boolean isShowDateTime() {
		return showDateTime;
	}

	/**
	 * Determines the format for the day button in the My Plan tab based on the current config value.
	 * @return the format string that can be used in a SimpleDateFormat
	 */
	public String getMyPlanDayButtonFormat() {
		return resolveDayFormat(myPlanDayBtnFmt);
	}

	/**
	 * Determines the format for the day button in the My Plan tab on phones based on the current config value.
	 * @return the format string that can be used in a SimpleDateFormat
	 */
	public String getMyPlanDayButtonPhoneFormat() {
		return resolveDayFormat(myPlanDayBtnPhoneFmt);
	}

	/**
	 * Determines the format for the day button in the Presentations tab based on the current config value.
	 * @return the format string that can be used in a SimpleDateFormat
	 */
	public String getPresentationDayButtonFormat() {
		return resolveDayFormat(presDayBtnFmt);
	}

	/**
	 * Determines the format for the day button in the Presentations tab on phones based on the current config value.
	 * @return the format string that can be used in a SimpleDateFormat
	 */
	public String getPresentationDayButtonPhoneFormat() {
		return resolveDayFormat(presDayBtnPhoneFmt);
	}

	/**
	 * Maps the codes "0" to "3" to preset SimpleDateFormat patterns and passes any other non-empty
	 * text through as a custom pattern. Null or empty text gives "E", for example "Mon".
	 */
	private static String resolveDayFormat(String format) {
		if("0".equals(format)) {
			return "EEEE";
		} else if ("1".equals(format)) {
			return "E";
		} else if ("2".equals(format)) {
			return "E, MMM dd";
		} else if ("3".equals(format)) {
			return "EEEE, MMMM dd";
		} else if (TextChecks.isNotEmptyText(format)) {
			return format;
		} else {
			return "E";
		}
	}

	public int getPresentationAbstractScreenDisplayMode() {
		return presentationAbstractScreenDisplayMode;
	}

	public boolean isTabbedBrowseByDayEnabled() {
		return isTabbedBrowseByDayEnabled;
	}

	public boolean isSuperSessionsEnabled() {
		return isSuperSessionsEnabled;
	}

	public String getBrowseBySuperSessionLabel() {
		return browseBySuperSessionLabel;
	}

	public int getNumSuperSessionLines() {
		return numSuperSessionLines;
	}

	public int getSuperSessionTimeDisplayMode() {
		return superSessionTimeDisplayMode;
	}

	public int getNumSessionLines() {
		return numSessionLines;
	}

    public String getMyPlanTotalCreditsBarFlag() {
        return myPlanTotalCreditsBarFlag;
    }

    public String getMyPlanTotalCreditsBarBackground() {
        return myPlanTotalCreditsBarBackground;
    }

    public String getMyPlanTotalCreditsBarForeground() {
        return myPlanTotalCreditsBarForeground;
    }

    public String getMyPlanTotalCreditsBarStartingText() {
        return myPlanTotalCreditsBarStartingText;
    }

    public String getMyPlanTotalCreditsBarEndingText() {
        return myPlanTotalCreditsBarEndingText;
    }

    public String getMyPlanTotalCreditsBarUrl() {
        return myPlanTotalCreditsBarUrl;
    }

    public String getMyPlanTotalCreditsBarExternalLink() {
        return myPlanTotalCreditsBarExternalLink;
    }

    public String getCreditStartingText() {
        return creditStartingText;
    }

    public String getCreditEndingText() {
        return creditEndingText;
    }

    public String getCreditColor() {
        return creditColor;
    }

    /**
     * The pipe must be escaped because split takes a regex. With the default empty value this
     * returns one empty code, not an empty array.
     */
    public String[] getBrowseByTitleBcfCodes() {
        return browseByTitleBcf.split("\\|");
    }

    /**
     * Day formats are compared after resolveDayFormat, so "0" equals "EEEE". Credit, credits-bar,
     * abstract mode, session lines and BCF fields are not compared.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof PresentationSettings)) return false;
        final PresentationSettings other = (PresentationSettings) o;
        if (showDateTime != other.showDateTime) return false;
        final String this$myPlanDayBtnFmt = resolveDayFormat(myPlanDayBtnFmt);
        final String other$myPlanDayBtnFmt = resolveDayFormat(other.myPlanDayBtnFmt);
        if (this$myPlanDayBtnFmt == null ? other$myPlanDayBtnFmt != null : !this$myPlanDayBtnFmt.equals(other$myPlanDayBtnFmt))
            return false;
        final String this$myPlanDayBtnPhoneFmt = resolveDayFormat(myPlanDayBtnPhoneFmt);
        final String other$myPlanDayBtnPhoneFmt = resolveDayFormat(other.myPlanDayBtnPhoneFmt);
        if (this$myPlanDayBtnPhoneFmt == null ? other$myPlanDayBtnPhoneFmt != null : !this$myPlanDayBtnPhoneFmt.equals(other$myPlanDayBtnPhoneFmt))
            return false;
        if (isTabbedBrowseByDayEnabled != other.isTabbedBrowseByDayEnabled) return false;
        final String this$presDayBtnFmt = resolveDayFormat(presDayBtnFmt);
        final String other$presDayBtnFmt = resolveDayFormat(other.presDayBtnFmt);
        if (this$presDayBtnFmt == null ? other$presDayBtnFmt != null : !this$presDayBtnFmt.equals(other$presDayBtnFmt))
            return false;
        final String this$presDayBtnPhoneFmt = resolveDayFormat(presDayBtnPhoneFmt);
        final String other$presDayBtnPhoneFmt = resolveDayFormat(other.presDayBtnPhoneFmt);
        if (this$presDayBtnPhoneFmt == null ? other$presDayBtnPhoneFmt != null : !this$presDayBtnPhoneFmt.equals(other$presDayBtnPhoneFmt))
            return false;
        if (isSuperSessionsEnabled != other.isSuperSessionsEnabled) return false;
        final String this$browseBySuperSessionLabel = this.browseBySuperSessionLabel;
        final String other$browseBySuperSessionLabel = other.browseBySuperSessionLabel;
        if (this$browseBySuperSessionLabel == null ? other$browseBySuperSessionLabel != null : !this$browseBySuperSessionLabel.equals(other$browseBySuperSessionLabel))
            return false;
        if (numSuperSessionLines != other.numSuperSessionLines) return false;
        if (superSessionTimeDisplayMode != other.superSessionTimeDisplayMode) return false;
        return true;
    }

    /**
     * Hashes exactly the fields that equals compares, with resolved formats, so equal objects hash
     * alike.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (showDateTime ? 79 : 97);
        final String $myPlanDayBtnFmt = resolveDayFormat(myPlanDayBtnFmt);
        result = result * PRIME + ($myPlanDayBtnFmt == null ? 43 : $myPlanDayBtnFmt.hashCode());
        final String $myPlanDayBtnPhoneFmt = resolveDayFormat(myPlanDayBtnPhoneFmt);
        result = result * PRIME + ($myPlanDayBtnPhoneFmt == null ? 43 : $myPlanDayBtnPhoneFmt.hashCode());
        result = result * PRIME + (isTabbedBrowseByDayEnabled ? 79 : 97);
        final String $presDayBtnFmt = resolveDayFormat(presDayBtnFmt);
        result = result * PRIME + ($presDayBtnFmt == null ? 43 : $presDayBtnFmt.hashCode());
        final String $presDayBtnPhoneFmt = resolveDayFormat(presDayBtnPhoneFmt);
        result = result * PRIME + ($presDayBtnPhoneFmt == null ? 43 : $presDayBtnPhoneFmt.hashCode());
        result = result * PRIME + (isSuperSessionsEnabled ? 79 : 97);
        final String $browseBySuperSessionLabel = this.browseBySuperSessionLabel;
        result = result * PRIME + ($browseBySuperSessionLabel == null ? 43 : $browseBySuperSessionLabel.hashCode());
        result = result * PRIME + this.numSuperSessionLines;
        result = result * PRIME + this.superSessionTimeDisplayMode;
        return result;
    }

    @Override
    public String toString() {
        return "PresentationSettings(" +
                "showDateTime=" + showDateTime +
                ", myPlanDayButtonFormat=" + resolveDayFormat(myPlanDayBtnFmt) +
                ", myPlanDayButtonPhoneFormat=" + resolveDayFormat(myPlanDayBtnPhoneFmt) +
                ", isTabbedBrowseByDayEnabled=" + isTabbedBrowseByDayEnabled +
                ", presentationDayButtonFormat=" + resolveDayFormat(presDayBtnFmt) +
                ", presentationDayButtonPhoneFormat=" + resolveDayFormat(presDayBtnPhoneFmt) +
                ", superSessionsEnabled=" + isSuperSessionsEnabled +
                ", browseBySuperSessionLabel=" + browseBySuperSessionLabel +
                ", numberOfSuperSessionLines=" + numSuperSessionLines +
                ", superSessionTimeDisplayMode=" + superSessionTimeDisplayMode +
                ')';
    }
}
