package com.nordanex.animation;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public class Tool {

	/**
	 * A name ending in ".png" is read as it is; any other is rebuilt by ImageGroup from its ".p"
	 * and ".i" pair. null when it cannot be read.
	 */
	public static Image getImage(String file) {
		if (file.endsWith(".png")) {
			try {
				return Image.createImage(file);
			} catch (IOException e) {
				return null;
			}
		}
		return ImageGroup.createImg(file);
	}

	/**
	 * The ".p"/".i" pair drawn with palette number palet of the ".p" file.
	 */
	public static Image getImage(String file, byte palet) {
		return ImageGroup.createImg(file, palet);
	}

	public static boolean intersects(int ax, int ay, int aw, int ah, int bx, int by, int bw, int bh) {
		return new Rectangle(ax, ay, aw, ah).intersects(new Rectangle(bx, by, bw, bh));
	}
}
