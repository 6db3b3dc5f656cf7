package com.Telsalor.huskypuppies;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import ads.InterstitialAd;

/**
 * Shows the ad network's interstitial on an activity, running the requested action when its state
 * allows it.
 */
public class InterstitialHelper extends InterstitialHelperBase {
	private final Activity activity;
	private final int state;
	private final InterstitialAd ad = new InterstitialAd(new InterstitialAd.Listener() {
		@Override
		public void onDismissed() {
			adEnded();
			InterstitialHelper.this.onDismissed();
		}

		@Override
		public void onFailed() {
			adEnded();
			InterstitialHelper.this.onFailed();
		}
	});
	private boolean finished = true;

	/** @param state One of InterstitialState's constants. */
	public InterstitialHelper(Activity activity, int state) {
		this.activity = activity;
		this.state = state;
		ad.load();
		Context app = activity.getApplicationContext();
		if (appContext != app) {
			appContext = app;
			serviceReceiver = new AudioServiceReceiver();
			appContext.registerReceiver(serviceReceiver, new IntentFilter(""), Context.RECEIVER_NOT_EXPORTED);
		}
	}

	@Override
	protected int getState() {
		return state;
	}

	@Override
	protected boolean canShow(Activity activity) {
		return enabled && !activity.isFinishing();
	}

	@Override
	protected boolean isLoaded() {
		return ad.isLoaded();
	}

	@Override
	protected boolean isFinished() {
		return finished;
	}

	@Override
	protected boolean tryShow() {
		if (isLoaded() && canShow(activity)) {
			showNow();
			return true;
		}
		return false;
	}

	@Override
	protected void showNow() {
		// capture the pause that the interstitial causes
		awaitingPause = true;
		finished = false;
		ad.show(activity);
	}

	/** Ends the showing and loads the ad again for the next request. */
	private void adEnded() {
		finished = true;
		ad.load();
	}
}
