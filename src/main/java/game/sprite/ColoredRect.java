/*
 * Plain holder for one debug rectangle: position, size and an index into COLORS that Frame.draw
 * uses for its outline color.
 */
package game.sprite;

//彩色方块，记录颜色索引

public final class ColoredRect
{
    public int colorIndex;

    public int x;

    public int y;

    public int width;

    public int height;
	
	public static final int[]  COLORS   = new int[]{0xFFFFFF00,0xFFFF0000,0xFF0000FF,0xFF00FF00,0xFFFFFFFF};

    public final String toString()
    {
        return "["+x+","+y+","+width+","+height+"]";
    }
}
