// Stand-ins for the servers the game calls: game server (GameData.asp), GDPR (euip.aspx), cross-promotion (ExtNotify.aspx), promotion (RP.asp), image hosts (HTTP) and the more-games download server (raw TCP).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;

/**
 * One HTTP server answers every host name the game uses (it is reached as the JVM's HTTP proxy, so the request names
 * its host), and one TCP server answers the more-games downloads. Everything they answer comes from the data folder
 * (stubs/server/data) and the clock.
 */
public class StandInServers
{
	private final File mData;
	private HttpServer mHttp;
	private ServerSocket mDL;

	private StandInServers(File data)
	{
		mData = data;
	}

	/** Starts both servers on loopback (port 0 = any free port). */
	public static StandInServers start(File data, int httpPort, int dlPort) throws IOException
	{
		StandInServers s = new StandInServers(data);
		InetAddress lo = InetAddress.getLoopbackAddress();
		s.mHttp = HttpServer.create(new InetSocketAddress(lo, httpPort), 0);
		s.mHttp.createContext("/", s::http);
		s.mHttp.start();
		s.mDL = new ServerSocket(dlPort, 50, lo);
		Thread t = new Thread(s::acceptDL, "moregames-standin");
		t.setDaemon(true);
		t.start();
		return s;
	}

