package app.codec;

import com.nortator.canting.CantingActivity;

import game.GameConfig;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Image;

public final class Assets {
   public static Random random = new Random();
   public static int imageCount = 0;
   public static int streamCount = 0;

   public static Image loadImage(String path) {
      // With GameConfig.isReleaseAutoSave set, every path is forced to ".png", so PngLoader is never used.
      if(GameConfig.isReleaseAutoSave && !path.endsWith(".png")) {
         path = path + ".png";
      }

      Image image;
      if(path.endsWith(".png")) {
         image = null;
         try {
            image = Image.createImage(path);
         } catch (IOException e) {
            ;
         }
      } else {
         // Names without ".png" are rebuilt from their ".p" and ".i" siblings. Both branches
         // return null on failure.
         image = PngLoader.load(path);
      }

      return image;
   }

   /**
    * True only when start <= limit, 0 <= offset < 40, and start + 40 passes limit or overflows.
    * For example, limit 100, start 70, offset 10 gives true.
    */
   public static boolean isRowVisible(int limit, int offset, int start) {
      boolean visible = false;
      if(limit >= start && offset >= 0) {
         int end = start + 40;
         if((end < start || end > limit) && 40 > offset) {
            visible = true;
         }
      }

      return visible;
   }

   public static DataInputStream openAsset(String path) {
      if(path.startsWith("/")) {
         path = path.substring(1);
         System.out.println("err open file: 好湖广会馆湖广会馆湖广会馆湖广会馆好" + path);
      }

      try {
         // Asset manager paths are relative, which is why a leading slash is stripped above.
         return new DataInputStream(CantingActivity.getInstance().getAssets().open(path));
      } catch (IOException e) {
         // A missing asset yields an empty stream, so callers see end of stream instead of an
         // exception.
         byte[] empty = new byte[0];
         return new DataInputStream(new ByteArrayInputStream(empty));
      }
   }
}
