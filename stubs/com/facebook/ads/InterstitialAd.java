// Stand-in for the Facebook Audience Network SDK (not the real SDK): what AdManager calls, no network.
package com.facebook.ads;

import android.content.Context;

/**
 * One interstitial: loading makes it ready, showing uses it up. Clicks and closes are the user's:
 * they reach the kept listener from whoever plays them.
 */
public class InterstitialAd implements Ad {
	private InterstitialAdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		loaded = true;
		listener.onAdLoaded(this);
	}

	public boolean isAdLoaded() {
		return loaded;
	}

	public boolean show() {
		if (!loaded) {
			return false;
		}
		loaded = false;
		listener.onInterstitialDisplayed(this);
		listener.onLoggingImpression(this);
		return true;
	}

	public void destroy() {
		loaded = false;
		listener = null;
	}
}
