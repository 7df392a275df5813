/*
 * Checks the MIDP Graphics and Image layer as it draws into bitmaps: anchoring of images and text,
 * clipping and alpha in fills, and drawRegion under all eight transforms. The test colours differ
 * only in the blue byte, which letters turns back into a grid of letters for comparison.
 */
package javax.microedition.lcdui;

import static org.junit.Assert.assertEquals;

import com.nordanex.MidpRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

@RunWith(MidpRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphicsTest {
	// 2x3 source, one colour per pixel: a b / c d / e f
	static final int[] SRC = { 0xff0000a1, 0xff0000b1, 0xff0000c1, 0xff0000d1, 0xff0000e1, 0xff0000f1 };

	/**
	 * Reads only the blue byte: 0xff, the white of a new image, gives '.', and any other value
	 * gives its high nibble as a letter, so 0xa1 gives 'a' and 0xf1 gives 'f'.
	 */
	static String letters(Image img) {
		StringBuilder s = new StringBuilder();
		for (int y = 0; y < img.getHeight(); y++) {
			for (int x = 0; x < img.getWidth(); x++) {
				int p = img.bitmap.getPixel(x, y);
				s.append((p & 0xff) == 0xff ? '.' : (char) ('a' + ((p & 0xf0) >> 4) - 10));
			}
			s.append('/');
		}
		return s.toString();
	}

	@Test
	public void imagesAndTextAreAnchoredAtTheirCorners() {
		Image img = Image.createImage(6, 6);
		Image dot = Image.createRGBImage(new int[] { 0xff0000a1, 0xff0000a1, 0xff0000a1, 0xff0000a1 }, 2, 2, true);
		Graphics g = img.getGraphics();
		// Centred on (3,3), the 2x2 dot covers columns and rows 2 and 3; the next, anchored at its
		// bottom right on (6,6), covers 4 and 5.
		g.drawImage(dot, 3, 3, Graphics.HCENTER | Graphics.VCENTER);
		g.drawImage(dot, 6, 6, Graphics.RIGHT | Graphics.BOTTOM);
		g.drawImage(dot, 0, 0, Graphics.TOP | Graphics.LEFT);
		assertEquals("aa..../aa..../..aa../..aa../....aa/....aa/", letters(img));

		Image text = Image.createImage(100, 40);
		g = text.getGraphics();
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		// Anchored at its bottom right on (100,40), the text must leave the left 80 columns white
		// and darken the bottom right corner.
		g.drawString("II", 100, 40, Graphics.RIGHT | Graphics.BOTTOM);
		assertEquals(0xff, darkest(text, 0, 80, 0, 40) & 0xff);
		assertEquals(0, darkest(text, 90, 100, 20, 40) & 0xff, 0x40);
	}

	/**
	 * Answers the pixel with the smallest blue byte in the box; because it starts from white, an
	 * untouched box answers 0xffffffff.
	 */
	static int darkest(Image img, int x0, int x1, int y0, int y1) {
		int min = 0xffffffff;
		for (int y = y0; y < y1; y++)
			for (int x = x0; x < x1; x++)
				if ((img.bitmap.getPixel(x, y) & 0xff) < (min & 0xff))
					min = img.bitmap.getPixel(x, y);
		return min;
	}

	@Test
	public void fillsStayInsideTheClipAndKeepAlpha() {
		Image img = Image.createImage(10, 10);
		Graphics g = img.getGraphics();
		g.setClip(2, 2, 6, 6);
		// Intersected with (2,2,6,6), the clip runs from 2 to 4 on both axes, a width of 3.
		g.clipRect(0, 0, 5, 5);
		assertEquals(2, g.getClipX());
		assertEquals(3, g.getClipWidth());
		g.setColor(0x0000a1);
		g.fillRect(0, 0, 10, 10);
		// The RGB colour is drawn opaque.
		assertEquals(0xff0000a1, img.bitmap.getPixel(4, 4));
		assertEquals(0xffffffff, img.bitmap.getPixel(5, 5));
		assertEquals(0xffffffff, img.bitmap.getPixel(1, 1));

		g.setClip(0, 0, 10, 10);
		// Alpha 0x80 over white leaves the blue byte near 255 × (1 − 128/255) = 127, which shows
		// the fill keeps its alpha.
		g.setColor(0x80000000);
		g.fillRect(8, 8, 2, 2);
		int p = img.bitmap.getPixel(9, 9);
		assertEquals(0x7f, p & 0xff, 1);
	}

	@Test
	public void drawRegionTurnsTheRegionByEachTransform() {
		Image src = Image.createRGBImage(SRC, 2, 3, true);
		// Transforms are in MIDP order; for example 5, a quarter turn clockwise, reads the left
		// column from the bottom up as its first row: e c a.
		String[] expected = { "ab/cd/ef/", "ef/cd/ab/", "ba/dc/fe/", "fe/dc/ba/", "ace/bdf/", "eca/fdb/",
				"bdf/ace/", "fdb/eca/" };
		for (int t = 0; t < 8; t++) {
			// Transforms 4 to 7 swap the sides, so the 2x3 region becomes 3x2.
			int w = t >= 4 ? 3 : 2, h = t >= 4 ? 2 : 3;
			Image dst = Image.createImage(w, h);
			// Anchored at its bottom right on (w,h), the turned region fills dst exactly.
			dst.getGraphics().drawRegion(src, 0, 0, 2, 3, t, w, h, Graphics.RIGHT | Graphics.BOTTOM);
			assertEquals("transform " + t, expected[t], letters(dst));
		}
		// The region at (1,1), 1x2, is d over f; transform 5 lays it down as f d.
		assertEquals("fd/", letters(Image.createImage(src, 1, 1, 1, 2, 5)));
	}

	@Test(expected = IllegalArgumentException.class)
	public void drawRegionRefusesARegionOutsideTheImage() {
		Image src = Image.createRGBImage(SRC, 2, 3, true);
		// x 1 plus width 2 goes past the source's width of 2.
		Image.createImage(4, 4).getGraphics().drawRegion(src, 1, 0, 2, 3, 0, 0, 0, 0);
	}
}
