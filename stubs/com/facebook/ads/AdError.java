// Stand-in for the Facebook Audience Network SDK (not the real SDK): what AdManager calls, no network.
package com.facebook.ads;

/** Why an ad failed, as handed to InterstitialAdListener.onError. */
public class AdError {
	private final String errorMessage;

	public AdError(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
