/*
 * Holds a scene's pixel, map and screen position, frame counters, child and listener vectors,
 * guests and a state; paint draws nothing here.
 */
package old;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Scene {

    protected int width;
    protected int pixelX;
    protected int pixelY;
    protected int mapX;
    protected int mapY;
    public int posX;
    public int posY;
    public int frame;
    public int frameCount;
    public Vector children;
    public Vector listeners;
    public Guest[] guests;
    public int state = 0;

    public void paint(Graphics g, int x, int y){
    };
}
