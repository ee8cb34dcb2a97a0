/*
 * Robolectric tests for NativeAndroid's Play Games, share and data jobs, run against the stub
 * Games, GoogleApiClient and UnityPlayer classes. The stub services keep their data in static,
 * public fields, so setUp installs fresh Players, Leaderboards and Achievements objects and clears
 * UnityPlayer.received before each test. A test plants data in those fields and then calls a job.
 * Because the stubs answer synchronously, the job's messages are already in received when it
 * returns. The tests expect each message as object.method: payload, and assertUnityGot compares
 * the whole list in order.
 */
package com.pelmenix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.Players;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.plus.PlusShare;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Play Games and Google+ through NativeAndroid, as Unity receives them. */
@RunWith(RobolectricTestRunner.class)
public class PlayGamesJobsTest {

	/**
	 * Player defines no equals or hashCode. A map key in these tests therefore matches only the
	 * very same object, so ann and bob are reused for boards and for currentPlayer.
	 */
	private final Player ann = new Player("p1", "Ann", "ann.png", 0);
	private final Player bob = new Player("p2", "Bob", "bob.png", 0);
	private Activity activity;
	private NativeAndroid plugin;

	@Before
	public void setUp() {
		// These fields are static and shared by every test. Replacing and clearing them keeps
		// planted data and messages from leaking into the next test.
		Games.Players = new Players();
		Games.Leaderboards = new Leaderboards();
		Games.Achievements = new Achievements();
		UnityPlayer.received.clear();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		NativeAndroid.INSTANCE = null;
		plugin = NativeAndroid.instance();
		plugin.setActivity(activity);
		plugin.setContext(activity);
	}

	/**
	 * The comparison covers the whole list in order, so an extra or a missing message also fails.
	 * With no arguments it asserts that nothing was sent.
	 */
	private void assertUnityGot(String... lines) {
		assertEquals(Arrays.asList(lines), UnityPlayer.received);
	}

	@Test
	public void signInSendsThePlayerAndAGivenClientConnects() {
		Games.Players.currentPlayer = ann;
		// The stub client connects inside signIn and calls back at once, which gives the first
		// message: id|name|icon.
		plugin.signIn("Game", "OnSignIn");
		// A second client is built with the plugin as its callbacks. The second identical message
		// shows that setGoogleApiClient is expected to connect the client it is given.
		plugin.setGoogleApiClient(new GoogleApiClient.Builder(activity)
				.addConnectionCallbacks(plugin).build());

		assertUnityGot("Game.OnSignIn: p1|Ann|ann.png", "Game.OnSignIn: p1|Ann|ann.png");
	}

	@Test
	public void signInFailureIsSentAndItsResolutionStarted() {
		// With no current player, the stub's connect fails with SIGN_IN_REQUIRED, which appears as
		// 4 in the payload, and the plugin is expected to start the failure's resolution with
		// request code 100.
		plugin.signIn("Game", "OnSignIn");

		assertUnityGot("Game.OnSignIn: onConnectionFailed:4");
		assertEquals(100, shadowOf(activity).getLastIntentSenderRequest().requestCode);
	}

	@Test
	public void suspensionSendsTheCauseAndReconnects() {
		Games.Players.currentPlayer = ann;
		plugin.signIn("Game", "OnSignIn");
		UnityPlayer.received.clear();

		// Cause 2 is expected to be sent in the same onConnectionFailed:<code> form, followed by a
		// reconnect. Ann is still current, so she is sent again.
		plugin.onConnectionSuspended(2);
		assertUnityGot("Game.OnSignIn: onConnectionFailed:2", "Game.OnSignIn: p1|Ann|ann.png");
	}

