/*
 * Runs a TCP client connection on background threads and splits the incoming byte stream into
 * length-prefixed frames. Connect starts a connect thread, which opens the socket and then starts
 * a receive thread. That thread appends each complete frame to a second buffer, and callers drain
 * that buffer one frame at a time with GetPacket. SendPacket puts a 12-byte header in front of the
 * payload: a big-endian total length, then two little-endian ints. State changes reach the
 * listener as NETSOCKETEVENT codes, and Disconnect stops the receive loop by clearing the thread
 * field that the loop checks.
 */
package com.solmerex.network;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class NetSocket {

	//이벤트 타입
	public static final int NETSOCKETEVENT_CONNECT		= 1;
	public static final int NETSOCKETEVENT_CONNECTFAIL  = 2;
	public static final int NETSOCKETEVENT_DISCONNECT   = 3;
	public static final int NETSOCKETEVENT_RECV			= 4;
	public static final int NETSOCKETEVENT_SEND			= 5;
	public static final int NETSOCKETEVENT_CONNECTING   = 6;
	
	//패킷 헤더 사이즈
	public static final int PACKETHEADERSIZE			= 12;
	
	/**
	 * Size of the staging, return and send buffers; it also caps the frame length the receive loop
	 * accepts.
	 */
	private static final int SENDBUFFERSIZE				= 1024 * 100;
	private static final int RECVBUFFERSIZE				= 1024 * 100;
	
	//네트웍용 멤버
	private Socket 				mSocket = null;
	/**
	 * Set by the connect thread once the socket connects and cleared by Disconnect; Send and
	 * GetPacket do nothing while it is false.
	 */
	private boolean 	     	mIsConnect = false;
	private InputStream 	 	mInputStream = null;
	private OutputStream 		mOutputStream = null;
	private byte[]				mSendBuffer;
	private byte[]				mRecvBuffer;
	/**
	 * Complete frames handed over by the receive thread, stored back to back and mReturnRecvOffset
	 * bytes long, waiting for GetPacket.
	 */
	public  byte[]				mReturnRecvBuffer;
	/**
	 * Bytes of the frame currently being read into mRecvBuffer; MoveRecvData resets it to 0, so
	 * each frame's length field starts at index 0.
	 */
	private int					mRecvOffset;
	private int					mReturnRecvOffset;
	private int					mRecvPacketCount;
	private int					mTotalRecvSize;
	private int					mTotalSendSize;
	/**
	 * Refreshed on each successful send and each complete received frame.
	 */
	private long				mLastSendRecvTime;
	
	/**
	 * In milliseconds, passed to Socket.connect.
	 */
	private int mConnectTimeOut;

	//콜백
	private NetSocketListener	mNetSocketListener;

	//네트웍용 쓰레드
	private RecvThread			mRecvThread;
	private ConnThread			mConnThread; 

	


	public NetSocket(NetSocketListener observer)
	{
		mNetSocketListener = observer;
		mRecvBuffer = new byte[RECVBUFFERSIZE];
		mSendBuffer = new byte[SENDBUFFERSIZE];
		mReturnRecvBuffer = new byte[RECVBUFFERSIZE];
		mRecvOffset = 0;
		mReturnRecvOffset = 0;
		mRecvPacketCount = 0;
		mTotalRecvSize = 0;
		mTotalSendSize = 0;
		mConnThread = null;
		mRecvThread = null;
		mConnectTimeOut = 15000;
		mLastSendRecvTime = System.currentTimeMillis();
	}
	
	public void Release()
	{
		Disconnect();
		mNetSocketListener = null;
		mRecvBuffer = null;
		mSendBuffer = null;
		mReturnRecvBuffer = null;
	}
	
	public void Connect(String addr, int port)
	{
		if(!mIsConnect)
		{
			if(mNetSocketListener != null)
				mNetSocketListener.OnNetSocketEvent(NETSOCKETEVENT_CONNECTING);
			
			// Resets any old socket, threads and counters before the new connect thread starts.
			Disconnect();

			mConnThread = new ConnThread(addr, port);
			mConnThread.start();
		}
	}
	
	public void Disconnect()
	{
		// Clearing this field first makes a running receive loop see that it has been replaced and
		// exit; closing the socket then unblocks a read in progress.
		mRecvThread = null;
		mInputStream = null;
		mOutputStream = null;

		if(mSocket != null)
		{
			try {
				mSocket.close();
			} catch (IOException e) {}

			mSocket = null;
		}


		mRecvOffset = 0;
		mReturnRecvOffset = 0;
		mRecvPacketCount = 0;
		mTotalRecvSize = 0;
		mTotalSendSize = 0;
		mConnThread = null;
		mIsConnect = false;
	}

	public boolean IsConnect()
	{
		return mIsConnect;
	}

	/**
	 * Removes and returns the first whole frame, header included, or null if fewer than 4 bytes
	 * are buffered or the frame is incomplete. With 30 bytes buffered and a length of 20, bytes
	 * 0..19 are returned and bytes 20..29 move down to 0..9, leaving 10.
	 */
	public synchronized byte[] GetPacket()
	{
		byte []returnData = null;
		
		if(mIsConnect && mReturnRecvOffset >= 4)
		{
			int size = GetIntFromByteArray(mReturnRecvBuffer, 0);
			// The length is stored big-endian, so it is read little-endian and then byte-swapped.
			size = (int)htonl(size);

			if(size < 4 || size > mReturnRecvOffset)
				return null;

			returnData = new byte[size];
			
			// 받은 버퍼를 복사
			for(int i=0; i < size; ++i)
				returnData[i] = mReturnRecvBuffer[i];

			mReturnRecvOffset -= size;
			
			if(mReturnRecvOffset >= 1)
			{
				// 버퍼에 받은 길이 만큼 삭제
				for(int i=0; i < mReturnRecvOffset; ++i)
					mReturnRecvBuffer[i] = mReturnRecvBuffer[i+size];
			}
			return returnData;
		}
		return returnData;
	}
	
	public synchronized int GetPacket(byte []returnData)
	{
		int size = 0;
		
		if(mIsConnect && mReturnRecvOffset >= 4)
		{
			size = GetIntFromByteArray(mReturnRecvBuffer, 0);
			size = (int)htonl(size);
			
			// If the caller's array is smaller than the frame, this returns 0 and leaves the frame
			// buffered.
			if(size < 4 || size > mReturnRecvOffset || size > returnData.length)
				return 0;
			
			// 받은 버퍼를 복사
			for(int i=0; i < size; ++i)
				returnData[i] = mReturnRecvBuffer[i];

			mReturnRecvOffset -= size;
			
			if(mReturnRecvOffset >= 1)
			{
				// 버퍼에 받은 길이 만큼 삭제
				for(int i=0; i < mReturnRecvOffset; ++i)
					mReturnRecvBuffer[i] = mReturnRecvBuffer[i+size];
			}
		}
		
		return size;
	}
	
	/**
	 * Appends the just-finished frame to the return buffer. It is synchronized with GetPacket so
	 * that the append and the shift cannot interleave.
	 */
	public synchronized void MoveRecvData()
	{
		for(int i=0; i < mRecvOffset; ++i)
			mReturnRecvBuffer[mReturnRecvOffset + i] = mRecvBuffer[i];
		
		mReturnRecvOffset += mRecvOffset;
		mRecvOffset = 0;
	}
	
	public void SetPacketHeader(byte[] pPacket, int offset, int packetSize, int packetNum, int telecomCode)
	{
		int newOffset = offset + 0;
		IntToByteArray(pPacket, packetSize, newOffset);
		newOffset = offset + 4;
		IntToByteArray(pPacket, packetNum, newOffset);
		newOffset = offset + 8;
		IntToByteArray(pPacket, telecomCode, newOffset);
	}
	
	/**
	 * The payload must fit after the header, so it can be at most SENDBUFFERSIZE minus 12 bytes.
	 * The length field counts header plus payload, so 8 bytes of data give 20.
	 */
	public boolean SendPacket(byte[] pData, int datasize, int packetNum, int telecomCode)
	{
		for(int i=0;i<datasize;++i)
		{
			mSendBuffer[i+PACKETHEADERSIZE]=pData[i];
		}
		
		int sendsize = datasize+PACKETHEADERSIZE;
		// Swapping before the little-endian write puts the length on the wire big-endian, so 20
		// becomes the bytes 00 00 00 14.
		SetPacketHeader(mSendBuffer, 0, (int)htonl(sendsize), packetNum, telecomCode);
		return Send(mSendBuffer, 0, sendsize);
	}
	
	public boolean Send(byte[] data, int offset, int size)
	{
		boolean bReturn = false;
		if(mIsConnect)
		{
			try {
				mOutputStream.write(data, offset, size);
				mOutputStream.flush();
				mTotalSendSize += size;
				mLastSendRecvTime = System.currentTimeMillis();
				if(mNetSocketListener != null)
					mNetSocketListener.OnNetSocketEvent(NETSOCKETEVENT_SEND);
				bReturn = true;
			} catch (Exception e) {
				// Any write failure tears the connection down and reports DISCONNECT, and the call
				// returns false.
				Disconnect();
				if(mNetSocketListener != null)
					mNetSocketListener.OnNetSocketEvent(NETSOCKETEVENT_DISCONNECT);
			}
		}
		return bReturn;
	}

	public void SetConnectTimeOut(int timeOut)
	{
		mConnectTimeOut = timeOut;
	}
	
	public int GetConnectTimeOut()
	{
		return mConnectTimeOut;
	}
	
	public long GetLastSendRecvTime()
	{
		return mLastSendRecvTime;
	}
	
	
	private class ConnThread extends Thread
	{
		String	mAddr;
		int		mPort;
		
		public ConnThread(String addr, int port)
		{
			mAddr = addr;
			mPort = port;
		}
		
		@Override
		public void run()
		{
			try
			{
				// A failure before the receive thread starts reports only CONNECTFAIL.
				mSocket = new Socket();
				mSocket.connect(new InetSocketAddress(mAddr, mPort), mConnectTimeOut);
				
				mIsConnect = true;
				
				mInputStream = mSocket.getInputStream();
				mOutputStream = mSocket.getOutputStream();

				mRecvThread = new RecvThread();
				mRecvThread.start();
				
				if(mNetSocketListener != null)
					mNetSocketListener.OnNetSocketEvent(NETSOCKETEVENT_CONNECT);
			}
			catch(Exception e)
			{
				if(mNetSocketListener != null)
					mNetSocketListener.OnNetSocketEvent(NETSOCKETEVENT_CONNECTFAIL);
			}
		}
	}
	
	
	private class RecvThread extends Thread
	{		
		@Override
		public void run()
		{
			boolean bLoop = true;
			// Keeps its own identity; the loop runs only while it is still the active receive
			// thread.
			RecvThread threadObj = mRecvThread;
			
			while(mRecvThread == threadObj && mInputStream != null)
			{
				int sumLength = 0;
				// 처음엔 헤더의 길이(4바이트)만 읽고, 이후 패킷 전체 길이로 갱신
				int totalLength = 4;
				
				while(sumLength < totalLength)
				{
					try {
						int remainLength = totalLength - sumLength;
						
						if(remainLength <= RECVBUFFERSIZE-mRecvOffset)
						{
							int readSize = mInputStream.read(mRecvBuffer, mRecvOffset, remainLength);
							
							if(readSize > 0)
							{
								sumLength += readSize;
								mRecvOffset += readSize;
								mTotalRecvSize += readSize;
								
								// Once the 4 length bytes are in, the target becomes the full
								// frame length; a length below 4 or above the buffer size ends the
								// connection.
								if(sumLength == 4) {
									int size = GetIntFromByteArray(mRecvBuffer, 0);
									totalLength = (int)htonl(size);
									if(totalLength < 4 || totalLength > RECVBUFFERSIZE)
									{
										bLoop = false;
										break;
									}
								}
							}
							else
							{
								// A read of -1 means the peer closed the stream.
								bLoop = false;
								break;
							}
						}
						else
						{
							break;
						}
					} catch (Exception e) {
						bLoop = false;
						break;
					}
				}
				
				// Blocks until GetPacket has drained enough of the return buffer for this frame to
				// fit.
				while(bLoop && mRecvThread == threadObj && mReturnRecvOffset + mRecvOffset > RECVBUFFERSIZE)
				{
					try {
						sleep(200);
					} catch (InterruptedException e) {}
				}
				
				// A replaced thread exits without firing a disconnect event.
				if(mRecvThread != threadObj)
					break;
				
				if(bLoop == false)
				{
					Disconnect();
					if(mNetSocketListener != null)
						mNetSocketListener.OnNetSocketEvent(NETSOCKETEVENT_DISCONNECT);
					break;
				}
				
				mLastSendRecvTime = System.currentTimeMillis();
				mRecvPacketCount++;
				MoveRecvData();
				
				if(mNetSocketListener != null)
					mNetSocketListener.OnNetSocketEvent(NETSOCKETEVENT_RECV);

				// Pauses 200 ms after each frame.
				try {
					sleep(200);
				} catch (InterruptedException e) {}
			}
		}
	}
	
	/**
	 * Reverses the order of the low four bytes, so 0x00000014 becomes 0x14000000; the same call
	 * both encodes and decodes the length.
	 */
	public static long htonl(long a) {
	    return (((a >> 0) & 0xffl) << 24) | (((a >> 8) & 0xffl) << 16) | (((a >> 16) & 0xffl) << 8) | (((a >> 24) & 0xffl) << 0 );
	}

	public static int GetIntFromByteArray(byte []data, int offset)
	{
		//리틀 엔디언 순서로 읽기
		return (data[offset+0] & 0xFF) | ((data[offset+1] & 0xFF)<<8) | ((data[offset+2] &0xFF)<<16) | ((data[offset+3] &0xFF)<<24);
	}
	
	/**
	 * Writes the value least significant byte first.
	 */
	public static void IntToByteArray(byte[] data, int value, int offset)
	{
		for(int i=0; i < 4; ++i)
		{
			int newOffset = offset + i;
			data[newOffset] = (byte)((value >> (8*i)) & 0xff);
		}
	}
}
