package com.Telsalor.huskypuppies;

/**
 * Tracks the interstitial flows.
 */
public class InterstitialTracker {
	/** Tracks the end of an interstitial flow. */
	public static void onDone() {
		EventTracker.track("Interstitial", "Done", null);
	}
}