	@Test
	public void withoutANetworkSignInTellsUnityNothing() {
		Games.Players.currentPlayer = ann;
		ShadowConnectivityManager network = shadowOf(
				(ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
		// Both Wi-Fi and mobile are marked disconnected. isInternetOn then answers false, and
		// signIn is expected to stop before connecting, so nothing reaches Unity.
		for (int type : new int[] { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE }) {
			network.setNetworkInfo(type, ShadowNetworkInfo.newInstance(DetailedState.DISCONNECTED,
					type, 0, true, NetworkInfo.State.DISCONNECTED));
		}

		assertFalse(plugin.isInternetOn());
		plugin.signIn("Game", "OnSignIn");
		assertUnityGot();
	}

	@Test
	public void friendsAreTheFirstPageOfInvitablePlayers() {
		List<String> ids = new ArrayList<String>();
		// 21 invitable players are planted but only 20 ids are expected: f0 to f19, joined by
		// commas with no trailing comma. So getFriendsList sends a single page of 20 and never
		// loads the 21st.
		for (int i = 0; i < 21; i++) {
			Games.Players.invitable.add(new Player("f" + i, "Friend", "f.png", 0));
			ids.add("f" + i);
		}
		plugin.getFriendsList("Game", "OnFriends");

		assertUnityGot("Game.OnFriends: " + String.join(",", ids.subList(0, 20)));
	}

	@Test
	public void noFriendsGiveAnEmptyListAndOnlyOneTrailingCommaIsStripped() {
		plugin.getFriendsList("Game", "OnFriends");

		// An empty friend list still sends a message, with an empty payload.
		assertUnityGot("Game.OnFriends: ");
		// method is expected to strip one trailing comma only, so "a,b,," becomes "a,b,". An empty
		// string comes back empty instead of throwing.
		assertEquals("a,b,", NativeAndroid.method("a,b,,"));
		assertEquals("", NativeAndroid.method(""));
	}

	@Test
	public void leaderboardSendsTheTopScoresHighestFirst() {
		// A HashMap gives no score order, yet Ann at 500 must come before Bob at 300. The limit
		// "2" leaves out Cid at 100. Each entry is name*score, and entries are joined by |.
		Map<Player, Long> board = new HashMap<Player, Long>();
		board.put(bob, 300L);
		board.put(ann, 500L);
		board.put(new Player("p3", "Cid", "cid.png", 0), 100L);
		Games.Leaderboards.scores.put("top", board);

		plugin.getTheLeaderboardData("top", "2", "Game", "OnBoard");
		assertUnityGot("Game.OnBoard: Ann*500|Bob*300");
	}

	@Test
	public void leaderboardSendsNothingOnAFailedStatusAndEmptyForAnEmptyBoard() {
		Games.Leaderboards.scores.put("empty", new HashMap<Player, Long>());

		// A board id that is not planted is expected to give a failed status and send nothing. An
		// empty board sends an empty payload.
		plugin.getTheLeaderboardData("missing", "5", "Game", "OnBoard");
		plugin.getTheLeaderboardData("empty", "5", "Game", "OnBoard");
		assertUnityGot("Game.OnBoard: ");
		// The limit string is parsed as a number, so "ten" throws NumberFormatException out of the
		// call. The count staying at 1 shows the bad limit sent nothing before throwing.
		assertThrows(NumberFormatException.class,
				() -> plugin.getTheLeaderboardData("empty", "ten", "Game", "OnBoard"));
		assertEquals(1, UnityPlayer.received.size());
	}

	@Test
	public void myScoreAndRankOrEmptyWithoutAScore() {
		Map<Player, Long> board = new HashMap<Player, Long>();
		board.put(ann, 500L);
		board.put(bob, 300L);
		Games.Leaderboards.scores.put("top", board);
		Games.Players.currentPlayer = bob;
		// Bob signs in first because the stub Players gives the current player only to a connected
		// client. The sign-in message is then cleared.
		plugin.signIn("Game", "OnSignIn");
		UnityPlayer.received.clear();

		// On a board of Ann 500 and Bob 300, Bob is expected as 300,2, his score then his rank.
		// Once the board holds only Ann, he has no entry and the payload is empty.
		plugin.getTheMyScoreAndRank("top", "Game", "OnMyScore");
		Games.Leaderboards.scores.put("top", Collections.singletonMap(ann, 500L));
		plugin.getTheMyScoreAndRank("top", "Game", "OnMyScore");
		assertUnityGot("Game.OnMyScore: 300,2", "Game.OnMyScore: ");
	}

	@Test
	public void achievementsListOnlyUnlockedOnesWithTheLeadingBar() {
		Games.Achievements.achievements.add(new Achievement("first", Achievement.TYPE_STANDARD, 0));
		Games.Achievements.achievements.add(new Achievement("ten", Achievement.TYPE_INCREMENTAL, 10));
		// The first load runs while both achievements are only revealed, so its payload is empty.
		// After first is unlocked it alone is listed, with a leading |, and ten stays out while it
		// is still revealed.
		plugin.getTheAchievementsData("Game", "OnAchievements");
		// The stub's unlockImmediate ignores its client, so null works here.
		Games.Achievements.unlockImmediate(null, "first");
		plugin.getTheAchievementsData("Game", "OnAchievements");

		assertUnityGot("Game.OnAchievements: ", "Game.OnAchievements: |Achievement_ID:first unlocked:true"
				+ " CurrentSteps:0 getFormattedCurrentSteps:0 getFormattedTotalSteps:0");
	}

	@Test
	public void achievementUpdatesUnlockAndAddStepsAndSendTheStatusMessage() {
		Games.Achievements.achievements.add(new Achievement("first", Achievement.TYPE_STANDARD, 0));
		Games.Achievements.achievements.add(new Achievement("ten", Achievement.TYPE_INCREMENTAL, 10));
		// The status message of every update is sent, whatever its code. Trace: unlocking first
		// sends its unlock message. 4 steps put ten at 4 of 10. 6 more make 10, which the stub
		// caps at the total and unlocks. An unknown id sends the not-found message.
		plugin.unlockTheAchievement("first", "Game", "OnUnlock");
		plugin.incrementImmediate("ten", 4, "Game", "OnStep");
		plugin.incrementImmediate("ten", 6, "Game", "OnStep");
		plugin.unlockTheAchievement("none", "Game", "OnUnlock");

		assertUnityGot("Game.OnUnlock: Achievement first unlocked",
				"Game.OnStep: Achievement ten at 4 of 10 steps",
				"Game.OnStep: Achievement ten at 10 of 10 steps",
				"Game.OnUnlock: No achievement none");
		for (Achievement achievement : Games.Achievements.achievements) {
			assertEquals(Achievement.STATE_UNLOCKED, achievement.getState());
		}
	}

	@Test
	public void shareStartsAnIntentWithTheTextUrlAndDeepLink() {
		// Each share starts an ACTION_SEND intent on the activity. With no URL, the content URL is
		// expected to default to a fixed developers page. The deep link id goes in its own extra.
		plugin.shareThis("Hi");
		Intent plain = shadowOf(activity).getNextStartedActivity();
		plugin.shareThis("Hi", "https://example.com/a");
		Intent withUrl = shadowOf(activity).getNextStartedActivity();
		plugin.shareThisViaDeepLink("Hi", "https://example.com/b", "level-3");
		Intent deep = shadowOf(activity).getNextStartedActivity();

		assertEquals(Intent.ACTION_SEND, plain.getAction());
		assertEquals("Hi", plain.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Uri.parse("https://developers.google.com/+/"),
				plain.getParcelableExtra(PlusShare.EXTRA_CONTENT_URL));
		assertEquals(Uri.parse("https://example.com/a"),
				withUrl.getParcelableExtra(PlusShare.EXTRA_CONTENT_URL));
		assertEquals(Uri.parse("https://example.com/b"),
				deep.getParcelableExtra(PlusShare.EXTRA_CONTENT_URL));
		assertEquals("level-3", deep.getStringExtra(PlusShare.EXTRA_CONTENT_DEEP_LINK_ID));
	}

	@Test
	public void shareStartsWhenTheContextIsTheApplication() {
		// With the application as context, the two plain share forms must add
		// FLAG_ACTIVITY_NEW_TASK, and their intents are recorded on the application's shadow. The
		// deep-link form is expected on the activity instead, whatever the context.
		plugin.setContext(activity.getApplicationContext());
		plugin.shareThis("Hi");
		Intent plain = shadowOf(activity.getApplication()).getNextStartedActivity();
		plugin.shareThis("Hi", "https://example.com/a");
		Intent withUrl = shadowOf(activity.getApplication()).getNextStartedActivity();
		plugin.shareThisViaDeepLink("Hi", "https://example.com/b", "level-3");

		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, plain.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, withUrl.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
		assertEquals("level-3", shadowOf(activity).getNextStartedActivity()
				.getStringExtra(PlusShare.EXTRA_CONTENT_DEEP_LINK_ID));
	}

	@Test
	public void dataIsSentToTheGivenGameObjectAndMethod() {
		plugin.sendTheDataAsString("Game", "OnData", "hello");
		assertUnityGot("Game.OnData: hello");
	}
}
