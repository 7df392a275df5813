/*
 * Rebuilds a PNG image in memory from two asset files. load creates a fresh PngLoader per call and
 * runs decode, which reads a palette file (name + ".p") and a data file (name + ".i") into the
 * instance fields, writes the chunks into a byte buffer with a CRC from Crc32 for each, and passes
 * the bytes to Image.createImage. Any IOException gives null.
 */
package app.codec;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Rebuilds an indexed PNG from a ".p" file (color type, palette) and a ".i" file (size, transparency flag, image data).
 */
public final class PngLoader {
   public static final byte[] pngSignature = new byte[]{-119, 80, 78, 71, 13, 10, 26, 10};
   public static final byte[] ihdrChunk = new byte[]{0, 0, 0, 13, 73, 72, 68, 82};
   public static final byte[] trailerBytes = new byte[]{3, 0, 0, 0};
   public static final byte[] iendChunk = new byte[]{0, 0, 0, 0, 73, 69, 78, 68, -82, 66, 96, -126};
   public int colorType;
   public int paletteSize;
   public byte[] plteTag = new byte[]{80, 76, 84, 69};
   public byte[] ihdrWidth;
   public byte[] ihdrHeight;
   public byte bitDepth;
   public int ihdrCrc;
   public int paletteLength;
   public byte[] paletteData;
   public int plteCrc;
   public byte[] trnsChunk = new byte[]{0, 0, 0, 1, 116, 82, 78, 83, 0, 64, -26, -40, 102};
   public boolean hasTransparency;
   public int dataLength;
   public byte[] idatTag = new byte[]{73, 68, 65, 84};
   public byte[] imageData;
   public int idatCrc;

   /**
    * Assets.openAsset returns an empty stream for an asset it cannot open, so a missing header
    * file makes readByte throw, and the catch then loads dataPath as a plain image instead.
    */
   private Image decode(String headerPath, String dataPath) throws IOException {
      DataInputStream in = Assets.openAsset(headerPath);

      try {
         this.colorType = in.readByte();
      } catch (Exception e) {
         this.colorType = -1;
         return Image.createImage(dataPath);
      }

      this.paletteSize = in.readUnsignedByte();
      this.bitDepth = in.readByte();
      // Three bytes per palette entry, so a paletteSize of 16 gives 48 palette bytes.
      this.paletteLength = this.paletteSize * 3;
      this.paletteData = new byte[this.paletteLength];
      in.read(this.paletteData);
      in.close();
      in = Assets.openAsset(dataPath);
      // The data file holds four width bytes, four height bytes and one boolean flag, then the
      // image data: every byte still available after those nine.
      this.ihdrWidth = new byte[4];
      in.read(this.ihdrWidth);
      this.ihdrHeight = new byte[4];
      in.read(this.ihdrHeight);
      this.hasTransparency = in.readBoolean();
      this.dataLength = in.available();
      this.imageData = new byte[this.dataLength];
      in.read(this.imageData);
      in.close();
      // A colorType byte of -1 also falls back to loading dataPath directly; colorType is not
      // otherwise written into the built image.
      if(this.colorType == -1) {
         return Image.createImage(dataPath);
      }

      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(buffer);
      out.write(pngSignature);
      out.write(ihdrChunk);
      out.write(this.ihdrWidth);
      out.write(this.ihdrHeight);
      out.writeByte(this.bitDepth);
      out.write(trailerBytes);
      // The header CRC covers 17 bytes: the four bytes of ihdrChunk from offset 4, then width,
      // height, bit depth and the four trailerBytes, the same bytes just written after the length
      // field.
      byte[] ihdrBytes = new byte[17];
      System.arraycopy(ihdrChunk, 4, ihdrBytes, 0, 4);
      System.arraycopy(this.ihdrWidth, 0, ihdrBytes, 4, 4);
      System.arraycopy(this.ihdrHeight, 0, ihdrBytes, 8, 4);
      ihdrBytes[12] = this.bitDepth;
      System.arraycopy(trailerBytes, 0, ihdrBytes, 13, 4);
      this.ihdrCrc = Crc32.crc32(ihdrBytes, ihdrBytes.length);
      out.writeInt(this.ihdrCrc);
      // The palette and data chunks follow the same shape: length, tag, body, then a CRC over the
      // tag plus the body.
      out.writeInt(this.paletteLength);
      out.write(this.plteTag);
      out.write(this.paletteData);
      byte[] chunkBytes = new byte[this.paletteData.length + 4];
      System.arraycopy(this.plteTag, 0, chunkBytes, 0, 4);
      System.arraycopy(this.paletteData, 0, chunkBytes, 4, this.paletteData.length);
      this.plteCrc = Crc32.crc32(chunkBytes, chunkBytes.length);
      out.writeInt(this.plteCrc);
      if(this.hasTransparency) {
         out.write(this.trnsChunk);
      }

      out.writeInt(this.dataLength);
      out.write(this.idatTag);
      out.write(this.imageData);
      chunkBytes = new byte[this.imageData.length + 4];
      System.arraycopy(this.idatTag, 0, chunkBytes, 0, 4);
      System.arraycopy(this.imageData, 0, chunkBytes, 4, this.imageData.length);
      this.idatCrc = Crc32.crc32(chunkBytes, chunkBytes.length);
      out.writeInt(this.idatCrc);
      out.write(iendChunk);
      out.flush();
      byte[] pngBytes = buffer.toByteArray();
      return Image.createImage(pngBytes, 0, pngBytes.length);
   }

   public static Image load(String name) {
      Image image = null;

      try {
         image = (new PngLoader()).decode(name + ".p", name + ".i");
      } catch (IOException e) {
         ;
      }

      return image;
   }
}
