// Stand-in for the ironSource mediation SDK (not the real SDK): what AdManager calls, no network.
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface InterstitialListener {
	void onInterstitialAdReady();

	void onInterstitialAdLoadFailed(IronSourceError ironSourceError);

	void onInterstitialAdShowSucceeded();

	void onInterstitialAdShowFailed(IronSourceError ironSourceError);

	void onInterstitialAdClicked();

	void onInterstitialAdOpened();

	void onInterstitialAdClosed();
}
