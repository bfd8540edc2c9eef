/*
 * main runs the single JUnit method Run.run under RobolectricTestRunner and passes the program
 * name and command file as system properties. run either starts the servers or points the app's
 * outside connections at a closed local port. It then builds a Device for ShellActivity or
 * MainActivity and reads commands until quit or end of input. After each command except tree and
 * unknown words, it prints the screen. The process exits with 0 only when the run succeeded.
 */
package host;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;

/**
 * The start: runs one program in its host, Robolectric, with the device's part done by host.Device.
 * Usage: java host.Start game|shell [commandfile]; commands from the file or standard input:
 * tap X Y · drag X1 Y1 X2 Y2 · back · wait N (frames) · press VIEW_ID (an Android dialog's view) ·
 * click TEXT (an Android view showing TEXT, e.g. a check box of the terms page) · tree [DEPTH] (the objects under
 * the game root with their screen rectangles, default 3 levels) · quit.
 * After each command it prints which pages and windows are up. System properties: start.country (the phone
 * network's country, default "us"; empty lets the GDPR server decide), start.servers=off (the outside servers down;
 * by default their stand-ins in stubs/server run on this machine).
 */
public class Start {
	public static void main(String[] args) throws Exception {
		// The run happens in Robolectric's class loader, so it is told by system properties, not by static fields.
		System.setProperty("start.program", args.length > 0 ? args[0] : "game");
		if (args.length > 1) System.setProperty("start.commands", args[1]);
		// Request.method runs only the run method of Run.
		Result r = new JUnitCore().run(Request.method(Run.class, "run"));
		// Each failure is printed with its full stack trace.
		r.getFailures().forEach(f -> System.out.println("stopped: " + f.getTrace()));
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
	public static class Run {
		@Test
		public void run() throws Exception {
			String commands = System.getProperty("start.commands");
			// Any value other than "off", including no value, starts the servers from
			// stubs/server/data.
			if (!"off".equals(System.getProperty("start.servers"))) server.StandInServers.start(new java.io.File("stubs/server/data"), 0, 0).pointHere();
			else { System.setProperty("http.proxyHost", "127.0.0.1"); System.setProperty("http.proxyPort", "1"); System.setProperty("moregames.host", "127.0.0.1"); System.setProperty("moregames.port", "1"); }
			Device d = new Device("shell".equals(System.getProperty("start.program")) ? com.solmerex.smashpangpang2.ShellActivity.class
					: com.alrevio.aceoftennis.main.MainActivity.class, System.getProperty("start.country", "us"));
			// Ten frames pass before the first screen print.
			d.frames(10);
			System.out.println("> start\n" + d.screen());
			BufferedReader in = new BufferedReader(commands == null ? new InputStreamReader(System.in) : new FileReader(commands));
			for (String line; (line = in.readLine()) != null; ) {
				// Words are split on any run of whitespace. Blank lines and lines starting with #
				// are skipped.
				String[] w = line.trim().split("\\s+");
				if (w[0].isEmpty() || w[0].startsWith("#")) continue;
				if (w[0].equals("quit")) break;
				switch (w[0]) {
				case "tap": d.tap(f(w[1]), f(w[2])); break;
				case "drag": d.drag(f(w[1]), f(w[2]), f(w[3]), f(w[4])); break;
				case "back": d.back(); break;
				case "wait": d.frames(Integer.parseInt(w[1])); break;
				case "press": if (!d.press(w[1])) System.out.println("no view " + w[1]); break;
				// The text is everything after "click " (six characters), so it may contain
				// spaces.
				case "click": if (!d.click(line.trim().substring(6))) System.out.println("no view shows " + line.trim().substring(6)); break;
				// tree prints its own output and continues, so no screen print follows it. The
				// usage line also continues.
				case "tree": System.out.print("> " + line.trim() + "\n" + d.tree(w.length > 1 ? Integer.parseInt(w[1]) : 3)); continue;
				default: System.out.println("commands: tap X Y | drag X1 Y1 X2 Y2 | back | wait N | press VIEW_ID | click TEXT | tree [DEPTH] | quit"); continue;
				}
				// Every other command is echoed and followed by the screen it leaves.
				System.out.println("> " + line.trim() + "\n" + d.screen());
			}
			// The Device is closed after quit or at the end of input.
			d.close();
		}

		static float f(String s) { return Float.parseFloat(s); }
	}
}
