/*
 * Keeps a fixed-size table of (packet number, listener) pairs that Packet consults when packets
 * arrive or a receive fails. A free slot holds -1. Adding takes the first free slot, and both
 * lookup and failure delivery empty the slot, so each registration fires at most once.
 */
package com.solmerex.smashpangpang2;

class PacketRecvListenerList {
	private PacketRecvListenerSet[] mPacketRecvListenerSet;
	private int mPacketRecvListenerSetCount;
	
	/**
	 * All slots are created here and the table never grows, so maxlist limits how many
	 * registrations can be pending.
	 */
	public PacketRecvListenerList(int maxlist) {
		mPacketRecvListenerSet = new PacketRecvListenerSet[maxlist];
		for(int i = 0; i < mPacketRecvListenerSet.length; ++i) {
			mPacketRecvListenerSet[i] = new PacketRecvListenerSet();
		}
		mPacketRecvListenerSetCount = 0;
	}
	
	/**
	 * Scans the whole table, remembering the first free slot but cancelling the insert if the same
	 * pair already exists anywhere. A full table or a duplicate pair leaves the table unchanged.
	 * One listener may still hold several packet numbers.
	 */
	public void Add(int packetnum, PacketRecvListener recvlistener) {
		int insertpos = -1;
		
		if (mPacketRecvListenerSet != null) {
			for(int i = 0; i < mPacketRecvListenerSet.length; ++i) {
				if ((insertpos == -1) 
				&& (mPacketRecvListenerSet[i].mPacketNum == -1)) {
					insertpos = i;
				}
				if ((mPacketRecvListenerSet[i].mPacketNum == packetnum)
				&& (mPacketRecvListenerSet[i].mRecvListener == recvlistener)) {
					insertpos = -1;
					break;
				}
			}
			if (insertpos != -1) {
				mPacketRecvListenerSet[insertpos].Set(packetnum, recvlistener);
				mPacketRecvListenerSetCount++;
			}
		}
	}
	
	/**
	 * Frees every slot holding this exact pair, not just the first one.
	 */
	public void Clear(int packetnum, PacketRecvListener recvlistener) {
		if (mPacketRecvListenerSet != null) {
			for(int i = 0; i < mPacketRecvListenerSet.length; ++i) {
				if ((mPacketRecvListenerSet[i].mPacketNum == packetnum)
				&& (mPacketRecvListenerSet[i].mRecvListener ==  recvlistener)) {
					mPacketRecvListenerSet[i].Clear();
					mPacketRecvListenerSetCount--;
				}
			}
		}		
	}
	
	/**
	 * Returns the first listener for packetnum and frees its slot, or returns null if there is
	 * none. Packet.Step calls this repeatedly to reach each listener for that number.
	 */
	public PacketRecvListener GetPacketRecvListener(int packetnum) {
		PacketRecvListener ret = null;
		
		if (mPacketRecvListenerSet != null) {
			for(int i = 0; i < mPacketRecvListenerSet.length; ++i) {
				if (mPacketRecvListenerSet[i].mPacketNum == packetnum) {
					ret = mPacketRecvListenerSet[i].mRecvListener;
					mPacketRecvListenerSet[i].Clear();
					mPacketRecvListenerSetCount--;
					break;
				}
			}
		}
		
		return ret;
	}
	
	/**
	 * Gives each pending listener status 1 with null data and then frees its slot, clearing
	 * Packet's send buffer before each call.
	 */
	public void SendPacketRecvFail() {
		if (mPacketRecvListenerSet != null) {
			for(int i = 0; i < mPacketRecvListenerSet.length; ++i) {
				if (mPacketRecvListenerSet[i].mPacketNum != -1) {
					Packet.ClearSendBuf();
					mPacketRecvListenerSet[i].mRecvListener.onPacketRecv(mPacketRecvListenerSet[i].mPacketNum, 1, null);
					mPacketRecvListenerSet[i].Clear();
					mPacketRecvListenerSetCount--;
				}
			}
		}
	}
	
	public void Clear() {
		mPacketRecvListenerSetCount = 0;
		if (mPacketRecvListenerSet != null) {
			for(int i = 0; i < mPacketRecvListenerSet.length; ++i) {
				mPacketRecvListenerSet[i].Clear();
			}
		}
	}
	
	public void Release() {
		Clear();
		mPacketRecvListenerSet = null;
	}
}
