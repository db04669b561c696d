// Stand-in for Google's analytics tracker, which can't be had here: it only keeps the page paths it is given.
package com.google.android.apps.analytics;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalyticsTracker {
	public final List<String> trackedPages = new ArrayList<>();

	public void trackPageView(String page) {
		// Only records the path; the real tracker sends it.
		trackedPages.add(page);
	}
}
