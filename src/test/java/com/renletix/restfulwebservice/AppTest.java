/*
 * Robolectric tests follow the path from the launcher list into Form1 and back up to StartForm.
 * tapSite launches a fresh list activity for each call, taps one row and returns the intent that
 * was captured rather than started. The tests then build Form1 from that intent themselves.
 * HostActivity replaces the activity shadow for every activity, so Up navigation can be observed.
 */
package com.renletix.restfulwebservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.HostActivity.class)
public class AppTest {
	/** Plays the host's part in Activity.navigateUpTo, which Robolectric leaves empty. */
	@Implements(Activity.class)
	public static class HostActivity extends ShadowActivity {
		/**
		 * Null until navigateUpTo runs; each activity instance has its own shadow, so this holds
		 * only that activity's last Up intent.
		 */
		Intent upIntent;

		@Implementation
		protected boolean navigateUpTo(Intent intent) {
			upIntent = intent;
			// Reports the parent as reached without starting anything.
			return true;
		}
	}

	/** Starts the launcher activity as Android does and taps site {@code position}. */
	private static Intent tapSite(int position) throws Exception {
		// Taken from the manifest instead of naming StartForm, so the test runs whichever activity
		// the app actually launches.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.renletix.restfulwebservice");
		Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity startForm = Robolectric.buildActivity(start, launch).setup().get();
		ListView list = startForm.findViewById(android.R.id.list);
		String[] sites = startForm.getResources().getStringArray(R.array.tourist_sites);
		// Every array entry must be a row, so a position indexes sites directly.
		assertEquals(sites.length, list.getCount());
		// A null view is enough to fire onListItemClick; the id passed equals the position, as
		// ArrayAdapter's ids are positions.
		list.performItemClick(null, position, position);
		// Started intents are only recorded here, which is why callers build Form1 from the
		// returned intent.
		Intent opened = shadowOf(startForm).getNextStartedActivity();
		assertEquals(Form1.class.getName(), opened.getComponent().getClassName());
		assertEquals(sites[position], opened.getStringExtra("key"));
		return opened;
	}

	@Test
	public void startFormOpensForm1WithTheTappedSiteAsKey() throws Exception {
		int count = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.tourist_sites).length;
		assertTrue(count > 0);
		for (int position = 0; position < count; position++) {
			String key = tapSite(position).getStringExtra("key");
			// A key's first two letters must name an asset page: a key "Rome" needs "Ro.html", or
			// open throws IOException and fails the test.
			RuntimeEnvironment.getApplication().getAssets().open(key.substring(0, 2) + ".html").close();
		}
	}

	@Test
	public void form1ShowsThePageTheKeyNamesUnderTheBanner() throws Exception {
		Intent intent = tapSite(0);
		Form1 form1 = Robolectric.buildActivity(Form1.class, intent).setup().get();
		// This is the stub AdView, which loads no ads.
		assertTrue(form1.findViewById(R.id.adView1) instanceof AdView);
		String page = intent.getStringExtra("key").substring(0, 2) + ".html";
		assertEquals("file:///android_asset/" + page, shadowOf((WebView) form1.findViewById(R.id.webView1)).getLastLoadedUrl());
	}

	@Test
	public void upGoesBackToStartFormThroughForm1() throws Exception {
		Form1 form1 = Robolectric.buildActivity(Form1.class, tapSite(0)).setup().get();
		// Stands for tapping the action bar's Up button; Form1 must report it handled.
		assertTrue(form1.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
		// The cast works only because @Config installs HostActivity as the shadow for all
		// activities.
		HostActivity host = (HostActivity) shadowOf(form1);
		assertEquals(StartForm.class.getName(), host.upIntent.getComponent().getClassName());
	}

	@Test
	public void form1NeedsAKeyOfAtLeastTwoCharacters() {
		Intent shortKey = new Intent(RuntimeEnvironment.getApplication(), Form1.class).putExtra("key", "a");
		// With "a", substring(0, 2) throws, so setup fails before any page loads.
		assertThrows(StringIndexOutOfBoundsException.class, () -> Robolectric.buildActivity(Form1.class, shortKey).setup());
		Intent noKey = new Intent(RuntimeEnvironment.getApplication(), Form1.class).putExtra("other", "ab");
		// A missing key reads as null, so the substring call throws NullPointerException.
		assertThrows(NullPointerException.class, () -> Robolectric.buildActivity(Form1.class, noKey).setup());
		Intent noExtras = new Intent(RuntimeEnvironment.getApplication(), Form1.class);
		assertThrows(NullPointerException.class, () -> Robolectric.buildActivity(Form1.class, noExtras).setup());
	}
}
