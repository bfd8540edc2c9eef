/*
 * Passes each NetSocket event code into Packet's event queue so that Step handles it later.
 */
package com.solmerex.smashpangpang2;

import com.solmerex.network.NetSocketListener;

class PacketListener implements NetSocketListener {
	
	public PacketListener() {
	}
	
	public void OnNetSocketEvent(int eventtype) {
		Packet.AddNetSocketEvent(eventtype);
	}
	 
}
