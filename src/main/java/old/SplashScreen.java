/*
 * Draws the splash logos in turn on a white screen and moves the game to state 2011 after the last
 * one, or at once when the first image is missing. Each logo stays for frameDelay + 1 draw calls,
 * and the call that loads the images draws nothing while index is 0.
 */
package old;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen {
	private Image[] images;
	int logoCount = 1;
	public int index, frameTick;
	public static int frameDelay = 60;

	//Splash闪屏 logo一个
	public final void draw(Graphics graphics) {
		if (this.images == null) {
			Vector vector = new Vector();
			for (int cc = 0; cc < logoCount; cc++) {
				Image s = null;
				try {
					s = Image.createImage("/logo" + cc + ".png");
				} catch (IOException e) {
				}

				if (s == null) {
					if (cc != 0) {
						break;
					}
					GameSystem.GameState = 2011; // 跳过闪屏
				} else {
					vector.addElement(s);
				}
			}
			logoCount = vector.size();
			this.images = new Image[logoCount];
			vector.copyInto(this.images);
			vector.removeAllElements();
			if (this.index == 0)
				return;
		}
		graphics.setColor(16777215);
		graphics.fillRect(0, 0, GameSystem.screenWidth, GameSystem.screenHeight);
		// Anchor 3 is HCENTER | VCENTER, so the logo is centred on the screen.
		graphics.drawImage(this.images[this.index], GameSystem.screenWidth >> 1, GameSystem.screenHeight >> 1, 3);
		if (this.frameTick < frameDelay) {
			this.frameTick += 1;
		} else {
			this.frameTick = 0;
			if (this.index < logoCount - 1) {
				this.images[this.index] = null;
				this.index += 1;
			} else {
				this.images = null; // 闪屏结束
				GameSystem.GameState = 2011;
			}
		}
	}
}
