/*
 * One slot of the listener table; a packet number of -1 with a null listener means the slot is
 * free.
 */
package com.solmerex.smashpangpang2;

class PacketRecvListenerSet {
	public int mPacketNum;
	public PacketRecvListener mRecvListener;
	
	public PacketRecvListenerSet() {
		Clear();
	}
	
	public void Set(int packetnum, PacketRecvListener recvlistener) {
		mPacketNum = packetnum;
		mRecvListener = recvlistener;
	}
	
	public void Clear() {
		mPacketNum = -1;
		mRecvListener = null;
	}
}
