package com.Telsalor.huskypuppies;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * This class contains some common functionality among interstitial helpers.
 */
public abstract class InterstitialHelperBase {
    boolean enabled = true;
    /** Pending action to run once the interstitial flow allows it. */
    private Runnable pendingAction;
    static android.support.v4.content.c controller;
    static Context appContext;

    /** The item captured from the last awaited Paused event. */
    static AudioItem pausedItem;
    /** Set this to true to capture the next Paused event. */
    static boolean awaitingPause;
    /** Receives the playback events. */
    static AudioServiceReceiver serviceReceiver;
    /** Updates the pausedItem field. */
    public static class AudioServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if ("".equals(action)) {
                    String playbackEvent = intent.getStringExtra("");
                    switch (AudioEvents.PlaybackEvent.valueOf(playbackEvent)) {
                        case Paused:
                            // Only the first Paused event after awaitingPause is set is captured;
                            // later pauses leave pausedItem unchanged.
                            if (awaitingPause) {
                                pausedItem = intent.getParcelableExtra("");
                                awaitingPause = false;
                            }
                            break;
                    }
                }
            }
        }
    }

    /** @return The current interstitial state. */
    protected abstract int getState();

    /** @return True if the interstitial can be shown on the given activity. */
    protected abstract boolean canShow(Activity activity);

    /** @return True if the interstitial is loaded. */
    protected abstract boolean isLoaded();

    /** @return True if the interstitial lifecycle has finished. */
    protected abstract boolean isFinished();

    /** Try to show the interstitial. */
    protected abstract boolean tryShow();

    /** Show the interstitial immediately. */
    protected abstract void showNow();

    /** Returns the placeholder key; subclasses may override it. */
    public String getPlaceholderKey() {
        return "developer_forgot_about_this_one";
    }

    /**
     * Request to show the interstitial at a given state.
     * @param action The action to run when the current state allows it.
     * @return True if the interstitial is shown.
     */
    public final boolean requestShow(Runnable action) {
        // A new request replaces any action still pending from an earlier one, and the replaced
        // action never runs from here.
        pendingAction = action;
        if (getState() == InterstitialState.RUN_BEFORE_SHOW) {
            runPendingAction();
            InterstitialTracker.onDone();
        }

        boolean shown = tryShow();
        // run the pending action right away if nothing was shown or the state asks for it
        if (!shown || getState() == InterstitialState.RUN_AFTER_SHOW) {
            // An action already run for RUN_BEFORE_SHOW is null by now, so it cannot run a second
            // time.
            runPendingAction();
            InterstitialTracker.onDone();
        }
        return shown;
    }
    /** Run the pending action and reset it afterwards. */
    private void runPendingAction() {
        if (pendingAction != null) {
            // The field is cleared only after run returns, so if the action throws it stays
            // pending and a later call runs it again.
            pendingAction.run();
            pendingAction = null;
        }
    }
    /** Called when the interstitial dismissed itself. */
    protected final void onDismissed() {
        if (getState() == InterstitialState.RUN_AFTER_DISMISS || getState() == InterstitialState.RUN_AFTER_DISMISS_OR_FAIL) {
            runPendingAction();
        }
        // The tracker is told the flow is done on every dismissal, whatever the state.
        InterstitialTracker.onDone();
    }
    /** Called when the interstitial failed to show. */
    protected final void onFailed() {
        // A failure runs the action only in RUN_AFTER_DISMISS_OR_FAIL; under RUN_AFTER_DISMISS it
        // stays pending.
        if (getState() == InterstitialState.RUN_AFTER_DISMISS_OR_FAIL) {
            runPendingAction();
        }
        InterstitialTracker.onDone();
    }
}
