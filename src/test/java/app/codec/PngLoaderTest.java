/*
 * Checks that PngLoader.load rebuilds a one-pixel image from a palette file and an index file in
 * the host's assets. The two names share one palette, so only the index file's transparency flag
 * differs between them.
 */
package app.codec;

import static org.junit.Assert.assertEquals;

import com.nordanex.MidpRunner;
import com.nordanex.TestHost;
import com.nordanex.animation.ToolTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

@RunWith(MidpRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PngLoaderTest {
	@Test
	public void loadRebuildsTheIndexedPngWithItsTransparency() throws Exception {
		byte[] p = { 3, 1, 8, (byte) 255, 0, 0 };
		TestHost.start("red.p", p, "red.i", ToolTest.indexedPixel(false), "clear.p", p, "clear.i",
				ToolTest.indexedPixel(true));
		// The palette's one colour, red, with full alpha.
		assertEquals(0xffff0000, PngLoader.load("/red").bitmap.getPixel(0, 0));
		// Shifting right by 24 leaves only the alpha byte, which must be zero.
		assertEquals(0, PngLoader.load("/clear").bitmap.getPixel(0, 0) >>> 24);
	}
}
