/*
 * Robolectric tests that start InfoActivity through the launcher intent. They check the pages and
 * titles it shows for each language, the page path it tracks, the ad banner, and page flipping by
 * header buttons, screen swipes and web view swipes. Helpers build the activity, read the
 * flipper's displayed child and make down/up touch pairs. The last test shows that the displayed
 * page outlives destroying and relaunching the activity.
 */
package com.obdavan.jiuboo.af0935e4cd5920aa6c7c996a5ee53a70f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

	/**
	 * Uses the manifest's launcher entry, so the first test also proves InfoActivity is the app's
	 * main screen.
	 */
	private static Intent launcherIntent() {
		Application app = RuntimeEnvironment.getApplication();
		return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
	}

	private static ActivityController<InfoActivity> launch() {
		// setup runs create, start, postCreate, resume and visible, so views and the banner are
		// attached before any assertion.
		return Robolectric.buildActivity(InfoActivity.class, launcherIntent()).setup();
	}

	private static int page(InfoActivity activity) {
		return ((ViewFlipper) activity.findViewById(R.id.layoutswitcher)).getDisplayedChild();
	}

	private static MotionEvent touch(int action, float x, float y) {
		// Down and up times are zero and there is no meta state; only the action and coordinates
		// matter to these gestures.
		return MotionEvent.obtain(0, 0, action, x, y, 0);
	}

	private static void swipe(View view, float fromX, float fromY, float toX, float toY) {
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, fromX, fromY));
		// No move events are sent between down and up, so each test gesture is defined by its two
		// endpoints alone.
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, toX, toY));
	}

	/** Launches the screen and checks the pages it loads and the titles it shows. */
	private static void assertPagesAndTitles(String pageSuffix, int aboutTitle, int updateTitle) {
		InfoActivity activity = launch().get();
		WebView about = activity.findViewById(R.id.webview_about_jiuboo);
		WebView apps = activity.findViewById(R.id.webview_about_this);
		// English pages use the bare file name, and Chinese pages add _cn before .html, as in
		// about_jiuboo_cn.html.
		assertEquals("file:///android_asset/about_jiuboo" + pageSuffix + ".html", shadowOf(about).getLastLoadedUrl());
		assertEquals("file:///android_asset/allourapps" + pageSuffix + ".html", shadowOf(apps).getLastLoadedUrl());
		assertEquals(activity.getString(aboutTitle), ((TextView) activity.findViewById(R.id.info_about_mid)).getText());
		assertEquals(activity.getString(updateTitle), ((TextView) activity.findViewById(R.id.info_update_mid)).getText());
	}

	@Test
	public void launcherOpensInfoScreenTracksPageAndShowsBanner() {
		assertEquals(InfoActivity.class.getName(), launcherIntent().getComponent().getClassName());
		InfoActivity activity = launch().get();
		assertEquals(0, page(activity));
		// The first tracked page is the root path plus /InfoAndAbout, which is
		// /jiuboo/InfoAndAbout.
		assertEquals(BaseActivity.GOOGLE_TRACKER_ROOT_PATH + "/InfoAndAbout", activity.tracker.trackedPages.get(0));
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The banner is expected as the content frame's last child, because addContentView appends
		// it after the layout.
		View banner = content.getChildAt(content.getChildCount() - 1);
		assertTrue(banner instanceof AdView && banner.isShown());
	}

	@Test
	public void englishLoadsEnglishPages() {
		assertPagesAndTitles("", R.string.app_about_jiuboo_title, R.string.app_update);
	}

	@Test
	@Config(qualifiers = "zh")
	public void otherLanguageLoadsChinesePagesAndTitles() {
		assertPagesAndTitles("_cn", R.string.app_about_jiuboo_title_cn, R.string.app_update_cn);
	}

	@Test
	public void headerButtonsFlipAndWrapAtBothEnds() {
		InfoActivity activity = launch().get();
		ViewFlipper flipper = activity.findViewById(R.id.layoutswitcher);
		// With two pages, left on page 0 wraps to page 1 and right on page 1 wraps back to 0,
		// which covers both ends.
		flipper.getChildAt(0).findViewById(R.id.info_top_left).performClick();
		assertEquals(1, page(activity));
		flipper.getChildAt(1).findViewById(R.id.info_top_right).performClick();
		assertEquals(0, page(activity));
	}

	@Test
	public void screenSwipeFlipsOnlyPastFivePixels() {
		InfoActivity activity = launch().get();
		// A 4-pixel move (100 to 104) is ignored. A 10-pixel move to 110 flips to page 1, and 10
		// pixels back flips to 0.
		activity.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 0));
		activity.onTouchEvent(touch(MotionEvent.ACTION_UP, 104, 0));
		assertEquals(0, page(activity));
		activity.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 0));
		activity.onTouchEvent(touch(MotionEvent.ACTION_UP, 110, 0));
		assertEquals(1, page(activity));
		activity.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 110, 0));
		activity.onTouchEvent(touch(MotionEvent.ACTION_UP, 100, 0));
		assertEquals(0, page(activity));
	}

	@Test
	public void webViewSwipeFlipsOnlyWhenLongAndHorizontal() {
		InfoActivity activity = launch().get();
		View webView = activity.findViewById(R.id.webview_about_jiuboo);
		// A move of 80 px left is too short. 150 left with 300 down is too steep. 150 left with 20
		// down flips to 1, and 150 right with 20 up flips back to 0.
		swipe(webView, 300, 100, 220, 100);
		assertEquals(0, page(activity));
		swipe(webView, 300, 100, 150, 400);
		assertEquals(0, page(activity));
		swipe(webView, 300, 100, 150, 120);
		assertEquals(1, page(activity));
		swipe(webView, 150, 100, 300, 80);
		assertEquals(0, page(activity));
	}

	@Test
	public void screenReopensOnTheLastPage() {
		ActivityController<InfoActivity> controller = launch();
		assertEquals(0, page(controller.get()));
		// The relaunch gets no saved instance state, so the page must be stored somewhere that
		// outlasts the activity.
		controller.get().findViewById(R.id.info_top_right).performClick();
		controller.pause().stop().destroy();
		ActivityController<InfoActivity> reopened = launch();
		assertEquals(1, page(reopened.get()));
		// Pausing and resuming must not reset the page either.
		reopened.pause().resume();
		assertEquals(1, page(reopened.get()));
	}
}
