package com.evsatix.buzzpack;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part of running the program under Robolectric, for the tests and the start (Play):
 * the screen (a bitmap of the display's size, drawn whenever the game asks for a redraw), the
 * touches and keys, a media player that accepts the raw sounds, and the launching of an activity
 * that another one starts for a result, with that result handed back when it finishes.
 */
public class Host {
	public final Activity launcher;
	public Activity game;
	ActivityController<? extends Activity> gameController;
	final Bitmap screen;
	final Canvas canvas;

	Host(Activity _launcher, int _w, int _h) {
		launcher = _launcher;
		screen = Bitmap.createBitmap(_w, _h, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(screen);
	}

	/** Starts the activity at a display of exactly w x h pixels, and the game it starts, if any. */
	public static Host start(Class<? extends Activity> _cls, int _w, int _h) {
		RuntimeEnvironment.setQualifiers("w" + _w + "dp-h" + _h + "dp-mdpi");
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
		ActivityController<? extends Activity> c = Robolectric.buildActivity(_cls).setup();
		Host h = new Host(c.get(), _w, _h);
		h.game = c.get();
		h.gameController = c;
		h.launchStarted();
		h.frames(1);
		return h;
	}

	/** Launches what the launcher started for a result, as Android would. */
	void launchStarted() {
		ShadowActivity.IntentForResult i = shadowOf(launcher).getNextStartedActivityForResult();
		if (i == null)
			return;
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(i.intent.getComponent().getClassName());
			gameController = Robolectric.buildActivity(cls, i.intent).setup();
			game = gameController.get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	View view() {
		ViewGroup content = game.findViewById(android.R.id.content);
		return content == null || content.getChildCount() == 0 ? null : content.getChildAt(0);
	}

	/** The game's Main field of that name, or -1. */
	int mainField(String _name) {
		try {
			java.lang.reflect.Field f = game.getClass().getClassLoader()
					.loadClass(game.getClass().getPackage().getName() + ".Main").getDeclaredField(_name);
			f.setAccessible(true);
			return f.getInt(null);
		} catch (ReflectiveOperationException e) {
			return -1;
		}
	}

	int ms_iDrawnFrame = -1;

	/**
	 * Runs the main looper and, as the device does for each postInvalidate of the game's loop,
	 * draws the game's view once for every new game frame; ends a finished game.
	 */
	public void frames(int _n) {
		for (int i = 0; i < _n; i++) {
			// The game's thread posts to the main queue (redraws, sounds) while this one runs it:
			// holding the queue's own lock keeps the two apart.
			synchronized (Looper.getMainLooper().getQueue()) {
				shadowOf(Looper.getMainLooper()).idle();
			}
			View v = view();
			int f = mainField("ms_iFrame");
			if (v != null && f != ms_iDrawnFrame) {
				ms_iDrawnFrame = f;
				v.draw(canvas);
			}
			if (game != launcher && game.isFinishing() && !game.isDestroyed()) {
				gameController.pause().stop().destroy();
				shadowOf(launcher).receiveResult(new Intent(game, game.getClass()), Activity.RESULT_CANCELED, null);
			}
			try {
				Thread.sleep(15); // real time: the game's loop runs on its own clock
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	public void waitMs(int _ms) {
		long end = System.currentTimeMillis() + _ms;
		while (System.currentTimeMillis() < end)
			frames(1);
	}

	public boolean until(BooleanSupplier _cond, int _timeoutMs) {
		long end = System.currentTimeMillis() + _timeoutMs;
		while (!_cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				return false;
			frames(1);
		}
		return true;
	}

	public boolean untilState(int _state, int _timeoutMs) {
		// the state counts as entered once its first frame has run, after its initialization
		return until(() -> state() == _state && mainField("ms_iStateFrames") > 0, _timeoutMs);
	}

	/** The game's Main.ms_iState. */
	public int state() {
		return mainField("ms_iState");
	}

	/**
	 * A finger down and up at (x, y) on the game's view, just after a new frame is drawn: the
	 * game's next frame then reads it before the draw that follows clears it.
	 */
	public void tap(int _x, int _y) {
		int f = mainField("ms_iFrame");
		until(() -> ms_iDrawnFrame > f, 1000);
		long t = SystemClock.uptimeMillis();
		View v = view();
		if (v != null) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, _x, _y, 0));
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, _x, _y, 0));
		}
		waitMs(300);
	}

	public void key(int _code) {
		View v = view();
		if (v != null) {
			v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, _code));
			v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, _code));
		}
		waitMs(300);
	}

	public void save(String _png) {
		File f = new File(_png);
		if (f.getParentFile() != null)
			f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public void pause() {
		gameController.pause();
		frames(1);
	}

	public void resume() {
		gameController.resume();
		frames(1);
	}

	/** Ends the game activity as the system would (its onDestroy ends the game thread). */
	public void finish() {
		if (!game.isDestroyed())
			gameController.pause().stop().destroy();
	}
}
