/*
 * Holds one animation frame as a list of shared DrawElements, each placed at its own offset with a
 * per-element transform, plus colored rectangles used only for debug display. read builds it from
 * the pack stream by index into the pack's already-loaded modules, and draw paints every element
 * relative to a caller-supplied origin.
 */
package game.sprite;

import java.io.DataInputStream;

import app.codec.Region;
import game.GameConfig;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//帧，记录若干DrawElement及其偏移和彩色方块

public final class Frame
{
    protected short[] offsetsX;
	protected short[] offsetsY;
	protected byte[] anchors;
    protected DrawElement[] elements;
    protected ColoredRect[]  rects;
    public Image image;
    protected int index;
    

    protected final void read(int index, DataInputStream din, SpritePack spk)
    {
        try
        {
            //配置帧索引
            this.index = index;

            //读元素数目
            int size = din.readShort();

            //分配
            offsetsX = new short[size];
            offsetsY = new short[size];
        	anchors = new byte[size];
            elements     = new DrawElement[size]; 

            //各元素
            for(int i=0; i<size; i++)
            {
                //读取模块的索引
				int arrayIndex = din.readShort();
                // Elements are shared references into spk.modules, so several frames can draw the
                // same element without copying it.
                DrawElement module = spk.modules[arrayIndex];

                //读出模块的x偏移
                offsetsX[i] = din.readShort();
				
                //y偏移
                offsetsY[i] = din.readShort();
                
                //读锚点/变换
                anchors[i] = din.readByte();

				//配置元件
                elements[i] = module;
            }

	        //读色块数目
	        size = din.readByte();
	
	        // The rectangle count is a single signed byte, unlike the short element count above.
	        rects = new ColoredRect[size];
	
	        //色块表
	        for(int i=0; i<size; i++)
	        {
	        	ColoredRect t = new ColoredRect();
	        	
		        //颜色索引
		        t.colorIndex = din.readShort();
		        
		        //位置
		        t.x = din.readShort();

		        t.y = din.readShort();
		        
		        t.width = din.readShort();
		        
		        t.height = din.readShort();
		        
		        //配置色块
	            rects[i] = t;
	        }

        }catch(Exception e)
        {}
    }
    
    	public final void draw(Graphics g, int x, int y)
	{        
		DrawElement element;
        // Bounds start at opposite extremes so that the first element always sets them.
        int maxx = Integer.MIN_VALUE, minx = Integer.MAX_VALUE, maxy = Integer.MIN_VALUE, miny = Integer.MAX_VALUE;
        Region bounds = null;
        
        // Elements draw in stream order, so later entries paint over earlier ones.
        for(int i=0; i<elements.length; i++)
        	elements[i].draw(g, x+offsetsX[i], y+offsetsY[i], anchors[i]);

        //边框
        if(GameConfig.isReleaseDebugDraw)
        {
			//色块
			for(int i=0; i<rects.length; i++)
			{
				ColoredRect t = rects[i];
				g.setColor(ColoredRect.COLORS[t.colorIndex]);
				g.drawRect(t.x+x, t.y+y, t.width, t.height);
			}
			
        	for(int i=0; i<elements.length; i++)
        	{
				element = elements[i];
				int anchor = anchors[i];
				minx = Math.min(offsetsX[i],minx);
				miny = Math.min(offsetsY[i],miny);
				//变换值>=4时宽高互换
                maxx = Math.max(offsetsX[i]+ (anchor < 4 ? element.extentX : element.extentY),maxx);
                maxy = Math.max(offsetsY[i]+ (anchor < 4 ? element.extentY : element.extentX),maxy);
        	}

			// Example: one element at offset (10,5) with extents 20 by 8 and anchor 5 gives max x
			// 18 and max y 25, so the box is (10,5,8,20).
			bounds =new Region(minx,miny,maxx-minx,maxy-miny);
			
					g.setColor(0xffffff);
					g.drawRect(bounds.left+x, bounds.top+y, bounds.width, bounds.height);
            
                }
                
        }
}
