/*
 * Loads one sprite resource (image list, drawing elements, frames and actions) in that order from
 * a single stream, because each later table refers by index to the earlier ones. Images are shared
 * across packs through a static cache keyed by image path. Paths containing "link" first read a
 * short byte table into linkData, then load the pack whose path has "link" and the two characters
 * after it removed. The pack also keeps an array of the Player2 instances using it, grown on
 * demand.
 */
package game.sprite;

import app.codec.Assets;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;
import javax.microedition.lcdui.Image;

/**
 * SpritePack 角色各动作模组资源包
 */
public final class SpritePack
{

    protected DrawElement[] modules;	//模组
    
    protected Frame[]       frames;	//帧
    
    protected Action[]      actions;//动作

    protected Image[] 		images;	//模组资源图像
	
    public String[]    imagePaths;		//图片路径
    
	/**
	 * Reduced in the constructor to the smaller of 128 and the module count, which sizes
	 * moduleBuffer.
	 */
	public int maxModules = 128;//模组缓冲上限
	public int playerCapacity = 16;//容量
    
	public Player2[] players = new Player2[playerCapacity];//使用本资源包的角色
	public int playerCount = 0;//计数
	
    public byte[]    linkData   = null;//链接数据

    //图像缓存，按路径共享
    public static final Hashtable imageCache    = new Hashtable();
    
    public String path;//当前角色路径
    
    public SpritePack(String path)
    {    
        // 读取模组数据文件
        this.path  = path;//角色路径
        
		// link组合文件
        if(path.indexOf("link")!=-1)
        {
        	linked = true;			// 是连接文件

        	DataInputStream din = Assets.openAsset(path);//读数据文件
        	try
        	{
				// The link table length is one signed byte, followed by that many bytes.
				linkData = new byte[din.readByte()];
				for(int i=0; i<linkData.length; i++)
					linkData[i] = din.readByte();
            }catch(IOException e)
            {
            }finally
            {
            	try { din.close(); } catch(IOException e) { }
            }
        	// Example: "hero_link01.bin" loads "hero_.bin", while this.path keeps the original so
        	// Player2 can find its registry entry.
        	path = path.substring(0, path.indexOf("link")) + path.substring(path.indexOf("link")+6);//去掉link及其后两个字符
        }
        load(Assets.openAsset(path));//载入数据
        
        System.out.println("path == " + path + "  modules === " +  modules);

        // 模组数据表
        maxModules   = modules.length < maxModules ? modules.length : maxModules;//模组尺寸
        moduleBuffer = new DrawElement[maxModules];
        
     }

	// 图片列表, 模组表, 帧表, 动作表

	private void load(DataInputStream din)
    {
        try
        {
        	System.out.println("din="+din);
        	//读图像数目
            int size = din.readByte();//长度

            //读取图像路径
            images = new Image[size];//模组图像列表
			imagePaths = new String[size];//模组图像路径列表
			System.out.println("size:"+size);
			for(int i=0; i<size; i++)
			{
        		//读图片路径名
				imagePaths[i] = din.readUTF();
				System.out.println("imgPath["+i+"]="+imagePaths[i]);
   			 System.out.println("ag usePng=true");
        		System.out.println("isLinkFile="+this.linked);

        		imagePaths[i]+= ".png";
        	
				// An image already in the cache is reused; otherwise it is loaded with a leading
				// slash. Either way it is stored back under its path.
				images[i] = imageCache.containsKey(imagePaths[i])?(Image)imageCache.get(imagePaths[i]):Assets.loadImage("/"+imagePaths[i]);
				imageCache.put(imagePaths[i], images[i]);
				
				System.out.println("imgSource["+i+"]="+images[i]);
			}
			System.out.println("start read modules");
        	//模组
            size = din.readShort();
            System.out.println("sum =========== "+size);
            modules = new DrawElement[size];
            for(int i=0; i<size; i++)
            {
                modules[i] = new DrawElement();//创建模组
                modules[i].read(i, din, this);
            }
            size = din.readShort();
            frames = new Frame[size];

            //FRAME
            for(int i=0; i<size; i++)
            {
                frames[i] = new Frame();//创建帧
                frames[i].read(i, din, this);
            }
            //动作
            size = din.readShort();
            actions = new Action[size];

            for(int i=0; i<size; i++)
            {
                actions[i] = new Action();
                actions[i].read(i, din, this);
            }

        }catch(Exception e)
        {
        }finally
        {
        	try { din.close(); } catch(IOException e) { }
        }
        
     }

	public boolean    linked;//是否为link文件

    public final void releaseImages()
	    {
			// Removing the paths from the shared cache leaves other packs holding their own
			// references to the same images, but packs loaded later get fresh copies.
			for (int i=0; i<images.length; i++)//从缓存移除并释放图像
			{
				imageCache.remove(imagePaths[i]);
				images[i] = null;
		    }
	    }

    public DrawElement[] moduleBuffer;		//模组缓冲

    public final void addPlayer(Player2 pc)
    {
        if(playerCount==playerCapacity)
        {
			// When the array is full, a slot freed by removePlayer is reused first, without
			// changing playerCount.
			for(int i=0; i<players.length; i++)
				if(players[i]==null)//有空位则复用
                {
					players[i] = pc;
					return;
				}
			// Otherwise capacity doubles; for example, 16 full slots become 32, and the new player
			// goes to index 16 with playerCount 17.
			playerCapacity = playerCapacity<<1;
			Player2[] newPcs = new Player2[playerCapacity];
			System.arraycopy(players, 0, newPcs, 0, players.length);
			players = newPcs;
			players[playerCapacity>>1] = pc;
            playerCount++;
        }else
        	players[playerCount++] = pc;
        
    }
    public final void removePlayer(Player2 pc)
    {
		for(int i=0; i<players.length; i++)
		{
			// Only the first matching slot is cleared, and playerCount is left as it was.
			if(players[i]!=null && players[i].equals(pc))
			{
				players[i] = null;
				break;
			}
		}
    }


    public final String toString()
    {
        return "frames=" + (frames==null ? "null" : frames.length+"")
            + " action=" + (actions==null ? "null" : actions.length+"");
    }
}
