/*
 * Thin wrapper made through wrap(); getAction keeps only the low action byte, dropping the pointer
 * index Android packs above it, so results compare directly with ACTION_* constants.
 */
package com.nordanex.tool.multipoint;

import android.view.MotionEvent;

/**
 * 触摸事件包装: getAction 去掉多点触摸的手指序号, 只留动作 (按下, 抬起, 移动 ...)
 */
public class WrapMotionEvent {
	private final MotionEvent event;

	private WrapMotionEvent(MotionEvent event) {
		this.event = event;
	}

	public static WrapMotionEvent wrap(MotionEvent event) {
		return new WrapMotionEvent(event);
	}

	public int getAction() {
		return event.getAction() & MotionEvent.ACTION_MASK;
	}
}
