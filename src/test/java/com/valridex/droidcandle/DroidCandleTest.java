/*
 * Drives the app through Robolectric as a user would, starting from whatever launcher activity the
 * manifest names. The launch helper builds that activity through setup and window focus. The tests
 * then tap the screen, press keys, open the options menu through the settings button, and follow
 * started intents with next. The setPreferences helper writes the default shared preferences and
 * must run before launch, because the candle screen reads them when it is created. Screen state is
 * checked through background and overlay resource ids, whether animations run, and view
 * visibility.
 */
package com.valridex.droidcandle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valridex.droidcandle.controls.Preferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Tests the jobs of the app, started from its manifest as Android starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class DroidCandleTest {

	/**
	 * Starts the launcher activity that the manifest names, with its window focused.
	 */
	private ActivityController<? extends Activity> launch () throws Exception {
		// getLaunchIntentForPackage gives null when the manifest declares no launcher activity,
		// and the next line then throws NullPointerException.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.valridex.droidcandle");
		// asSubclass throws ClassCastException if the launcher class is not an Activity.
		Class<? extends Activity> main = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// Focus is given after setup, so any work the activity does on gaining focus has run
		// before a test inspects it.
		return Robolectric.buildActivity(main, intent).setup().windowFocusChanged(true);
	}

	/**
	 * Starts the activity that the given one started last.
	 */
	private Activity next (Activity from, Class<? extends Activity> expected) {
		// Takes a recorded started intent off the shadow's list; it is null when nothing was
		// started, and the next line then throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Comparing class names catches a click that opened a different screen; the same intent is
		// reused so the new activity gets its extras.
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		// Only the activity is kept and its controller is dropped, so the test never pauses or
		// stops it, though isFinishing can still be read.
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/**
	 * Opens the options menu with the settings button.
	 * 
	 * @return The view that holds the menu's items.
	 */
	private ViewGroup openMenu (Activity activity) {
		// The menu is opened through the ibSettings click handler, not a menu key.
		activity.findViewById(R.id.ibSettings).performClick();
		// Idling the main looper runs posted work, so the popup is added to the window manager
		// before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		// The shadow window manager records every added view; the last one is taken as the menu
		// popup, so nothing may be added after it.
		List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
		// The tests treat the children of the returned view as the items in order: Settings at 0,
		// Help at 1 and About at 2.
		return (ViewGroup) ((ViewGroup) windows.get(windows.size() - 1)).getChildAt(0);
	}

	/**
	 * Taps the screen once.
	 */
	private void tap (Activity activity) {
		// Both events share one down time, and the up comes 10 ms later at the same point (100,
		// 100), so they form a single tap.
		long now = SystemClock.uptimeMillis();
		// The events go straight to Activity.onTouchEvent, which bypasses the view hierarchy, so
		// only the activity's own handler sees them.
		activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
		activity.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 100, 100, 0));
	}

	/**
	 * Presses and releases a key.
	 */
	private void press (Activity activity, int keyCode) {
		// Keys go through the decor view, so the activity handles them through its normal key
		// dispatch.
		View window = activity.getWindow().getDecorView();
		// Both down and up are sent, because a handler may act on either one.
		window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	/**
	 * Stores the preferences that the candle screen reads.
	 */
	private void setPreferences (boolean allowAds, boolean overlay, String style) {
		// commit writes synchronously, so the values are in place when launch creates the
		// activity; the keys are the ones the settings screen edits.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("pref_allowadsonmain", allowAds).putBoolean("pref_overlay", overlay)
				.putString("pref_overlaystyle", style).commit();
	}

	@Test
	public void startShowsTheUnlitCandleScreen () throws Exception {
		// No preferences are set here, so the asserts below are the defaults: a plain candle
		// image, the overlay hidden and the banner shown.
		Activity activity = launch().get();

		assertTrue(activity instanceof DroidCandle);
		View main = activity.findViewById(R.id.llCandleScreen);
		assertEquals(R.drawable.img_candle, shadowOf(main.getBackground()).getCreatedFromResId());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ibSettings).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.ivOverlay).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ad).getVisibility());
	}

	@Test
	public void tapsLightAndBlowOutTheCandle () throws Exception {
		Activity activity = launch().get();
		View main = activity.findViewById(R.id.llCandleScreen);

		// The first tap swaps the background for a looping flame animation and hides the banner.
		tap(activity);
		AnimationDrawable flame = (AnimationDrawable) main.getBackground();
		assertTrue(flame.isRunning());
		assertFalse(flame.isOneShot());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.ad).getVisibility());

		// The second tap stops the flame, which is still held in flame, starts a one-shot smoke
		// animation and shows the banner again.
		tap(activity);
		assertFalse(flame.isRunning());
		AnimationDrawable smoke = (AnimationDrawable) main.getBackground();
		assertTrue(smoke.isRunning());
		assertTrue(smoke.isOneShot());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ad).getVisibility());
	}

	@Test
	public void bannerStaysWhileLitWhenAdsAreAllowed () throws Exception {
		// With ads allowed, the banner stays visible while the candle is lit, unlike the default
		// in the test above.
		setPreferences(true, false, "star");
		Activity activity = launch().get();

		tap(activity);
		assertTrue(((AnimationDrawable) activity.findViewById(R.id.llCandleScreen).getBackground()).isRunning());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ad).getVisibility());
	}

	@Test
	public void overlayShowsTheChosenStyle () throws Exception {
		String[] styles = { "star", "cross", "davidstar" };
		int[] images = { R.drawable.img_woodstar, R.drawable.img_woodcross, R.drawable.img_wooddavidstar };
		for (int i = 0; i < styles.length; i++) {
			// Each round writes the preferences and then launches a fresh activity, so every style
			// is read at creation; the style is passed as the assert message to name a failing
			// round.
			setPreferences(false, true, styles[i]);
			ImageView overlay = launch().get().findViewById(R.id.ivOverlay);

			assertEquals(View.VISIBLE, overlay.getVisibility());
			assertEquals(styles[i], images[i], shadowOf(overlay.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void settingsButtonOpensTheOptionsMenu () throws Exception {
		Activity activity = launch().get();

		ViewGroup menu = openMenu(activity);
		String[] titles = { "Settings", "Help", "About" };
		// The menu must hold exactly these three items and nothing else.
		assertEquals(titles.length, menu.getChildCount());
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], ((TextView) menu.getChildAt(i)).getText().toString());
		}
	}

	@SuppressWarnings("deprecation")
	@Test
	public void settingsEditWhatTheCandleScreenReads () throws Exception {
		ActivityController<? extends Activity> controller = launch();
		openMenu(controller.get()).getChildAt(0).performClick();
		Preferences settings = (Preferences) next(controller.get(), Preferences.class);

		ListPreference style = (ListPreference) settings.findPreference("pref_overlaystyle");
		// Nothing was stored before this test, so these values are the XML defaults: star style
		// and both boxes off.
		assertEquals("star", style.getValue());
		assertFalse(((CheckBoxPreference) settings.findPreference("pref_allowadsonmain")).isChecked());
		CheckBoxPreference overlay = (CheckBoxPreference) settings.findPreference("pref_overlay");
		assertFalse(overlay.isChecked());
		overlay.setChecked(true);
		// Entry value 1 is the style the test below expects to show the cross image.
		style.setValue(style.getEntryValues()[1].toString());

		// The first activity is stopped and restarted instead of relaunched, which checks that it
		// rereads the preferences when it returns to the front.
		controller.pause().stop().restart().start().resume().windowFocusChanged(true);
		ImageView image = controller.get().findViewById(R.id.ivOverlay);
		assertEquals(View.VISIBLE, image.getVisibility());
		assertEquals(R.drawable.img_woodcross, shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void helpSlidesInAndBackOrMenuClosesIt () throws Exception {
		// Each key gets a fresh candle activity, so one pass cannot affect the next.
		for (int key : new int[] { KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_MENU }) {
			Activity candle = launch().get();
			openMenu(candle).getChildAt(1).performClick();
			// Starting Help must ask for slide_left as the enter animation.
			assertEquals(R.anim.slide_left, shadowOf(candle).getPendingTransitionEnterAnimationResourceId());
			Activity help = next(candle, Help.class);

			press(help, key);
			assertTrue(help.isFinishing());

			// The candle activity was never paused by the test, so it must still light on a tap
			// after Help closes.
			tap(candle);
			assertTrue(((AnimationDrawable) candle.findViewById(R.id.llCandleScreen).getBackground()).isRunning());
		}
	}

	@Test
	public void aboutOpensItsLinksAndBackOrMenuClosesIt () throws Exception {
		for (int key : new int[] { KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_MENU }) {
			Activity candle = launch().get();
			openMenu(candle).getChildAt(2).performClick();
			Activity about = next(candle, About.class);
			ArrayList<View> shown = new ArrayList<View>();
			// With FIND_VIEWS_WITH_TEXT, any view whose text contains the string matches, ignoring
			// case.
			about.getWindow().getDecorView().findViewsWithText(shown, "DroidCandle", View.FIND_VIEWS_WITH_TEXT);
			about.getWindow().getDecorView().findViewsWithText(shown, "43", View.FIND_VIEWS_WITH_TEXT);
			// Exactly two views must match across both searches, one for the app name and one for
			// 43.
			assertEquals(2, shown.size());

			Set<Uri> links = new HashSet<Uri>();
			for (int button : new int[] { R.id.btnApps, R.id.btnDonate, R.id.btnFacebook }) {
				about.findViewById(button).performClick();
				// Each intent is read right after its click, because reading it takes it off the
				// shadow's list.
				Intent link = shadowOf(about).getNextStartedActivity();
				assertEquals(Intent.ACTION_VIEW, link.getAction());
				links.add(link.getData());
			}
			// Gathering the URIs in a set means three distinct link targets are required, not just
			// three clicks.
			assertEquals(3, links.size());

			press(about, key);
			assertTrue(about.isFinishing());
		}
	}
}
