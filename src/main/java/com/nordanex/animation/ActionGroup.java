/*
 * Loads one animation data file into images, modules, frames and actions, where each later section
 * refers to earlier ones by index. Images are cached in a static table shared by every group,
 * keyed by file name alone or by palette index plus file name. A path containing "link" is first
 * read as a list of palette indexes, then redirected to the data file with the link part removed.
 * The group also tracks the players drawing from it, in a growable array whose slots can be reused
 * once freed.
 */
package com.nordanex.animation;

import com.nortator.canting.CantingActivity;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public class ActionGroup {
	protected Frame[] frames;
	protected Module[] modules;
	protected Action[] actions;
	public String[] imgPath;
	protected Image[] imgSource;
	public String path; //文件名
	
	public static final Hashtable hash = new Hashtable(); //存放内存中图片素材
	public boolean isLinkFile; //是否link文件
	public int BUFF_SIZE = 128; //素材缓冲区大小，不超过模块数
	public int PLAYER_BUFF_SIZE = 16; //播放器缓冲区大小，当播放器大于这个值时重新分配空间
	public AnimPlayer[] players = new AnimPlayer[PLAYER_BUFF_SIZE]; //存放动画播放器
	public int playerBuffIndex = 0; //播放器缓冲区索引
	public byte[] paletIndex = null; //存放link文件中的调色版索引
	public Module[] moduleBuff; // 素材缓存，暂时没用
	
	public static void clearAll(){//清空内存中的图片素材
		hash.clear();
	}

	/**
	 * The key puts the palette index before the name, so palette 3 and "a" give "3.a", and each
	 * palette variant of one file is cached apart from the others.
	 */
	private Image getImage(String fileName, byte palet){//获取图片素材
		String key = palet+".";
		key += fileName;
		Image img = null;
		if (hash.containsKey(key)) {
			img = (Image) hash.get(key);
		} else {
			img = Tool.getImage("/joystick/"+fileName, palet);
			hash.put(key, img);
		}
		return img;
	}

	private Image getImage(String fileName){//获取图片素材，非link文件不带调色版索引
		Image img = null;
		if (hash.containsKey(fileName)) {
			img = (Image) hash.get(fileName);
		} else {
			img = Tool.getImage("/joystick/"+fileName);
			hash.put(fileName, img);
		}
		return img;
	}

	/**
	 * Sections must come in this order because modules, frames and actions resolve indexes into
	 * arrays filled before them; a read error is printed and leaves the later arrays null, and the
	 * stream is closed either way.
	 */
	private void read(DataInputStream input, boolean rawImg) {//读取动画文件，rawImg表示是否强制读取原图而不管是否为link文件，假如为true则不会去识别palet索引
		try {
			byte imgNum = input.readByte();
			imgSource = new Image[imgNum];
			imgPath = new String[imgNum];			
			for (int i = 0; i < imgNum; i++) {
				imgPath[i] = input.readUTF(); // path
				if (rawImg) {
					imgPath[i] = imgPath[i]+".png";//假如rawImg为true则取原图(图片名加上.png后缀)
				}				
				// Link files pick a palette by image position, so paletIndex needs at least one
				// entry per image.
				imgSource[i] = (rawImg || !isLinkFile)?getImage(imgPath[i]):getImage(imgPath[i], paletIndex[i]);
			}

			short moduleCount = input.readShort();
			modules = new Module[moduleCount];
			for (int i = 0; i < modules.length; i++) {
				modules[i] = new Module();
				modules[i].read(i, input, this);
			}

			short frameCount = input.readShort();
			frames = new Frame[frameCount];
			for (int i = 0; i < frames.length; i++) {
				frames[i] = new Frame();
				frames[i].read(i, input, this);
			}
			
			short actionCount = input.readShort();
			actions = new Action[actionCount];			
			for (int i = 0; i < actions.length; i++) {
				actions[i] = new Action();
				actions[i].read(i, input, this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				input.close();
			} catch (IOException e) {
			}
		}
	}	

	public ActionGroup(String path) {
		this(path, false);
	}
	
	public ActionGroup(String path, boolean rawImg) {//路径含link时先读取调色板索引
		this.path = path;
		if (path.indexOf("link") != -1) {
			isLinkFile = true;
			DataInputStream input = new DataInputStream(CantingActivity.getInstance().openAsset(path));
			try {
				paletIndex = new byte[input.readByte()];
				for (int i = 0; i < paletIndex.length; i++) {
					paletIndex[i] = input.readByte();
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					input.close();
				} catch (IOException e) {
				}
			}
			path = removeLink(path);
		}
		read(new DataInputStream(CantingActivity.getInstance().openAsset(path)), rawImg);
		BUFF_SIZE = modules.length<BUFF_SIZE?modules.length:BUFF_SIZE;
		moduleBuff = new Module[BUFF_SIZE];
	}

	private static String removeLink(String path) {
		// Drops "link" and the two characters after it; "a/link01b.bin" becomes "a/" plus "b.bin",
		// giving "a/b.bin".
		return new StringBuilder(path.substring(0, path.indexOf("link")))
				.append(path.substring(path.indexOf("link") + 6)).toString();
	}

	public Image getBuffedModuleImg(Module module) {
		Image img = Tool.getImage("/joystick/" + imgPath[module.index]);
		try {
			return Image.createImage(img, module.x, module.y, module.width, module.height, 0);
		} catch (Exception e) {
			module.img = Image.createImage(0, 0);
			e.printStackTrace();
		}
		return null;
	}
	
	public void addPlayer(AnimPlayer ap){
		// When the count reaches capacity, a slot freed by removePlayer is reused first. Only if
		// none is free is the array doubled: 16 full slots become 32, with the new player at index
		// 16 and the count at 17.
		if (playerBuffIndex == PLAYER_BUFF_SIZE ) {//超过缓冲区长度进行扩展
			for (int i = 0; i < players.length; i++) {
				if (players[i] == null){
					players[i] = ap;
					return;
				}
			}
			PLAYER_BUFF_SIZE *= 2;
			AnimPlayer[] newBuff = new AnimPlayer[PLAYER_BUFF_SIZE];
			System.arraycopy(players, 0, newBuff, 0, players.length);
			players = newBuff;
			players[PLAYER_BUFF_SIZE>>1] = ap;
			playerBuffIndex++;
		}else{
			players[playerBuffIndex++] = ap;
		}
	}
	public void removePlayer(AnimPlayer ap){
		for (int i = 0; i < players.length; i++) {
			if (players[i] != null && players[i].equals(ap)) {
				players[i] = null; //不移除元素，只把该元素置为空
				return;
			}
		}
	}
	
	public void clear(){
		for (int i = 0; i < imgSource.length; i++) { 
			hash.remove(imgPath[i]);
			imgSource[i] = null;
		}
	}

	public String toString() {
		return new StringBuilder("frames=")
				.append(frames==null?"null":frames.length+"")
				.append(" action=")
				.append(actions==null?"null":actions.length+"")
				.toString();
	}

}
