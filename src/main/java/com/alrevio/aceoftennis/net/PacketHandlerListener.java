/*
 * Callbacks for a packet id and payload queue, normal or error.
 */
package com.alrevio.aceoftennis.net;

import com.solmerex.base.ByteQueue;

public interface PacketHandlerListener {
	public void onPacket(int packet_id, ByteQueue queue);
	public void onErrorPacket(int packet_id, ByteQueue queue);
}
