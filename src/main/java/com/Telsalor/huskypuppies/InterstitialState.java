package com.Telsalor.huskypuppies;

/**
 * When an interstitial helper runs its pending action.
 */
public class InterstitialState {
	public static final int RUN_BEFORE_SHOW = 0;
	public static final int RUN_AFTER_SHOW = 1;
	public static final int RUN_AFTER_DISMISS = 2;
	public static final int RUN_AFTER_DISMISS_OR_FAIL = 3;
}
