// Stand-in for the Facebook Audience Network SDK (not the real SDK): what AdManager calls, no network.
package com.facebook.ads;

/** An ad, as handed to the listener's callbacks. */
public interface Ad {
}
