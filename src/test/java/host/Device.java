/*
 * Building a Device is the only setup step. It registers the raw sounds, builds and sets up the
 * activity with a network country, reads the BaseGame out of the view by reflection, and gives it
 * a 1280x800 surface. Every command then ends in frames. frames begins with follow, so an activity
 * the game started for a result is built, or once it is finishing its result is handed back,
 * before any frame is drawn. Touches go either to the BaseView (tap, drag) or to an Android view
 * (press, click). Queries walk the object tree through children, which skips released objects.
 */
package host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.solmerex.base.BaseActivity;
import com.solmerex.base.BaseGame;
import com.solmerex.base.BaseObject;
import com.solmerex.base.BaseView;
import com.solmerex.base.Image;
import com.solmerex.base.XYWHi;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

/**
 * The device's part, inside a Robolectric run: launches an activity, calls its renderer as the GL thread would
 * (with a GL10 whose calls do nothing), runs the main looper and clock between frames, delivers touches and the
 * back key, and tells which pages and windows are up. Used by the start (host.Start) and by the tests.
 */
public class Device {
	/**
	 * 33 ms is about 30 frames a second. Both the real sleep and the looper's advance use this
	 * value, so the two clocks move together.
	 */
	public static final int FRAME_MS = 33;
	public final ActivityController<? extends BaseActivity> controller;
	public final BaseGame game;
	public final BaseView view;
	/** An activity of this app that the game started (the terms page, ...): commands act on it until it finishes. */
	private Activity mTop;
	private ShadowActivity.IntentForResult mTopIntent;
	/**
	 * Each GL10 call returns false, 0 or null according to its return type.
	 */
	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
			(p, m, a) -> m.getReturnType() == boolean.class ? Boolean.FALSE : m.getReturnType() == int.class ? Integer.valueOf(0) : null);

	/** Launches the activity with the phone network in the given country (e.g. "us", "kr", "de"). */
	public Device(Class<? extends BaseActivity> activity, String country) throws Exception {
		registerSounds(com.alrevio.aceoftennis.R.raw.class);
		controller = Robolectric.buildActivity(activity);
		TelephonyManager tm = (TelephonyManager) controller.get().getSystemService(Context.TELEPHONY_SERVICE);
		// The country is set on the telephony shadow before setup, so it is already in place when
		// the activity is created.
		Shadows.shadowOf(tm).setNetworkCountryIso(country);
		controller.setup();
		view = controller.get().GetBaseView();
		// mBaseGame is private to BaseView, so it is read by reflection.
		Field f = BaseView.class.getDeclaredField("mBaseGame");
		f.setAccessible(true);
		game = (BaseGame) f.get(view);
		// No GL thread runs here, so the surface callbacks are called by hand. The 1280x800 size
		// matches the screen qualifiers the tests use.
		game.onSurfaceCreated(gl, null);
		game.onSurfaceChanged(gl, 1280, 800);
		frames(2);
	}

	/** Frames at the device's pace: the game's timers read the wall clock, the looper the shadow clock. */
	public void frames(int n) {
		follow();
		for (int i = 0; i < n; i++) {
			game.onDrawFrame(gl);
			// An interrupt ends the loop early and skips the looper's advance for that frame.
			try { Thread.sleep(FRAME_MS); } catch (InterruptedException e) { return; }
			// After the sleep, the shadow looper is advanced by the same 33 ms, so runnables
			// posted for that time run.
			ShadowLooper.idleMainLooper(FRAME_MS, TimeUnit.MILLISECONDS);
		}
	}

	public void tap(float x, float y) {
		// A tap lasts twelve frames, about 400 ms: two frames with the finger down and ten after
		// it lifts.
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		frames(2);
		touch(view, MotionEvent.ACTION_UP, x, y);
		frames(10);
	}

	public void drag(float x1, float y1, float x2, float y2) {
		touch(view, MotionEvent.ACTION_DOWN, x1, y1);
		// The drag moves in ten equal steps, one frame apart. From x 100 to 300 the moves land at
		// 120, 140 and so on to 300, so the last move is on the end point.
		for (int i = 1; i <= 10; i++) {
			frames(1);
			touch(view, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
		}
		touch(view, MotionEvent.ACTION_UP, x2, y2);
		frames(10);
	}

	/** The back key goes to a dialog that is up, else to the activity. */
	public void back() {
		Dialog d = dialog();
		// A showing dialog takes the key ahead of the activity.
		if (d != null) d.onBackPressed(); else top().onBackPressed();
		frames(10);
	}

	/** Presses the Android view with this id name, in a dialog that is up or in the activity. */
	public boolean press(String idName) {
		// The id name is resolved in the launched activity's package.
		int id = controller.get().getResources().getIdentifier(idName, "id", controller.get().getPackageName());
		Dialog d = dialog();
		// The view is taken from the dialog if the dialog has it, and from the top activity
		// otherwise.
		View v = d != null && d.findViewById(id) != null ? d.findViewById(id) : top().findViewById(id);
		if (v == null) return false;
		// 1,1 is in the view's own coordinates, near its top-left corner.
		touch(v, MotionEvent.ACTION_DOWN, 1, 1);
		touch(v, MotionEvent.ACTION_UP, 1, 1);
		frames(10);
		return true;
	}

	/** Clicks the first view of the top activity or dialog that shows this text (a check box not yet checked). */
	public boolean click(String text) {
		View v = withText(dialog() != null ? dialog().getWindow().getDecorView() : top().getWindow().getDecorView(), text);
		if (v == null) return false;
		// The click is performed directly, with no touch events.
		v.performClick();
		frames(10);
		return true;
	}

	static View withText(View v, String text) {
		// The text must match exactly. A compound button that is already checked is passed over,
		// so the search goes on to later views in depth-first child order.
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)
				&& !(v instanceof CompoundButton && ((CompoundButton) v).isChecked())) return v;
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
			View found = withText(((ViewGroup) v).getChildAt(i), text);
			if (found != null) return found;
		}
		return null;
	}

	/** The activity the commands act on: one of this app that the game started, else the launched one. */
	public Activity top() {
		return mTop != null ? mTop : controller.get();
	}

	/** Starts an activity of this app that the game asked for, and hands its result back when it finishes. */
	void follow() {
		// Once the started activity is finishing, its result code and intent go back to the
		// launched activity under the original request, and commands return to the launched
		// activity.
		if (mTop != null && mTop.isFinishing()) {
			ShadowActivity s = Shadows.shadowOf(mTop);
			Shadows.shadowOf(controller.get()).receiveResult(mTopIntent.intent, s.getResultCode(), s.getResultIntent());
			mTop = null;
		}
		// A new activity is looked for only when none is on top.
		ShadowActivity.IntentForResult next = mTop == null ? Shadows.shadowOf(controller.get()).getNextStartedActivityForResult() : null;
		// Only components in this app's package are built; intents for any other package are left
		// alone.
		if (next != null && next.intent.getComponent() != null && next.intent.getComponent().getPackageName().equals(controller.get().getPackageName())) {
			mTopIntent = next;
			try {
				mTop = Robolectric.buildActivity(Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class), next.intent).setup().get();
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	public Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		// Only the latest dialog is checked. An older dialog still showing behind a later
		// dismissed one is reported as none.
		return d != null && d.isShowing() ? d : null;
	}

	/** The first object of this class under the game root, breadth first. */
	public <T> T find(Class<T> cls) {
		java.util.ArrayDeque<BaseObject> q = new java.util.ArrayDeque<>();
		q.add(game);
		while (!q.isEmpty()) {
			BaseObject o = q.poll();
			// There is no user-data filter: the first object of the class wins, breadth first.
			if (cls.isInstance(o)) return cls.cast(o);
			q.addAll(children(o));
		}
		return null;
	}

	/** Pages and windows under the game root (two levels), an Android dialog that is up, an activity on top. */
	public String screen() {
		follow();
		StringBuilder sb = new StringBuilder("  pages: ");
		tree(sb, game, 0);
		Dialog d = dialog();
		if (d != null) sb.append("\n  dialog: ").append(texts(d.getWindow().getDecorView()));
		if (mTop != null) sb.append("\n  activity: ").append(mTop.getClass().getSimpleName()).append(' ').append(texts(mTop.getWindow().getDecorView()));
		return sb.toString();
	}

	/**
	 * The objects under the game root to this depth, one a line, indented by depth: class, user data, screen
	 * rectangle (X,Y WxH, the coordinates tap takes), hidden where not visible. Plain images are left out.
	 */
	public String tree(int depth) {
		StringBuilder sb = new StringBuilder();
		lines(sb, game, 1, depth);
		return sb.toString();
	}

	static void lines(StringBuilder sb, BaseObject o, int depth, int max) {
		// tree(int) starts at depth 1, so tree(3) lists three levels. Each level is indented by
		// two more spaces.
		if (depth > max) return;
		for (BaseObject c : children(o)) {
			// Only objects whose class is exactly Image are skipped; subclasses of Image are still
			// listed.
			if (c.getClass() == Image.class) continue;
			XYWHi r = c.GetScreenXYWHi();
			sb.append("  ".repeat(depth)).append(c.getClass().getSimpleName()).append(' ').append(c.GetUserData()).append(' ')
					.append(r.X).append(',').append(r.Y).append(' ').append(r.W).append('x').append(r.H).append(c.GetVisible() ? "\n" : " hidden\n");
			lines(sb, c, depth + 1, max);
		}
	}

	public void close() {
		controller.pause().stop().destroy();
	}

	static void touch(View v, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// The down and event times are both set to the current uptime, with no meta state. The
		// event is recycled once it has been dispatched.
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	/** The live children (GetChildCount skips released ones, GetChildByIdx does not). */
	public static java.util.List<BaseObject> children(BaseObject o) {
		java.util.List<BaseObject> list = new java.util.ArrayList<>();
		// Indexes run until GetChildByIdx returns null, and objects flagged mIsBaseObjectReleased
		// are dropped.
		for (int i = 0; o.GetChildByIdx(i) != null; i++) if (!o.GetChildByIdx(i).mIsBaseObjectReleased) list.add(o.GetChildByIdx(i));
		return list;
	}

	static void tree(StringBuilder sb, BaseObject o, int depth) {
		for (BaseObject c : children(o)) {
			sb.append(c.getClass().getSimpleName());
			// Only the top level nests, and only one level deep: a page with an image and a button
			// reads MenuPage[Image BaseButton ].
			if (depth < 1 && !children(c).isEmpty()) { sb.append("["); tree(sb, c, depth + 1); sb.append("]"); }
			sb.append(' ');
		}
	}

	static String texts(View v) {
		// A TextView gives its quoted text. A group gives its children's texts joined depth first.
		if (v instanceof TextView) return "\"" + ((TextView) v).getText() + "\" ";
		StringBuilder sb = new StringBuilder();
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
		return sb.toString();
	}

	/**
	 * A device decodes each raw sound; here each is registered with the media shadow, as a track of an hour: the
	 * shadow's completion of a track that is sought back and started again can post itself without end.
	 */
	public static void registerSounds(Class<?> raw) throws IllegalAccessException {
		for (Field f : raw.getFields()) {
			String uri = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + f.getInt(null);
			// 3,600,000 ms is one hour.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(uri), new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
		}
	}
}
