package com.nordanex.animation;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 进行常用的图形绘制
 * 
 */
public final class Painter {
	/**
	 * 绘制指定图片的一部分。
	 * 
	 * @param g
	 *            Graphics
	 * @param srcImg
	 *            原图。
	 * @param drawX
	 *            绘制坐标
	 * @param drawY
	 *            绘制坐标
	 * @param px
	 *            图片坐标
	 * @param py
	 *            图片坐标
	 * @param width
	 * @param height
	 */
	public static void drawPartImg(Graphics g, Image srcImg, int drawX, int drawY, int px, int py, int width, int height) {
		// 备份原有 Clip
		int clip_x = g.getClipX();
		// The previous clip is saved so it can be restored after drawing. Otherwise later drawing
		// on g would stay clipped to this region.
		int clip_y = g.getClipY();
		int clip_w = g.getClipWidth();
		int clip_h = g.getClipHeight();

		// Clipping to the target rectangle limits drawing to the width by height area.
		g.setClip(drawX, drawY, width, height);
		// The whole image is shifted so its point (px, py) lands on (drawX, drawY). Only the
		// clipped window then shows.
		g.drawImage(srcImg, drawX - px, drawY - py, 0);

		// 还原原有 Clip
		g.setClip(clip_x, clip_y, clip_w, clip_h);
	}

	/**
	 * 绘制指定图片的一部分。
	 * 
	 * @param g
	 *            Graphics
	 * @param srcImg
	 *            原图。
	 * @param drawX
	 *            裁剪区域坐标
	 * @param drawY
	 *            裁剪区域坐标
	 * @param px
	 *            图片绘制坐标
	 * @param py
	 *            图片绘制坐标
	 * @param width
	 * @param height
	 * @param anchor
	 */
	public static void drawPartImg(Graphics g, Image srcImg, int drawX, int drawY, int px, int py, int width, int height, int anchor) {
		// 备份原有 Clip
		int clip_x = g.getClipX();
		int clip_y = g.getClipY();
		int clip_w = g.getClipWidth();
		int clip_h = g.getClipHeight();

		// Unlike the overload above, px and py place the image directly using anchor. Only the
		// part inside the clip rectangle appears.
		g.setClip(drawX, drawY, width, height);
		g.drawImage(srcImg, px, py, anchor);

		// 还原原有 Clip
		g.setClip(clip_x, clip_y, clip_w, clip_h);
	}

	/**
	 * 绘制指定图片的一部分
	 * 
	 * @param g
	 *            Graphics
	 * @param index
	 *            序列号
	 * @param srcImg
	 *            原图
	 * @param x
	 *            绘制坐标
	 * @param y
	 *            绘制坐标
	 * @param px
	 *            图片坐标
	 * @param py
	 *            图片坐标
	 * @param width
	 *            绘制区域宽
	 * @param height
	 *            绘制区域高
	 * @param transform
	 *            图片变换选项
	 */
	public static void drawRegion(Graphics g, int index, Image srcImg, int x, int y, int px, int py, int width, int height, int transform) {

		try {
			// Any exception drawRegion throws, such as for a region outside the source or a null
			// image, is swallowed. The call then draws nothing.
			g.drawRegion(srcImg, px, py, width, height, transform, x, y, Graphics.LEFT | Graphics.TOP);

		} catch (Exception e) {
		}
	}

	/**
	 * 绘制整张图片
	 * 
	 * @param g
	 *            Graphics
	 * @param srcImg
	 *            原图
	 * @param x
	 *            绘制坐标
	 * @param y
	 *            绘制坐标
	 * @param px
	 *            图片坐标
	 * @param py
	 *            图片坐标
	 * @param transform
	 *            图片变换选项
	 */
	public static void drawRegion(Graphics g, Image srcImg, int x, int y, int px, int py, int transform) {

		try {
			// The region spans from (px, py) to the image's right and bottom edges.
			g.drawRegion(srcImg, px, py, srcImg.getWidth() - px, srcImg.getHeight() - py, transform, x, y, Graphics.LEFT | Graphics.TOP);

		} catch (Exception e) {
		}
	}

