/*
 * Robolectric tests for NativeAndroid's device jobs, run against a plain activity and checked
 * through Robolectric's shadows rather than through return values alone. Before each test, setUp
 * builds a new activity and a new plugin and gives the plugin that activity as both its activity
 * and its context. The checks read what each job left behind: a toast, a dialog, a wake lock, a
 * started intent, a log entry, a finishing activity or a killed process. The last test takes the
 * activity away and expects every job that needs it to do nothing and every query that needs it to
 * answer false.
 */
package com.pelmenix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.milelia.MileLiaMovies.MyApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The app's start and the Android calls that need the game's activity. */
@RunWith(RobolectricTestRunner.class)
public class AndroidJobsTest {

	private Activity activity;
	private NativeAndroid plugin;

	@Before
	public void setUp() {
		// setup() takes the activity through create, start and resume, so it is a live, visible
		// activity when the jobs use it.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// INSTANCE is nulled before instance() is called. This keeps a plugin left by an earlier
		// test, still holding that test's activity, from being reused here.
		NativeAndroid.INSTANCE = null;
		plugin = NativeAndroid.instance();
		plugin.setActivity(activity);
		// The activity and the context are set separately. PlayGamesJobsTest later passes a
		// context that is not the activity.
		plugin.setContext(activity);
	}

	@Test
	public void appStartsFromTheManifestAndLogsAtErrorLevel() {
		// Robolectric creates MyApp from the manifest before the test body runs. Its start writes
		// one error-level entry under the tag Logger, which is how the com.app.util.Logger stub's
		// e() logs through Log.e. get(0) reads the first entry under that tag.
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
		assertSame(RuntimeEnvironment.getApplication(), MyApp.getInstance_2());
		ShadowLog.LogItem logged = ShadowLog.getLogsForTag("Logger").get(0);
		assertEquals(Log.ERROR, logged.type);
		assertEquals("MyApp called", logged.msg);
	}

	@Test
	public void deviceFactsComeFromTheDevice() {
		// One camera is registered, so the expected count is 1. The camera feature is set
		// separately because checkTheCamera is expected to answer from the package manager.
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		// before and the later currentTimeMillis call bracket the call. The check therefore passes
		// for any clock reading in milliseconds taken during getTheTime.
		long before = System.currentTimeMillis();
		long time = plugin.getTheTime();

		assertEquals(Build.VERSION.SDK_INT, plugin.getTheOsApiLevel());
		assertEquals(1, plugin.getTheNoOfCamera());
		assertTrue(time >= before && time <= System.currentTimeMillis());
		assertTrue(plugin.checkTheCamera());
	}

