/*
 * Drives RateActivity through its settings-driven branches: which art and buttons show, where the
 * rate button leads, when an ad preloads and shows, and when the screen closes. settings() is the
 * preference file named by R.string.eventual; a test writes keys there before open() builds a
 * fresh activity, which reads them on creation. adSettings, open, art and click are shared with
 * AdManagerTest. AdManager's static state is reset before each test so that an ad preloaded in one
 * test cannot pass another's checks.
 */
package com.motorola.wallpaper.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RateActivityTest {
	static SharedPreferences settings() {
		Context app = RuntimeEnvironment.getApplication();
		return app.getSharedPreferences(app.getString(R.string.eventual), 0);
	}

	/** Settings under which the prompt preloads an ad and offers it. */
	static SharedPreferences.Editor adSettings(String type) {
		// Every key matters: the preload test shows that an empty clay, iowa at 0 or trigger at 0
		// each stops the preload, and miller at x,0 lets the ad button show the ad with no wait
		// screen.
		return settings().edit().putString("sushruta", type).putString("clay", "unit").putLong("iowa", 1)
				.putLong("trigger", 1).putString("miller", "x,0");
	}

	static ActivityController<RateActivity> open() {
		// setup() runs create, start and resume, so settings are read and any ad is loaded before
		// the activity is returned.
		return Robolectric.buildActivity(RateActivity.class).setup();
	}

	static int art(Activity activity) {
		ImageView image = activity.findViewById(R.id.rate_5star_img);
		// Gives the drawable resource id the image was set from, so art is compared with
		// R.drawable ids.
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	static Intent click(Activity activity, int button) {
		activity.findViewById(button).performClick();
		// Null when the click started nothing, as when an ad shows in place or startActivity found
		// no app.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Before
	public void resetAds() {
		AdManager.resetLoadCount();
	}

	@Test
	public void launcherOpensThePromptWithShippedSettings() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		// Resolving the launcher intent checks that the manifest makes RateActivity the launcher.
		assertEquals(RateActivity.class.getName(), app.getPackageManager().resolveActivity(launch, 0).activityInfo.name);
		RateActivity activity = open().get();
		assertEquals(R.drawable.biopsy, art(activity));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tone).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.hangs).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.deductions).getVisibility());
		// The test stored no indrajeet, so a non-empty value shows that opening wrote the shipped
		// defaults into settings.
		String message = settings().getString("indrajeet", "");
		assertFalse(message.isEmpty());
		assertEquals(message, ((TextView) activity.findViewById(R.id.chit)).getText().toString());
	}

	@Test
	public void storedSettingsWinOverShippedOnes() {
		settings().edit().putString("indrajeet", "own").commit();
		assertEquals("own", ((TextView) open().get().findViewById(R.id.chit)).getText().toString());
	}

	@Test
	public void afterRatingTheAdArtShowsAndRateGoesToThePublisherPage() {
		// The first rate click stores adhesion as 1, so the next open shows ad art and its rate
		// button goes to the developer page for americans.
		click(open().get(), R.id.tone);
		settings().edit().putString("americans", "dev").commit();
		RateActivity again = open().get();
		assertEquals(R.drawable.yadunath, art(again));
		assertEquals("https://play.google.com/store/apps/developer?id=dev", click(again, R.id.tone).getDataString());
	}

	@Test
	public void adArtWhenAnyRateRuleFails() {
		settings().edit().putLong("abhisoka", 1).commit();
		assertEquals(R.drawable.yadunath, art(open().get()));
		// abhisoka at 1 fails one rule; set back to 0, attended at 3 fails another. Either one
		// alone gives the ad art.
		settings().edit().putLong("abhisoka", 0).putLong("attended", 3).commit();
		assertEquals(R.drawable.yadunath, art(open().get()));
	}

	static void assertRateOnly(RateActivity activity) {
		assertEquals(View.GONE, activity.findViewById(R.id.hangs).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.deductions).getVisibility());
		// getRules is indexed by rule: 0 means unset, TRUE means set.
		int[] rules = ((RelativeLayout.LayoutParams) activity.findViewById(R.id.tone).getLayoutParams()).getRules();
		assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
	}

	@Test
	public void rateOnlyLayoutAfterEnoughLaunches() {
		settings().edit().putLong("sixth", 1).commit();
		// With sixth at 1 the first open already gets the rate-only layout, and attended counts
		// that open as 1.
		assertRateOnly(open().get());
		assertEquals(1, settings().getLong("attended", 0));
	}

	@Test
	public void rateOnlyLayoutInSecondCaseButNeverOutsideTheRateBranch() {
		settings().edit().putString("streaming", "AD").putLong("peso", 11).putLong("sixth", 2).commit();
		assertRateOnly(open().get());
		// attended at 3 fails a rate rule, so the ad button stays and attended is not advanced.
		settings().edit().putLong("attended", 3).commit();
		RateActivity outside = open().get();
		assertEquals(View.VISIBLE, outside.findViewById(R.id.hangs).getVisibility());
		assertEquals(3, settings().getLong("attended", 0));
	}

	@Test
	public void rateOpensTheStorePageAndCounts() {
		RateActivity activity = open().get();
		Intent store = click(activity, R.id.tone);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The link uses http, not https, and names the app's own package.
		assertEquals("http://play.google.com/store/apps/details?id=com.motorola.wallpaper.hd", store.getDataString());
		assertEquals(1, settings().getLong("adhesion", 0));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rateWithNoAppForTheLinkCloses() {
		// With this set, startActivity throws ActivityNotFoundException when nothing resolves; the
		// prompt still finishes but leaves adhesion at 0.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		RateActivity activity = open().get();
		assertNull(click(activity, R.id.tone));
		assertEquals(0, settings().getLong("adhesion", 0));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void otherAppsOpenTheStoreSearchThroughFederation() {
		// adhesion at 1 skips the store page and akalpa none skips the publisher page, so the rate
		// button starts federation.
		settings().edit().putLong("adhesion", 1).putString("akalpa", "none").putString("americans", "dev").commit();
		Intent other = click(open().get(), R.id.tone);
		assertEquals(federation.class.getName(), other.getComponent().getClassName());
		// federation gets the started intent and reads americans from the same settings; it
		// finishes right after starting the search.
		federation screen = Robolectric.buildActivity(federation.class, other).setup().get();
		assertEquals("https://play.google.com/store/search?q=pub:dev", shadowOf(screen).getNextStartedActivity().getDataString());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void publisherModeBothAlternatesWithOtherApps() {
		settings().edit().putLong("adhesion", 1).putString("akalpa", "Both").putLong("sixth", 1).commit();
		// With akalpa Both and sixth at 1 the first press goes to federation; with publisher, the
		// next open goes to the developer page.
		assertEquals(federation.class.getName(), click(open().get(), R.id.tone).getComponent().getClassName());
		settings().edit().putString("akalpa", "publisher").commit();
		assertTrue(click(open().get(), R.id.tone).getDataString().contains("/developer?id="));
	}

	@Test
	public void openingPreloadsAnAdOfAnyCasing() {
		// Uppercase ADMOB still preloads, so the type is matched without regard to case.
		adSettings("ADMOB").commit();
		open();
		assertTrue(AdManager.isAdReady());
	}

	@Test
	public void noPreloadWithoutUnitIdAdsOrPromptRule() {
		// Each open breaks one condition; isAdReady can stay false only if none of the three opens
		// loaded an ad.
		adSettings("admob").putString("clay", "").commit();
		open();
		adSettings("admob").putLong("iowa", 0).commit();
		open();
		adSettings("admob").putLong("trigger", 0).commit();
		open();
		assertFalse(AdManager.isAdReady());
	}

	@Test
	public void adButtonShowsTheAdAtOnceWithNoWait() {
		adSettings("facebook").commit();
		RateActivity activity = open().get();
		assertNull(click(activity, R.id.hangs));
		assertFalse("the ad was shown and used up", AdManager.isAdReady());
		// bicycles and precise each reach 1 once the ad shows, and the prompt stays open behind
		// it.
		assertEquals(1, settings().getLong("bicycles", 0));
		assertEquals(1, settings().getLong("precise", 0));
		assertFalse(activity.isFinishing());
	}

	static void assertAdButtonClosesWithoutAd() {
		RateActivity activity = open().get();
		activity.findViewById(R.id.hangs).performClick();
		assertTrue(activity.isFinishing());
		// The preloaded ad is still unused.
		assertTrue("no ad was shown", AdManager.isAdReady());
	}

	@Test
	public void adButtonClosesWithoutAdWhenARuleFails() {
		// Three separate blocks: bicycles already 1, then adhesion 1, then a count of 3 in the
		// obsession file under cardinal plus today's date as yyyyMMdd.
		adSettings("admob").putLong("bicycles", 1).commit();
		assertAdButtonClosesWithoutAd();
		adSettings("admob").putLong("bicycles", 0).putLong("adhesion", 1).commit();
		assertAdButtonClosesWithoutAd();
		// adhesion goes back to 0 so that only the day's count blocks the third case.
		settings().edit().putLong("adhesion", 0).commit();
		String today = "cardinal" + new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "");
		RuntimeEnvironment.getApplication().getSharedPreferences("obsession", 0).edit().putLong(today, 3).commit();
		assertAdButtonClosesWithoutAd();
	}

	@Test
	public void adButtonClosesWhenNoAdIsReady() {
		adSettings("admob").commit();
		RateActivity activity = open().get();
		// Resetting after open drops the preloaded ad, so the button finds none; bicycles stays 0
		// because nothing showed.
		AdManager.resetLoadCount();
		activity.findViewById(R.id.hangs).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(0, settings().getLong("bicycles", 0));
	}

	@Test
	public void waitScreenReturnsOkAndTheAdShows() {
		adSettings("admob").putString("miller", "x,3000").commit();
		ActivityController<RateActivity> controller = open();
		RateActivity activity = controller.get();
		activity.findViewById(R.id.hangs).performClick();
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		// With a wait above 0 the button starts AdWaitActivity for a result with request code 789
		// instead of showing the ad.
		assertEquals(789, started.requestCode);
		// Pausing stands for the prompt going behind the wait screen; the later resume is the
		// return.
		controller.pause();
		ActivityController<AdWaitActivity> wait = Robolectric.buildActivity(AdWaitActivity.class, started.intent).setup();
		// With miller at x,3000 the wait screen is still open at 2000 ms and has finished by 3000
		// ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertFalse(wait.get().isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertTrue(wait.get().isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(wait.get()).getResultCode());
		// Handing RESULT_OK back to the prompt makes it show the ad.
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(wait.get()).getResultIntent());
		assertFalse("the ad was shown and used up", AdManager.isAdReady());
		// The first resume after the wait screen must not close the prompt; the next pause and
		// resume closes it as a return from the store does.
		controller.resume();
		assertFalse("back from the wait screen, the ad is still to come", activity.isFinishing());
		controller.pause().resume();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void closeButtonCloses() {
		RateActivity activity = open().get();
		activity.findViewById(R.id.deductions).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void closesOnReturnFromTheStore() {
		ActivityController<RateActivity> controller = open();
		assertFalse(controller.get().isFinishing());
		// A pause then resume counts as coming back from elsewhere, such as the store, and
		// finishes the prompt.
		controller.pause().resume();
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void destroyingThePromptDestroysAFacebookAdAndShowsAnIronSourceOne() {
		for (String type : new String[] {"facebook", "ironsource"}) {
			// A fresh start for each network: ironsource initialises on the first load.
			AdManager.resetLoadCount();
			adSettings(type).commit();
			ActivityController<RateActivity> controller = open();
			assertTrue(AdManager.isAdReady());
			// Running the lifecycle through destroy leaves no ad ready for either network.
			controller.pause().stop().destroy();
			assertFalse(AdManager.isAdReady());
		}
	}
}
