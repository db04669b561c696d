/*
 * Base for activities that each own an analytics tracker created with the instance, can lay the ad
 * banner over their content, and must redraw their theme images for a given theme name.
 */
package com.obdavan.jiuboo.af0935e4cd5920aa6c7c996a5ee53a70f;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.AdView;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public abstract class BaseActivity extends Activity {
	public static final String GOOGLE_TRACKER_ROOT_PATH = "/jiuboo";
	protected final GoogleAnalyticsTracker tracker = new GoogleAnalyticsTracker();

	/** Lays the ad banner over the bottom of the screen's content. */
	protected void addAdmob() {
		// addContentView appends the banner on top of the layout already set. setContentView
		// clears the content frame, so call this after it. Bottom gravity pins the banner there
		// without resizing the layout.
		addContentView(new AdView(this), new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
	}

	public abstract void updateThemeImages(String theme);
}
