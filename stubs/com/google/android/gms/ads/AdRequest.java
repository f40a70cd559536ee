// Stand-in for the Google Mobile Ads SDK (not the real SDK): what AdManager calls, no network.
package com.google.android.gms.ads;

/** A request for one ad; it carries nothing here. */
public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
