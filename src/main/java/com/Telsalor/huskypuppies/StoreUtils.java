package com.Telsalor.huskypuppies;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The store this build targets, and how its links are opened.
 */
public class StoreUtils {
	/** The store this build targets: "google", "amazon" or "alt". */
	static String store = "google";

	private static final String DETAILS_PREFIX = "details?id=";

	public static boolean isAmazonStore() {
		return "amazon".equals(store);
	}

	public static boolean isAltStore() {
		return "alt".equals(store);
	}

	/** @return Amazon's app path for a details link, or "" when the link names no app. */
	public static String extractId(String link) {
		String id = appId(link);
		return id == null ? "" : "android?p=" + id;
	}

	/** @return The alternative store's app page for a details link, or null when the link names no app. */
	public static String resolveAltId(Context context, String link) {
		String id = appId(link);
		return id == null ? null : context.getString(R.string.alt_store_app_url) + id;
	}

	/** @return The package a details link names, or null. */
	private static String appId(String link) {
		if (link == null || !link.startsWith(DETAILS_PREFIX) || link.length() == DETAILS_PREFIX.length()) {
			return null;
		}
		return link.substring(DETAILS_PREFIX.length());
	}

	/** Views primaryUri, or fallbackUri when nothing handles primaryUri. */
	public static void openMarket(Context context, String primaryUri, String fallbackUri) {
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(primaryUri)));
		} catch (ActivityNotFoundException e) {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUri)));
		}
	}
}
