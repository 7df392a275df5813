/*
 * Loads one animation sequence from a pack stream as parallel arrays: frames[i] is a Frame already
 * built by the owning SpritePack, and frameTimes[i] is how long Player2.setAction holds it,
 * measured against its tick counter.
 */
package game.sprite;

import java.io.DataInputStream;

//动作，一系列FRAME

public final class Action
{

    protected Frame[] frames;	//帧数组
    
    protected short[] frameTimes;

    protected int index;
	

    protected final void read(int index, DataInputStream din, SpritePack spk)
    {
        try
        {
            //配置动作索引
            this.index = index;

            //跳过第1个字节
            din.readByte();

        	//读帧数
            short size = din.readShort();

            frames = new Frame[size];
        	frameTimes = new short[size];
            
        	// Frame indices point into spk.frames, so frames must be loaded before actions.
        	for (int i = 0; i < size; i++)
            {
    			//读FRAME索引
	            frames[i] = spk.frames[din.readShort()];
	            
	            //读frame时长
	            frameTimes[i] = din.readShort();
            }
            
        }
        catch(Exception e)
        {}
        
    }
}
