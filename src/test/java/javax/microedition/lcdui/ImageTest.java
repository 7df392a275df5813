/*
 * Checks that MIDP images decode from PNG bytes and from assets served by TestHost, keeping their
 * size and pixel colours. It also checks that a missing asset or bytes that are not an image raise
 * errors. png() builds each input by filling an ARGB_8888 bitmap with one colour, so every pixel
 * read back should equal that colour.
 */
package javax.microedition.lcdui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;

import com.nordanex.MidpRunner;
import com.nordanex.TestHost;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

@RunWith(MidpRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageTest {
	static byte[] png(int w, int h, int color) {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless and ignores the quality argument, so the filled colour survives exactly,
		// which the pixel assertions rely on.
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	@Test
	public void imagesComeFromPngBytesAndFromAssets() throws Exception {
		byte[] data = png(3, 2, 0xff123456);
		Image img = Image.createImage(data, 0, data.length);
		assertEquals(3, img.getWidth());
		// (2, 1) is the bottom-right pixel of the 3x2 image; reading the bitmap directly also
		// checks the full alpha.
		assertEquals(0xff123456, img.bitmap.getPixel(2, 1));

		TestHost.start("pic.png", png(4, 5, 0xff00ff00));
		img = Image.createImage("/pic.png");
		assertEquals(5, img.getHeight());
		int[] rgb = new int[1];
		// Offset 0, scanlength 1 and a 1x1 region at x 3, y 4 read only the last pixel of the 4x5
		// image.
		img.getRGB(rgb, 0, 1, 3, 4, 1, 1);
		assertEquals(0xff00ff00, rgb[0]);
	}

	@Test
	public void aMissingAssetOrBadBytesFail() throws Exception {
		// No assets are registered, so the lookup below can only fail.
		TestHost.start();
		try {
			Image.createImage("/nothing.png");
			fail();
		} catch (IOException e) {
		}
		try {
			// Three bytes carry no image header, and the test expects IllegalArgumentException
			// here, not the IOException of a missing asset.
			Image.createImage(new byte[] { 1, 2, 3 }, 0, 3);
			fail();
		} catch (IllegalArgumentException e) {
		}
	}
}
