/*
 * Global mutable settings and resource-pack base names, all public static fields that any class
 * can read or overwrite at runtime. In the sprite code here only isReleaseDebugDraw is read, by
 * Frame.draw, to add outlines for colored rectangles and element bounds.
 */
package game;

import java.util.Hashtable;

public final class GameConfig
{
	
	public static boolean paused                         = false;
	public static boolean isReleaseSoundEnabled          = true;
	public static boolean isReleaseDebugDraw             = false;
	public static boolean isReleaseAutoSave              = true;
	public static int     frameRate      = 30;
	public static String[] strptr = new String[10];
	public static boolean isReleaseLoding = false;
	public static boolean isReleaseSaving = false;
	
	public static String emoPackName ="Emo00"; 

	public static String taskKey = "task";
	public static String firstFloorName ="f00_1"; 
	public static String initKey = "init";
	
	/*****资源包路径*****/
	public static String mapName   ="map1_00"  ;      
	public static String nxzName   ="Nxz"; 
	public static String magicName   ="Magic"; 
	public static String itemName   ="Item"; 
	public static String bufName   ="Buf";
	public static String missionName   ="Mission";
	public static String npcName   ="Npc";
	public static String enemyName   ="Enemy";
	public static String boxName   ="Box";

	
	/**
	 * Raw Hashtable, so stored keys and values come back as Object and need a cast.
	 */
	public static Hashtable  hashstrptr  =new Hashtable ();
	public static boolean loadNxzImg  = false;
}