	/**
	 * 绘制指定图片的一部分
	 * 
	 * @param g
	 *            Graphics
	 * @param srcImg
	 *            原图
	 * @param x0
	 *            绘制坐标
	 * @param y0
	 *            绘制坐标
	 * @param px
	 *            图片坐标
	 * @param py
	 *            图片坐标
	 * @param width
	 *            绘制区域宽
	 * @param height
	 *            绘制区域高
	 * @param transform
	 *            图片变换选项
	 */
	public static void drawRegion(Graphics g, Image srcImg, int x0, int y0, int px, int py, int width, int height, int transform) {
		try {
			g.drawRegion(srcImg, px, py, width, height, transform, x0, y0, Graphics.LEFT | Graphics.TOP);

		} catch (Exception e) {
		}
	}

	/**
	 * 绘制带边框的圆角框
	 * 
	 * @param g
	 *            Graphics
	 * @param x
	 *            坐标位置
	 * @param y
	 *            坐标位置
	 * @param width
	 *            宽度
	 * @param height
	 *            高度
	 * @param clr
	 *            边框色
	 * @param clr2
	 *            填充色
	 */
	public static void drawRoundBox(Graphics g, int x, int y, int width, int height, int clr, int clr2) {
		// The outer box in clr leaves a 2-pixel border visible around the inner fill. For example,
		// 100x40 at (0, 0) gets an inner 96x36 at (2, 2). The graphics colour is left at clr2.
		g.setColor(clr);
		g.fillRoundRect(x, y, width, height, 5, 5);

		g.setColor(clr2);
		g.fillRoundRect(x + 2, y + 2, width - 4, height - 4, 5, 5);
	}

	/**
	 * 绘制指定字符串
	 * 
	 * @param g
	 *            Graphics
	 * @param string
	 *            String
	 * @param x
	 *            坐标
	 * @param y
	 *            坐标
	 * @param anchor
	 */
	public static void drawString(Graphics g, String string, int x, int y, int anchor) {
		g.drawString(string, x, y, anchor);
	}

	/**
	 * 绘制指定字符串
	 * 
	 * @param g
	 *            Graphics
	 * @param string
	 *            String
	 * @param ox
	 *            坐标
	 * @param oy
	 *            坐标
	 * @param anchor
	 * @param txtColor
	 *            指定颜色
	 */
	public static void drawString(Graphics g, String string, int ox, int oy, int anchor, int txtColor) {
		// This changes the current colour of g and does not restore it.
		g.setColor(txtColor);
		g.drawString(string, ox, oy, anchor);
	}

	/**
	 * 绘制带描边的字符串
	 * 
	 * @param g
	 *            Graphics
	 * @param string
	 *            String
	 * @param x
	 *            坐标
	 * @param y
	 *            坐标
	 * @param anchor
	 * @param borderColor
	 *            边缘色
	 * @param txtColor
	 *            字体色
	 */
	public static void drawString(Graphics g, String string, int x, int y, int anchor, int borderColor, int txtColor) {
		// The outline is the string drawn at the eight 1-pixel neighbour offsets. The text is then
		// drawn last on top, so the order matters. The colour stays at txtColor afterwards.
		g.setColor(borderColor);
		g.drawString(string, x - 1, y - 1, anchor);
		g.drawString(string, x, y - 1, anchor);
		g.drawString(string, x + 1, y - 1, anchor);
		g.drawString(string, x - 1, y, anchor);
		g.drawString(string, x + 1, y, anchor);
		g.drawString(string, x - 1, y + 1, anchor);
		g.drawString(string, x, y + 1, anchor);
		g.drawString(string, x + 1, y + 1, anchor);
		g.setColor(txtColor);
		g.drawString(string, x, y, anchor);
	}

}
