// Stand-in for the ironSource mediation SDK (not the real SDK): what AdManager calls, no network.
package com.ironsource.mediationsdk.logger;

/** Why a load or show failed, as handed to InterstitialListener. */
public class IronSourceError {
}
