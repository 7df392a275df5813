/*
 * Plain holder for a rectangle's left, top, width and height; the empty constructor leaves all
 * four at zero.
 */
package app.codec;

public final class Region {
   public int left;
   public int top;
   public int width;
   public int height;

   public Region() {
   }

   public Region(int left, int top, int width, int height) {
      this.left = left;
      this.top = top;
      this.width = width;
      this.height = height;
   }
}
