/*
 * Implements MIDP drawing on one Android Canvas with two Paints: fillPaint for filled shapes, text
 * and colour, and strokePaint for outlines. The clip is also kept in four fields so the getClip
 * methods can report it. setClip resets the canvas save stack to its base level and saves once, so
 * each new clip replaces the last, while clipRect only narrows it. anchorX and anchorY turn every
 * anchored position into a top-left corner before drawing.
 */
package javax.microedition.lcdui;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import javax.microedition.lcdui.game.Sprite;

/**
 * MIDP Graphics drawing on an Android Canvas. A colour without alpha is opaque; one with alpha
 * (0x50000000) is drawn translucent.
 */
public class Graphics {
	/**
	 * Anchor bits are ORed together; for example HCENTER | TOP is 17.
	 */
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;

	public android.graphics.Canvas canvas;
	/**
	 * Also carries the text size used by drawString, since setFont copies only the size into it.
	 */
	public Paint fillPaint = new Paint();
	private Paint strokePaint = new Paint();
	/**
	 * Clip in canvas coordinates as last set by setClip and narrowed by each clipRect since.
	 */
	private int clipX, clipY, clipWidth, clipHeight;

	public Graphics(android.graphics.Canvas canvas) {
		this.canvas = canvas;
		strokePaint.setStyle(Paint.Style.STROKE);
		fillPaint.setAntiAlias(true);
		// A Graphics made on a null canvas skips reset, because reset needs the canvas to size the
		// clip.
		if (canvas != null) {
			reset();
		}
	}

	/**
	 * Back to the state of a new Graphics: black, the default font, clip the whole canvas.
	 */
	public void reset() {
		setColor(0);
		setFont(Font.DEFAULT);
		setClip(0, 0, canvas.getWidth(), canvas.getHeight());
	}

	public void setColor(int color) {
		// A colour whose alpha byte is 0 is made opaque, e.g. 0x00ff0000 becomes 0xffff0000, so a
		// fully transparent colour cannot be set.
		if ((color & 0xff000000) == 0) {
			color |= 0xff000000;
		}
		fillPaint.setColor(color);
		strokePaint.setColor(color);
	}

	public void setFont(Font font) {
		// Only the text size is taken from the Font; none of its other Paint settings is copied.
		fillPaint.setTextSize(font.paint.getTextSize());
	}

	public void setClip(int x, int y, int width, int height) {
		// restoreToCount(1) pops every earlier save back to the unclipped base, so the new clip is
		// not intersected with the old one; the save after it lets the next setClip undo this one.
		canvas.restoreToCount(1);
		canvas.save();
		canvas.clipRect(x, y, x + width, y + height);
		clipX = x;
		clipY = y;
		clipWidth = width;
		clipHeight = height;
	}

	public void clipRect(int x, int y, int width, int height) {
		// Intersects the tracked clip with the rectangle; e.g. clip (0,0,100,100) and rect
		// (50,80,100,100) give (50,80,50,20), and no overlap gives width or height 0.
		int right = Math.min(clipX + clipWidth, x + width);
		int bottom = Math.min(clipY + clipHeight, y + height);
		clipX = Math.max(clipX, x);
		clipY = Math.max(clipY, y);
		clipWidth = Math.max(0, right - clipX);
		clipHeight = Math.max(0, bottom - clipY);
		// The canvas clip is narrowed the same way, and only the next setClip's restoreToCount
		// widens it again.
		canvas.clipRect(x, y, x + width, y + height);
	}

	public int getClipX() {
		return clipX;
	}

	public int getClipY() {
		return clipY;
	}

	public int getClipWidth() {
		return clipWidth;
	}

	public int getClipHeight() {
		return clipHeight;
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		canvas.drawLine(x1, y1, x2, y2, strokePaint);
	}

	public void drawRect(int x, int y, int width, int height) {
		canvas.drawRect(x, y, x + width, y + height, strokePaint);
	}

	public void fillRect(int x, int y, int width, int height) {
		canvas.drawRect(x, y, x + width, y + height, fillPaint);
	}

