/*
 * Drives AndroidSystem through a created host activity and a Canvas that logs its pointer and hide
 * calls as text. One test checks that screen touches are scaled to game coordinates and that the
 * back key hides the current canvas. The other checks that repaint reaches the back buffer only
 * once the canvas is current.
 */
package com.nordanex.achieve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.nordanex.MidpRunner;
import com.nordanex.TestHost;
import com.nortator.canting.CantingActivity;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

@RunWith(MidpRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AndroidSystemTest {
	/**
	 * Each callback appends one entry ending in ';', so the whole order of calls can be compared
	 * as a single string.
	 */
	static class TestCanvas extends Canvas {
		String events = "";

		protected void paint(Graphics g) {
			g.setColor(0x0000ff);
			g.fillRect(0, 0, getWidth(), getHeight());
		}

		protected void pointerPressed(int x, int y) {
			events += "press " + x + "," + y + ";";
		}

		protected void pointerDragged(int x, int y) {
			events += "drag " + x + "," + y + ";";
		}

		protected void pointerReleased(int x, int y) {
			events += "release " + x + "," + y + ";";
		}

		public void hideNotify() {
			events += "hide;";
		}
	}

	@Test
	public void touchesAreScaledToTheGameAndReachTheCurrentCanvas() throws Exception {
		CantingActivity activity = TestHost.start();
		AndroidSystem system = AndroidSystem.instance;
		// The screen is twice the game's size on both axes, so each touch coordinate is halved.
		system.setScreen(1280, 720);
		TestCanvas canvas = new TestCanvas();
		Display.getDisplay(CantingActivity.midlet).setCurrent(canvas);

		system.checkPointEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 640, 360, 0));
		system.checkPointEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1278, 2, 0));
		// 719 halves to 359.5 and arrives as 359, so the scaling drops the fraction.
		system.checkPointEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 719, 0));
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("press 320,180;drag 639,1;release 0,359;hide;", canvas.events);
	}

	@Test
	public void repaintDrawsTheCurrentCanvasIntoTheBackBuffer() throws Exception {
		TestHost.start();
		TestCanvas canvas = new TestCanvas();
		canvas.repaint();
		// The canvas is not current yet, so repaint must leave this corner pixel not painted blue.
		assertTrue(AndroidSystem.instance.buff.bitmap.getPixel(639, 359) != 0xff0000ff);
		Display.getDisplay(CantingActivity.midlet).setCurrent(canvas);
		canvas.repaint();
		// The paint's 0x0000ff comes back with full alpha at the far corner pixel.
		assertEquals(0xff0000ff, AndroidSystem.instance.buff.bitmap.getPixel(639, 359));
	}
}
