/*
 * Wraps a NetSocket as a static packet layer that runs on the game's frame loop. Outgoing data is
 * staged in SendTmp through the AddQueue methods. SendQueue and AddSendPacket then frame it into
 * SendBuf behind a twelve-byte header, and CheckSendBuf flushes it whenever the socket is
 * connected. Socket events reach NetSocketEventQueue through PacketListener and are handled only
 * when Step runs; Step reads the received packets and passes each to the one-shot listeners
 * registered for its packet number. Init must run first, and Release tears all of this state down.
 */
package com.solmerex.smashpangpang2;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.solmerex.base.ByteQueue;
import com.solmerex.base.Queue;
import com.solmerex.base.TouchEvent;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.network.NetSocket;
import com.solmerex.network.NetSocketListener;
import com.solmerex.wipi.WipiTools;

public class Packet {
	/**
	 * Sent as a single byte in the first-data packet built by SendFirstData.
	 */
	public static final int PLATFORM = 4;
	private static String PhoneNum;
	private static String PhoneModel;
	private static int Telecom;
	private static int ScreenWidth;
	private static int ScreenHeight;
	private static int Version;
	private static int GameVersion;
	/**
	 * Incremented once per Step call and reset to zero by Clear.
	 */
	private static int Frame;
	
	/**
	 * Framed outgoing packets accumulate here, and SendBufOffset counts the bytes still waiting;
	 * it returns to zero after a send or after ClearSendBuf.
	 */
	private static byte[] SendBuf;
	private static int SendBufOffset;
	/**
	 * SendTmp stages one packet body. RecvTmp receives a copy of each incoming packet before a
	 * listener gets it, so listeners read a buffer that is reused for the next packet.
	 */
	private static ByteQueue SendTmp;
	private static ByteQueue RecvTmp;
	private static Queue NetSocketEventQueue;
	
	private static NetSocket mNS;
	private static NetSocketListener mNetSocketListener;
	private static PacketListener mPacketListener;
	private static PacketRecvListenerList mPacketRecvListenerList;

	public Packet() {
	}
	/**
	 * Must be called before the other methods, most of which test mNS or the queues for null and
	 * do nothing until these exist. buffersize sets the size of SendBuf and of both ByteQueues.
	 */
	public static void Init(Activity activity, int telecom, int version, int gameversion, int buffersize, NetSocketListener netsocketlistener) {
		mNetSocketListener = netsocketlistener;
		mPacketRecvListenerList = new PacketRecvListenerList(100);
		mPacketListener = new PacketListener();
		// PacketListener puts each socket event into NetSocketEventQueue rather than calling
		// mNetSocketListener directly, so the caller's listener is notified only from Step.
		mNS = new NetSocket(mPacketListener);
		
		PhoneNum = "";
		// If the lookup throws, PhoneNum keeps the empty string set above.
		try {
			PhoneNum = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
		} catch(Exception ex) {
		}
		
		PhoneModel = Build.MODEL;
		
		DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        ScreenWidth = dm.widthPixels;
        ScreenHeight = dm.heightPixels;
		
		Telecom = telecom;
		Version = version;
		GameVersion = gameversion;
		SendBuf = new byte[buffersize];
		SendTmp = new ByteQueue(buffersize);
		RecvTmp = new ByteQueue(buffersize);
		NetSocketEventQueue = new Queue(50);
	}
	
	/**
	 * Empties pending data and the identity fields but keeps the socket, buffers and listener list
	 * allocated; only Release frees those.
	 */
	public static void Clear() {
		PhoneNum = null;
		PhoneModel = null;
		Telecom = -1;
		ScreenWidth = 0;
		ScreenHeight = 0;
		Version = 0;
		GameVersion = 0;
		Frame = 0;
		
		SendBufOffset = 0;
		
		if (SendTmp != null) SendTmp.Clear();
		if (RecvTmp != null) RecvTmp.Clear();
		if (NetSocketEventQueue != null) NetSocketEventQueue.Clear();
	}
	
	/**
	 * Clear runs first so the queues are emptied before they are released. After this, the
	 * null-guarded methods do nothing until Init is called again.
	 */
	public static void Release() {
		Clear();
		
		if (mNS != null) {
			mNS.Release();
			mNS = null;
		}
		
		SendBuf = null;
		
		if (SendTmp != null) {
			SendTmp.Release();
			SendTmp = null;
		}
		
		if (RecvTmp != null) {
			RecvTmp.Release();
			RecvTmp = null;
		}
		
		mNetSocketListener = null;
		mPacketListener = null;
		
		if (NetSocketEventQueue != null) {
			NetSocketEventQueue.Release();
			NetSocketEventQueue = null;
		}
		
		if (mPacketRecvListenerList != null) {
			mPacketRecvListenerList.Release();
			mPacketRecvListenerList = null;
		}
	}
	
