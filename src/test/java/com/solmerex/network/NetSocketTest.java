package com.solmerex.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class NetSocketTest
{
	private final List<Integer> events = new ArrayList<>();
	private final NetSocket ns = new NetSocket(e -> { synchronized (events) { events.add(e); } });
	private final List<ServerSocket> servers = new ArrayList<>();

	@After
	public void tearDown() throws Exception
	{
		ns.Disconnect();
		for (ServerSocket s : servers) s.close();
	}

	private ServerSocket server() throws Exception
	{
		ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		servers.add(s);
		return s;
	}

	/** A packet of the given total size, header encoded as NetSocket reads it, marker at byte 4 and at the end. */
	private static byte[] packet(int size, int marker)
	{
		byte[] p = new byte[size];
		NetSocket.IntToByteArray(p, (int) NetSocket.htonl(size), 0);
		p[4] = (byte) marker;
		p[size - 1] = (byte) marker;
		return p;
	}

	private void connect(ServerSocket s) throws Exception
	{
		ns.Connect("127.0.0.1", s.getLocalPort());
		long deadline = System.currentTimeMillis() + 5000;
		while (!ns.IsConnect() && System.currentTimeMillis() < deadline) Thread.sleep(10);
		assertTrue("connected", ns.IsConnect());
	}

	private byte[] nextPacket(long timeoutMs) throws Exception
	{
		long deadline = System.currentTimeMillis() + timeoutMs;
		byte[] p;
		while ((p = ns.GetPacket()) == null && System.currentTimeMillis() < deadline) Thread.sleep(10);
		return p;
	}

	/** Three 40 KB packets (120 KB, more than the 100 KB return buffer) sent before any GetPacket all arrive intact. */
	@Test(timeout = 20000)
	public void severalLargePacketsBeforeGetPacketAllArrive() throws Exception
	{
		ServerSocket server = server();
		connect(server);
		Socket peer = server.accept();
		OutputStream out = peer.getOutputStream();
		for (int i = 1; i <= 3; ++i) out.write(packet(40 * 1024, i));
		out.flush();
		Thread.sleep(1000);

		for (int i = 1; i <= 3; ++i) {
			byte[] p = nextPacket(5000);
			assertNotNull("packet " + i, p);
			assertEquals(40 * 1024, p.length);
			assertEquals(i, p[4]);
			assertEquals(i, p[p.length - 1]);
		}
		assertTrue(ns.IsConnect());
		peer.close();
	}

	/** A receive thread blocked in read when Disconnect and Connect replace it neither closes the new connection nor fires DISCONNECT. */
	@Test(timeout = 20000)
	public void reconnectWhileOldThreadReadsKeepsNewConnection() throws Exception
	{
		ServerSocket serverA = server();
		ServerSocket serverB = server();
		connect(serverA);
		Socket peerA = serverA.accept();
		Thread.sleep(300); // A's receive thread is now blocked in read, not in its sleep(200)

		int mark;
		synchronized (events) { mark = events.size(); }
		ns.Disconnect();
		connect(serverB);
		Socket peerB = serverB.accept();
		Thread.sleep(500); // time for A's thread to fail its read and act

		assertTrue("still connected to B", ns.IsConnect());
		peerB.getOutputStream().write(packet(16, 7));
		byte[] p = nextPacket(3000);
		assertNotNull("packet from B", p);
		assertEquals(7, p[4]);
		synchronized (events) {
			List<Integer> after = events.subList(mark, events.size());
			assertTrue("CONNECT to B: " + after, after.contains(NetSocket.NETSOCKETEVENT_CONNECT));
			assertFalse("no DISCONNECT after Disconnect(): " + after, after.contains(NetSocket.NETSOCKETEVENT_DISCONNECT));
		}
		peerA.close();
		peerB.close();
	}
}
