/*
 * Describes one drawable primitive of a sprite pack: either a region cut from one of the pack's
 * images, or a line, rectangle, triangle, arc, rounded rectangle or text in a fixed color. read
 * decodes it from the pack stream by its leading type byte, and Frame.draw later calls draw with
 * the frame's offset and a per-element transform. The type chosen in read decides both how many
 * bytes are consumed and which Graphics call draw makes, so the two switches must stay in step.
 */
package game.sprite;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//绘图元素：图片区域或基本图形

public final class DrawElement
{
    protected int index;
    
    /**
     * Selects both the stream layout in read and the Graphics primitive in draw; values 0 to 10
     * are handled, and any other type reads nothing more and draws nothing, though draw still sets
     * the color.
     */
    protected int type;

    protected short srcX;
    
    protected short srcY;

    protected short extentX;
    
    protected short extentY;
    
    protected Image image;
    
    protected SpritePack owner;
    
    protected byte imageIndex;
    protected int secondX;
    protected int secondY;
    /**
     * Only types 1 to 10 overwrite this; type 0 keeps the opaque default, which has no effect on
     * drawRegion.
     */
    protected int color =0xffffffff;
    protected int textAnchor;
    protected String text;
    
    protected final void read(int index, DataInputStream din, SpritePack spk)
    {
        // The owning pack must already hold its images array, since type 0 looks up spk.images
        // during this read.
        owner = spk;

        try
        {
            //配置模组索引
            this.index = index;
            //读第1个字节-类型
            this.type = din.readByte();
          switch(this.type)
          {
            case 0:
                //读图片区域
                //x轴
                srcX = din.readShort();
                //y轴
                srcY = din.readShort();
                //宽
                extentX = din.readShort();
                //高
                extentY = din.readShort();
                //读图片索引
                imageIndex = din.readByte();
                // The image is resolved once at load time and kept, so later draws do not go back
                // through the pack.
                image =spk.images[imageIndex];
                return ;
            case 1: 
                color =din.readInt();
                extentX = din.readShort();
                extentY = din.readShort();
                return ;
            case 2: 
                //rect 
                color =din.readInt();
                extentX = din.readShort();
                extentY = din.readShort();
                return;
            case 3:
                color =din.readInt(); 
                extentX = din.readShort();
                extentY = din.readShort();
                return;
            // Types 4 to 9 carry a second pair of shorts after the first; for example, a filled
            // triangle stores its third corner in secondX and secondY.
            case 4:
                color =din.readInt();
                extentX = din.readShort();
                extentY = din.readShort();
                secondX = din.readShort();
                secondY = din.readShort();
                return;
            case 5:
                color =din.readInt();
                extentX = din.readShort();
                extentY = din.readShort();
                secondX = din.readShort();
                secondY = din.readShort();
               return;
            case 6:
                color =din.readInt();
                extentX = din.readShort();
                extentY = din.readShort();
                secondX = din.readShort();
                secondY = din.readShort();
                return;
            case 7:
               color =din.readInt();
               extentX = din.readShort();
               extentY = din.readShort();
               secondX = din.readShort();
               secondY = din.readShort();
               return;
            case 8:
               color =din.readInt();
               extentX = din.readShort();
               extentY = din.readShort();
               secondX = din.readShort();
               secondY = din.readShort();   
                return;
            case 9: 
               color =din.readInt();
              extentX = din.readShort();
              extentY = din.readShort();
              secondX = din.readShort();
              secondY = din.readShort();   
               return;
           // Text elements read no extents, so the debug bounds in Frame.draw see zero size for
           // them.
           case 10:
               color =din.readInt();
              text = din.readUTF();
              textAnchor = din.readInt(); 
               return;
          }
        }catch(Exception e)
        {
        }
    }
    
    /**
     * transform is used only by type 0. Only (x,y) gets the frame offset.
     * extentX/extentY and secondX/secondY are passed unshifted: as end points for lines and
     * triangles, and as sizes, angles or corner arcs for the other shapes.
     */
    protected final void draw(Graphics g, int x, int y, byte transform)
    {         
         g.setColor(color);
        switch(this.type)
        {
          case 0:
              try
                {
                  // Exceptions from drawRegion, such as a source region outside the image, are
                  // caught so the remaining elements of the frame still draw.
                  g.drawRegion(image, srcX, srcY, extentX, extentY, transform, x, y, 
                            Graphics.LEFT | Graphics.TOP);
                }catch (Exception e)
                {
          }  
              break; 
            case 1:
                g.drawLine(x, y, extentX, extentY);
                break;
            case 2:
                g.drawRect(x, y, extentX, extentY);
                break;
            case 3:
                 g.fillRect(x, y, extentX, extentY);
                break;
            case 4:
                // Two lines meet at the shared end point (extentX, extentY), one from the element
                // position and one from (secondX, secondY); the third call draws a single point at
                // the position.
                g.drawLine(x, y, extentX, extentY);
                g.drawLine(secondX, secondY, extentX, extentY);
                g.drawLine(x, y, x, y);
               break;
            case 5:
                g.fillTriangle(x, y, extentX, extentY, secondX, secondY);
                break;
            case 6:
                g.drawArc(x, y, extentX, extentY, secondX, secondY);
                break;
            case 7:
                g.fillArc(x, y, extentX, extentY, secondX, secondY);
                break;
            case 8:
                g.drawRoundRect(x, y, extentX, extentY, secondX, secondY);   
                break;
            case 9:
                g.fillRoundRect(x, y, extentX, extentY, secondX, secondY);
                break;
            case 10:
               g.drawString(text, x, y, textAnchor);
                break;
          }
        
    }
}
