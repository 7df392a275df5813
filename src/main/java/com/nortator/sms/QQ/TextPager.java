/*
 * Wraps a string into lines that fit a pixel width and draws a window of those lines. setText
 * resets the position, breaks at each newline, expands tabs to seven spaces and breaks before any
 * character that would pass the width. draw renders up to visibleLines rows from scrollOffset,
 * statically, as a timed scroll or as a typewriter effect. Callers scroll with scrollBy and bound
 * it with getScrollOffset, getLineCount and getVisibleLines.
 */
package com.nortator.sms.QQ;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextPager {
	private Font font; //字体显示的Font
	private int visibleLines; //最多可显示几行
	private int lineCount; //共折行成多少行
	private int scrollOffset; //已显示的起始行
	private int viewHeight; //显示区域的长度
	private String[] lines; //显示内容已分段的行数组
	private int charIndex; //当前显示到第几个字符
	private int currentLine; //当前显示到第几行
	private int mode; //显示方式，静态，逐个字显示，逐行显示
	private int lineWidth; //表示屏幕的宽
	int tick; //动画计时
	public static TextPager instance;
	private boolean finished;
	private final static int TEXT_NORMAL = 0;
	private final static int TEXT_HOZINGSHIFT = 1;
	private final static int TEXT_WORDSHIFT = 2;
	/**
	 * 构造函数
	 * 
	 */
	private TextPager() {
		instance = this;
	}
	
	/**
	 * The constructor registers itself in instance, so after the first call the same object is
	 * returned.
	 */
	public static TextPager getInstance(){
		return instance == null?new TextPager():instance;
	}
	/**
	 * No bounds are checked here; callers must keep the offset between 0 and lineCount minus
	 * visibleLines. currentLine follows so typewriter mode resumes at the new top.
	 */
	public final void scrollBy(int delta){
		scrollOffset += delta;
		currentLine = scrollOffset;
	}
	/**
	 * 设置要显示的文本
	 * @param text，要显示的内容
	 * @param font,如何来显示文字
	 * @param width,显示的宽度
	 * @param height,显示的长度
	 */
	 public final void setText(String text, Font font, int width,
			int height) {
		this.font = font;
		mode = TEXT_NORMAL;
		finished = false;
		scrollOffset = 0;
		currentLine = 0;
		charIndex = 0;
		// The area is kept at least one line high and one full-width character wide, so
		// visibleLines is at least 1 and one such glyph fits per line.
		if (height < font.getHeight())//设置文本的长度
			viewHeight = font.getHeight();
		else
			viewHeight = height;
		if (width < font.charWidth('哈')) //设置文本的宽度
			lineWidth = font.charWidth('哈');
		else
			lineWidth = width ;
		
		// A 300-pixel area with a 20-pixel font gives 15 visible lines.
		visibleLines = viewHeight / this.font.getHeight(); //最多可显示几行
		if (text != null) {
			Vector wrapped = new Vector();
			int usedWidth = 0; //当前行已占用的宽度
			// After each break the consumed part is cut off and i returns to 0, so the loop runs
			// until no text is left.
			for (int i = 0; text.length() > i;) {//表示文本的长度
				switch (text.charAt(i)) {  //返回指定索引处char值
				case '\n':  //换行
					wrapped.addElement(text.substring(0, i));
					text = text.substring(i + 1);
					i = 0;
					usedWidth = 0;
					break;
				// i is not advanced, so the inserted spaces are measured on the next passes.
				case '\t':  //水平制表符
					StringBuffer expanded = new StringBuffer(text);
					expanded.deleteCharAt(i);
					expanded.insert(i, "       ");
					text = expanded.toString();
					break;
				default:
					// A character that would pass the width starts a new line: with width 100, 96
					// used and a 12-pixel glyph, the line ends before that glyph.
					if (usedWidth + this.font.charWidth(text.charAt(i)) > this.lineWidth) {
						wrapped.addElement(text.substring(0, i));
						text = text.substring(i);
						i = 0;
						usedWidth = 0;
					} else {
						usedWidth += this.font.charWidth(text
								.charAt(i));
						i++;
					}
				}
			}
			// The remainder becomes the last line, so text ending in a newline gives an empty
			// final line.
			wrapped.addElement(text);
			lines = new String[wrapped.size()];
			wrapped.copyInto(lines);
		}
		else
			lines = null;
		if (lines != null) {
			lineCount = lines.length;
		}
		tick = 0;
	}

	 /**
     * 显示文本
     * @param g，Graphics对象
     * @param top，起始绘制的纵坐标
     */
	public final void draw(final Graphics g, final int top) {
		g.setColor(0);
		g.setFont(font);
		switch (mode) {
		case TEXT_NORMAL: //静态显示方式
			int i = scrollOffset;
			while (lines != null && (i - scrollOffset < visibleLines) && (i < lines.length)) {
				g.drawString(lines[i], 0, top
						+ font.getHeight() * (i - scrollOffset), Graphics.TOP
						| Graphics.LEFT);
				i++;
			}
			break;
		case TEXT_HOZINGSHIFT: //逐行滚动显示方式
			tick++;
			if (!finished) {
				i = scrollOffset;
				while ((i - scrollOffset < visibleLines) && (i < lines.length)) {
					g.drawString(lines[i], 0, top
							+ font.getHeight() * (i - scrollOffset),
							Graphics.TOP | Graphics.LEFT);
					i++;
				}

				// In timed scroll the window moves down one line every 25 ticks until the last
				// page, then tick restarts and display finishes 40 ticks later.
				if ((tick % 25 == 0) && (scrollOffset < lines.length - visibleLines)) {
					scrollOffset += 1;
					if (scrollOffset == lines.length - visibleLines)
						tick = 0;

				}
				if ((scrollOffset >= lines.length - visibleLines)
						&& tick == 40)
					finished = true;
			}
			break;
		case TEXT_WORDSHIFT: //逐个字显示
			tick++;
			if (!finished) {
				i = scrollOffset;
				while (i - scrollOffset < visibleLines && i < lines.length) {
					if (i < currentLine) {
						g.drawString(lines[i], 0, top
								+ font.getHeight() * (i - scrollOffset),
								Graphics.TOP | Graphics.LEFT);
					}
					if (i == currentLine) {
						g.drawSubstring(lines[i], 0, charIndex, 0, top
								+ font.getHeight() * (i - scrollOffset),
								Graphics.TOP | Graphics.LEFT);
						if (charIndex != lines[i].length()) {
							// One more character appears every second tick; when the line is
							// complete the next line starts from its first character.
							if (tick % 2 == 0) {
								charIndex++;
								if (charIndex == lines[i].length()
										&& currentLine - scrollOffset < visibleLines)// 当前这一行已画完
								{
									currentLine++;
									charIndex = 0;
									tick = 0;
								}
							}
						}
					}
					i++;
				}
				// When the page is full, after 10 ticks it moves ahead a whole page, and display
				// finishes once the offset passes the last line.
				if (currentLine - scrollOffset == visibleLines && tick == 10) //一屏文本已全部显示
				{
					scrollBy(visibleLines);
					if (scrollOffset >= lineCount)
						finished = true;
					break;
				}
				if (currentLine == lineCount && tick == 10) //全部文本显示完毕
					finished = true;
			}
			break;
		}
	}
	public final int getVisibleLines() {
		return visibleLines;
	}

	public final int getLineCount() {
		return lineCount;
	}

	public final int getScrollOffset() {
		return scrollOffset;
	}
}
