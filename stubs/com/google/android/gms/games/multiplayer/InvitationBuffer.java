// Stand-in for Google Play services' com.google.android.gms.games.multiplayer.InvitationBuffer: a list of invitations.
package com.google.android.gms.games.multiplayer;

import java.util.ArrayList;

public class InvitationBuffer {
	private final ArrayList<Invitation> mItems;

	InvitationBuffer(ArrayList<Invitation> items) {
		mItems = items;
	}

	public int getCount() {
		return mItems.size();
	}

	public Invitation get(int position) {
		return mItems.get(position);
	}

	/**
	 * Empty here; the Play services buffer frees its data.
	 */
	public void close() {
	}
}
