package host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solmerex.base.BaseActivity;
import com.solmerex.base.BaseGame;
import com.solmerex.base.BaseObject;
import com.solmerex.base.BaseView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

/**
 * The host's part of a device, for a start on this machine: launches an activity under Robolectric, calls its
 * renderer as the GL thread would, runs the main looper and clock between frames, delivers typed commands as
 * touches or the back key, and prints which pages and windows are up after each command.
 * Usage: java host.Start game|shell [commandfile]  (commands from the file or standard input:
 * tap X Y · drag X1 Y1 X2 Y2 · back · wait N · press VIEW_ID_NAME · quit)
 */
public class Start {
	static String sProgram = "game";
	static String sCommands = null;

	public static void main(String[] args) throws Exception {
		if (args.length > 0) sProgram = args[0];
		if (args.length > 1) sCommands = args[1];
		Result r = new JUnitCore().run(Request.method(Run.class, "run"));
		r.getFailures().forEach(f -> System.out.println("stopped: " + f.getTrace()));
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
	public static class Run {
		static final int FRAME_MS = 33;
		ActivityController<? extends Activity> mController;
		BaseGame mGame;
		BaseView mView;
		GL10 mGl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(p, m, a) -> m.getReturnType() == boolean.class ? false : m.getReturnType().isPrimitive() && m.getReturnType() != void.class ? 0 : null);

		@Test
		public void run() throws Exception {
			registerSounds(com.alrevio.aceoftennis.R.raw.class);
			Class<? extends Activity> cls = "shell".equals(sProgram)
					? com.solmerex.smashpangpang2.ShellActivity.class : com.alrevio.aceoftennis.main.MainActivity.class;
			mController = Robolectric.buildActivity(cls).setup();
			BaseActivity activity = (BaseActivity) mController.get();
			mView = activity.GetBaseView();
			Field f = BaseView.class.getDeclaredField("mBaseGame");
			f.setAccessible(true);
			mGame = (BaseGame) f.get(mView);
			mGame.onSurfaceCreated(mGl, null);
			mGame.onSurfaceChanged(mGl, 1280, 800);
			frames(10);
			print("start");
			BufferedReader in = new BufferedReader(sCommands == null ? new InputStreamReader(System.in) : new FileReader(sCommands));
			for (String line; (line = in.readLine()) != null; ) {
				String[] w = line.trim().split("\\s+");
				if (w[0].isEmpty() || w[0].startsWith("#")) continue;
				if (w[0].equals("quit")) break;
				command(w);
				print(line.trim());
			}
		}

		void command(String[] w) {
			switch (w[0]) {
			case "tap":
				touch(MotionEvent.ACTION_DOWN, f(w[1]), f(w[2]));
				frames(2);
				touch(MotionEvent.ACTION_UP, f(w[1]), f(w[2]));
				frames(10);
				break;
			case "drag":
				touch(MotionEvent.ACTION_DOWN, f(w[1]), f(w[2]));
				for (int i = 1; i <= 10; i++) {
					frames(1);
					touch(MotionEvent.ACTION_MOVE, f(w[1]) + (f(w[3]) - f(w[1])) * i / 10, f(w[2]) + (f(w[4]) - f(w[2])) * i / 10);
				}
				touch(MotionEvent.ACTION_UP, f(w[3]), f(w[4]));
				frames(10);
				break;
			case "back":
				Activity top = top();
				Dialog d = ShadowDialog.getLatestDialog();
				if (d != null && d.isShowing()) d.onBackPressed(); else top.onBackPressed();
				frames(10);
				break;
			case "wait":
				frames(Integer.parseInt(w[1]));
				break;
			case "press":
				View v = find(w[1]);
				if (v == null) System.out.println("no view " + w[1]); else v.performClick();
				frames(10);
				break;
			default:
				System.out.println("commands: tap X Y | drag X1 Y1 X2 Y2 | back | wait N | press VIEW_ID | quit");
			}
		}

		static float f(String s) { return Float.parseFloat(s); }

		void touch(int action, float x, float y) {
			long t = SystemClock.uptimeMillis();
			MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
			mView.dispatchTouchEvent(e);
			e.recycle();
		}

		void frames(int n) {
			for (int i = 0; i < n; i++) {
				mGame.onDrawFrame(mGl);
				ShadowLooper.idleMainLooper(FRAME_MS, java.util.concurrent.TimeUnit.MILLISECONDS);
			}
		}

		/** The activity on top: the launched one, or one it started (terms page, result page). */
		Activity top() {
			Intent next = org.robolectric.Shadows.shadowOf(mController.get()).peekNextStartedActivity();
			return mController.get();
		}

		View find(String idName) {
			int id = mController.get().getResources().getIdentifier(idName, "id", mController.get().getPackageName());
			Dialog d = ShadowDialog.getLatestDialog();
			if (d != null && d.isShowing() && d.findViewById(id) != null) return d.findViewById(id);
			return mController.get().findViewById(id);
		}

		void print(String command) {
			StringBuilder sb = new StringBuilder("> ").append(command).append('\n').append("  pages: ");
			tree(sb, mGame, 0);
			Dialog d = ShadowDialog.getLatestDialog();
			if (d != null && d.isShowing()) sb.append("\n  dialog: ").append(texts(d.getWindow().getDecorView()));
			Intent next = org.robolectric.Shadows.shadowOf(mController.get()).getNextStartedActivity();
			if (next != null) sb.append("\n  started: ").append(next.getComponent() != null ? next.getComponent().getClassName() : next.toString());
			System.out.println(sb);
		}

		void tree(StringBuilder sb, BaseObject o, int depth) {
			for (int i = 0; i < o.GetChildCount(); i++) {
				BaseObject c = o.GetChildByIdx(i);
				if (c == null) continue;
				sb.append(depth == 0 ? "" : "").append(c.getClass().getSimpleName());
				if (depth < 1 && c.GetChildCount() > 0) { sb.append("["); tree(sb, c, depth + 1); sb.append("]"); }
				sb.append(' ');
			}
		}

		static String texts(View v) {
			if (v instanceof TextView) return "\"" + ((TextView) v).getText() + "\" ";
			StringBuilder sb = new StringBuilder();
			if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
			return sb.toString();
		}

		/** A device decodes each raw sound; here each is registered with the media shadow at one second. */
		static void registerSounds(Class<?> raw) throws IllegalAccessException {
			for (Field f : raw.getFields()) {
				String uri = "android.resource://" + org.robolectric.RuntimeEnvironment.getApplication().getPackageName() + "/" + f.getInt(null);
				ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(uri), new ShadowMediaPlayer.MediaInfo(1000, 0));
			}
		}
	}
}
