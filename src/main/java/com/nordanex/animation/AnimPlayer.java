/*
 * Plays one action of a shared animation group tick by tick and draws its current frame. Groups
 * are loaded once per file name and kept in three parallel static vectors holding the name, the
 * group and a reference count, so players of the same file share frames, modules and images.
 * Construction looks up or loads the group and registers the player, and clear undoes both. Each
 * playAction call advances time by 50 units, and optional per-frame image caches are stored on the
 * shared frames so that other players can reuse them.
 */
package com.nordanex.animation;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AnimPlayer {
	//表示是否使用模块缓存、整体模块缓存
	public static final boolean buffModuleImg = false, buffAllModuleImg = false;
	public static Vector loadedActionFile = new Vector();//已经载入的文件
	public static Vector loadedActionGroup = new Vector();//已经载入的文件组
	public static Vector loadedActionFileSum = new Vector();//已经载入的文件组被引用的次数

	public ActionGroup ag; //动画分组
	public int currentFrameID; //当前帧ID
	protected boolean isLastFrame = false; //表示当前是否为该动画最后一帧
	protected boolean isPlaying = false; //表示动画是否在播放
	public int currActionId; //当前播放的动画ID
	public int currLast; //当前帧帧时间
	public int playCount = 0; //动画播放次数
	public boolean buffFrameImg = false; //表示是否动态对每一帧进行缓存	
	public Image[] actionBuff;
	public int[] buffOffx, buffOffy;

	/**
	 * The old player's share of its group is released before the new file is loaded, so switching
	 * files keeps the reference counts balanced.
	 */
	public AnimPlayer(AnimPlayer old, String fileName) {//由旧的Animation实例重设fileName
		if (old != null) {
			old.clear();
		}
		init(fileName, false);
	}

	public static void clearAll() {
		loadedActionFile.removeAllElements();
		loadedActionGroup.removeAllElements();
		loadedActionFileSum.removeAllElements();
	}

	public AnimPlayer(String fileName) {
		this(fileName, false);
	}

	public AnimPlayer(String fileName, boolean rawImg) {
		init(fileName, rawImg);
	}

	public AnimPlayer(String fileName, boolean rawImg, boolean buffFrameImg) {
		this(fileName, rawImg);
		this.buffFrameImg = buffFrameImg;
	}

	/**
	 * A name without ".bin" gets it appended before lookup, so "hero" and "hero.bin" share one
	 * entry; a hit increments the count and a miss loads the group with a count of 1.
	 */
	private void init(String fileName, boolean rawImg) {
		if (!fileName.endsWith(".bin")) {
			fileName = new StringBuilder(fileName).append(".bin").toString();
		}
		int index = loadedActionFile.indexOf(fileName);
		if (index != -1) {
			ActionGroup loadedGroup = (ActionGroup) loadedActionGroup
					.elementAt(index);
			int nowSum = ((Integer) loadedActionFileSum.elementAt(index))
					.intValue();
			loadedActionFileSum.setElementAt(new Integer(nowSum + 1), index);
			ag = loadedGroup;
		} else {
			ActionGroup newGroup = new ActionGroup(fileName, rawImg);
			ag = newGroup;
			loadedActionFile.addElement(fileName);
			loadedActionGroup.addElement(newGroup);
			loadedActionFileSum.addElement(new Integer(1));
		}

		ag.addPlayer(this);
	}

	// 动画碰撞检测
	public static boolean isCollision(CollisionArea[] caA, int xA, int yA,
			int typeA, CollisionArea[] caB, int xB, int yB, int typeB) {
		// Only areas of typeA on one side and typeB on the other are compared, each shifted by its
		// owner's position, and the first overlapping pair ends the search.
		CollisionArea caAa, caBb;
		for (int i = 0; i < caA.length; i++) {
			caAa = caA[i];
			if (caAa.type == typeA) {
				for (int j = 0; j < caB.length; j++) {
					caBb = caB[j];
					if (caBb.type == typeB) {
						if (Tool.intersects(caAa.x + xA, caAa.y + yA,
								caAa.width, caAa.height, caBb.x + xB, caBb.y
										+ yB, caBb.width, caBb.height)) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	public void endAction() {
	}

	/**
	 * 设置重复的次数
	 * 
	 * @param loopCount
	 *            <= 0 重复直到被停止
	 */
	public void setLoopCount(int loopCount) {
		this.playCount = loopCount;
	}

	// 播放当前动画
	public void playAction() {
		playAction(currActionId, playCount);
	}

	// 播放第几个动画
	public void playAction(int actionID, int loopCount) {
		if (actionID >= ag.actions.length) {
			isPlaying = false;
			return;
		}
		if (ag.actions[currActionId].frames.length <= currentFrameID) { // 当前帧是否超出动画帧数
			isPlaying = false;
			return;
		}

		// When the action changes with frame caching on, cached images of old frames not also used
		// by the new action are dropped from the shared frames, then the new action's cache is
		// built.
		if (this.currActionId != actionID) { // 动画播放ID是否改变
			if (buffFrameImg) {
				for (int i = 0; i < ag.actions[currActionId].frames.length; i++) {
					boolean deletable = true;
					for (int j = 0; j < ag.actions[actionID].frames.length; j++) {
						if (ag.actions[currActionId].frames[i].equals(ag.actions[actionID].frames[j])) {
							deletable = false;
							break;
						}
					}
					if (deletable) {
						System.out.println("remove old frame " + i);
						ag.actions[currActionId].frames[i].buff = null;
					}
				}
				
				if (actionBuff != null) {
					for (int i = 0; i < actionBuff.length; i++) {
						actionBuff[i] = null;
					}
					actionBuff = null;
				}
				createActionBuff(actionID);
			}
			currentFrameID = 0; // 当前帧清零
			currLast = 0;
		} else {
			if (actionBuff == null && buffFrameImg) {
				createActionBuff(actionID);
			}
		}

		this.currActionId = actionID; // 动画播放ID
		isPlaying = true; // 开始播放动画
		// A loop count of 0 or less never reaches 0 in the --playCount test below, since 0 becomes
		// -1, so the action repeats until stopped.
		if (this.playCount <= 0) {
			this.playCount = loopCount; // 动画重复次数
		}

		if (isPlaying) {
			// A frame stays until currLast reaches its duration. With duration 100 it is current
			// for two calls, at currLast 0 and 50, and the third call moves on with currLast
			// restarting at 50.
			if (currLast >= ag.actions[currActionId].lastTime[currentFrameID]) {
				currLast = 0; // 当前帧以播放时间
				if (currentFrameID < ag.actions[currActionId].frames.length - 1) {
					currentFrameID++;// 跳转至下一帧播放
					isLastFrame = false;
				} else {
					isLastFrame = true;
					// The last frame uses up one loop; playback stops on that frame when the count
					// hits 0, otherwise it restarts at frame 0.
					if (--playCount == 0) {
						isPlaying = false;
					} else {
						currentFrameID = 0; // 如果播放到最后一帧归零
					}
				}
			}
			currLast += 50;
		}
	}

	/**
	 * Reuses an image already cached on a shared frame, otherwise renders one and stores it on the
	 * frame; the offsets keep each image aligned with the frame's bounding box.
	 */
	private void createActionBuff(int actionID) {
		actionBuff = new Image[ag.actions[actionID].frames.length];
		buffOffx = new int[actionBuff.length];
		buffOffy = new int[actionBuff.length];
		for (int i = 0; i < actionBuff.length; i++) {
			Frame frame = ag.actions[actionID].frames[i];
			Rectangle rect = frame.getRectangle();
			if (frame.buff != null) {
				actionBuff[i] = frame.buff;
				buffOffx[i] = rect.x;
				buffOffy[i] = rect.y;
				
			}else{
				actionBuff[i] = createBuffImg(rect.width, rect.height, actionID, i, -rect.x, -rect.y);
				frame.buff = actionBuff[i];
				buffOffx[i] = rect.x;
				buffOffy[i] = rect.y;
			}
		}
	}

	/**
	 * Fills the image with a key colour and draws the frame shifted by the negated bounds origin
	 * so its box starts at 0,0. It then reads the pixels back and makes every key-colour pixel
	 * fully transparent.
	 */
	private Image createBuffImg(int width, int height, int actionID, int frameID, int xx, int yy) {
		int[] argb = new int[width * height];
		Image buff = Image.createImage(width, height);
		Graphics g = buff.getGraphics();
		g.setColor(0xffff00ff);
		g.fillRect(0, 0, width, height);
		paint(g, actionID, frameID, xx, yy);
		buff.getGraphics().drawRGB(argb, 0, width, 0, 0, width, height, true);
		buff.getRGB(argb, 0, width, 0, 0, width, height);
		for (int i = 0; i < argb.length; i++) {
			if (argb[i] == 0xffff00ff) {
				argb[i] = 0;
			}
		}
		return Image.createRGBImage(argb, width, height, true);
	}

	public void reset() {
		currentFrameID = 0;
		currLast = 0;
	}

	public boolean isEnd() {// 动画是否结束
		return !isPlaying;
	}

	public boolean isLastFrame() {// 动画是否最后一帧
		return this.isLastFrame;
	}

	public boolean isFirstFrame() {// 动画是否第一帧
		// This is true right after the first tick on any current frame, since each playAction call
		// ends by adding 50 to currLast.
		return currLast == 50;
	}

	public Rectangle getRectangle(int frameID) {// 获取一帧的边界
		return ag.actions[currActionId].frames[frameID].getRectangle();
	}

	public Action getCurrAction() {// 获取当前动画
		return ag.actions[currActionId];
	}

	public Action getAction(int actionID) {// 获取指定动画
		return ag.actions[actionID];
	}

	public Frame getFrame(int frameID) {// 获取指定帧
		return ag.frames[frameID];
	}

	public Frame getCurrFrame() {// 获取当前播放的动画帧
		return ag.actions[currActionId].frames[currentFrameID];
	}

	public int getActionSum() {// 获取该动画组拥有的动画数
		return ag.actions.length;
	}

	// 播放当前帧
	public void paint(Graphics g, int x, int y) {
		if (ag.actions[currActionId].frames.length <= currentFrameID) { // 假如动作名或帧名不存在，不进行绘制
			return;
		}

		if (buffFrameImg) {
			// This needs actionBuff from createActionBuff, which playAction builds only when frame
			// caching is on.
			g.drawImage(actionBuff[currentFrameID], buffOffx[currentFrameID] + x, buffOffy[currentFrameID] + y, Graphics.LEFT | Graphics.TOP );
		} else {
			ag.actions[currActionId].frames[currentFrameID].paintFrame(g, x, y);
		}
	}

	public void paint(Graphics g, int x, int y, int revert) {
		if (ag.actions[currActionId].frames.length <= currentFrameID) { // 假如动作名或帧名不存在，不进行绘制
			return;
		}
		ag.actions[currActionId].frames[currentFrameID].paintFrame(g, x, y, revert);
	}

	public void paint(Graphics g, int actionID, int frameID, int x, int y) {
		if (ag.actions[actionID].frames.length <= frameID) { // 假如动作名或帧名不存在，不进行绘制
			return;
		}
		ag.actions[actionID].frames[frameID].paintFrame(g, x, y);
	}

	public void paint(Graphics g, int actionID, int frameID, int x, int y, int revert) {
		if (ag.actions[actionID].frames.length <= frameID) { // 假如动作名或帧名不存在，不进行绘制
			return;
		}
		ag.actions[actionID].frames[frameID].paintFrame(g, x, y, revert);
	}

	public void copy(Graphics g, int x, int y) {
		ag.actions[currActionId].frames[currentFrameID].paintFrame(g, x, y);
	}

	/**
	 * Every frame is scanned; the break only leaves the inner loop, so later frames are still
	 * visited, but the result cannot change.
	 */
	public boolean withHurtBlock(int actionId) {// 该动作是否有被攻击区域
		boolean result = false;
		Action action = ag.actions[actionId];
		for (int i = 0; i < action.frames.length; i++) {
			Frame f = action.frames[i];
			for (int j = 0; j < f.collides.length; j++) {
				if (f.collides[j].type == CollisionArea.HURT) {
					result = true;
					break;
				}
			}
		}

		return result;
	}

	public boolean withCollisionBlock(int actionId) { // 该动作是否有碰撞区域
		boolean result = false;
		Action action = ag.actions[actionId];
		for (int i = 0; i < action.frames.length; i++) {
			Frame f = action.frames[i];
			for (int j = 0; j < f.collides.length; j++) {
				if (f.collides[j].type == CollisionArea.COLLISION) {
					result = true;
					break;
				}
			}
		}

		return result;
	}

	public void clear() {
		// The path matches the registered name because init appended ".bin" before constructing
		// the group, and the group stores the path it was given.
		int i = loadedActionFile.indexOf(ag.path); // 卸载前判断其他对象是否正在使用该数据
		int sum = ((Integer) loadedActionFileSum.elementAt(i)).intValue();
		// While other users remain, only the count drops and this action's frame caches are
		// cleared. The last user removes all three vector entries and releases the group's images.
		if (sum > 1) {
			loadedActionFileSum.setElementAt(new Integer(sum - 1), i);
			if (buffFrameImg && ag.actions.length > 0 && ag.actions[currActionId] != null) {
				for (int j = 0; j < ag.actions[currActionId].frames.length; j++) {
					ag.actions[currActionId].frames[j].buff = null;
				}
			}
		} else { // 移除缓存的文件数据
			loadedActionFile.removeElementAt(i);
			loadedActionGroup.removeElementAt(i);
			ag.clear();
			loadedActionFileSum.removeElementAt(i);
		}
		ag.removePlayer(this);
	}

}
