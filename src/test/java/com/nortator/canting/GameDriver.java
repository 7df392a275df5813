package com.nortator.canting;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.nordanex.achieve.AndroidSystem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import old.GameSystem;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Plays the host's part for the game under Robolectric: starts CantingActivity as Android would,
 * taps the screen as a finger would, answers the purchase dialog, and saves what the game drew.
 * The game runs on its own thread; each wait lets it run in real time and moves the main looper's
 * clock on by the same amount.
 */
public class GameDriver {
	public final CantingActivity activity;

	public GameDriver() {
		// The host's MediaPlayer shadow must be told what a data source holds: a ten-minute tune
		// (the shadow's looping floods the main looper at each end of a short one).
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		activity = Robolectric.buildActivity(CantingActivity.class).setup().get();
	}

	/**
	 * From the start to the tutorial restaurant (state 3), as a player taps: 是 (music) or 否 on the
	 * sound prompt, 新游戏 on the main menu, 跳过 on the intro.
	 */
	public void newGame(boolean music) {
		waitForState(10000, 2011);
		tapAway(music ? 10 : 630, 350); // 2011
		waitForState(3000, 101);
		tapAway(320, 330); // 101
		waitForState(3000, 51);
		tapAway(620, 340); // 51
		if (waitForState(10000, 3) != 3) {
			throw new IllegalStateException("the tutorial did not start: state " + GameSystem.GameState);
		}
	}

	/**
	 * Taps until done holds, waiting for it after each tap: a player taps again when a tap is missed
	 * (one that lands before the screen's first paint has registered its buttons).
	 */
	public void tapUntil(int x, int y, BooleanSupplier done) {
		for (int i = 0; i < 3 && !done.getAsBoolean(); i++) {
			tap(x, y);
			for (int t = 0; t < 40 && !done.getAsBoolean(); t++) {
				waitMs(100);
			}
		}
		if (!done.getAsBoolean()) {
			throw new AssertionError("tap " + x + "," + y + " in state " + GameSystem.GameState);
		}
	}

	/** Taps until the game leaves the state it is in. */
	public void tapAway(int x, int y) {
		int state = GameSystem.GameState;
		tapUntil(x, y, () -> GameSystem.GameState != state);
	}

	/** A finger on (x, y) in the game's 640x360 coordinates, held for a frame or two. */
	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		waitMs(150);
		touch(MotionEvent.ACTION_UP, x, y);
		waitMs(300);
	}

	private void touch(int action, int x, int y) {
		AndroidSystem system = AndroidSystem.instance;
		float sx = (x + 0.5f) * system.screen.width() / system.game.width();
		float sy = (y + 0.5f) * system.screen.height() / system.game.height();
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, sx, sy, 0);
		activity.surfaceView.dispatchTouchEvent(event);
		event.recycle();
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		waitMs(300);
	}

	/** Taps 是 (yes) or 否 (no) on the purchase dialog the game has asked for. */
	public void answer(boolean yes) {
		waitMs(200);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		if (dialog == null || !dialog.isShowing()) {
			throw new IllegalStateException("no purchase dialog is showing");
		}
		dialog.getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE)
				.performClick();
		waitMs(300);
	}

	public void waitMs(long ms) {
		for (long left = ms; left > 0; left -= 50) {
			try {
				Thread.sleep(Math.min(50, left));
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(50, left)));
		}
	}

	/** Waits until the game is in one of the states, or the time is up; answers the state. */
	public int waitForState(long timeoutMs, int... states) {
		for (long waited = 0; waited < timeoutMs; waited += 100) {
			for (int s : states) {
				if (GameSystem.GameState == s) {
					return s;
				}
			}
			waitMs(100);
		}
		return GameSystem.GameState;
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		Bitmap copy;
		synchronized (GameSystem.instance) { // paint holds it: a whole frame
			copy = AndroidSystem.instance.buff.bitmap.copy(Bitmap.Config.ARGB_8888, false);
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			copy.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
