/*
 * Writes a tiny pack by hand, a 2x2 PNG plus a binary description of one module, one frame and one
 * action. It checks that Player2 reads the pack and draws the frame's module turned by its
 * transform.
 */
package game.sprite;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.nordanex.MidpRunner;
import com.nordanex.TestHost;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

@RunWith(MidpRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Player2Test {
	@Test
	public void aPackIsReadAndItsFrameDrawn() throws Exception {
		// hero.png 2x2: a b / c d
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(new int[] { 0xff0000a0, 0xff0000b0, 0xff0000c0, 0xff0000d0 }, 2, 2,
				Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		ByteArrayOutputStream bin = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bin);
		out.writeByte(1); // images
		out.writeUTF("hero");
		// Of the values written here, 1, 0, 1, 2 give the region: the right column, b over d.
		out.writeShort(1); // modules: region (1,0) 1x2 of image 0
		out.writeByte(0);
		out.writeShort(1);
		out.writeShort(0);
		out.writeShort(1);
		out.writeShort(2);
		out.writeByte(0);
		out.writeShort(1); // frames: module 0 at (1,1) turned by TRANS_ROT90, no rects
		out.writeShort(1);
		out.writeShort(0);
		out.writeShort(1);
		out.writeShort(1);
		// 5 is TRANS_ROT90 in MIDP's Sprite transform constants.
		out.writeByte(5);
		out.writeByte(0);
		out.writeShort(1); // actions: frame 0 for 40 ms
		out.writeByte(0);
		out.writeShort(1);
		out.writeShort(0);
		out.writeShort(40);
		TestHost.start("hero.png", png.toByteArray(), "hero.bin", bin.toByteArray());

		Player2 player = new Player2("/hero");
		player.setAction(0, 0);
		Image screen = Image.createImage(4, 3);
		player.draw(screen.getGraphics(), 0, 0);
		// A quarter turn clockwise lays the column b over d down as the row d, b, placed at (1,1).
		assertEquals(0xff0000d0, screen.bitmap.getPixel(1, 1));
		assertEquals(0xff0000b0, screen.bitmap.getPixel(2, 1));
		// The turned region is one pixel high, so the row below it stays white.
		assertEquals(0xffffffff, screen.bitmap.getPixel(1, 2));
	}
}
