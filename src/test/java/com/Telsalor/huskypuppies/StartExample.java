package com.Telsalor.huskypuppies;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app here: launches MainActivity, prints its rows, taps each row number given as an
 * argument, closes the interstitial that shows and prints what the tap opened or showed.
 * -Dstore=amazon|alt chooses the store.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	public static void main(String[] args) {
		// The run below happens in Robolectric's own class loader, so the rows go as a property.
		System.setProperty("taps", String.join(" ", args));
		System.exit(new JUnitCore().run(StartExample.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() {
		StoreUtils.store = System.getProperty("store", "google");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		System.out.println("Store: " + StoreUtils.store);
		for (int row = 0; row < list.getCount(); row++) {
			System.out.println(row + ": " + list.getItemAtPosition(row));
		}
		for (String tap : System.getProperty("taps").split(" ")) {
			if (tap.isEmpty()) {
				continue;
			}
			int row = Integer.parseInt(tap);
			System.out.println("Tap " + row + ":");
			list.performItemClick(null, row, row);
			Dialog ad = ShadowDialog.getLatestDialog();
			if (ad != null && ad.isShowing()) {
				System.out.println("  interstitial shown; closing it");
				InterstitialHelperTest.closeAd();
			}
			for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
				System.out.println("  opened " + i.getDataString());
			}
			if (ShadowToast.getTextOfLatestToast() != null) {
				System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
				ShadowToast.reset();
			}
		}
	}
}
