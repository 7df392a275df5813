/*
 * Builds an animation file in memory and plays it through AnimPlayer, with the host's assets
 * holding the file and its palette image. The first test steps one action call by call, paints the
 * early frames into an image, and tests collision areas by type and offset. The second checks how
 * many players of one file are held in their shared group.
 */
package com.nordanex.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.nordanex.MidpRunner;
import com.nordanex.TestHost;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

@RunWith(MidpRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnimPlayerTest {
	/**
	 * anim.bin: image "pal"; module 0 its red pixel, module 1 a blue triangle outline (30,10),
	 * (10,10), (10,30); frame 0 the pixel at (5,5) with a collision area, frame 1 the triangle
	 * with a hurt area; one action: frames 0, 1, 0 lasting 100, 100, 50.
	 */
	private static byte[] animation() throws Exception {
		// Fields go out in the order the reader takes them: images, then modules, then frames with
		// their placed modules and areas, then actions as frame and duration pairs.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(1);
		out.writeUTF("pal");
		out.writeShort(2);
		out.writeByte(Module.TYPE_IMG);
		for (int v : new int[] { 0, 0, 1, 1 }) {
			out.writeShort(v);
		}
		out.writeByte(0);
		out.writeByte(Module.TYPE_TRI);
		out.writeInt(0xff0000ff);
		for (int v : new int[] { 10, 10, 10, 30 }) {
			out.writeShort(v);
		}
		out.writeShort(2);
		for (int f = 0; f < 2; f++) {
			out.writeShort(1);
			// Module f is placed at (5 + 25f, 5 + 5f): frame 0 puts the pixel at (5,5), and frame
			// 1 puts the triangle at (30,10).
			for (int v : new int[] { f, 5 + 25 * f, 5 + 5 * f }) {
				out.writeShort(v);
			}
			out.writeByte(0);
			out.writeByte(1);
			// Both frames carry one area with the same 0, 0, 10, 10 box; only the type differs.
			for (int v : new int[] { f == 0 ? CollisionArea.COLLISION : CollisionArea.HURT, 0, 0, 10, 10 }) {
				out.writeShort(v);
			}
		}
		out.writeShort(1);
		out.writeByte(0);
		out.writeShort(3);
		for (int v : new int[] { 0, 100, 1, 100, 0, 50 }) {
			out.writeShort(v);
		}
		return bytes.toByteArray();
	}

	@Test
	public void playsPaintsAndCollides() throws Exception {
		// ".p": 1 colour, depth 8, red
		byte[] p = { 3, 1, 8, (byte) 255, 0, 0 };
		TestHost.start("anim.bin", animation(), "joystick/pal.p", p, "joystick/pal.i", ToolTest.indexedPixel(false));
		AnimPlayer player = new AnimPlayer("anim");
		Image image = Image.createImage(40, 40);
		Graphics g = image.getGraphics();
		// The frame expected after each call; only the sixth call reports the end.
		int[] frames = { 0, 0, 1, 1, 0, 0 };
		for (int call = 0; call < frames.length; call++) {
			player.playAction(0, 1);
			assertEquals(frames[call], player.getCurrFrame().id);
			assertEquals(call == frames.length - 1, player.isEnd());
			// Only the first three calls paint, and they cover both frame 0 and frame 1.
			if (call < 3) {
				player.paint(g, 0, 0);
			}
		}
		assertEquals(0xffff0000, image.bitmap.getPixel(5, 5));
		// on the third edge, from (10,30) back to (30,10)
		assertEquals(0xff0000ff, image.bitmap.getPixel(19, 20));
		// This point is inside the triangle but on no edge; the outline is not filled, so the
		// white of a new image remains.
		assertEquals(0xffffffff, image.bitmap.getPixel(15, 15));

		CollisionArea[] a = player.getFrame(0).getCollisionAreas();
		CollisionArea[] b = player.getFrame(1).getCollisionAreas();
		// Offset by (5,5), the hurt box overlaps the collision box.
		assertTrue(AnimPlayer.isCollision(a, 0, 0, CollisionArea.COLLISION, b, 5, 5, CollisionArea.HURT));
		// Offset by (10,0), the boxes meet only along x = 10, which does not count as a collision.
		assertFalse(AnimPlayer.isCollision(a, 0, 0, CollisionArea.COLLISION, b, 10, 0, CollisionArea.HURT));
		// a holds no hurt area, so asking for that type finds nothing.
		assertFalse(AnimPlayer.isCollision(a, 0, 0, CollisionArea.HURT, b, 5, 5, CollisionArea.HURT));
	}

	@Test
	public void eachPlayerOfOneFileKeepsItsOwnSlot() throws Exception {
		byte[] p = { 3, 1, 8, (byte) 255, 0, 0 };
		TestHost.start("crowd.bin", animation(), "joystick/pal.p", p, "joystick/pal.i", ToolTest.indexedPixel(false));
		// 17 players: one more than the group's first 16 slots
		AnimPlayer[] made = new AnimPlayer[17];
		for (int i = 0; i < made.length; i++) {
			made[i] = new AnimPlayer("crowd");
		}
		for (int i = 0; i < made.length; i++) {
			// The group reached through the first player holds each player at the index of its
			// creation order, including the 17th.
			assertSame(made[i], made[0].ag.players[i]);
		}
	}
}
