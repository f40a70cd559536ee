// Stand-in for the ironSource mediation SDK (not the real SDK): what AdManager calls, no network.
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * One interstitial for the process: loading after init makes it ready, showing uses it up. Clicks
 * and closes are the user's: they reach the kept listener from whoever plays them.
 */
public class IronSource {
	private static String appKey;
	private static InterstitialListener listener;
	private static boolean ready;

	public static void init(Activity activity, String key) {
		appKey = key;
	}

	public static void setInterstitialListener(InterstitialListener interstitialListener) {
		listener = interstitialListener;
	}

	public static void loadInterstitial() {
		if (appKey == null) {
			listener.onInterstitialAdLoadFailed(new IronSourceError());
			return;
		}
		ready = true;
		listener.onInterstitialAdReady();
	}

	public static boolean isInterstitialReady() {
		return ready;
	}

	public static void showInterstitial() {
		if (!ready) {
			return;
		}
		ready = false;
		listener.onInterstitialAdOpened();
		listener.onInterstitialAdShowSucceeded();
	}
}
