/*
 * Plays what a person does on a shown interstitial by reaching, through reflection, the listener
 * AdManager handed to each ad SDK and calling its callbacks directly. Each test first opens a
 * RateActivity under RateActivityTest.adSettings, so AdManager preloads an ad of the chosen type.
 * The helpers then read AdManager's static facebookAd or admobAd and that ad's private listener,
 * or IronSource's static listener. AdManager's state is static and outlives each activity, so
 * resetLoadCount runs before every test.
 */
package com.motorola.wallpaper.hd;

import static com.motorola.wallpaper.hd.RateActivityTest.adSettings;
import static com.motorola.wallpaper.hd.RateActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** What a person does on a shown ad is played through the listener that the ad SDK was handed. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
	/**
	 * Reads a declared field whatever its access, a static one when of is null. A renamed field
	 * throws NoSuchFieldException, so the test fails instead of getting null.
	 */
	static Object field(Class<?> owner, Object of, String name) throws Exception {
		Field f = owner.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(of);
	}

	static InterstitialAdListener facebookListener() throws Exception {
		Object ad = field(AdManager.class, null, "facebookAd");
		// This is the listener AdManager passed to setAdListener, so calling it acts as if the SDK
		// reported the event.
		return (InterstitialAdListener) field(com.facebook.ads.InterstitialAd.class, ad, "listener");
	}

	static AdListener admobListener() throws Exception {
		Object ad = field(AdManager.class, null, "admobAd");
		return (AdListener) field(com.google.android.gms.ads.InterstitialAd.class, ad, "listener");
	}

	static InterstitialListener ironSourceListener() throws Exception {
		return (InterstitialListener) field(IronSource.class, null, "listener");
	}

	@Before
	public void resetAds() {
		AdManager.resetLoadCount();
	}

	@Test
	public void adClicksOnEitherNetworkAddToTodaysTally() throws Exception {
		adSettings("facebook").commit();
		RateActivity activity = open().get();
		facebookListener().onAdClicked(null);
		assertEquals(1, AdManager.getClickCount(activity));
		// Switching the type and opening again loads an admob ad; the count goes from 1 to 2, so
		// both networks feed one tally.
		adSettings("admob").commit();
		open();
		admobListener().onAdLeftApplication();
		assertEquals(2, AdManager.getClickCount(activity));
	}

	@Test
	public void eachNetworkReloadsAfterItsAdIsClosed() throws Exception {
		for (String type : new String[] {"facebook", "admob", "ironsource"}) {
			// A fresh start for each network: ironsource initialises on the first load.
			AdManager.resetLoadCount();
			// With bicycles at 0 the ad button shows the ad at once and uses it up, so isAdReady
			// stays false until the close callback loads again.
			adSettings(type).putLong("bicycles", 0).commit();
			open().get().findViewById(R.id.hangs).performClick();
			assertFalse(type + " shown", AdManager.isAdReady());
			if (type.equals("facebook")) {
				facebookListener().onInterstitialDismissed(null);
			} else if (type.equals("admob")) {
				admobListener().onAdClosed();
			} else {
				ironSourceListener().onInterstitialAdClosed();
			}
			assertTrue(type + " reloaded", AdManager.isAdReady());
		}
	}

	@Test
	public void ironSourceInitialisesOnlyOnTheFirstLoadAfterAReset() throws Exception {
		RateActivity activity = open().get();
		AdManager.setAdType("ironsource");
		AdManager.loadAd("key", activity);
		InterstitialListener first = ironSourceListener();
		AdManager.loadAd("key", activity);
		// The same listener after a second load shows that init and listener setup ran only on the
		// first load; after resetLoadCount the next load installs a new one.
		assertSame(first, ironSourceListener());
		AdManager.resetLoadCount();
		assertFalse("nothing loaded since the reset", AdManager.isAdReady());
		AdManager.loadAd("key", activity);
		assertNotSame(first, ironSourceListener());
	}

	@Test
	public void noTypeSetLoadsAndDestroysNothing() throws Exception {
		RateActivity activity = open().get();
		Field type = AdManager.class.getDeclaredField("adType");
		type.setAccessible(true);
		// Clearing adType covers a type never set; loadAd and destroyAd must then do nothing and
		// not throw.
		type.set(null, null);
		AdManager.loadAd("unit", activity);
		assertFalse(AdManager.isAdReady());
		AdManager.destroyAd();
	}

	@Test
	public void facebookErrorShowsAToast() throws Exception {
		adSettings("facebook").commit();
		open();
		facebookListener().onError(null, new AdError("no fill"));
		// Only the end is checked: the toast ends with the AdError message after a colon and a
		// space.
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith(": no fill"));
	}
}
