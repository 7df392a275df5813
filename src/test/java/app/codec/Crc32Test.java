/*
 * Compares Crc32.crc32 on the first 12 bytes of a longer buffer with the JDK's CRC32 of the same
 * span.
 */
package app.codec;

import static org.junit.Assert.assertEquals;

import java.util.zip.CRC32;

import org.junit.Test;

public class Crc32Test {

	@Test
	public void crcOfAPrefixMatchesTheStandardCrc32() {
		byte[] data = "IHDR\0\0\2\200\0\0\1\150tail".getBytes();
		CRC32 expected = new CRC32();
		expected.update(data, 0, 12);
		// The second argument bounds the span, so the trailing bytes must not count; the cast
		// keeps the low 32 bits of getValue's long for an int comparison.
		assertEquals((int) expected.getValue(), Crc32.crc32(data, 12));
	}
}