	/**
	 * Handles every queued socket event on each call, then forwards each code to the caller's
	 * listener. Code 1 sends the first-data packet, codes 2 and 3 fail every pending receive
	 * listener, and code 4 reads packets until the socket has none left.
	 */
	public static void Step() {
		int eventtype;
		int packetsize;
		int packetnum;
		int telecom;
		ByteQueue recv;
		PacketRecvListener recvlistener;
		
		Frame++;
		
		if (NetSocketEventQueue != null) {
			while (NetSocketEventQueue.GetValueCount() > 0) {
				eventtype = (int) NetSocketEventQueue.Get();
				switch(eventtype) {
					case 1:
						SendFirstData();
						break;
					case 2:
					case 3:
						if (mPacketRecvListenerList != null) mPacketRecvListenerList.SendPacketRecvFail();
						break;
					case 4:
						while(true) {
							recv = GetPacket();
							if (recv == null) break;
							// header: packet size, packet number, telecom
							packetsize = (int) NetSocket.htonl(recv.GetInt());
							packetnum = recv.GetInt();
							telecom = recv.GetInt();
							switch(packetnum) {
								// A reply with packet number 1 flushes whatever is waiting in
								// SendBuf.
								case 1 :
									CheckSendBuf();
									break;
								default :
									if (mPacketRecvListenerList != null) {
										// GetPacketRecvListener frees the slot it returns, so this
										// loop calls each listener registered for packetnum
										// exactly once. Each call gets a fresh copy in RecvTmp; if
										// the copy fails, pending sends are dropped and the
										// listener gets status 1 with null data.
										while(true) {
											recvlistener = mPacketRecvListenerList.GetPacketRecvListener(packetnum);
											if (recvlistener == null) break;
											if (recv.Clone(RecvTmp) == true) {
												recvlistener.onPacketRecv(packetnum, 0, RecvTmp);
											} else {
												ClearSendBuf();
												recvlistener.onPacketRecv(packetnum, 1, null);
											}
										}
									}
									break;
							}
						}
						break;
				}
				if (mNetSocketListener != null) mNetSocketListener.OnNetSocketEvent(eventtype);
			}
		}
	}
	
	/**
	 * Draws a half-transparent black strip 30 pixels high across the screen. When the socket
	 * exists, it also draws one of two white status strings, chosen by IsConnect.
	 */
	public static void Draw(Gl2dDraw Gl2d) {
		int y = 0;
		
		Gl2d.SetColor(0x000000);
		Gl2d.SetAlpha(128);
		Gl2d.FillRect(0, y, 0 + ScreenWidth, y + 30);
		Gl2d.ResetAlpha();
		
		Gl2d.SetColor(0xFFFFFF);
		if (mNS != null) {
			if (mNS.IsConnect()) {
				Gl2d.DrawString("접속됨", 0, y, 0);
			} else {
				Gl2d.DrawString("접속안됨", 0, y, 0);
			}
		}
	}

	public static int Touch(TouchEvent te) {
		return -1;
	}	
	
	public static void Connect() {
		if (mNS != null) {
			mNS.Connect("192.168.0.15", 49159);
		}
	}
	
	public static void Disconnect() {
		if (mNS != null) mNS.Disconnect();
	}

	public static boolean IsConnect() {
		return (mNS == null ? false : mNS.IsConnect());
	}
	
	/**
	 * Returns null when there is no socket or no complete packet; Step relies on that null to stop
	 * reading.
	 */
	public static ByteQueue GetPacket() {
		byte[] packet = null;
		ByteQueue ret = null;
		
		if (mNS != null) {
			packet = mNS.GetPacket();
			if (packet != null) {
				ret = new ByteQueue(packet);
			}
		}
		
		return ret;
	}
	
	/**
	 * Writes three 4-byte ints starting at offset: size, packet number, then Telecom. The caller
	 * converts the size with htonl first; for a 20-byte packet, AddSendPacket passes htonl(20).
	 */
	public static void SetPacketHeader(byte[] sendbuf, int offset, int packetsize, int packetnum) {
		int newoffset = offset;
		
		WipiTools.IntToByteArray(sendbuf, packetsize, newoffset);
		newoffset += 4;
		WipiTools.IntToByteArray(sendbuf, packetnum, newoffset);
		newoffset += 4;
		WipiTools.IntToByteArray(sendbuf, Telecom, newoffset);
		newoffset += 4;
	}
	
