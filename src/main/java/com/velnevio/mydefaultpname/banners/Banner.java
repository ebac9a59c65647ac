/*
 * Gson model of one banner: each field is filled from the JSON key named in its SerializedName.
 * The two-argument constructor sets only the landscape and portrait image URIs. id,
 * chanceMultiplier and externalLink keep their zero and false defaults, and the link and label
 * strings stay null until their setters run. equals and hashCode cover all eight fields, so two
 * banners are equal only when every field matches.
 */
package com.velnevio.mydefaultpname.banners;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Banner implements Serializable {
	
	@SerializedName("id")
	private int id;
	
	@SerializedName("landImage")
	private String landscapeBannerUri;
	
	@SerializedName("portImage")
	private String portraitBannerUri;
	
	/**
	 * Read from JSON as a float. It stays 0.0f when the key is missing.
	 */
	@SerializedName("chanceMult")
	private float chanceMultiplier;

	@SerializedName("externalLink")
	private boolean externalLink;
	
	@SerializedName("webLink")
	private String webLink;

	@SerializedName("accessibilityLabel")
	private String accessibilityLabel;

	@SerializedName("contentLink")
	private String contentLink;

	public Banner(String landscapeBannerUri, String portraitBannerUri) {
		super();
		this.landscapeBannerUri = landscapeBannerUri;
		this.portraitBannerUri = portraitBannerUri;
	}

	public String getWebLink() {
		return webLink;
	}

	public int getId() {
		return id;
	}

	public String getLandscapeBannerUri() {
		return landscapeBannerUri;
	}

	public String getPortraitBannerUri() {
		return portraitBannerUri;
	}
	
	public float getChanceMultiplier() {
		return chanceMultiplier;
	}
	
	public boolean isExternalLink() {
		return externalLink;
	}

	public String getAccessibilityLabel() {
		return accessibilityLabel;
	}

	public String getContentLink() {
		return contentLink;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLandscapeBannerUri(String landscapeBannerUri) {
		this.landscapeBannerUri = landscapeBannerUri;
	}

	public void setPortraitBannerUri(String portraitBannerUri) {
		this.portraitBannerUri = portraitBannerUri;
	}

	public void setChanceMultiplier(float chanceMultiplier) {
		this.chanceMultiplier = chanceMultiplier;
	}

	public void setExternalLink(boolean externalLink) {
		this.externalLink = externalLink;
	}

	public void setWebLink(String webLink) {
		this.webLink = webLink;
	}

	public void setAccessibilityLabel(String accessibilityLabel) {
		this.accessibilityLabel = accessibilityLabel;
	}

	public void setContentLink(String contentLink) {
		this.contentLink = contentLink;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		// instanceof also rejects null, so equals(null) returns false.
		if (!(o instanceof Banner)) return false;
		Banner other = (Banner)o;
		// canEqual lets a subclass that overrides it refuse equality with a plain Banner, which
		// keeps equals symmetric.
		if (!other.canEqual((Object)this)) return false;
		if (this.getId() != other.getId()) return false;
		String this$landscapeBannerUri = this.getLandscapeBannerUri();
		String other$landscapeBannerUri = other.getLandscapeBannerUri();
		if (this$landscapeBannerUri == null ? other$landscapeBannerUri != null : !this$landscapeBannerUri.equals(other$landscapeBannerUri)) return false;
		String this$portraitBannerUri = this.getPortraitBannerUri();
		String other$portraitBannerUri = other.getPortraitBannerUri();
		if (this$portraitBannerUri == null ? other$portraitBannerUri != null : !this$portraitBannerUri.equals(other$portraitBannerUri)) return false;
		// Float.compare, unlike ==, treats NaN as equal to NaN and 0.0f as different from -0.0f,
		// which agrees with the floatToIntBits hash.
		if (Float.compare(this.getChanceMultiplier(), other.getChanceMultiplier()) != 0) return false;
		if (this.isExternalLink() != other.isExternalLink()) return false;
		String this$webLink = this.getWebLink();
		String other$webLink = other.getWebLink();
		if (this$webLink == null ? other$webLink != null : !this$webLink.equals(other$webLink)) return false;
		String this$accessibilityLabel = this.getAccessibilityLabel();
		String other$accessibilityLabel = other.getAccessibilityLabel();
		if (this$accessibilityLabel == null ? other$accessibilityLabel != null : !this$accessibilityLabel.equals(other$accessibilityLabel)) return false;
		String this$contentLink = this.getContentLink();
		String other$contentLink = other.getContentLink();
		if (this$contentLink == null ? other$contentLink != null : !this$contentLink.equals(other$contentLink)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Each field is folded in as result*59 plus its hash, with int overflow wrapping silently,
		// and null strings count as 43. For example, id 0 gives 1*59+0 = 59 after the first step.
		int PRIME = 59;
		int result = 1;
		result = result * PRIME + this.getId();
		String $landscapeBannerUri = this.getLandscapeBannerUri();
		result = result * PRIME + ($landscapeBannerUri == null ? 43 : $landscapeBannerUri.hashCode());
		String $portraitBannerUri = this.getPortraitBannerUri();
		result = result * PRIME + ($portraitBannerUri == null ? 43 : $portraitBannerUri.hashCode());
		// Hashing the float's bit pattern gives equal hashes for any two values that Float.compare
		// calls equal.
		result = result * PRIME + Float.floatToIntBits(this.getChanceMultiplier());
		// A boolean contributes 79 for true and 97 for false.
		result = result * PRIME + (this.isExternalLink() ? 79 : 97);
		String $webLink = this.getWebLink();
		result = result * PRIME + ($webLink == null ? 43 : $webLink.hashCode());
		String $accessibilityLabel = this.getAccessibilityLabel();
		result = result * PRIME + ($accessibilityLabel == null ? 43 : $accessibilityLabel.hashCode());
		String $contentLink = this.getContentLink();
		result = result * PRIME + ($contentLink == null ? 43 : $contentLink.hashCode());
		return result;
	}

	protected boolean canEqual(Object other) {
		return other instanceof Banner;
	}

	/**
	 * Lists every field, printing unset strings as "null".
	 */
	@Override
	public String toString() {
		return "Banner(id=" + this.getId() + ", landscapeBannerUri=" + this.getLandscapeBannerUri() + ", portraitBannerUri=" + this.getPortraitBannerUri() + ", chanceMultiplier=" + this.getChanceMultiplier() + ", externalLink=" + this.isExternalLink() + ", webLink=" + this.getWebLink() + ", accessibilityLabel=" + this.getAccessibilityLabel() + ", contentLink=" + this.getContentLink() + ")";
	}
}
