package javax.microedition.lcdui;

import com.nordanex.achieve.AndroidSystem;

/**
 * 游戏画布，逻辑尺寸固定为 AndroidSystem.GAME_WIDTH x GAME_HEIGHT。
 */
public abstract class Canvas extends Displayable {

	public void setFullScreenMode(boolean mode) {
	}

	public int getWidth() {
		return AndroidSystem.GAME_WIDTH;
	}

	public int getHeight() {
		return AndroidSystem.GAME_HEIGHT;
	}

	/**
	 * Paints at once into AndroidSystem.buff and shows it; only the current canvas is painted.
	 */
	public final void repaint() {
		if (Display.current == this) {
			paint(AndroidSystem.instance.getGraphics());
			AndroidSystem.instance.repaint();
		}
	}

	/**
	 * repaint() has already painted, so nothing is pending.
	 */
	public final void serviceRepaints() {
	}

	protected abstract void paint(Graphics g);

	protected void keyPressed(int keyCode) {
	}

	protected void keyReleased(int keyCode) {
	}

	protected void pointerPressed(int x, int y) {
	}

	protected void pointerReleased(int x, int y) {
	}

	protected void pointerDragged(int x, int y) {
	}

	protected void showNotify() {
	}

	protected void hideNotify() {
	}
}
