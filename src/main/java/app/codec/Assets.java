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
    * True only when left <= x, 0 <= y < 40, and left + 40 passes x or overflows: the point (x, y)
    * lies in the 40-wide square at (left, 0). For example, x 100, y 10, left 70 gives true.
    */
   public static boolean isInTopSquare(int x, int y, int left) {
      boolean inside = false;
      if(x >= left && y >= 0) {
         int end = left + 40;
         if((end < left || end > x) && 40 > y) {
            inside = true;
         }
      }

      return inside;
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
