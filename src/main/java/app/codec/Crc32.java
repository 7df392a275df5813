package app.codec;

/**
 * CRC-32 (polynomial 0xEDB88320) over the first {@code length} bytes; the lookup table is built on first use.
 */
final class Crc32 {
   private static int[] crcTable = null;

   static int crc32(byte[] data, int length) {
      int i;
      if(crcTable == null) {
         crcTable = new int[256];

         for(i = 0; i < 256; ++i) {
            int c = i;

            for(int bit = 0; bit < 8; ++bit) {
               if((c & 1) == 1) {
                  // Signed int form of the reflected polynomial 0xEDB88320 from the class comment;
                  // the table is built least-significant-bit first.
                  c = c >>> 1 ^ -306674912;
               } else {
                  c >>>= 1;
               }
            }

            crcTable[i] = c;
         }
      }

      // CRC-32 starts from all ones and inverts the result on return.
      int crc = -1;

      for(i = 0; i < length; ++i) {
         crc = crc >>> 8 ^ crcTable[(crc ^ data[i]) & 255];
      }

      return ~crc;
   }
}