	/**
	 * Appends one framed packet at SendBufOffset. For a body of size 8 the packet takes 12 + 8 =
	 * 20 bytes, and the offset grows by 20. With a null sendbuf only the header is written. This
	 * method is synchronized together with CheckSendBuf and ClearSendBuf, so the offset cannot
	 * change in the middle of a flush.
	 */
	public static synchronized void AddSendPacket(byte[] sendbuf, int size, int packetnum) {
		int totalsize;

		if (mNS != null) {
			totalsize = 4 + 4 + 4 + size;
			SetPacketHeader(SendBuf, SendBufOffset, (int) NetSocket.htonl(totalsize), packetnum);
			if (sendbuf != null) {
				System.arraycopy(sendbuf, 0, SendBuf, SendBufOffset + NetSocket.PACKETHEADERSIZE, size);
			}
			SendBufOffset += totalsize;
			CheckSendBuf();
		}
	}
	
	/**
	 * Sends all pending bytes in one call and resets the offset. While disconnected it calls
	 * Connect and keeps the bytes for a later flush, such as the one Step runs on a packet number
	 * 1 reply.
	 */
	public static synchronized void CheckSendBuf() {

		if (mNS != null) {
			if (SendBufOffset > 0) {
				if (mNS.IsConnect()) {
					mNS.Send(SendBuf, 0, SendBufOffset);
					SendBufOffset = 0;
				} else {
					Connect();
				}
			}
		}
	}

	/**
	 * Called on every receive-failure path, and drops whatever was still queued to send.
	 */
	public static synchronized void ClearSendBuf() {
		SendBufOffset = 0;
	}

	/**
	 * Sends the first-data packet as packet number 0 straight through NetSocket.SendPacket,
	 * bypassing SendBuf. The body holds the telecom and PLATFORM as single bytes, then Version,
	 * GameVersion, a zero int, the phone model and the phone number. SendTmp is cleared before and
	 * after, so any body staged with AddQueue is lost.
	 */
	public static void SendFirstData() {
		if (mNS != null) {
			SendTmp.Clear();
			SendTmp.Add((byte) Telecom);
			SendTmp.Add((byte) PLATFORM);
			SendTmp.Add(Version);
			SendTmp.Add(GameVersion);
			SendTmp.Add(0);
			SendTmp.Add(PhoneModel);
			SendTmp.Add(PhoneNum);
			mNS.SendPacket(SendTmp.GetBuffer(), SendTmp.GetOffset(), 0, Telecom);
			SendTmp.Clear();
		}
	}

	/**
	 * To build a body, call ClearQueue, then the AddQueue methods in wire order, then SendQueue
	 * with the packet number.
	 */
	public static void ClearQueue() {
		if (SendTmp != null) {
			SendTmp.Clear();
		}
	}
	
	public static void AddQueue(int data) {
		if (SendTmp != null) {
			SendTmp.Add(data);
		}
	}
	
	public static void AddQueue(float data) {
		if (SendTmp != null) {
			SendTmp.Add(data);
		}
	}
	
	public static void AddQueue(byte data) {
		if (SendTmp != null) {
			SendTmp.Add(data);
		}
	}
	
	public static void AddQueue(String data) {
		if (SendTmp != null) {
			SendTmp.Add(data);
		}
	}
	
	/**
	 * SendTmp is not cleared here, so the next body must start with ClearQueue or it will carry
	 * these bytes as well.
	 */
	public static void SendQueue(int packetnum) {
		if (mNS != null) {
			if (SendTmp != null) {
				AddSendPacket(SendTmp.GetBuffer(), SendTmp.GetOffset(), packetnum);
			}
		}
	}
	
	/**
	 * Registrations are one-shot: Step removes a listener when its packet arrives, so it must be
	 * added again for the next reply.
	 */
	public static void AddPacketRecvListener(int packetnum, PacketRecvListener recvlistener) {
		if (mPacketRecvListenerList != null) {
			mPacketRecvListenerList.Add(packetnum, recvlistener);
		}
	}
	
	public static void ClearPacketRecvListener(int packetnum, PacketRecvListener recvlistener) {
		if (mPacketRecvListenerList != null) {
			mPacketRecvListenerList.Clear(packetnum, recvlistener);
		}
	}

	public static void ClearPacketRecvListener() {
		if (mPacketRecvListenerList != null) {
			mPacketRecvListenerList.Clear();
		}
	}
	
	public static void AddNetSocketEvent(int eventtype) {
		if (NetSocketEventQueue != null) {
			// packet-received events are queued at most once
			if (eventtype == 4) {
				// One queued code 4 is enough because Step reads every available packet when it
				// handles that code.
				if (NetSocketEventQueue.ExistValue(eventtype) == false) {
					NetSocketEventQueue.Put(eventtype);
				}
			} else {
				NetSocketEventQueue.Put(eventtype);
			}
		}
	}

	/**
	 * Returns 0 when there is no socket.
	 */
	public static long GetLastSendRecvTime() {
		return (mNS == null ? 0 : mNS.GetLastSendRecvTime());
	}
}
