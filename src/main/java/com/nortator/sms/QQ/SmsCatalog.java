/*
 * Product names looked up by charging-point index, 0 through 3.
 */
package com.nortator.sms.QQ;

/**
 * 计费点的商品名，按计费点序号（同 CantingActivity.productTexts 的商品名）。
 */
public final class SmsCatalog {
	public static String[] descriptionsAlt = { "游戏激活", "获取金币", "双倍收入", "超值大礼包" };
}
