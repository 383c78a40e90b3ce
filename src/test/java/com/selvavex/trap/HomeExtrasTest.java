/*
 * Covers the home screen's side paths. The more-themes list has checkbox rows that decide which
 * themes the home list shows, and that choice lasts across a fresh restart. The other paths are
 * the help button and Back's exit overlay with its No, Review and Yes buttons. Each test starts
 * from TestSupport.fresh and a set-up NewHomeScreen.
 */
package com.selvavex.trap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvatec.wordsearch.R;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeExtrasTest {

	ActivityController<NewHomeScreen> controller;
	NewHomeScreen home;

	@Before
	public void setUp() throws Exception {
		TestSupport.fresh();
		controller = Robolectric.buildActivity(NewHomeScreen.class).setup();
		home = controller.get();
	}

	/**
	 * Builds the row view from the adapter instead of reading a laid-out child, so rows below the
	 * visible area, such as index 14, can be read.
	 */
	static String themeAt(ListView list, int i) {
		return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.themeName)).getText().toString();
	}

	/** The home bottom bar opens the more-themes screen; a tap on its first row, then Back to the home screen. */
	void tapFirstMoreTheme(int expectedBox) {
		// Home is paused and stopped as a real switch would leave it, and the more-themes screen
		// is built from the captured intent. The first row's checkbox is toggled through its
		// parent and its image checked. Back then finishes that screen, and home restarts and
		// resumes, which is when its list is expected to change.
		home.findViewById(R.id.bottomLayout).performClick();
		Intent i = Shadows.shadowOf(home).getNextStartedActivity();
		assertEquals(MoreThemeScreenAmazon.class.getName(), i.getComponent().getClassName());
		controller.pause().stop();
		MoreThemeScreenAmazon more = Robolectric.buildActivity(MoreThemeScreenAmazon.class, i).setup().visible().get();
		ListView list = (ListView) more.findViewById(R.id.mainLayout);
		assertEquals(15, list.getAdapter().getCount());
		// Lets the list lay out its rows before getChildAt(0).
		ShadowLooper.idleMainLooper();
		ImageView box = (ImageView) list.getChildAt(0).findViewById(R.id.checkBox1);
		((View) box.getParent()).performClick();
		assertEquals(expectedBox, Shadows.shadowOf(box.getDrawable()).getCreatedFromResId());
		more.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(more.isFinishing());
		controller.restart().resume();
	}

	/**
	 * Unticking the first theme drops the home list to 14 and puts another theme on top. After a
	 * fresh home screen the list still has 14. Ticking the theme again brings it back at the end,
	 * index 14, not at its old first place.
	 */
	@Test
	public void aTapOnAListedThemeDeselectsOrSelectsItAndTheHomeListFollowsAlsoAfterARestart() throws Exception {
		ListView homeList = (ListView) home.findViewById(R.id.mainLayout);
		String first = themeAt(homeList, 0);
		tapFirstMoreTheme(R.drawable.check_box_new);
		assertEquals(14, homeList.getAdapter().getCount());
		assertFalse(first.equals(themeAt(homeList, 0)));

		controller.pause().stop().destroy();
		TestSupport.fresh();
		controller = Robolectric.buildActivity(NewHomeScreen.class).setup();
		home = controller.get();
		homeList = (ListView) home.findViewById(R.id.mainLayout);
		assertEquals(14, homeList.getAdapter().getCount());
		tapFirstMoreTheme(R.drawable.checkboxactive_new);
		assertEquals(15, homeList.getAdapter().getCount());
		assertEquals(first, themeAt(homeList, 14));
	}

	@Test
	public void theHelpButtonOpensTheRules() {
		home.findViewById(R.id.help).performClick();
		Intent i = Shadows.shadowOf(home).getNextStartedActivity();
		assertEquals(HelpScreen.class.getName(), i.getComponent().getClassName());
		HelpScreen help = Robolectric.buildActivity(HelpScreen.class, i).setup().get();
		ArrayList<View> found = new ArrayList<View>();
		help.getWindow().getDecorView().findViewsWithText(found, help.getString(R.string.help_find), View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, found.size());
	}

	/**
	 * While the overlay shows, the bottom bar starts nothing and a second Back hides it. No hides
	 * it and leaves isExit false. Review opens the review URL with ACTION_VIEW without finishing,
	 * and Yes finishes.
	 */
	@Test
	public void backTogglesTheExitOverlayWhichBlocksTheHomeAndWhoseButtonsHideReviewAndFinish() {
		View overlay = home.findViewById(R.id.exitLayout);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		home.dispatchKeyEvent(back);
		assertEquals(View.VISIBLE, overlay.getVisibility());
		home.findViewById(R.id.bottomLayout).performClick();
		assertNull(Shadows.shadowOf(home).getNextStartedActivity());
		home.dispatchKeyEvent(back);
		assertEquals(View.GONE, overlay.getVisibility());

		home.dispatchKeyEvent(back);
		home.findViewById(R.id.noExitButtonLayoutGlow).performClick();
		assertEquals(View.GONE, overlay.getVisibility());
		assertFalse(NewHomeScreen.isExit);

		home.dispatchKeyEvent(back);
		home.findViewById(R.id.reviewButtonLayoutGlow).performClick();
		Intent review = Shadows.shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, review.getAction());
		assertEquals(Uri.parse(Reviewer.getReviewURL()), review.getData());
		assertFalse(home.isFinishing());
		home.findViewById(R.id.yesButtonLayoutGlow).performClick();
		assertTrue(home.isFinishing());
	}
}