	@Test
	public void toastShowsTheMessageLongAtTheTop() {
		plugin.showTheToast("Hello");

		Toast toast = ShadowToast.getLatestToast();
		assertEquals("Hello", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, toast.getDuration());
		// The one-argument toast is expected to match anchor 0 of the two-argument form: top,
		// horizontally centred, 120 pixels down.
		assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, toast.getGravity());
		assertEquals(120, toast.getYOffset());
	}

	@Test
	public void toastAnchorsPlaceItAndAnUnknownOneKeepsTheDefault() {
		// plain is an untouched toast. The last row therefore expects an unknown anchor such as 7
		// to keep Toast's own default gravity and offset.
		Toast plain = Toast.makeText(activity, "", Toast.LENGTH_LONG);
		// Each row holds the anchor, the gravity and the y offset. Anchor 1 is bottom at 100 and
		// anchor 2 is centred at 0.
		int[][] expected = {
				{ 0, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 120 },
				{ 1, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 100 },
				{ 2, Gravity.CENTER, 0 },
				{ 7, plain.getGravity(), plain.getYOffset() } };
		for (int[] anchor : expected) {
			plugin.showTheToast("At " + anchor[0], anchor[0]);
			Toast toast = ShadowToast.getLatestToast();
			assertEquals("At " + anchor[0], ShadowToast.getTextOfLatestToast());
			assertEquals(anchor[1], toast.getGravity());
			assertEquals(anchor[2], toast.getYOffset());
		}
	}

	@Test
	public void loadingSpinnerIsShownWithTheMessageAndHidden() {
		plugin.showTheLoading("Loading");

		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Loading", shadowOf(dialog).getMessage().toString());
		assertEquals(ProgressDialog.STYLE_SPINNER, shadowOf(dialog).getProgressStyle());
		assertFalse(shadowOf(dialog).isCancelable());

		// Hiding must dismiss the same dialog object that was shown.
		plugin.hideTheLoading();
		assertFalse(dialog.isShowing());

		// Two shows are followed by one hide, and both dialogs must end hidden. Whether the second
		// show dismisses the first or the hide reaches both, the first dialog must not stay on
		// screen.
		plugin.showTheLoading("First");
		ProgressDialog first = (ProgressDialog) ShadowDialog.getLatestDialog();
		plugin.showTheLoading("Second");
		plugin.hideTheLoading();
		assertFalse(first.isShowing());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void hidingTheLoadingBeforeShowingItIsHarmless() {
		// dialog is a static field, so a dialog from an earlier test could still be there. Nulling
		// it tests hiding with nothing shown: the call must not throw and must not create a
		// dialog.
		NativeAndroid.dialog = null;
		plugin.hideTheLoading();
		assertNull(NativeAndroid.dialog);
	}

	@Test
	public void exitFinishesTheActivityAndKillsTheProcess() {
		plugin.exitTheGame();

		assertTrue(activity.isFinishing());
		// ShadowProcess records the kill instead of ending the test JVM.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void wakeLockAcquiredTwiceIsFreedByOneRelease() {
		// Two acquires are followed by one release, and the newest lock must end unheld. So a
		// second acquire must not stack a second hold on that lock.
		plugin.acquireTheWakeLock();
		plugin.acquireTheWakeLock();
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());

		plugin.releaseTheWakeLock();
		assertFalse(lock.isHeld());
	}

	@Test
	public void networkStateAndWifiDirectFromTheLaunchIntent() {
		// Robolectric's default connectivity reports an active network, so the answer is true. The
		// same answer is expected in the public result field.
		assertTrue(plugin.isInternetOn());
		assertTrue(plugin.result);
		assertFalse(plugin.isWifiDirectConnected());

		// Wi-Fi Direct is read from the activity's launch intent. Without a wifi_p2p_state extra
		// it is false; the new activity's intent carries 2, which gives true.
		plugin.setActivity(Robolectric.buildActivity(Activity.class,
				new Intent().putExtra("wifi_p2p_state", 2)).setup().get());
		assertTrue(plugin.isWifiDirectConnected());
	}

	@Test
	public void settingsScreensAreStarted() {
		plugin.showTheWifiSettings();
		// getNextStartedActivity takes intents from the shadow's queue in start order, so each
		// assert reads the settings screen just started.
		assertEquals(Settings.ACTION_WIFI_SETTINGS,
				shadowOf(activity).getNextStartedActivity().getAction());
		plugin.showTheWirelessSettings();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS,
				shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void withoutAnActivityTheActivityCallsDoNothing() {
		// The camera feature is present, so a false from checkTheCamera can only come from the
		// missing activity.
		shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		plugin.setActivity(null);

		// None of these calls may throw with a null activity. The asserts then find no toast,
		// dialog, wake lock, started activity or finish. Internet and Wi-Fi Direct also answer
		// false without an activity.
		plugin.showTheToast("Hello");
		plugin.showTheToast("Hello", 1);
		plugin.showTheLoading("Loading");
		plugin.acquireTheWakeLock();
		plugin.showTheWifiSettings();
		plugin.showTheWirelessSettings();
		plugin.exitTheGame();

		assertFalse(plugin.checkTheCamera());
		assertFalse(plugin.isInternetOn());
		assertFalse(plugin.isWifiDirectConnected());
		assertEquals(0, ShadowToast.shownToastCount());
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(ShadowPowerManager.getLatestWakeLock());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
	}
}
