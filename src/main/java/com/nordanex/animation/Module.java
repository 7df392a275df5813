/*
 * Decodes one drawing primitive from a stream and later paints it. read() takes a type byte and
 * then only the fields that type uses, and paint() switches on the same type, so both switches
 * must agree on which fields each type carries. An image primitive takes its Image from the given
 * ActionGroup's imgSource, which must already be filled when read() runs.
 */
package com.nordanex.animation;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Module {

	protected byte index;
	public int x, y, width, height;
	/**
	 * The white default stays in effect for image primitives, which read no colour.
	 */
	protected int color = 0xFFFFFFFF, attr3x, attr3y, anchor;
	protected int id, type;
	protected Image img;
	protected Image regionImg[] = new Image[8];
	protected String str;
	protected ActionGroup ag;

	protected static final int TYPE_IMG = 0;
	protected static final int TYPE_LINE = 1;
	protected static final int TYPE_RECT = 2;
	protected static final int TYPE_RECT_FILL = 3;
	protected static final int TYPE_TRI = 4;
	protected static final int TYPE_TRI_FILL = 5;
	protected static final int TYPE_ARC = 6;
	protected static final int TYPE_ARC_FILL = 7;
	protected static final int TYPE_R_RECT = 8;
	protected static final int TYPE_R_RECT_FILL = 9;
	protected static final int TYPE_STR = 10;

	/**
	 * The x and y arguments give the draw position; for images, this.x and this.y are instead the
	 * source-region origin inside img, and trans applies only there. Lines use width and height as
	 * the end point: width 50 and height 20 drawn at (10, 10) run from (10, 10) to (50, 20).
	 */
	protected void paint(Graphics g, int x, int y, byte trans) {
		g.setColor(color);

		switch (type) {
		case TYPE_IMG:
			Painter.drawRegion(g, id, img, x, y, this.x, this.y, width, height, trans);
			break;

		case TYPE_LINE:
			g.drawLine(x, y, width, height);
			break;

		case TYPE_RECT:
			g.drawRect(x, y, width, height);
			break;

		case TYPE_RECT_FILL:
			g.fillRect(x, y, width, height);
			break;

		case TYPE_TRI:
			g.drawLine(x, y, width, height);
			g.drawLine(attr3x, attr3y, width, height);
			g.drawLine(attr3x, attr3y, x, y);
			break;

		case TYPE_TRI_FILL:
			g.fillTriangle(x, y, width, height, attr3x, attr3y);
			break;

		// For arcs, attr3x and attr3y are the start angle and the arc angle; for round rectangles
		// they are the corner arc width and height.
		case TYPE_ARC:
			g.drawArc(x, y, width, height, attr3x, attr3y);
			break;

		case TYPE_ARC_FILL:
			g.fillArc(x, y, width, height, attr3x, attr3y);
			break;

		case TYPE_R_RECT:
			g.drawRoundRect(x, y, width, height, attr3x, attr3y);
			break;

		case TYPE_R_RECT_FILL:
			g.fillRoundRect(x, y, width, height, attr3x, attr3y);
			break;

		case TYPE_STR:
			Painter.drawString(g, str, x, y, anchor);
			break;

		}

	}

	/**
	 * After the type byte, images read four shorts and an index byte, and shapes read an int
	 * colour and two shorts. Triangles, arcs and round rectangles read two more shorts, and
	 * strings read a colour, a UTF string and an anchor. Any exception is printed and leaves the
	 * fields partly set.
	 */
	protected void read(int id, DataInputStream dis, ActionGroup ag) {
		this.ag = ag;
		try {
			this.id = id;
			type = dis.readByte();
			switch (type) {
			case TYPE_IMG:
				// 图片
				x = dis.readShort();
				y = dis.readShort();
				width = dis.readShort();
				height = dis.readShort();
				index = dis.readByte();
				// index is a signed byte, so only 0 to 127 can address imgSource; other values
				// throw and are caught below.
				img = ag.imgSource[index];
				break;
			case TYPE_LINE:
				// 直线

				color = dis.readInt();
				width = dis.readShort();
				height = dis.readShort();

				break;
			case TYPE_RECT:
				// 矩形
				color = dis.readInt();
				width = dis.readShort();
				height = dis.readShort();

				break;
			case TYPE_RECT_FILL:
				// 填矩形
				color = dis.readInt();
				width = dis.readShort();
				height = dis.readShort();

				break;
			case TYPE_TRI:
				// 空心三角形
				color = dis.readInt();
				width = dis.readShort();
				height = dis.readShort();

				attr3x = dis.readShort();
				attr3y = dis.readShort();

				break;
			case TYPE_TRI_FILL:
				// 实心三角形
				color = dis.readInt();
				width = dis.readShort();
				height = dis.readShort();

				attr3x = dis.readShort();
				attr3y = dis.readShort();

				break;
			case TYPE_ARC:
				// 圆弧
				color = dis.readInt();
				width = dis.readShort();
				height = dis.readShort();

				attr3x = dis.readShort();
				attr3y = dis.readShort();

				break;
			case TYPE_ARC_FILL:
				// 实心弧
				color = dis.readInt();
				width = dis.readShort();
				height = dis.readShort();

				attr3x = dis.readShort();
				attr3y = dis.readShort();

				break;
			case TYPE_R_RECT:
				// 空心圆角矩形
				color = dis.readInt();
				width = dis.readShort();
				height = dis.readShort();

				attr3x = dis.readShort();
				attr3y = dis.readShort();

				break;
			case TYPE_R_RECT_FILL:
				// 实心圆角矩形
				color = dis.readInt();
				width = dis.readShort();
				height = dis.readShort();

				attr3x = dis.readShort();
				attr3y = dis.readShort();

				break;

			case TYPE_STR:
				// string
				color = dis.readInt();
				str = dis.readUTF();
				anchor = dis.readInt();

				break;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
