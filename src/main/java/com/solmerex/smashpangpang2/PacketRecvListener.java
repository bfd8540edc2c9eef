/*
 * Callback that receives a packet number, an int result and the data as a ByteQueue.
 */
package com.solmerex.smashpangpang2;

import com.solmerex.base.ByteQueue;

public interface PacketRecvListener
{
	public void onPacketRecv(int packetnum, int result, ByteQueue data);
}
