/*
 * Stand-in for an ad network's interstitial, which is not rebuilt here: it "loads" at once with no
 * network; shown on an activity it puts up a plain dialog (the word "Ad" and a Close button) and
 * reports its dismissal, or reports a failure when the activity is finishing.
 */
package ads;

import android.app.Activity;
import android.app.AlertDialog;

public class InterstitialAd {
	/** Told how a showing ended. */
	public interface Listener {
		void onDismissed();

		void onFailed();
	}

	private final Listener listener;
	private boolean loaded;

	public InterstitialAd(Listener listener) {
		this.listener = listener;
	}

	public void load() {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show(Activity activity) {
		loaded = false;
		if (activity.isFinishing()) {
			listener.onFailed();
			return;
		}
		new AlertDialog.Builder(activity)
				.setMessage("Ad")
				.setPositiveButton("Close", null)
				.setOnDismissListener(dialog -> listener.onDismissed())
				.show();
	}
}
