package com.google.android.gms.games;

import java.util.ArrayList;
import java.util.Collection;

/** Stand-in for a page of players that Play Games loaded. */
public class PlayerBuffer extends ArrayList<Player> {

	public PlayerBuffer(Collection<Player> players) {
		super(players);
	}

	public int getCount() {
		return size();
	}
}
