package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Unity engine's player: Unity is not rebuilt here. UnitySendMessage prints each
 * message the game would receive and keeps it in received, so a run or a test can read it.
 */
public class UnityPlayer {

	/** Every message sent so far, as "gameObject.method: message". */
	public static final List<String> received = new ArrayList<String>();

	public static void UnitySendMessage(String gameObject, String methodName, String message) {
		String line = gameObject + "." + methodName + ": " + message;
		received.add(line);
		System.out.println("UnitySendMessage " + line);
	}
}
