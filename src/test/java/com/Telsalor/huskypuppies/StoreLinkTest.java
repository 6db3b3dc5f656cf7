/*
 * Checks under Robolectric which URIs the MainActivity links start for each value of
 * StoreUtils.store, and which events EventTracker logs. opened drains the application's started
 * activities, and tracked collects the messages logged under EventTracker's tag. store is a static
 * field, so resetStore restores "google" after each test to keep a later test from running under
 * another store.
 */
package com.Telsalor.huskypuppies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.ViewGroup;
import android.widget.ListView;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreLinkTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	@After
	public void resetStore() {
		StoreUtils.store = "google";
	}

	/** The data of every activity started so far, oldest first. */
	private List<String> opened() {
		List<String> uris = new ArrayList<>();
		for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
			// Entries are drained newest first, so inserting each at index 0 gives oldest first.
			// For example, starts A then B come out as B, A and are stored as [A, B].
			uris.add(0, i.getDataString());
		}
		return uris;
	}

	private List<String> tracked() {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(EventTracker.TAG)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void tapShowsTheInterstitialThenClosingItOpensAndTracksTheLink() {
		ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(16, list.getCount());
		// Row 12 is the first Market row, after the twelve Googleplay rows.
		assertEquals("details?id=com.Telsalor.huskypuppies", list.getItemAtPosition(12));

		list.performItemClick(null, 12, 12);
		// The tap only shows the ad; RUN_AFTER_DISMISS_OR_FAIL holds the link until the ad ends.
		assertEquals(List.of(), opened());

		InterstitialHelperTest.closeAd();
		assertEquals(List.of("market://details?id=com.Telsalor.huskypuppies"), opened());
		// The link's own event is logged before InterstitialTracker's Done event.
		assertEquals(List.of("Market, market://details?id=com.Telsalor.huskypuppies, null",
				"Interstitial, Done, null"), tracked());
	}

	@Test
	public void googlePlayFallsBackToTheWebFormOfItsPrefix() {
		// With activity checks on, starting an intent that nothing handles throws
		// ActivityNotFoundException. Only an http/https viewer is registered, so the primary URIs
		// fail and openMarket falls back to their web forms.
		shadowOf(app).checkActivities(true);
		ComponentName browser = new ComponentName("web", "Browser");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("http");
		filter.addDataScheme("https");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);

		new Googleplay_1617897526_5e15bfd1f2().runIntent(activity);
		new Market286924().runIntent(activity);
		new Market286925().runIntent(activity);
		new Market286926().runIntent(activity);

		assertEquals(List.of("http://play.google.com/store/apps/details?id=com.Telsalor.app_5e15bfd1f2",
				"http://play.google.com/store/apps/developer?id=Telsalor",
				"https://play.google.com/store/apps/dev?id=286925",
				"http://play.google.com/store/search?q=Telsalor"), opened());
	}

	@Test
	public void amazonOpensAppLinksAndToastsTheOthers() {
		StoreUtils.store = "amazon";
		new Market286923().runIntent(activity);
		assertEquals(List.of("amzn://apps/android?p=com.Telsalor.huskypuppies"), opened());
		// An app link opens directly and shows no toast.
		assertNull(ShadowToast.getTextOfLatestToast());

		new Market286924().runIntent(activity);
		assertEquals(List.of(), opened());
		// A link naming no app opens nothing under this store and shows a toast. Only the app
		// link's event is logged.
		assertEquals("Unable to open market link.", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("Market, amzn://apps/android?p=com.Telsalor.huskypuppies, null"), tracked());
	}

	@Test
	public void altStoreOpensAppLinksOnly() {
		StoreUtils.store = "alt";
		new Market286923().runIntent(activity);
		new Market286924().runIntent(activity);

		// Only the app link opens, through alt_store_app_url plus its package. The other link
		// opens nothing and shows no toast.
		assertEquals(List.of("samsungapps://ProductDetail/com.Telsalor.huskypuppies"), opened());
		assertEquals(1, tracked().size());
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
