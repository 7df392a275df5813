/*
 * Two boolean arrays, one per slot: pressed latches a press until markAcknowledged takes it once
 * or checkTimeouts drops it at frame end, and held follows the key from markSent to markReady. A
 * press not taken in its frame is therefore never seen later, while hasActive still reports keys
 * held down.
 */
package com.nortator.sms.QQ;

/**
 * 按键记录：按下的键按槽位记下，在一帧中取走。槽位是 MIDP 键码 -1…-7 的序号：
 * 0 上，1 下，2 左，3 右，4 确定，5 左软键，6 右软键；其余键不记。
 */
public final class SlotScheduler {
	private static final boolean[] pressed = new boolean[7]; // 按下而未取走
	private static final boolean[] held = new boolean[7]; // 正按着

	private static int slot(int keyCode) {
		// -1 - keyCode maps -1 to 0 and -7 to 6; for example -5 gives slot 4 (fire).
		return (keyCode <= -1 && keyCode >= -7) ? -1 - keyCode : -1;
	}

	// 新的计费画面：清掉所有按键
	public static void selectTemplate() {
		for (int i = 0; i < pressed.length; i++) {
			pressed[i] = false;
			held[i] = false;
		}
	}

	// 按下
	public static void markSent(int keyCode) {
		int s = slot(keyCode);
		if (s >= 0) {
			pressed[s] = true;
			held[s] = true;
		}
	}

	// 弹起
	public static void markReady(int keyCode) {
		int s = slot(keyCode);
		if (s >= 0)
			held[s] = false;
	}

	// 取走该槽位的一次按下
	public static boolean markAcknowledged(int slot) {
		// slot is a slot number, not a key code, and must be 0 to 6 or the array access throws.
		boolean p = pressed[slot];
		pressed[slot] = false;
		return p;
	}

	// 有键按下或按着
	public static boolean hasActive() {
		for (int i = 0; i < pressed.length; i++) {
			if (pressed[i] || held[i])
				return true;
		}
		return false;
	}

	// 一帧结束：没取走的按下作废
	public static void checkTimeouts() {
		for (int i = 0; i < pressed.length; i++)
			pressed[i] = false;
	}
}