	public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		// MIDP gives the full corner diameter, Android the radius, hence the halving; arcWidth 10
		// becomes radius 5.
		canvas.drawRoundRect(new RectF(x, y, x + width, y + height), arcWidth / 2f, arcHeight / 2f,
				strokePaint);
	}

	public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		canvas.drawRoundRect(new RectF(x, y, x + width, y + height), arcWidth / 2f, arcHeight / 2f,
				fillPaint);
	}

	/**
	 * MIDP turns counter-clockwise from 3 o'clock, Android clockwise.
	 */
	public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
		// E.g. startAngle 90 with arcAngle 90 (12 o'clock to 9 o'clock) becomes Android start -90
		// and sweep -90, the same arc.
		canvas.drawArc(new RectF(x, y, x + width, y + height), -startAngle, -arcAngle, false,
				strokePaint);
	}

	public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
		// useCenter true closes the arc through the centre, giving the pie slice MIDP fills.
		canvas.drawArc(new RectF(x, y, x + width, y + height), -startAngle, -arcAngle, true, fillPaint);
	}

	public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {
		Path path = new Path();
		path.moveTo(x1, y1);
		path.lineTo(x2, y2);
		path.lineTo(x3, y3);
		path.close();
		canvas.drawPath(path, fillPaint);
	}

	public void drawString(String str, int x, int y, int anchor) {
		// Height is descent minus ascent (ascent is negative); anchorY finds the top, and
		// subtracting ascent gives the baseline Android draws from. E.g. ascent -15, descent 4,
		// BOTTOM at y 100: top 81, baseline 96. An anchor without VCENTER or BOTTOM treats y as
		// the top.
		Paint.FontMetricsInt metrics = fillPaint.getFontMetricsInt();
		int width = (int) Math.ceil(fillPaint.measureText(str));
		int top = anchorY(y, metrics.descent - metrics.ascent, anchor);
		canvas.drawText(str, anchorX(x, width, anchor), top - metrics.ascent, fillPaint);
	}

	public void drawSubstring(String str, int offset, int len, int x, int y, int anchor) {
		// Draws characters offset to offset + len - 1; a range outside the string throws from
		// substring.
		drawString(str.substring(offset, offset + len), x, y, anchor);
	}

	/**
	 * drawString with text of size px.
	 */
	public void drawString1(String str, int x, int y, int size, int anchor) {
		// The old size is restored afterwards so the size from setFont applies again to later
		// text.
		float textSize = fillPaint.getTextSize();
		fillPaint.setTextSize(size);
		drawString(str, x, y, anchor);
		fillPaint.setTextSize(textSize);
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		// E.g. HCENTER | VCENTER at (320,180) with a 40x20 image puts its top-left at (300,170).
		canvas.drawBitmap(img.bitmap, anchorX(x, img.getWidth(), anchor),
				anchorY(y, img.getHeight(), anchor), null);
	}

	/**
	 * Draws the region (xSrc, ySrc, width, height) of src turned by transform (Sprite.TRANS_*)
	 * and anchored at (xDest, yDest). A region outside src throws IllegalArgumentException.
	 */
	public void drawRegion(Image src, int xSrc, int ySrc, int width, int height, int transform,
			int xDest, int yDest, int anchor) {
		if (xSrc < 0 || ySrc < 0 || width < 0 || height < 0 || xSrc + width > src.getWidth()
				|| ySrc + height > src.getHeight()) {
			throw new IllegalArgumentException("region out of image");
		}
		// 变换后的区域映射到 (0,0)-(w',h')
		float w = width, h = height;
		// m holds the first two rows of an affine matrix, in Android order scaleX, skewX, transX,
		// skewY, scaleY, transY, chosen so the turned region fills the box starting at (0,0).
		float[] m;
		switch (transform) {
		case Sprite.TRANS_NONE:
			m = new float[] { 1, 0, 0, 0, 1, 0 };
			break;
		case Sprite.TRANS_MIRROR_ROT180:
			// Mirror then half turn is a vertical flip: y becomes h - y.
			m = new float[] { 1, 0, 0, 0, -1, h };
			break;
		case Sprite.TRANS_MIRROR:
			m = new float[] { -1, 0, w, 0, 1, 0 };
			break;
		case Sprite.TRANS_ROT180:
			// E.g. with width 30 and height 20, (0,0) goes to (30,20) and (30,20) to (0,0).
			m = new float[] { -1, 0, w, 0, -1, h };
			break;
		case Sprite.TRANS_MIRROR_ROT270:
			m = new float[] { 0, 1, 0, 1, 0, 0 };
			break;
		case Sprite.TRANS_ROT90:
			// Quarter turn: x' = h - y, y' = x, so a w x h region fills an h x w box; with w 30
			// and h 20 the corner (0,0) lands at (20,0).
			m = new float[] { 0, -1, h, 1, 0, 0 };
			break;
		case Sprite.TRANS_ROT270:
			m = new float[] { 0, 1, 0, -1, 0, w };
			break;
		case Sprite.TRANS_MIRROR_ROT90:
			m = new float[] { 0, -1, h, -1, 0, w };
			break;
		default:
			throw new IllegalArgumentException("transform " + transform);
		}
		// Transforms 4 to 7 swap the sides, so anchoring uses the turned size; a 30x20 region
		// under TRANS_ROT90 anchors as 20x30.
		boolean turned = transform >= 4;
		Matrix matrix = new Matrix();
		matrix.setValues(new float[] { m[0], m[1], m[2], m[3], m[4], m[5], 0, 0, 1 });
		// save and restore keep the translation and matrix to this one draw; without the restore,
		// later draws would be turned as well until the next setClip.
		canvas.save();
		// The anchored top-left is applied first and the matrix after, so the matrix acts on
		// region-local coordinates.
		canvas.translate(anchorX(xDest, turned ? height : width, anchor),
				anchorY(yDest, turned ? width : height, anchor));
		canvas.concat(matrix);
		// The source region is copied 1:1 to the origin, and the matrix then turns it into place.
		canvas.drawBitmap(src.bitmap, new Rect(xSrc, ySrc, xSrc + width, ySrc + height),
				new Rect(0, 0, width, height), null);
		canvas.restore();
	}

	public void drawRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width, int height,
			boolean processAlpha) {
		// Draws straight from the int array with no Bitmap made; with processAlpha false the alpha
		// bytes are ignored.
		canvas.drawBitmap(rgbData, offset, scanlength, x, y, width, height, processAlpha, null);
	}

	private static int anchorX(int x, int width, int anchor) {
		// HCENTER wins over RIGHT when both are set; width 41 at x 100 gives 80, as the halving
		// rounds down.
		if ((anchor & HCENTER) != 0) {
			return x - width / 2;
		}
		return (anchor & RIGHT) != 0 ? x - width : x;
	}

	private static int anchorY(int y, int height, int anchor) {
		// The same rule applies vertically: TOP, or no vertical bit at all, leaves y as the top
		// edge.
		if ((anchor & VCENTER) != 0) {
			return y - height / 2;
		}
		return (anchor & BOTTOM) != 0 ? y - height : y;
	}
}
