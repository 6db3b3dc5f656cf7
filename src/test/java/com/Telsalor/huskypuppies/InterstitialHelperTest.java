/*
 * Runs InterstitialHelper under Robolectric on a real MainActivity. For each InterstitialState it
 * checks when the pending action runs relative to the ad dialog, and it also checks how the shared
 * receiver handles pause broadcasts. Each action appends its name to events, marked "while shown"
 * when the latest dialog is up, so one list records both order and timing.
 */
package com.Telsalor.huskypuppies;

import static com.Telsalor.huskypuppies.InterstitialState.RUN_AFTER_DISMISS;
import static com.Telsalor.huskypuppies.InterstitialState.RUN_AFTER_DISMISS_OR_FAIL;
import static com.Telsalor.huskypuppies.InterstitialState.RUN_AFTER_SHOW;
import static com.Telsalor.huskypuppies.InterstitialState.RUN_BEFORE_SHOW;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InterstitialHelperTest {
	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	private final List<String> events = new ArrayList<>();

	/** Closes the interstitial's dialog as a user would. */
	static void closeAd() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The dialog's dismiss listener arrives as a looper message. The main looper is idled so
		// that the dismissal is delivered before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** An action that records its name, and whether the interstitial was showing when it ran. */
	private Runnable action(String name) {
		return () -> {
			Dialog ad = ShadowDialog.getLatestDialog();
			events.add(ad != null && ad.isShowing() ? name + " while shown" : name);
		};
	}

	/** Shows the helper's interstitial again on the finishing activity, so that it fails. */
	private void failAd(InterstitialHelper helper) {
		// Finishing the activity makes the next show report a failure instead of putting up a
		// dialog. The dialog from the earlier show stays up.
		activity.finish();
		helper.showNow();
	}

	@Test
	public void beforeShowRunsBeforeTheAdAndAfterShowRightAfterIt() {
		// With RUN_BEFORE_SHOW, "a" runs before its dialog appears. With RUN_AFTER_SHOW, "b" runs
		// once the second helper's dialog is up, so only b is marked shown.
		assertTrue(new InterstitialHelper(activity, RUN_BEFORE_SHOW).requestShow(action("a")));
		closeAd();
		assertTrue(new InterstitialHelper(activity, RUN_AFTER_SHOW).requestShow(action("b")));
		assertEquals(List.of("a", "b while shown"), events);
	}

	@Test
	public void afterDismissRunsOnDismissalButNotOnFailure() {
		InterstitialHelper helper = new InterstitialHelper(activity, RUN_AFTER_DISMISS);
		helper.requestShow(action("a"));
		failAd(helper);
		// The failure ended the showing, but RUN_AFTER_DISMISS ignores it, so "a" stays pending
		// until the first dialog is closed.
		assertEquals(List.of(), events);
		closeAd();
		assertEquals(List.of("a"), events);
	}

	@Test
	public void afterDismissOrFailRunsOnFailureToo() {
		InterstitialHelper helper = new InterstitialHelper(activity, RUN_AFTER_DISMISS_OR_FAIL);
		helper.requestShow(action("a"));
		failAd(helper);
		// the first showing's dialog is still up
		assertEquals(List.of("a while shown"), events);
	}

	@Test
	public void nothingShownRunsAtOnceAndANewRequestReplacesThePendingOne() {
		InterstitialHelper helper = new InterstitialHelper(activity, RUN_AFTER_DISMISS);
		helper.enabled = false;
		// While disabled, canShow is false, so nothing shows, requestShow returns false and "a"
		// runs at once.
		assertFalse(helper.requestShow(action("a")));
		helper.enabled = true;
		assertTrue(helper.requestShow(action("b")));
		// the ad is not loaded again until it is closed: c runs at once and b never runs
		assertFalse(helper.requestShow(action("c")));
		closeAd();
		// "b" never appears, even after closing, so the replaced action is dropped, not queued.
		assertEquals(List.of("a", "c while shown"), events);
	}

	@Test
	public void registeredReceiverCapturesTheFirstPauseOnly() {
		// Both fields are static and shared by all helpers and tests, so they are set before the
		// first broadcast.
		InterstitialHelperBase.awaitingPause = false;
		InterstitialHelperBase.pausedItem = new AudioItem();
		// showing the interstitial awaits the pause that it causes
		new InterstitialHelper(activity, RUN_AFTER_DISMISS).requestShow(action("a"));
		Intent paused = new Intent("").putExtra("", AudioEvents.PlaybackEvent.Paused.name());
		RuntimeEnvironment.getApplication().sendBroadcast(paused);
		shadowOf(Looper.getMainLooper()).idle();
		// The awaited pause clears the flag and drops the stored item.
		assertFalse(InterstitialHelperBase.awaitingPause);
		assertNull(InterstitialHelperBase.pausedItem);

		AudioItem kept = new AudioItem();
		InterstitialHelperBase.pausedItem = kept;
		RuntimeEnvironment.getApplication().sendBroadcast(paused);
		shadowOf(Looper.getMainLooper()).idle();
		// With nothing awaited, the same broadcast leaves the stored item untouched.
		assertSame(kept, InterstitialHelperBase.pausedItem);

		InterstitialHelperBase.awaitingPause = true;
		// Called directly with an intent carrying another action, the receiver ignores it, so the
		// flag stays set.
		InterstitialHelperBase.serviceReceiver.onReceive(activity, new Intent("other"));
		assertTrue(InterstitialHelperBase.awaitingPause);
	}
}
