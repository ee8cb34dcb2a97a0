/*
 * Bridges a Unity game to Android device features and Google Play Games services. Unity calls
 * public methods on the shared instance, and asynchronous results go back through
 * UnityPlayer.UnitySendMessage to the game object and method names passed in. Device helpers first
 * require setActivity, which checkTheActivity enforces, while signIn and the share methods also
 * need setContext. signIn builds and connects a GoogleApiClient, and the connection callbacks
 * report either the player's details or an "onConnectionFailed:" code to the target stored at
 * sign-in. Leaderboard, achievement and friend calls all use mGoogleApiClient and so depend on a
 * connected client; the context, activity, dialog and collected friend data are static fields
 * shared by every instance.
 */
package com.pelmenix.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayerBuffer;
import com.google.android.gms.games.Players;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.PlusShare;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own connection callback and failure listener, so the client built in signIn
 * reports back to this object.
 */
public class NativeAndroid implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {

	/**
	 * Set by setContext; the toasts, the Google+ share builder and the GoogleApiClient builder in
	 * signIn all use it.
	 */
	static Context context;
	/**
	 * Set by setActivity; while it is null, every helper that calls checkTheActivity skips its
	 * work or returns false.
	 */
	static Activity activity;

	/**
	 * Page size for invitable-player loads; a page holding exactly this many players triggers a
	 * request for more.
	 */
	private static final int FRIENDS_PER_PAGE = 20;
	/**
	 * Holds the Player objects from the latest getFriendsList call; that method clears it before
	 * each load.
	 */
	private static List mFriends = new ArrayList();

	public GoogleApiClient
	mGoogleApiClient;
	/**
	 * Holds the most recently constructed object, because the constructor overwrites it;
	 * instance() therefore returns the newest one.
	 */
	static NativeAndroid INSTANCE = null;
	/**
	 * The single shared spinner used by showTheLoading and hideTheLoading, and always touched on
	 * the UI thread inside their runnables.
	 */
	static ProgressDialog dialog;
	private PowerManager.WakeLock mWakeLock = null;
	/**
	 * Holds the last answer from isInternetOn, which resets it to false on every call.
	 */
	public boolean result = false;

	/**
	 * Shared output buffer used by the friend list, the connection callbacks and the user details;
	 * any of these calls overwrites what an earlier one left.
	 */
	static String data = "";
	/**
	 * Stored by signIn so the connection callbacks, which receive no target of their own, know
	 * where to send results.
	 */
	String signInUnityGameObjectName,signInUnityMethodName;
	/* Request code used to invoke sign in user interactions. */
	int RC_SIGN_IN = 100;

	public void setActivity(Activity activit) {
		activity = activit;
	}
	public NativeAndroid() {
		INSTANCE = this;
	}

	/**
	 * Accepts a client built elsewhere and starts connecting it; a null client is only logged, and
	 * any exception from connect is logged and swallowed.
	 */
	public void setGoogleApiClient(GoogleApiClient client) {
		try {
		mGoogleApiClient = client;
			if (mGoogleApiClient != null) {
				System.out
						.println("=====setGoogleApiClient mGoogleApiClient is not nulllll=======");
				mGoogleApiClient.connect();
			} else {
				System.out
						.println("=====setGoogleApiClient mGoogleApiClient is nulllll=======");
			}
		} catch (Exception ex) {
			System.out.println("Exception:" + ex.getMessage());
		}
	}
	
	/**
	 * Creates the shared object on first use; since the constructor already assigns INSTANCE, the
	 * assignment here stores the same object.
	 */
	public static NativeAndroid instance() {
        if (INSTANCE == null) {
				System.out.println("=========NativeAndroid instance()===============");
                INSTANCE = new NativeAndroid();
        }
        return INSTANCE;
	}
	
		
	public void setContext(Context ctx) {
		context = ctx;
		System.out.println("========Application context set.=============");
	}

	public int getTheOsApiLevel() {
		return Build.VERSION.SDK_INT;
	}

	public int getTheNoOfCamera() {
		return Camera.getNumberOfCameras();
	}

	public long getTheTime() {
		return System.currentTimeMillis();
	}

