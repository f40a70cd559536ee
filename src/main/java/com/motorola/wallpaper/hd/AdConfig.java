/*
 * Plain holder for the ad and rating-prompt settings that RateActivity fills from its shared
 * preferences in onCreate. RateActivity then reads it to decide which prompt to show and whether
 * to load an interstitial. Every field is public and also has a getter and setter, and no field
 * has a default beyond Java's null or zero.
 */
package com.motorola.wallpaper.hd;

public class AdConfig {
	public String adType;
	public String adUnitId;
	public long clickThreshold;
	/**
	 * These numeric settings act as switches and limits: RateActivity tests rateEnabled for zero
	 * versus positive, tests adsEnabled for non-zero, and compares launchThreshold with the stored
	 * launch count.
	 */
	public long rateEnabled;
	public long donorCount;
	public long adsEnabled;
	public long launchThreshold;
	/**
	 * promptType is compared case-sensitively with "RATE" and "AD", while publisherMode is
	 * lowercased before its comparisons, so only promptType's case matters.
	 */
	public String promptType;
	public String publisherMode;
	public String extraConfig;
	public String developerId;
	public String getAdType() {
		return adType;
	}
	public void setAdType(String adType) {
		this.adType = adType;
	}
	public String getAdUnitId() {
		return adUnitId;
	}
	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}
	public long getClickThreshold() {
		return clickThreshold;
	}
	public void setClickThreshold(long clickThreshold) {
		this.clickThreshold = clickThreshold;
	}
	public long getRateEnabled() {
		return rateEnabled;
	}
	public void setRateEnabled(long rateEnabled) {
		this.rateEnabled = rateEnabled;
	}
	public long getDonorCount() {
		return donorCount;
	}
	public void setDonorCount(long donorCount) {
		this.donorCount = donorCount;
	}
	public long getAdsEnabled() {
		return adsEnabled;
	}
	public void setAdsEnabled(long adsEnabled) {
		this.adsEnabled = adsEnabled;
	}
	public long getLaunchThreshold() {
		return launchThreshold;
	}
	public void setLaunchThreshold(long launchThreshold) {
		this.launchThreshold = launchThreshold;
	}
	public String getPromptType() {
		return promptType;
	}
	public void setPromptType(String promptType) {
		this.promptType = promptType;
	}
	public String getPublisherMode() {
		return publisherMode;
	}
	public void setPublisherMode(String publisherMode) {
		this.publisherMode = publisherMode;
	}
	public String getExtraConfig() {
		return extraConfig;
	}
	public void setExtraConfig(String extraConfig) {
		this.extraConfig = extraConfig;
	}
	public String getDeveloperId() {
		return developerId;
	}
	public void setDeveloperId(String developerId) {
		this.developerId = developerId;
	}

}
