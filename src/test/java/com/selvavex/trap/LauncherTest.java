/*
 * Checks start-up: the launcher activity starts NewHomeScreen as soon as it is set up, and that
 * home screen lists 15 themes named as the theme handler's categories, in order.
 */
package com.selvavex.trap;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syvatec.wordsearch.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.fresh();
	}

	@Test
	public void launcherOpensHomeWithTheFifteenSelectedThemes() {
		Activity launcher = Robolectric.buildActivity(WordSearch_Newdesign_Google.class).setup().get();
		// Gives the intent the launcher started during setup.
		Intent next = Shadows.shadowOf(launcher).getNextStartedActivity();
		assertEquals(NewHomeScreen.class.getName(), next.getComponent().getClassName());

		NewHomeScreen home = Robolectric.buildActivity(NewHomeScreen.class, next).setup().get();
		ListView list = (ListView) home.findViewById(R.id.mainLayout);
		ListAdapter adapter = list.getAdapter();
		assertEquals(15, adapter.getCount());
		String[] categories = RefrenceWrapper.getRefrenceWrapper(home).getThemeHandler(home).categories;
		// Rows are built from the adapter, so all 15 are read whether laid out or not; row i must
		// name categories[i].
		for (int i = 0; i < 15; i++) {
			TextView name = (TextView) adapter.getView(i, null, list).findViewById(R.id.themeName);
			assertEquals(categories[i], name.getText().toString());
		}
	}
}
