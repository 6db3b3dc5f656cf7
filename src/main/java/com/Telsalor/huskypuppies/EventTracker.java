package com.Telsalor.huskypuppies;

import android.util.Log;

/**
 * Tracks the app's events. No analytics service is had, so each event is written to the log.
 */
public class EventTracker {
	static final String TAG = "EventTracker";

	public static void track(String category, String action, String label) {
		Log.i(TAG, category + ", " + action + ", " + label);
	}
}
