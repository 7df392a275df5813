package com.nordanex.animation;

import static org.junit.Assert.assertEquals;

import com.nordanex.MidpRunner;
import com.nordanex.TestHost;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.zip.DeflaterOutputStream;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

@RunWith(MidpRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolTest {
	/**
	 * ".i" of a 1x1 indexed image of colour 0: width, height, no tRNS, zlib of the one scanline.
	 */
	public static byte[] indexedPixel(boolean transparent) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(1);
		out.writeInt(1);
		out.writeBoolean(transparent);
		DeflaterOutputStream z = new DeflaterOutputStream(out);
		z.write(new byte[] { 0, 0 });
		z.finish();
		return bytes.toByteArray();
	}

	@Test
	public void getImageDrawsThePairWithTheChosenPalette() throws Exception {
		// ".p": colour type, 1 colour per palette, depth 8, palette 0 red, palette 1 blue
		byte[] p = { 3, 1, 8, (byte) 255, 0, 0, 0, 0, (byte) 255 };
		TestHost.start("joystick/hero.p", p, "joystick/hero.i", indexedPixel(false));
		assertEquals(0xffff0000, Tool.getImage("/joystick/hero").bitmap.getPixel(0, 0));
		Image blue = Tool.getImage("/joystick/hero", (byte) 1);
		assertEquals(0xff0000ff, blue.bitmap.getPixel(0, 0));
	}
}
