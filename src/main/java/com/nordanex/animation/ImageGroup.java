/*
 * Builds a decodable PNG in memory from two assets: a palette file holding equal-size palettes,
 * and an image file holding the dimensions, a transparency flag and the pixel data. The static
 * createImg methods run loadPngData to fill the instance fields. writePngData then serialises
 * those fields as chunks, checksumming each with CRCUtil. The group number picks which palette is
 * used, so one pixel stream can be drawn in several colour sets.
 */
package com.nordanex.animation;

import com.nortator.canting.CantingActivity;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

public class ImageGroup {

	public static final byte[] PNG = new byte[] { -119, 80, 78, 71, 13, 10, 26, 10 };
	/**
	 * The static block fills this array: the first four bytes are written as the chunk length, and
	 * bytes 4 to 7 are the chunk type, which also starts the IHDR checksum input.
	 */
	public static final byte[] IHDR = new byte[8];
	public static final byte[] IEND = new byte[] { 0, 0, 0, 0, 73, 69, 78, 68, -82, 66, 96, -126 };

	public static final byte[] INFO = new byte[] { 3, 0, 0, 0 };

	
	static {
		IHDR[3] = 0x0D;
		IHDR[4] = 73;
		IHDR[5] = 72;
		IHDR[6] = 68;
		IHDR[7] = 82;
	}

	/**
	 * The raw 4-byte width and height arrays are copied unchanged into IHDR, so the image file
	 * must already store them in PNG byte order.
	 */
	public byte[] width, height, PLTE_DATA, IDAT_DATA;
	public int PLTE_LEN, IDAT_LEN;
	public int PLTE_CHECKSUM, IDAT_CHECKSUM, IHDR_CHECKSUM;
	public byte[] PLTE_HEAD = { 80, 76, 84, 69 };
	public byte[] IDAT_HEAD;
	public byte depth;
	public int pletSum;
	public int colorType;
	public byte[] tRNS = { 0, 0, 0, 1, 0x74, 0x52, 0x4E, 0x53, 0, 0x40, (byte) 0xE6, (byte) 0xD8, 0x66 };
	public boolean withTRNS;

	public ImageGroup() {
		IDAT_HEAD = new byte[] { 73, 68, 65, 84 };
	}

	protected static Image createImg(String file) {
		Image img = null;
		try {
			img = new ImageGroup().createImg(file + ".p", 0, file + ".i");
		} catch (IOException e) {
		}
		return img;
	}

	protected static Image createImg(String file, int group) {
		Image img = null;
		try {
			img = new ImageGroup().createImg(file + ".p", group, file + ".i");
		} catch (IOException e) {
		}
		return img;
	}

	private Image createImg(String pFile, int group, String iFile) throws IOException {

		// A missing or empty palette asset sets colorType to -1. A first byte of 0xFF does the same, and
		// the plain image file is then loaded instead.
		loadPngData(pFile, group, iFile);

		if (colorType == -1) {
			return Image.createImage(iFile);
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		writePngData(dos);
		dos.flush();
		byte[] img_b = baos.toByteArray();

		return Image.createImage(img_b, 0, img_b.length);
	}

	private void loadPngData(String pFile, int group, String iFile) throws IOException {
		// 加载png数据
		DataInputStream dis = new DataInputStream(CantingActivity.getInstance().openAsset(pFile));

		try {
			colorType = dis.readByte();
		} catch (Exception e) {
			colorType = -1;
			dis.close();
			return;
		}
		pletSum = dis.readUnsignedByte();
		depth = dis.readByte();

		// Each palette entry is three bytes: pletSum 16 gives 48 bytes, and group 2 skips 96 bytes
		// to land on the third palette.
		PLTE_LEN = pletSum * 3;
		dis.skip(PLTE_LEN * group);
		PLTE_DATA = new byte[PLTE_LEN];
		dis.read(PLTE_DATA);
		dis.close();

		// 加载 i 数据
		dis = new DataInputStream(CantingActivity.getInstance().openAsset(iFile));
		width = new byte[4];
		dis.read(width);
		height = new byte[4];
		dis.read(height);
		withTRNS = dis.readBoolean();
		// Everything after the 9-byte header (two 4-byte sizes and a flag byte) is taken as pixel
		// data, sized by available().
		IDAT_LEN = dis.available();
		IDAT_DATA = new byte[IDAT_LEN];
		dis.read(IDAT_DATA);
		dis.close();
	}

	private void loadPngData(String pFile, String iFile) throws IOException {
		loadPngData(pFile, 0, iFile);
	}

	/**
	 * Must run after loadPngData has filled every field; each chunk is written as length, type,
	 * data, then CRC.
	 */
	private void writePngData(DataOutputStream dos) throws IOException {
		// 写文件头
		dos.write(PNG);
		// 写IHDR
		dos.write(IHDR);
		dos.write(width);
		dos.write(height);
		dos.writeByte(depth);
		dos.write(INFO);
		// The checksum input is type (4) + width (4) + height (4) + depth (1) + INFO (4) = 17
		// bytes; the length prefix is left out.
		byte[] ihdr = new byte[17];
		System.arraycopy(IHDR, 4, ihdr, 0, 4);
		System.arraycopy(width, 0, ihdr, 4, 4);
		System.arraycopy(height, 0, ihdr, 8, 4);
		ihdr[12] = depth;
		System.arraycopy(INFO, 0, ihdr, 13, 4);
		IHDR_CHECKSUM = CRCUtil.checksum(ihdr, 0, ihdr.length);
		dos.writeInt(IHDR_CHECKSUM);
		// 写PLTE
		dos.writeInt(PLTE_LEN);
		dos.write(PLTE_HEAD);
		dos.write(PLTE_DATA);
		// The PLTE checksum covers the type bytes and then the palette, so 4 + 48 = 52 bytes for
		// 16 colours.
		byte[] PLTE_crc = new byte[PLTE_DATA.length + 4];
		System.arraycopy(PLTE_HEAD, 0, PLTE_crc, 0, 4);
		System.arraycopy(PLTE_DATA, 0, PLTE_crc, 4, PLTE_DATA.length);
		PLTE_CHECKSUM = CRCUtil.checksum(PLTE_crc, 0, PLTE_crc.length);
		dos.writeInt(PLTE_CHECKSUM);

		// 写 tRNS
		if (withTRNS)
			dos.write(tRNS);

		// 写IDAT
		dos.writeInt(IDAT_LEN);
		dos.write(IDAT_HEAD);
		dos.write(IDAT_DATA);
		byte[] IDAT_crc = new byte[IDAT_DATA.length + 4];
		System.arraycopy(IDAT_HEAD, 0, IDAT_crc, 0, 4);
		System.arraycopy(IDAT_DATA, 0, IDAT_crc, 4, IDAT_DATA.length);
		IDAT_CHECKSUM = CRCUtil.checksum(IDAT_crc, 0, IDAT_crc.length);
		dos.writeInt(IDAT_CHECKSUM);
		// 写IEND
		dos.write(IEND);
	}
}
