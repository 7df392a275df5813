/*
 * Holds one animation frame as a list of shared modules, each placed at an offset with a rotate
 * code, plus its collision boxes. Frames are read from the group stream after modules and are
 * shared by actions and players, which may store a rendered image in buff.
 */
package com.nordanex.animation;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Frame {
	
	protected int id;
	protected short[] locx;
	protected short[] locy;
	protected byte[] rotate;
	protected Module[] modules;
	protected CollisionArea[] collides;
	public Image buff;
	
	public CollisionArea getCollisionArea(int index) {
		if (index < 0 || index >= collides.length) {
			return null;
		}
		return collides[index];
	}

	public CollisionArea[] getCollisionAreas() {
		return collides;
	}

	/**
	 * Both ends are inclusive, so 1 and 3 return three areas.
	 */
	public CollisionArea[] getCollisionAreas(int startIndex, int endIndex) {
		CollisionArea[] cas = new CollisionArea[endIndex - startIndex + 1];
		for (int i = startIndex; i < startIndex + cas.length; i++) {
			cas[i - startIndex] = collides[i];
		}
		return cas;
	}

	/**
	 * Returns the bounding box of all placed modules relative to the frame origin. A 10x20 module
	 * at (5,-3) with code 0 spans x 5 to 15 and y -3 to 17, giving (5,-3,10,20).
	 */
	public Rectangle getRectangle() {
		int minX = Integer.MAX_VALUE;
		int maxX = Integer.MIN_VALUE;
		int minY = Integer.MAX_VALUE;
		int maxY = Integer.MIN_VALUE;

		for (int i = 0; i < modules.length; i++) {
			Module m = modules[i];
			int rot = rotate[i];// rot<4 宽高不交换
			minX = Math.min(locx[i], minX);
			minY = Math.min(locy[i], minY);
			maxX = Math.max(locx[i] + ((rot < 4) ? m.width : m.height), maxX);
			maxY = Math.max(locy[i] + ((rot < 4) ? m.height : m.width), maxY);
		}
		return new Rectangle(minX, minY, (maxX - minX), (maxY - minY));
	}

	public void paintFrame(Graphics g, int x, int y){
		for (int i = 0; i < modules.length; i++) {
			modules[i].paint(g, x + locx[i], y + locy[i], rotate[i]);
		}
	}

	public void paintFrame(Graphics g, int x, int y, int revert){
		// 不处理镜像，直接绘制
		paintFrame(g, x, y);
	}
	
	public static CollisionArea reformCollisionArea(CollisionArea ca, int x, int y) {
		CollisionArea newCA = ca.clone();
		newCA.x += x;
		newCA.y += y;
		return newCA;
	}
	
	/**
	 * Only copies are shifted, so the frame's own areas keep their relative coordinates.
	 */
	public static CollisionArea[] reformCollisionAreas(CollisionArea[] ca, int x, int y) {
		CollisionArea[] newCA = new CollisionArea[ca.length];
		for (int i = 0; i < ca.length; i++) {
			newCA[i] = ca[i].clone();
			newCA[i].x += x;
			newCA[i].y += y;
		}
		return newCA;
	}
	
	/**
	 * For each module the stream holds a module index, x, y and a rotate byte; then comes a
	 * one-byte box count, with type, x, y, width and height as shorts for each box.
	 */
	protected void read(int id, DataInputStream input, ActionGroup ag) {
		try {
			this.id = id;
			short moduleCount = input.readShort();	
			locx = new short[moduleCount];
			locy = new short[moduleCount];
			rotate = new byte[moduleCount];
			modules = new Module[moduleCount];
			for(int i=0;i<moduleCount;i++){
				short index = input.readShort();
				Module m = ag.modules[index];
				locx[i] = input.readShort(); // x
				locy[i] = input.readShort(); // y
				rotate[i] = input.readByte();
				modules[i] = m;
			}
	
			int count = input.readByte();
			collides = new CollisionArea[count];
			for (int i = 0; i < count; i++) {
				CollisionArea ca = new CollisionArea();
				ca.type = input.readShort();// type			
				ca.x = input.readShort();// x
				ca.y = input.readShort();// y
				ca.width = input.readShort();// width
				ca.height = input.readShort();// height
				collides[i] = ca;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
