/*
 * Parses a compact binary sprite format and draws its frames. The data lists image parts (source
 * rectangles on the sheet), then frames built from placed parts, then animations. Each animation
 * cell packs a frame index and a duration into one 16-bit value. draw resolves a cell to its frame
 * and blits each part through GameSystem.myDrawRegion. It combines the whole sprite's flip with
 * each part's own flip and transpose bits and skips parts lying wholly off screen.
 */
package old;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteData
{
	public boolean loaded;

	/**
	 * Per-part source rectangle on the sprite image, indexed by part number.
	 */
	private short[] width;
	private short[] height;
	private short[] srcX;
	private short[] srcY;

	private int partCount;

	/**
	 * Each frame is a flat list of 4 shorts per part: part index, transform bits, x offset, y
	 * offset.
	 */
	private short[][] frameParts;
	/**
	 * Four signed bytes per frame for each of dx and dy, read unless flag 0x40 or 0x80 is set.
	 */
	private short[][] frameDx;
	private short[][] frameDy;

	private byte[] partCounts;

	/**
	 * In each cell the low 10 bits hold the frame index and the upper 6 bits the duration in
	 * ticks.
	 */
	private short[][] animFrames;

	private String name;

	public SpriteData(String _name)
	{
		name = _name;
	}

	/**
	 * Encodes 0 for no flip, 1 vertical, 2 horizontal, 3 both; draw maps these to the codes passed
	 * to myDrawRegion.
	 */
	private static int flipBits(boolean hor, boolean ver)
	{
		int type = 0;

		if (!hor && !ver)
		{
			type = 0;
		}
		else if (!hor && ver)
		{
			type = 1;
		}
		else if (hor && !ver)
		{
			type = 2;
		}
		else if (hor && ver)
		{
			type = 3;
		}

		return type;
	}
	public final int getCellCount(int _id)
	{
		return animFrames[_id].length;
	}

	public final int getCellDuration(int _animIndex, int _cellIndex)
	{
		// Masking to 16 bits before shifting keeps the duration positive: 0x8405, stored as
		// -31739, gives 33.
		return (animFrames[_animIndex][_cellIndex] & 0xffff) >> 10;
	}

	public final void load(DataInputStream _in) throws IOException
	{
		loaded = true;

		// Bits 0x01–0x08 make srcX, srcY, width and height 16-bit instead of unsigned 8-bit, 0x10
		// and 0x20 widen part offsets to 16 bits, and 0x40 and 0x80 skip the dx and dy blocks.
		byte flags = _in.readByte();
		partCount = _in.readUnsignedShort();
		srcX = new short[partCount];
		srcY = new short[partCount];
		width = new short[partCount];
		height = new short[partCount];

		for (int i = 0; i < partCount; ++i)
		{
			srcX[i] = (short) ((flags & 0x01) != 0x00 ? _in.readShort() : _in.readUnsignedByte());
			srcY[i] = (short) ((flags & 0x02) != 0x00 ? _in.readShort() : _in.readUnsignedByte());
			width[i] = (short) ((flags & 0x04) != 0x00 ? _in.readShort() : _in.readUnsignedByte());
			height[i] = (short) ((flags & 0x08) != 0x00 ? _in.readShort() : _in.readUnsignedByte());
		}
		{
			// Frame and animation counts are single unsigned bytes, so each is at most 255.
			int frameTotal = _in.readUnsignedByte();

			frameParts = new short[frameTotal][];
			frameDx = new short[frameTotal][4];
			frameDy = new short[frameTotal][4];
			partCounts = new byte[frameTotal];

			for (int i = 0; i < frameTotal; ++i)
			{
				partCounts[i] = (byte) _in.readUnsignedByte();
	 
				frameParts[i] = new short[4 * partCounts[i]];

				for (int j = 0; j < partCounts[i]; ++j)
				{
					frameParts[i][4 * j] = (short) _in.readUnsignedByte();
					frameParts[i][4 * j + 1] = (short) _in.readByte();
					frameParts[i][4 * j + 2] = ((flags & 0x10) != 0x00) ? _in.readShort() : _in.readByte();
					frameParts[i][4 * j + 3] = ((flags & 0x20) != 0x00) ? _in.readShort() : _in.readByte();
				}
				 
				if ((flags & 0x40) == 0)
					for (int j = 0; j < 4; j++)
						frameDx[i][j] = (short) _in.readByte();

				if ((flags & 0x80) == 0)
					for (int j = 0; j < 4; j++)
						frameDy[i][j] = (short) _in.readByte();
			}
		}

		{
			int animCount = _in.readUnsignedByte();
			animFrames = new short[animCount][];

			short lowByte;
			short highByte;

			for (int i = 0; i < animCount; ++i)
			{
				int cellCount = _in.readUnsignedByte();
				animFrames[i] = new short[cellCount];

				for (int j = 0; j < cellCount; ++j)
				{
					lowByte = (short) _in.readUnsignedByte();
					highByte = (short) _in.readUnsignedByte();

					// Little-endian: bytes 0x05 then 0x84 give 0x8405, meaning frame 5 lasting 33
					// ticks.
					animFrames[i][j] = (short) (lowByte + (highByte << 8));
				}
			}
		}
	}

	public final void draw(Graphics g, Image image, int animIndex, int cellIndex, int x, int y, int flip)
	{
		int putX;
		int putY;

		int flipBits;
		int rotate;

		short partX;
		short partY;
		short partW;
		short partH;

		boolean transPosed = false;
		boolean xflip = false;
		boolean yflip = false;
		boolean partXflip;
		boolean partYflip;

		// Any flip value other than 1, 2 or 3 draws unflipped.
		if (flip == 1)
		{
			xflip = true;
		}
		else if (flip == 2)
		{
			yflip = true;
		}
		else if (flip == 3)
		{
			xflip = true;
			yflip = true;
		}

		short[] cellFrame = frameParts[animFrames[animIndex][cellIndex] & 0x3ff];

		for (int i = 0; i < cellFrame.length; i += 4)
		{
			// Bit 0 flips the part horizontally, bit 1 vertically, and bit 2 transposes it.
			rotate = 0xffff & cellFrame[(i + 1)];

			partX = srcX[(cellFrame[i])];
			partY = srcY[(cellFrame[i])];
			partW = width[(cellFrame[i])];
			partH = height[cellFrame[i]];

			partXflip = (xflip ^ ((rotate & 0x01) != 0x00));
			partYflip = (yflip ^ ((rotate & 0x02) != 0x00));
			transPosed = ((rotate & 0x04) != 0x00);

			// Mirroring the whole sprite mirrors each part's offset about the anchor x, y.
			if(xflip)putX = x -cellFrame[i+2];
			else putX = x +cellFrame[i+2];

			if(yflip)putY= y -cellFrame[i+3] ;
			else putY = y +cellFrame[i+3];

			if (transPosed)
			{
				// rotated parts swap width and height when offsetting
				flipBits = flipBits(partXflip, partYflip);

				// Codes 4–7 are the transposed transforms, chosen from the part's resulting flips;
				// e.g. no flip uses 5 and shifts left by partH.
				switch (flipBits)
				{
					case 0:
					{	 
						flipBits = 5;
						putX -= partH;
						break;
					}
					case 1:
					{	 
						putX -= partH;
						flipBits = 7;
						putY -= partW;
						break;
					}
					case 2:
					{
						flipBits = 4;
						break;
					}
					case 3:
					{
						flipBits = 6;
						putY -= partW;
						break;
					}
				}
			}
			else
			{
				// A flipped part is moved back by its size so it stays on the mirrored side: x
				// 100, offset 10, width 20 with xflip gives 100-10-20 = 70.
				if (partXflip)
					putX -= partW;

				if (partYflip)
					putY -= partH;

				 
				flipBits = flipBits(partXflip, partYflip);
			}
			// Culls against 0..screenWidth and 0..screenHeight using the untransposed width and
			// height.
			if ((putX + partW) >= 0 && putX <= GameSystem.screenWidth &&(putY + partH) >= 0 &&  putY <= GameSystem.screenHeight)
				GameSystem.myDrawRegion(g, image, partX, partY, partW, partH,
						flipBits, putX, putY, 0);
		}
	}

}
