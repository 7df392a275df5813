/*
 * Plays one animation from a shared SpritePack, loading each pack path once and counting how many
 * players use it. Construction looks up or loads the pack in three parallel static vectors kept at
 * matching indices. setAction both selects an action and advances the frame clock, draw paints the
 * current frame, and release drops the reference and frees the images when the last user goes.
 */
package game.sprite;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//角色动画播放器

public final class Player2
{
    public static Vector pathList = new Vector();//资源路径列表
	public static Vector packList = new Vector();//资源列表
	public static Vector countList= new Vector();//资源引用计数
	protected boolean active = false;
	protected boolean finished = false;

	
	public int repeatsLeft = 0;
	public SpritePack pack;

	public int
		frameIndex,		// 当前帧
		tick;//当前帧已经播放了的时间
	

	public int
		actionIndex;//当前动作
	
	
	public Player2(String path)
    {
		// Adding the suffix first means "hero" and "hero.bin" share one registry entry.
		if(!path.endsWith(".bin")){ path += ".bin";}
		System.out.println("player path="+path);
		System.out.println("usePng=true");
		//看资源是否已载入
		int packIndex = pathList.indexOf(path);
		if(packIndex!=-1)//已经在资源列表中
		{
        	pack = (SpritePack)packList.elementAt(packIndex);
        	int count = ((Integer)countList.elementAt(packIndex)).intValue();
        	countList.setElementAt(new Integer(++count), packIndex);
        }else//未载入
        {
            pack = new SpritePack(path);//载入资源包
            //资源记录数据保存
            pathList.addElement(path);
            packList.addElement(pack);
			countList.addElement(new Integer(1));//引用计数从1开始
        }

        pack.addPlayer(this);//登记到资源包
    }

	public final Frame getFirstFrame()
    {
        return pack.frames[0];//得到第一帧
    }
	//设置新的动作 repeats为重复次数 0为无限
    public final void setAction(int actionIndex, int repeats)//index为动作索引
    {
        // An out-of-range action stops playback instead of throwing.
        if(actionIndex>=pack.actions.length)
        {
			active = false;
			return;
        }
        if(pack.actions[this.actionIndex].frames.length<=frameIndex)
        {
			active = false;
			return;
        }

        int lastAction = this.actionIndex;
		//换动作时从第0帧开始

		if(lastAction != actionIndex)
        {
			frameIndex = 0;//设置当前帧
			tick = 0;
		}

		this.actionIndex = actionIndex;//设置当前动作
		active = true;
		// With repeats 0, repeatsLeft goes from 0 to -1 at the last frame, never equals 0, and the
		// action loops forever.
		if(repeatsLeft<=0)repeatsLeft = repeats;   //正在重复中的动作不重置重复次数
		if(active)
		{
			// setAction doubles as the per-update step: tick grows by 40 per call and is compared
			// with the frame's duration. Example with durations {80,80} and repeats 1: calls 1 and
			// 2 raise tick to 80, call 3 moves to frame 1, and call 5 ends the run, leaving it on
			// frame 1.
			if(tick>=pack.actions[actionIndex].frameTimes[frameIndex])
			{
				tick = 0;//当前帧时长已到，重置时间记数
				if(frameIndex < pack.actions[actionIndex].frames.length-1)//未到最后一帧
				{
					frameIndex++;
					finished = false;
				}else//已到最后一帧
                {
                    finished = true;
					repeatsLeft--;
					if(repeatsLeft==0)	//重复次数用完
					{
						active = false;//停在最后一帧
                   }
					else
						frameIndex = 0;//重复从第一帧开始
				}
			}
			tick += 40;//增加时间记数
        }
    }

	public int[] offsetsX;

	public int[] offsetsY;

	public Image[] images;

    public boolean useImages = false;
    public final void draw(Graphics g, int x, int y)
	{
		if(pack.actions[actionIndex].frames.length>frameIndex)
		{
			if(useImages)
				g.drawImage(images[frameIndex], x+offsetsX[frameIndex], y+offsetsY[frameIndex], Graphics.LEFT | Graphics.TOP);
			else
				pack.actions[actionIndex].frames[frameIndex].draw(g, x, y);
        }
    }

	public final void release()
	{
		// pack.path is the path the constructor passed in, so it matches the key stored in
		// pathList.
		int packIndex = pathList.indexOf(pack.path);
		int count = ((Integer)countList.elementAt(packIndex)).intValue();
		if(count>1)//仍有引用资源
		{
			countList.setElementAt(new Integer(--count), packIndex);
			if(useImages && pack.actions.length>0 && pack.actions[actionIndex]!=null)
				for(int i=0; i<pack.actions[actionIndex].frames.length; i++)
					pack.actions[actionIndex].frames[i].image = null;//清空当前动作各帧的图片
        }else//已无引用，释放资源
		{
			pathList.removeElementAt(packIndex);
			packList.removeElementAt(packIndex);
			pack.releaseImages();
			countList.removeElementAt(packIndex);
		}
		pack.removePlayer(this);
	}
}
