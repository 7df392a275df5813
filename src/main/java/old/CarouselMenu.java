/*
 * Runs a timed carousel of entries, each with an image, an optional caption and an optional URL,
 * all picked by the same byte index. update is meant to run once per frame: it counts ticks,
 * auto-advances the index every 50 calls, re-registers four edge touch areas and then handles at
 * most one key or touch per call. Every index change goes through showCaption, which reflows the
 * current caption into the shared text pager so that up and down scroll it. The soft keys leave
 * the screen: right quits or returns to the previous game state depending on exitMode, and left
 * opens the entry's URL and quits.
 */
package old;

import javax.microedition.lcdui.Image;

public final class CarouselMenu {
	private GameSystem system;

	private Image[] images;

	private String[] captions;

	private String[] urls;

	private byte count;
	
	private byte index;

	private boolean exitMode;

	private com.nortator.sms.QQ.TextPager dialog;

	private boolean blink;

	private int ticks;

	private int textY;

	private void showCaption() {
		// The caption starts below a title line, 11 pixels of padding and the current image; with
		// wordHeight 12 and a 60-pixel image, textY is 83. The pager gets the width minus 50 and
		// the height left under textY, less one more line.
		textY = GameSystem.wordHeight + 5 + 6 + images[index].getHeight();
		if (captions[index] == null)
			return;
		dialog.setText(captions[index],
				GameSystem.sysFont,
				GameSystem.screenWidth - 50,
				GameSystem.screenHeight - textY - GameSystem.wordHeight);
	}

	public final void update() {
		ticks++;
		// blink flips on every even tick, so it changes state once every two update calls.
		if ((ticks & 1) == 0)
			blink = !blink;
		// Auto-advance wraps to the first entry; with count 3 the index runs 2, 3, then 0.
		if (ticks >= 50) {
			ticks = 0;
			index++;
			index = index >= count ? (byte) 0 : index;
			showCaption();
		}
		// touch areas for up, down, left and right
		ButtonDrawer.addTouchArea((byte) 0, GameSystem.screenWidth / 2 - 20, 0, 40, 40);
		ButtonDrawer.addTouchArea((byte) 1, GameSystem.screenWidth / 2 - 20, GameSystem.screenHeight - 40, 40, 40);
		ButtonDrawer.addTouchArea((byte) 2, 0, GameSystem.screenHeight / 2 - 20, 40, 40);
		ButtonDrawer.addTouchArea((byte) 3, GameSystem.screenWidth - 40, GameSystem.screenHeight / 2 - 20, 40, 40);
		// In exitMode music is stopped before the application quits; otherwise control goes back
		// to GameStateBack and the app keeps running.
		if (GameSystem.testKeyDown(524288) || ButtonDrawer.isPressed((byte) -1)) {
			System.out.println("KEYS_SOFT_RIGHT");
			if (exitMode)
				if (system.midiPlayer != null)
					system.musicStop();
			if (exitMode)
				GameMIDlet.instance.quitApp();
			else
				GameSystem.GameState = GameSystem.GameStateBack;
			GameSystem.clearKey();
			return;
		}
		if (GameSystem.testKeyDown(262144) || ButtonDrawer.isPressed((byte) -2)) {
			System.out.println("KEYS_SOFT_LEFT");
			// The application quits even when there is no URL or platformRequest throws; the
			// exception is only printed.
			if (urls[index] != null)
				try {
					GameMIDlet.instance.platformRequest(urls[index]);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			GameMIDlet.instance.quitApp();
			GameSystem.clearKey();
			return;
		}
		if (GameSystem.testKeyDown(8192) || ButtonDrawer.isPressed((byte) 2)) {
			System.out.println("KEYS_LEFT");
			index--;
			// Stepping left from 0 wraps to count - 1, and clearing ticks gives the new entry a
			// full 50 ticks before auto-advance.
			index = index < 0 ? (byte) (count - 1) : index;
			ticks = 0;
			showCaption();
			GameSystem.clearKey();
			return;

		}
		if (GameSystem.testKeyDown(16384) || ButtonDrawer.isPressed((byte) 3)) {
			System.out.println("KEYS_RIGHT");
			index++;
			index = index >= count ? (byte) 0 : index;
			ticks = 0;
			showCaption();
			GameSystem.clearKey();
			return;
		}
		if (GameSystem.testKeyDown(2048) || ButtonDrawer.isPressed((byte) 0)) {
			System.out.println("KEYS_UP");
			// Up scrolls only while the offset is above 0; down stops at lineCount - visibleLines,
			// so with 10 lines and 4 visible the offset tops out at 6.
			if (dialog.getScrollOffset() > 0)
				dialog.scrollBy(-1);
			return;
		}
		if (GameSystem.testKeyDown(4096) || ButtonDrawer.isPressed((byte) 1)) {
			System.out.println("KEYS_DOWN");
			if (dialog.getScrollOffset() < dialog.getLineCount()
					- dialog.getVisibleLines())
				dialog.scrollBy(1);
			return;
		}
	}
}
