/*
 * Describes a rectangular collision or hurt box of a frame, with type codes, display colours per
 * type and a field-by-field copy.
 */
package com.nordanex.animation;

public class CollisionArea {
	
	public static final int COLLISION = 0;// 动画帧碰撞区域 type 0
	public static final int HURT = 1;// 动画帧受击区域		type 1
	public int x, y,width, height,type;
	
	// type: 只用作标注颜色 
	public static final int[] colors = {
		0xffffff00, 0xffff0000,
		0xff0000ff, 0xff00ff00,
		0xffffffff	
	};
	
	public static final int HURT_VERTIGO = 2;	// 晕倒 type 2
	public static final int HURT_FLY_UP = 3;		// 飞起 type 3
	public static final int HURT_FLY_AWAY = 4;	// 滚倒 type 4
	
	/**
	 * Returns an independent copy, which Frame's reform methods shift without touching the shared
	 * original.
	 */
	public CollisionArea clone(){
		CollisionArea ca = new CollisionArea();
		ca.x = x;
		ca.y = y;
		ca.width = width;
		ca.height	= height;
		ca.type = type;
		return ca; 
	}
	
	public String toString(){
		return "[" + x  + "," + y + "," + width + "," + height + "]";
	}
}
