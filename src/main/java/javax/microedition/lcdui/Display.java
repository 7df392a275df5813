/*
 * Singleton display whose current canvas is a static field that Canvas.repaint also reads;
 * DisplayAccess forwards pointer and visibility events to whichever canvas is current at the time
 * of the call.
 */
package javax.microedition.lcdui;

import javax.microedition.midlet.MIDlet;

/**
 * The one display of the one MIDlet. Its access object hands Android's touch and lifecycle
 * events to the current canvas.
 */
public class Display {
	private static Display display;
	static Canvas current;
	public final DisplayAccess access = new DisplayAccess();

	public static Display getDisplay(MIDlet midlet) {
		if (display == null) {
			display = new Display();
		}
		return display;
	}

	public static DisplayAccess getCurrentDisplayAccess() {
		return display.access;
	}

	public void setCurrent(Displayable next) {
		// Setting the same canvas again skips hideNotify but still calls showNotify.
		if (current != null && current != next) {
			current.hideNotify();
		}
		// The cast means only Canvas objects can be set; any other Displayable throws
		// ClassCastException.
		current = (Canvas) next;
		current.showNotify();
	}

	public final class DisplayAccess {
		public void pointerPressed(int x, int y) {
			current.pointerPressed(x, y);
		}

		public void pointerReleased(int x, int y) {
			current.pointerReleased(x, y);
		}

		public void pointerDragged(int x, int y) {
			current.pointerDragged(x, y);
		}

		public void hideNotify() {
			current.hideNotify();
		}

		public void showNotify() {
			current.showNotify();
		}
	}
}
