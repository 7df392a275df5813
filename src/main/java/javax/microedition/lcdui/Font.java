package javax.microedition.lcdui;

import android.graphics.Paint;

/**
 * MIDP 字体：Android 的字号和字形量出高度、宽度。
 */
public class Font {
	public static final int FACE_SYSTEM = 0;
	public static final int STYLE_PLAIN = 0;
	public static final int SIZE_SMALL = 8;

	static final Font DEFAULT = getFont(FACE_SYSTEM, STYLE_PLAIN, 0);

	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * Small text is 16 px on the 640x360 game screen, other sizes 20 px; face and style are
	 * plain.
	 */
	public static Font getFont(int face, int style, int size) {
		Font font = new Font();
		font.paint.setTextSize(size == SIZE_SMALL ? 16 : 20);
		return font;
	}

	public int getHeight() {
		return paint.getFontMetricsInt(null);
	}

	public int stringWidth(String str) {
		return (int) Math.ceil(paint.measureText(str));
	}

	public int charWidth(char ch) {
		return stringWidth(String.valueOf(ch));
	}
}
