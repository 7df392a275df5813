/*
 * Computes a table-driven CRC checksum over a byte range, building the 256-entry table lazily on
 * first use.
 */
package com.nordanex.animation;

/**
 * 提供crc的简单校验
 */
final class CRCUtil {

	private static int[] crc_table = null;
	
	/*
	 * 计算CRC校验码
	 */
	static int checksum(byte[] data, int off, int len) {
		// The register starts with all bits set, and the result is its bitwise complement.
		return (~update_crc(data, off, len));
	}

	private static void make_crc_table() {
		crc_table = new int[256];		
		int c;
		int n, k;
		for (n = 0; n < 256; n++) {
			c = n;		
			for (k = 0; k < 8; k++)
				if ((c & 1) == 1) {
					c = 0xedb88320 ^ (c >>> 1);
				}else{
					c = c >>> 1;
				}
			crc_table[n] = c;
		}
	}

	private static int update_crc(byte[] buf, int off, int len) {		
		if (crc_table == null) {
			make_crc_table();
		}
		int c = 0xffffffff;
		for (int n = off; n < len + off; n++) {
			c = crc_table[(c ^ buf[n]) & 0xff] ^ (c >>> 8);
		}
		return c;
	}
}