	/** Points this JVM's clients at the servers: HTTP through them as proxy, the download client by its setting. */
	public StandInServers pointHere()
	{
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + getHttpPort());
		System.setProperty("moregames.host", "127.0.0.1");
		System.setProperty("moregames.port", "" + getDLPort());
		return this;
	}

	public int getHttpPort() { return mHttp.getAddress().getPort(); }

	public int getDLPort() { return mDL.getLocalPort(); }

	public void stop()
	{
		mHttp.stop(0);
		try { mDL.close(); } catch (IOException e) { }
	}

	// usage: StandInServers <dataDir> <httpPort> <dlPort>
	public static void main(String[] args) throws IOException
	{
		StandInServers s = start(new File(args.length > 0 ? args[0] : "stubs/server/data"),
				args.length > 1 ? Integer.parseInt(args[1]) : 0, args.length > 2 ? Integer.parseInt(args[2]) : 0);
		System.out.println("-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.getHttpPort()
				+ " -Dmoregames.host=127.0.0.1 -Dmoregames.port=" + s.getDLPort());
	}

	// ---------------------------------------------------------------- HTTP

	private void http(HttpExchange ex) throws IOException
	{
		String host = ex.getRequestHeaders().getFirst("Host");
		if (host == null) host = "";
		String name = host.replaceFirst(":.*", "").toLowerCase();
		String path = ex.getRequestURI().getPath();
		Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), "ISO-8859-1"));
		String reply;
		if (path.equals("/SmashPangPangPang/GameData.asp")) reply = gameData(form);
		else if (path.equals("/GdprServer/euip.aspx")) reply = checkEU(ex.getRemoteAddress().getAddress().getHostAddress());
		else if (path.equals("/ExtNotify/ExtNotify.aspx")) reply = crossPromotion(host, form.get("id"));
		else if (path.equals("/PromoService/RP.asp")) reply = promotion(host, form.get("id"));
		else {
			// the image hosts: data/www/<host>/<path>
			File f = new File(mData, "www/" + name + path);
			if (path.contains("..") || !f.isFile()) send(ex, 404, new byte[0]);
			else send(ex, 200, Files.readAllBytes(f.toPath()));
			return;
		}
		send(ex, 200, reply.getBytes("UTF-8"));
	}

	private static void send(HttpExchange ex, int code, byte[] body) throws IOException
	{
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}

	private static Map<String, String> parseForm(String body) throws IOException
	{
		Map<String, String> m = new HashMap<>();
		for (String kv : body.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) m.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
		}
		return m;
	}

	private Properties props(String file) throws IOException
	{
		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream(new File(mData, file))) { p.load(in); }
		return p;
	}

	/** time&&downloadURL&&update&&moregame: the server's zone clock, the store page, 2 forced / 1 optional / 0 no update. */
	private String gameData(Map<String, String> form) throws IOException
	{
		Properties p = props("gameserver.properties");
		long now = System.currentTimeMillis();
		long time = now + TimeZone.getTimeZone(p.getProperty("timezone")).getOffset(now);
		String version = form.get("version");
		int update = 0;
		if (compareVersion(version, p.getProperty("version.required")) < 0) update = 2;
		else if (compareVersion(version, p.getProperty("version.latest")) < 0) update = 1;
		return time + "&&" + p.getProperty("download.url") + "&&" + update + "&&" + p.getProperty("moregame");
	}

	private static int compareVersion(String a, String b)
	{
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.parseInt(i < x.length ? x[i] : "0") - Integer.parseInt(i < y.length ? y[i] : "0");
			if (d != 0) return d;
		}
		return 0;
	}

	/** Y when the caller's address belongs to a country under the GDPR. */
	private String checkEU(String address) throws IOException
	{
		Properties p = props("gdpr.properties");
		String country = p.getProperty("country." + address, "");
		return !country.isEmpty() && Arrays.asList(p.getProperty("eu").split(",")).contains(country) ? "Y" : "N";
	}

	/** The other games whose banners lie in img/ (named <package>.png), the calling game left out. */
	private String[] offers(String host, String dir, String caller)
	{
		String[] files = new File(mData, "www/" + host.replaceFirst(":.*", "") + dir).list((d, n) -> n.endsWith(".png")
				&& !n.equals(caller + ".png"));
		if (files == null) files = new String[0];
		Arrays.sort(files);
		return files;
	}

	private String crossPromotion(String host, String caller)
	{
		String[] files = offers(host, "/ExtNotify/img", caller);
		StringBuilder sb = new StringBuilder("{\"notilistcnt\":" + files.length + ",\"notilist\":[");
		for (int i = 0; i < files.length; i++) {
			sb.append(i > 0 ? "," : "").append("{\"id\":\"").append(files[i].replace(".png", ""))
					.append("\",\"url\":\"http://").append(host).append("/ExtNotify/img/").append(files[i]).append("\"}");
		}
		return sb.append("]}").toString();
	}

	/** show&&imageURL&&appId: the first game in img/ that isn't the caller, or 0 when there is none. */
	private String promotion(String host, String caller)
	{
		String[] files = offers(host, "/PromoService/img", caller);
		if (files.length == 0) return "0";
		return "1&&http://" + host + "/PromoService/img/" + files[0] + "&&" + files[0].replace(".png", "");
	}

	// ---------------------------------------------------------------- more-games download (TCP)

	private void acceptDL()
	{
		while (!mDL.isClosed()) {
			try {
				Socket so = mDL.accept();
				new Thread(() -> serveDL(so)).start();
			} catch (IOException e) { }
		}
	}

	/**
	 * Each request is a 4-byte big-endian length and a path ("/board/info_gooen.dat" or "/board/<file>"); each reply a
	 * 4-byte length and the bytes (length 0: no such file). An info file is made from the folder data/moregames/<type>:
	 * the date of the list (today's, by the clock), then one line "<path>,<package>" per banner <package>.png.
	 */
	private void serveDL(Socket so)
	{
		try (Socket s = so; DataInputStream in = new DataInputStream(s.getInputStream());
				DataOutputStream out = new DataOutputStream(s.getOutputStream())) {
			while (true) {
				byte[] req = new byte[in.readInt()];
				in.readFully(req);
				String path = new String(req, "UTF-8");
				File f = new File(mData, "moregames" + path);
				byte[] data = new byte[0];
				if (path.contains("..")) data = new byte[0];
				else if (f.getName().startsWith("info_")) data = infoFile(f.getParentFile(), path.substring(0, path.lastIndexOf('/') + 1));
				else if (f.isFile()) data = Files.readAllBytes(f.toPath());
				out.writeInt(data.length);
				out.write(data);
				out.flush();
			}
		} catch (IOException e) { }
	}

	private static byte[] infoFile(File dir, String path) throws IOException
	{
		String[] files = dir.list((d, n) -> n.endsWith(".png"));
		if (files == null) return new byte[0];
		Arrays.sort(files);
		StringBuilder sb = new StringBuilder(new SimpleDateFormat("yyyyMMdd").format(new Date())).append("\n");
		for (String n : files) sb.append(path).append(n).append(",").append(n.replace(".png", "")).append("\n");
		return sb.toString().getBytes("UTF-8");
	}
}
