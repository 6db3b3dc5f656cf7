/*
 * Opens a store page for the link in this class's string resource, choosing an Amazon,
 * alternate-store or Play-style path by store check. Each path that reaches openMarket then logs a
 * "Market" event with the URI it opened, so an event is never tracked without an open call.
 */
package com.Telsalor.huskypuppies;

import android.content.Context;
import android.widget.Toast;

public class Market286923 {
	public void runIntent(Context context)
	{
		String link = context.getApplicationContext().getResources().getString(R.string.Market286923_sublink);

		if (StoreUtils.isAmazonStore()) {
			String id = StoreUtils.extractId(link);
            // An empty id yields a short toast instead of a store page, and nothing is tracked.
            if (id.length() > 0) {
                String primaryUri = "amzn://apps/"+id;
                String fallbackUri = "http://www.amazon.com/gp/mas/dl/"+id;
                StoreUtils.openMarket(context, primaryUri, fallbackUri);
                EventTracker.track("Market", primaryUri, null);
            } else {
                Toast toast = Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT);
                toast.show();
            }
        } else if (StoreUtils.isAltStore()) {
			String resolved = StoreUtils.resolveAltId(context, link);
			// A null or empty result ends quietly, with no toast and no event.
			if (resolved != null && !resolved.equals("")) {
				StoreUtils.openMarket(context, resolved, resolved);
				EventTracker.track("Market", resolved, null);
			}
		} else {
            // E.g. "details?id=x" takes the http apps/ prefix, "dev?id=7" the https one, others
            // the bare store/ prefix.
            String fmt = link.startsWith("details?") || link.startsWith("developer?")
                    ? "http://play.google.com/store/apps/" : link.startsWith("dev?")
                    ? "https://play.google.com/store/apps/" : "http://play.google.com/store/";
            String primaryUri = "market://"+link;
            String fallbackUri = fmt + link;
            StoreUtils.openMarket(context, primaryUri, fallbackUri);
            EventTracker.track("Market", primaryUri, null);
        }
	}
}