	/**
	 * Gate for activity-based helpers: logs and returns false when setActivity has not been
	 * called, so callers skip their work instead of throwing.
	 */
	private boolean checkTheActivity() {
		boolean result = true;
		if (activity == null) {
			System.out.println("=======activity is null==========");
			System.out
					.println("=======First call the method setActivity(activity)==========");
			result = false;
		} else {
			System.out.println("=======activity is not null==========");
		}

		return result;
	}

	/**
	 * Builds the toast on the UI thread via runOnUiThread; it is centred horizontally, 120 pixels
	 * below the top edge.
	 */
	public void showTheToast(final String toastMsg) {
		if (checkTheActivity()) {
			activity.runOnUiThread(new Runnable() {
				public void run() {
					Toast toast = Toast.makeText(context, toastMsg,
							Toast.LENGTH_LONG);
					toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
							120);
					toast.show();
				}
			});
		}
	}

	/**
	 * An anchor of 0 places the toast 120 pixels below the top, 1 places it 100 pixels above the
	 * bottom, and 2 centres it; any other value, for example 5, keeps the toast's default
	 * position.
	 */
	public void showTheToast(final String toastMsg, final int anchor) {
		if (checkTheActivity()) {
			activity.runOnUiThread(new Runnable() {
				public void run() {
					Toast toast = Toast.makeText(context, toastMsg,
							Toast.LENGTH_LONG);
					switch (anchor) {
					case 0: // top
						toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL,
								0, 120);
						break;
					case 1: // bottom
						toast.setGravity(Gravity.BOTTOM
								| Gravity.CENTER_HORIZONTAL, 0, 100);
						break;
					case 2: // center
						toast.setGravity(Gravity.CENTER, 0, 0);
						break;
					default:
						break;
					}
					toast.show();
				}
			});
		}
	}

	/**
	 * A shown dialog is dismissed and cleared here on the calling thread, so each call builds a
	 * fresh ProgressDialog rather than reusing or orphaning the last one. It cannot be cancelled
	 * by the user, so hideTheLoading must be called.
	 */
	public void showTheLoading(final String message) {
		if (checkTheActivity()) {
			if (dialog != null) {
				dialog.dismiss();
			}
			dialog = null;
			activity.runOnUiThread(new Runnable() {
				public void run() {
					// If a second call posts before the first runnable runs, this finds the dialog
					// the first runnable created and reuses it with the newer message.
					if (dialog == null) {
						dialog = new ProgressDialog(activity);
					}
					dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					dialog.setMessage(message);
					dialog.setCancelable(false);
					dialog.show();
				}
			});
		}
	}

	/**
	 * Dismissal runs on the UI thread; the empty catch absorbs the NullPointerException thrown
	 * when no dialog exists, so extra calls are harmless.
	 */
	public void hideTheLoading() {
		if (checkTheActivity()) {
			activity.runOnUiThread(new Runnable() {
				public void run() {
					try {
						dialog.dismiss();
					} catch (Exception ex) {
					}
					dialog = null;
				}
			});
		}
	}

	/**
	 * Returns false without an activity; FEATURE_CAMERA reports a back-facing camera only.
	 */
	public boolean checkTheCamera() {
		boolean hasCamera = false;
		if (checkTheActivity()) {
			hasCamera = activity.getPackageManager().hasSystemFeature(
					PackageManager.FEATURE_CAMERA);
			return hasCamera;
		} else {
			return hasCamera;
		}
	}

	/**
	 * Finishes the activity, then kills the whole process at once, which ends the Unity player
	 * along with it.
	 */
	public void exitTheGame() {
		if (checkTheActivity()) {
			activity.finish();
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	/**
	 * Uses a FULL_WAKE_LOCK, which keeps the screen on at full brightness; the lock object is
	 * created once and then reused.
	 */
	public void acquireTheWakeLock() {
		if (checkTheActivity()) {
			if (mWakeLock == null) {
				/*
				 * Lazy initialization of the wake lock.
				 */
				PowerManager pm = (PowerManager) activity
						.getSystemService(Context.POWER_SERVICE);
				mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK,
						"SimpleGame Lock");
			}
			// Release and re-acquire the wake lock if it is already held.
			if (mWakeLock.isHeld()) {
				mWakeLock.release();
			}
			// Wake locks are reference counted by default, so releasing before acquiring keeps the
			// count at one, and a single releaseTheWakeLock call frees the lock.
			mWakeLock.acquire();
		}
	}

	/**
	 * Needs no activity; does nothing if the lock was never created or is not currently held.
	 */
	public void releaseTheWakeLock() {
		if (mWakeLock != null && mWakeLock.isHeld()) {
			mWakeLock.release();
		}
	}	
	
	/**
	 * Reports true as soon as any network reports CONNECTED, and false when there is no activity;
	 * the answer is also stored in the result field.
	 */
	public boolean isInternetOn() {
		System.out
				.println("============isInternetOn function called===============");
		result = false;
		if (checkTheActivity()) {
		ConnectivityManager connec = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo[] info = connec.getAllNetworkInfo();

			for (int i = 0; i < info.length; i++) {
				if (info[i] != null) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						result = true;
						break;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Reads the extra from the intent that launched the activity, not the live Wi-Fi Direct state;
	 * when the extra is absent, the default of -1 yields false.
	 */
	public boolean isWifiDirectConnected() {
		boolean flag = false;
		if (checkTheActivity()) {
			Intent intent = activity.getIntent();
			int state = intent.getIntExtra("wifi_p2p_state", -1);
		    if (state == WifiP2pManager.WIFI_P2P_STATE_ENABLED) { // taken as connected.
		    	flag=true;
		    }
		}
		return flag;
	}

	public void showTheWifiSettings() {
		if (checkTheActivity()) {
			activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
		}
	}

	public void showTheWirelessSettings() {
		if (checkTheActivity()) {
			activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
		}
		
	}
	/**
	 * Resets data and mFriends, then asks for up to 20 invitable players without forcing a reload;
	 * the callback sends the player ids as a comma-separated list, so ids A and B arrive as "A,B".
	 */
	public void getFriendsList(final String gameObjectName, final String methodName){
		data = "";
		System.out.println("getFriendsList===" + mFriends.size() + "==" + mGoogleApiClient);
 if (mFriends.size() > 0)
		        mFriends.clear();

	Games.Players.loadInvitablePlayers(mGoogleApiClient, FRIENDS_PER_PAGE, false).setResultCallback(new ResultCallback<Players.LoadPlayersResult>() {
		
		@Override
		public void onResult(Players.LoadPlayersResult result) {
			
			PlayerBuffer playerBuffer = result.getPlayers();
			
			        System.out.println("FriendsGOOGLE SERVICES ****** onResult playerBuffer.getCount():"+playerBuffer.getCount());
			        for (Player player : playerBuffer)
			        {
			            mFriends.add(player);
			            data += player.getPlayerId() + ",";
			            String.format("Found player with id [%s] and display name [%s]===[%s]====[%s]", player.getPlayerId(), player.getDisplayName(), player.getIconImageUrl(), player.getLastPlayedWithTimestamp());
			        } 
			        
			        System.out.println("FriendsmFriends==" + mFriends.size()+"=="+data);

			        // A full page may mean there are more players to load
			        if (playerBuffer.getCount() == FRIENDS_PER_PAGE)
			        {
			        	System.out.println("Friends555==="+playerBuffer.getCount());
			            Games.Players.loadMoreInvitablePlayers(mGoogleApiClient, FRIENDS_PER_PAGE);
			        }

			// Strips the trailing comma the loop leaves, so "A,B," becomes "A,B"; when no players
			// are found, the empty string is sent unchanged.
			data = method(data);
			System.out.println("friendDetails:"+data);
			
			sendTheDataAsString(gameObjectName,methodName,data);
		    
		}
	});
	
	}


	
	public void sendTheDataAsString(String gameObjectName,
			String methodName, String data) {
		UnityPlayer.UnitySendMessage(gameObjectName, methodName,
				data);
	}
	/**
	 * Removes at most one trailing comma: "x,," becomes "x,", and an empty string is returned as
	 * is.
	 */
	public static String method(String str) {
		if (str.length() > 0 && str.charAt(str.length() - 1) == ',') {
		  str = str.substring(0, str.length() - 1);
		}
		return str;
	}
	
	
	/**
	 * maxResults is parsed with Integer.parseInt before any request, so non-numeric text throws
	 * NumberFormatException; the request loads all-time public top scores with forceReload set.
	 */
	public void getTheLeaderboardData(final String LEADERBOARD_ID, String maxResults, final String gameObjectName, final String methodName) {
		
		PendingResult<Leaderboards.LoadScoresResult> topScores = Games.Leaderboards.loadTopScores(
                mGoogleApiClient, LEADERBOARD_ID,
                LeaderboardVariant.TIME_SPAN_ALL_TIME,
                LeaderboardVariant.COLLECTION_PUBLIC,
                Integer.parseInt(maxResults), true);

        topScores.setResultCallback(new ResultCallback<Leaderboards.LoadScoresResult>() {
            @Override
            public void onResult(Leaderboards.LoadScoresResult scoreResults) {

                if (scoreResults != null){
                    if (scoreResults.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK){
						StringBuilder scoreStringBuilder = new StringBuilder();
                         LeaderboardScoreBuffer scoreBuffer = scoreResults.getScores();
                        for (LeaderboardScore score : scoreBuffer) {
							Log.d("PlayGames", "player" + score.getScoreHolderDisplayName() + " id:" + score.getRawScore() + " Rank: " + score.getRank());
							scoreStringBuilder.append("|" + score.getScoreHolderDisplayName() + "*" + score.getRawScore());
                        }
						// Released after the loop because every name and score has already been
						// copied into the builder.
						scoreBuffer.release();
						// Drop the leading separator
						if (scoreStringBuilder != null && scoreStringBuilder.length() > 1) {
							// For example, "|Ann*50|Bob*40" becomes "Ann*50|Bob*40". A non-OK
							// status or a null result sends nothing to Unity.
							scoreStringBuilder.deleteCharAt(0);
						}
						UnityPlayer.UnitySendMessage(gameObjectName,methodName,scoreStringBuilder.toString());
                    }
                }
               
             
            }
          
        });
		
		
	}
	
	
	
	/**
	 * Sends "score,rank", for example a raw score of 1500 at rank 3 as "1500,3", or an empty
	 * string when the result is invalid, so Unity always gets a reply.
	 */
	public void  getTheMyScoreAndRank(final String LEADERBOARD_ID, final String gameObjectName, final String methodName) {
	
		Games.Leaderboards.loadCurrentPlayerLeaderboardScore(mGoogleApiClient,
                LEADERBOARD_ID, LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC).setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
					@Override
					public void onResult(Leaderboards.LoadPlayerScoreResult scoreResult) {
						String result = "";
						
						if (isScoreResultValid(scoreResult)) {
							long score = scoreResult.getScore().getRawScore();
							long rank = scoreResult.getScore().getRank();
							
							result = score + "," + rank;
						}
                        UnityPlayer.UnitySendMessage(gameObjectName,methodName,result);
					}
		});
	}
	
	
	
	/**
	 * Valid only when the result is non-null, its status is STATUS_OK and it carries a score, so
	 * the callers can read getScore without a null check.
	 */
	private boolean isScoreResultValid(Leaderboards.LoadPlayerScoreResult scoreResult) {
        return scoreResult != null && GamesStatusCodes.STATUS_OK == scoreResult.getStatus().getStatusCode()
          && scoreResult.getScore() != null;
    }
	
	
	
	/**
	 * Loads achievements with forceReload set and reports only unlocked ones, each prefixed by
	 * "|", so a non-empty result starts with "|"; when none are unlocked, Unity receives an empty
	 * string.
	 */
	public void getTheAchievementsData(final String gameObjectName, final String methodName) {
		System.out.println("getTheAchievementsData 00000");
		PendingResult<Achievements.LoadAchievementsResult> achievements =
		Games.Achievements.load(mGoogleApiClient, true);
		System.out.println("getTheAchievementsData 11111");			
		
		achievements.setResultCallback(new ResultCallback<Achievements.LoadAchievementsResult>() {
			@Override
			public void onResult(Achievements.LoadAchievementsResult load) {
				System.out.println("getTheAchievementsData 222222");
				String result = "";
				boolean unlocked = false;			
				for (Achievement achievement : load.getAchievements()) {
				System.out.println("getTheAchievementsData 333333");

				if (achievement == null) 
				{
					System.out.println("achievement is nulllll");
				}else
				{
					
					// An exception here is logged and only that achievement is skipped; the loop
					// goes on to the next one.
					try {
						System.out.println("getTheAchievementsData 444444");
					unlocked = (achievement.getState() == Achievement.STATE_UNLOCKED);
					boolean incremental = (achievement.getType() == Achievement.TYPE_INCREMENTAL);
					if (incremental) 
					{
						int val = achievement.getCurrentSteps();
						System.out.println("achievement.getCurrentSteps():"+val);
					}
						System.out.println("getTheAchievementsData 555555");

						System.out.println("achievement.getAchievementId():"+achievement.getAchievementId());
						System.out.println("achievement.unlocked:"+unlocked);
					if (unlocked) {
					
						System.out.println("achievement.getCurrentSteps():"+achievement.getCurrentSteps());
						System.out.println("achievement.getFormattedCurrentSteps():"+achievement.getFormattedCurrentSteps());
						System.out.println("achievement.getFormattedTotalSteps():"+achievement.getFormattedTotalSteps());
				  
                         // Each entry has the form "|Achievement_ID:<id> unlocked:true
                         // CurrentSteps:<n> getFormattedCurrentSteps:<text>
                         // getFormattedTotalSteps:<text>".
                         result = result + "|" + "Achievement_ID:" + achievement.getAchievementId() + " unlocked:" + unlocked + " CurrentSteps:" + achievement.getCurrentSteps() + " getFormattedCurrentSteps:" + achievement.getFormattedCurrentSteps() + " getFormattedTotalSteps:" + achievement.getFormattedTotalSteps();
                         Log.d("PlayGames", "Achievement_ID:" + achievement.getAchievementId() + " unlocked:" + unlocked + " CurrentSteps:" + achievement.getCurrentSteps() + " getFormattedCurrentSteps:" + achievement.getFormattedCurrentSteps() + " getFormattedTotalSteps:" + achievement.getFormattedTotalSteps());
                         
                         System.out.println("Achievement_ID:" + achievement.getAchievementId() + " unlocked:" + unlocked + " CurrentSteps:" + achievement.getCurrentSteps() + " getFormattedCurrentSteps:" + achievement.getFormattedCurrentSteps() + " getFormattedTotalSteps:" + achievement.getFormattedTotalSteps());
					}
				} catch (Exception ex) {
					System.out.println("Exception==="+ex.getMessage());
				}
				} 
			}
			
				
				UnityPlayer.UnitySendMessage(gameObjectName,methodName,result);


			}
			
		});
	}
	
	
	/**
	 * Sends Unity the status message text, not the numeric status code, once the server has
	 * applied the increment.
	 */
	public void incrementImmediate(String achievementId, int stepsToIncrement, final String gameObjectName, final String methodName) {
		
		PendingResult<Achievements.UpdateAchievementResult> pendingUpdate = Games.Achievements.incrementImmediate(mGoogleApiClient,achievementId, stepsToIncrement);
		pendingUpdate.setResultCallback(new ResultCallback<Achievements.UpdateAchievementResult>() {

			@Override
			public void onResult(Achievements.UpdateAchievementResult result) {
				UnityPlayer.UnitySendMessage(gameObjectName,methodName,result.getStatus().getStatusMessage());
			}
		});
	}
	
	
	/**
	 * Same reply pattern as incrementImmediate: the status message of the immediate unlock is sent
	 * once the server responds.
	 */
	public void unlockTheAchievement(String AchievementId, final String gameObjectName, final String methodName) {
        
        PendingResult<Achievements.UpdateAchievementResult> pendingUpdate = Games.Achievements.unlockImmediate(mGoogleApiClient,AchievementId);
		pendingUpdate.setResultCallback(new ResultCallback<Achievements.UpdateAchievementResult>() {

			@Override
			public void onResult(Achievements.UpdateAchievementResult result) {
				UnityPlayer.UnitySendMessage(gameObjectName,methodName,result.getStatus().getStatusMessage());
			}
		});
        
	}


	/**
	 * Shares the text with a fixed content URL; FLAG_ACTIVITY_NEW_TASK is added when the context
	 * is not an Activity, because Android requires it to start an activity from such a context.
	 */
	public void shareThis(String msg) {
		
		System.out.println("=====Launch the Google+ share dialog==========");
		//  Launch the Google+ share dialog.
		Intent shareIntent = new PlusShare.Builder(context)
		    .setType("text/plain")
		    .setText(msg)
		    .setContentUrl(Uri.parse("https://developers.google.com/+/"))
		    .getIntent();
		if (!(context instanceof Activity)) {
			shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}

		context.startActivity(shareIntent);
	}
	
	/**
	 * Same as the single-argument share, but with a content URL supplied by the caller.
	 */
	public void shareThis(String msg,String ContentUrl) {
		
		System.out.println("=====Launch the Google+ share dialog==========");
		//  Launch the Google+ share dialog.
		Intent shareIntent = new PlusShare.Builder(context)
		    .setType("text/plain")
		    .setText(msg)
		    .setContentUrl(Uri.parse(ContentUrl))
		    .getIntent();
		if (!(context instanceof Activity)) {
			shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}

		context.startActivity(shareIntent);
	}
	
	
	/**
	 * Builds and starts the intent straight from the static activity, so setActivity must have
	 * been called first.
	 */
	public void shareThisViaDeepLink(String msg,String ContentUrl,String deepLinkId) {
		
		System.out.println("=====Launch the Google+ share dialog==========");
		//  Launch the Google+ share dialog.
		Intent shareIntent = new PlusShare.Builder(activity)
		    .setType("text/plain")
		    .setText(msg)
		    .setContentUrl(Uri.parse(ContentUrl))
		    .setContentDeepLinkId(deepLinkId)
		    .getIntent();

		activity.startActivity(shareIntent);
	}
	
	
	
	/**
	 * Stores the Unity target first, then builds a client with the Plus and Games APIs and scopes
	 * only when isInternetOn is true; that check itself needs an activity, so an offline call or
	 * one without an activity sends nothing.
	 */
	public void signIn(String gameObjectName, String methodName) {
        System.out.println("=============signIn==============");
        System.out.println("CONNECTIOnStart==="+ GooglePlayServicesUtil.isGooglePlayServicesAvailable(context));
        signInUnityGameObjectName = gameObjectName;
        signInUnityMethodName = methodName;
        if (isInternetOn()) {
            try {
                // Replaces any earlier client, including one given to setGoogleApiClient; later
                // leaderboard and achievement calls use this new one.
                mGoogleApiClient = new GoogleApiClient.Builder(context)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .addApi(Plus.API, Plus.PlusOptions.builder().build())
                        .addScope(Plus.SCOPE_PLUS_LOGIN)
                        .addApi(Games.API).addScope(Games.SCOPE_GAMES)
                        .build();

                mGoogleApiClient.connect();
                System.out.println("CONN4444");
            } catch (Exception ex) {
                System.out.println("Errormsg00==" + ex.getMessage().toString());
            }
        }
    }

    /**
     * Runs after a successful connect and sends the player details to the target stored by signIn.
     */
    @Override
	public void onConnected(Bundle connectionHint) {
		  getTheUserDeatails(signInUnityGameObjectName,signInUnityMethodName);
	}
	   
    /**
     * Reports the suspension under the same "onConnectionFailed:" prefix as a failure, followed by
     * the cause code, then starts reconnecting.
     */
    @Override
	public void onConnectionSuspended(int cause) {
		data = "onConnectionFailed:"+cause;
		sendTheDataAsString(signInUnityGameObjectName,signInUnityMethodName,data);
        mGoogleApiClient.connect();
	}


	/**
	 * Reports the error code before anything else; when the failure has a resolution, the
	 * resolution screen is started on the activity with request code RC_SIGN_IN, so its result
	 * returns to that activity.
	 */
	@Override
	public void onConnectionFailed(ConnectionResult result) {
		data = "onConnectionFailed:"+result.getErrorCode();
	    sendTheDataAsString(signInUnityGameObjectName,signInUnityMethodName,data);

	    if (result.hasResolution()) {
	      try {
	    	  result.startResolutionForResult(activity, RC_SIGN_IN);
	      } catch (IntentSender.SendIntentException e) {
	        // Unable to resolve, retry the connection
	        mGoogleApiClient.connect();

	      }
	    } 
}
/**
 * Sends "id|name|iconUrl" to Unity, for example "p1|Ann|<url>"; a null value appears as the text
 * "null". getCurrentPlayer needs a connected client.
 */
public void getTheUserDeatails(String gameObjectName,String methodName) {
	data = "";
	Player p = Games.Players.getCurrentPlayer(mGoogleApiClient);
	String userId = p.getPlayerId();
	String personName = p.getDisplayName();
	String personPhotoUrl = p.getIconImageUrl();
	Plus.AccountApi.getAccountName(mGoogleApiClient);
	data = userId + "|" + personName + "|" + personPhotoUrl;

	sendTheDataAsString(gameObjectName,methodName,data);
	
}
    
    
}
