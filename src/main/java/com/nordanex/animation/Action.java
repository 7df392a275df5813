/*
 * Holds one animation sequence as an ordered list of frames and their durations. The owning group
 * reads it from a stream and callers then look frames up by tick.
 */
package com.nordanex.animation;

import java.io.DataInputStream;

public class Action {
	
	protected int id;
	protected short[] lastTime;
	protected Frame[] frames;
	protected Action[] linkedAction;

	/**
	 * Ticks are scaled by 50 and wrapped over the total duration; with durations 100 and 50,
	 * atTime 4 gives 200, which wraps to 50 and falls inside frame 0.
	 */
	public Frame getFrame(int atTime) {
		atTime = atTime * 50;
		int animLen = 0;
		for (int i = 0; i < frames.length; i++) {
			animLen += lastTime[i];
		}
		if (atTime >= animLen) { // 超出动画长度则取余后的时间
			atTime = atTime % animLen;
		}
		int count = 0;
		for (int i = 0; i < frames.length; i++) {
			count += lastTime[i];
			if (count > atTime) {
				return frames[i];
			}
		}
		return null;
	}

	public int getFrameCount() {
		return frames.length;
	}

	protected void read(int id, DataInputStream input, ActionGroup ag) {
		try {
			this.id = id;
			input.readByte();
			short frameCount = input.readShort();
			this.frames = new Frame[frameCount];
			this.lastTime = new short[frameCount];
			for (int i = 0; i < frameCount; i++) {
				short index = input.readShort();
				// This indexes the group's frame array, so the group must read frames before
				// actions.
				frames[i] = ag.frames[index];
				lastTime[i] = input.readShort();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
