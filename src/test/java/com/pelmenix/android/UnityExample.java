/*
 * Runs every NativeAndroid job once in a single Robolectric test and prints what each left behind;
 * it asserts nothing, so it shows results rather than checking them. First it prints the
 * error-level logs already captured, such as the one MyApp writes at start. It then plants a
 * signed-in player, two invitable players, a two-entry board and two achievements in the stub
 * services, and calls the device jobs, the Play Games jobs and finally the share, settings and
 * exit jobs. Unlike the other tests, it neither nulls NativeAndroid.INSTANCE nor replaces the
 * Games fields, so it runs on whatever those static fields already hold.
 */
package com.pelmenix.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.plus.Plus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The start: does the Unity host's part. Robolectric starts the app from the manifest, a plain
 * activity stands for the game's, and each job is called once as a game's script would.
 * Run with: mvn -q test -Dtest=UnityExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

	@Test
	public void runTheGame() {
		// Robolectric starts MyApp before the test body runs, so its start-up logs are already in
		// ShadowLog here.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.type == Log.ERROR) {
				System.out.println("log " + item.tag + ": " + item.msg);
			}
		}
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		NativeAndroid plugin = NativeAndroid.instance();
		plugin.setActivity(activity);
		plugin.setContext(activity);

		Player ann = new Player("p1", "Ann", "https://example.com/ann.png", 0);
		Player bob = new Player("p2", "Bob", "https://example.com/bob.png", 0);
		Games.Players.currentPlayer = ann;
		Games.Players.invitable.add(bob);
		Games.Players.invitable.add(new Player("p3", "Cid", "https://example.com/cid.png", 0));
		// A LinkedHashMap keeps insertion order, Bob then Ann, which is the reverse of score
		// order.
		Map<Player, Long> board = new LinkedHashMap<Player, Long>();
		board.put(bob, 300L);
		board.put(ann, 500L);
		Games.Leaderboards.scores.put("top", board);
		Games.Achievements.achievements.add(new Achievement("first_win", Achievement.TYPE_STANDARD, 0));
		Games.Achievements.achievements.add(new Achievement("ten_wins", Achievement.TYPE_INCREMENTAL, 10));
		Plus.AccountApi.accountName = "ann@example.com";

		System.out.println("OS API level " + plugin.getTheOsApiLevel() + ", cameras "
				+ plugin.getTheNoOfCamera() + ", time " + plugin.getTheTime() + ", camera "
				+ plugin.checkTheCamera());
		// Anchor 1 places the toast at the bottom, 100 pixels up.
		plugin.showTheToast("Welcome", 1);
		System.out.println("toast " + ShadowToast.getTextOfLatestToast());
		plugin.showTheLoading("Loading...");
		System.out.println("loading shown " + ShadowDialog.getLatestDialog().isShowing());
		// The same dialog and wake lock are read again after hide and release, so the print shows
		// their changed state.
		plugin.hideTheLoading();
		System.out.println("loading shown " + ShadowDialog.getLatestDialog().isShowing());
		plugin.acquireTheWakeLock();
		System.out.println("wake lock held " + ShadowPowerManager.getLatestWakeLock().isHeld());
		plugin.releaseTheWakeLock();
		System.out.println("wake lock held " + ShadowPowerManager.getLatestWakeLock().isHeld());
		System.out.println("internet " + plugin.isInternetOn() + ", Wi-Fi Direct "
				+ plugin.isWifiDirectConnected());

		// Sign-in comes before the score job because the stub Players gives the current player
		// only to a connected client.
		plugin.signIn("Game", "OnSignIn");
		plugin.getFriendsList("Game", "OnFriends");
		plugin.getTheLeaderboardData("top", "10", "Game", "OnLeaderboard");
		plugin.getTheMyScoreAndRank("top", "Game", "OnMyScore");
		plugin.unlockTheAchievement("first_win", "Game", "OnUnlock");
		plugin.incrementImmediate("ten_wins", 4, "Game", "OnIncrement");
		plugin.getTheAchievementsData("Game", "OnAchievements");
		plugin.sendTheDataAsString("Game", "OnData", "hello");

		plugin.shareThis("I scored 500", "https://example.com/score");
		System.out.println("share " + shadowOf(activity).getNextStartedActivity()
				.getStringExtra(Intent.EXTRA_TEXT));
		plugin.showTheWifiSettings();
		System.out.println("settings " + shadowOf(activity).getNextStartedActivity().getAction());
		// Exit goes last because it finishes the activity and kills the process; Robolectric only
		// records the kill.
		plugin.exitTheGame();
		System.out.println("finishing " + activity.isFinishing());
	}
}
