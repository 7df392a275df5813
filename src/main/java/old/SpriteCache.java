/*
 * Reference-counted cache of sprite data and images, indexed by each name's position in
 * spriteNames and stored in 64-slot arrays. acquire parses the sprite file on first use, loadImage
 * creates /<name>.png, and release drops both once the count returns to 0. clearAll empties every
 * slot and count.
 */
package old;

import com.nortator.canting.CantingActivity;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public final class SpriteCache
{
	public static String[] spriteNames =
		{
			"waiter",
			"womanwaiter",
			"cleaner",
			"cop",
			"jiedai",
			"aunt",
			"boy",
			"girl",
			"oldman",
			"oldwoman",
			"uncle",
			"yongman",
			"yongwoman",
			"chufang_01",
			"chufang_02",
			"chufang_03",
			"chufang_04",
			"chufang_05",
			"yintai_01",
			"yintai_02",
			"yintai_03",
			"yintai_04",
			"yintai_05",
			"wc01",
			"wc02",
			"show01",
			"show02",
			"show03",
			"2pzhuoyi_buzhi",
			"4pzhuoyi_buzhi",
			"6pzhuoyi_buzhi",
			"2pzhuoyi_huangjin",
			"4pzhuoyi_huangjin",
			"6pzhuoyi_huangjin",
			"2pzhuoyi_putong",
			"4pzhuoyi_putong",
			"6pzhuoyi_putong",
			"2pzhuoyi_xishi",
			"4pzhuoyi_xishi",
			"6pzhuoyi_xishi",
			"2pzhuoyi_zhongshi",
			"4pzhuoyi_zhongshi",
			"6pzhuoyi_zhongshi",
			"test",
			"dajia1",
			"select_lr",
			"star_act"
		};
	public static SpriteData[] sprites = new SpriteData[64];
	public static Image[] images = new Image[64];
	public static int[] refCounts = new int[64];

	public static String currentName;
	public static SpriteData acquire(String name)
	{
		DataInputStream dis = null;
		InputStream is = null;
		
		// The count rises even if loading then fails, leaving the slot null.
		refCounts[indexOf(name)]++;
		if(sprites[indexOf(name)] ==null)
		{
			System.gc();
			currentName = name;
		
			// A name containing .bsprite is opened as given; any other becomes /name.bin, e.g. cop
			// -> /cop.bin.
			if(currentName.indexOf(".bsprite")==-1)
				currentName = "/"+currentName+".bin";
			try
			{
				is = CantingActivity.getInstance().openAsset(currentName);
				dis = new DataInputStream(is);
				sprites[indexOf(name)] = new SpriteData(name);
				sprites[indexOf(name)].load(dis);
				is.close();
				dis.close();
				is = null;
				dis = null;
			}catch(Exception e)
			{
				System.out.println("initSprite error!!!");
			}finally
			{
				try{
					is.close();
					dis.close();
				}catch(Exception p){
				}
			}
		}
		return sprites[indexOf(name)];
	}

	public static void clearAll()
	{
		int i;
		for (i = 0; i < sprites.length; i++)
		{
			sprites[i] = null;
			images[i] = null;
			refCounts[i] = 0;
		}
		System.gc();
	}

	/**
	 * Leaves refCounts unchanged; a failed load keeps the slot null, yet loadGauge still
	 * increments.
	 */
	public static Image loadImage(String name)
	{
		if (images[indexOf(name)] == null)
		{
			System.gc();

			try
			{
				images[indexOf(name)] = Image.createImage("/"+name + ".png");
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			GameSystem.loadGauge ++;
		}
		return images[indexOf(name)];
	}

	public static void release(String name)
	{
		
		// Data and image are dropped together only when the count reaches exactly 0.
		refCounts[indexOf(name)]--;

		if (refCounts[indexOf(name)] == 0)
		{
			sprites[indexOf(name)] = null;
			images[indexOf(name)] = null;
		}
	}
	/**
	 * An unknown name maps to index 0, sharing the slot of waiter.
	 */
	private static int indexOf(String name)
	{
		int i;
		for (i = 0; i < spriteNames.length; i++)
		{
			if (spriteNames[i].equals(name))
				return i;
		}
		return 0;
	}

}
