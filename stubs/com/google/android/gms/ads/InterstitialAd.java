// Stand-in for the Google Mobile Ads SDK (not the real SDK): what AdManager calls, no network.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * One interstitial: loading makes it ready, showing uses it up. Clicks and closes are the user's:
 * they reach the kept listener from whoever plays them.
 */
public class InterstitialAd {
	private AdListener listener;
	private String adUnitId;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		if (adUnitId == null) {
			throw new IllegalStateException("The ad unit ID must be set before loadAd is called.");
		}
		loaded = true;
		listener.onAdLoaded();
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded) {
			loaded = false;
			listener.onAdOpened();
		}
	}
}
