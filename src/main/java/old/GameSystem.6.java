package old;

import app.ui.SpriteWrapper;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 游戏的主程序类
 */
public class GameSystem extends Canvas implements Runnable {

	public static int GameState;
	public static int screenWidth = 640;
	public static int screenHeight = 360;
	public static final Font sysFont = Font.getFont(0, 0, 8);
	/**
	 * Line height with 2 px of spacing. wordWidth is the width of one full-width character.
	 */
	public static final int wordHeight = sysFont.getHeight() + 2;
	public static final int wordWidth = sysFont.stringWidth("田");
	Vector msgStringVector, msgStringVector1;
	static int saveSelect = 0;

	public static int dituscrX = 0;
	public static int dituscrY = 0;
	Image Sleft, Sright, Sup, Sdown; // 地图箭头

	TileMap myMap;
	private SpriteWrapper CG1;
	private SpriteWrapper yanfaUI;

	// 引入上/下区分色图片 和 左/右区分色图片
	Image upAndDownImg, leftAndRightImg;
	// 临时坐标（图片的坐标）
	int tux, tuy;

	/**
	 * 地图上的通用变量
	 */
	// 地图上的等级
	static int dengJi = 0;
	static int jiajuLabel = 0;
	static boolean baiFlag = false;

	/**
	 * 精灵动画播放器类
	 */
	SpriteAnimator rjiantou, ljiantou, ujiantou, djiantou; // 上下左右的箭头动画

	Image xuanzhuan, qiantu;

	int mapScreenX, mapScreenY;

	/**
	 * 按钮用的图片
	 */
	Image allbutton;

	/**
	 * 对话框
	 */
	int[] msgkuangxywh; // 对话框的矩形框坐标

	static int msgButNum = 0; // 0：没有按钮，1: 一个按钮，2: 是/否按钮

	boolean msgCenter;

	int[] msgtiaoxywh;

	boolean starFlag;

	boolean movieFlag;

	int[] arrMovieYH;

	// 数字图片
	Image timenum;
	// 片尾字幕的纵坐标
	int opedY;

	Vector paintVector; // 放置各个精灵物体(色块和代表物体的图片) 的画笔

	Actor nowJiaJu; // 正在操作的家具

	int jiajuSelect;
	int[] jiajubigkuangxywh;
	int[] jiajucaikuangxywh;
	int[][] jiajutwobuttonxyindex;
	int[] jiajucaismallkuangxy;
	int[] jiajuqiansmallkuangxy;
	int[] jiajumingsmallkuangxy;

	int jinduDelay;// 进度条读取游戏的延进

	String[] loadTishi;// 加载的时候提示玩家用的

	int loadTishiIndex;

	int jiantoufangxiang; // 箭头的方向 0 表示不用显示箭头， 1 上箭头， 2 下箭头， 3 左箭头， 4 右箭头

	static boolean qianupFlag = false;

	int[] gamemenukuangxywh;// 功能型菜单的矩形框坐标

	Vector duanxinduihuaVector;

	boolean kaiguanTiShi;// 开关提示
	int[] helpkuangxywh; // 帮助软件的矩形框

	static Vector eventVector; // 事件精灵集

	String[] strOPED; // 保存字符串的数组

	int[] savecaikuangxywh; // 保存读取进度的矩形框

	boolean saveTiShi;

	boolean[] havedang; // 每个存档位是否有存档

	public int[] tiaoNum;
	public int[] tiaoCount;
	public int jifeiIndex;

	String s;

	private void drawJiFeiOver(Graphics g) {
		// 底色
		g.setClip(0, 0, screenWidth, screenHeight);
		g.setColor(0x000000);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.setColor(0xffffff);
		g.setFont(sysFont);
		g.setColor(0xffffff);
		// One line per font height, starting at the help box origin.
		for (int i = 0; i < duanxinduihuaVector.size(); i++) {
			g.drawString((String) duanxinduihuaVector.elementAt(i),
					helpkuangxywh[0], helpkuangxywh[1]
							+ i * (sysFont.getHeight()), 0);
		}
	}

	/**
	 * 家具购买
	 */
	private void drawJiaJu(Graphics g) {
		// 地图
		drawMap(g, baiFlag);
		// Loaded once on first use. Both branches below draw with it.
		if (yanfaUI == null) {
			yanfaUI = new SpriteWrapper("/U_12");
		}
		// 家具界面
		if (baiFlag) {
			// 画笔渲染（里面有一部分家具）
			for (int i = 0; i < paintVector.size(); i++) {
				((Scene) paintVector.elementAt(i)).paint(g, mapScreenX,
						mapScreenY);
			}
			// Placement mode shows the gridded map, the scene and the furniture being moved, then
			// returns before the catalog is drawn.
			nowJiaJu.draw(g, mapScreenX, mapScreenY);
			ButtonDrawer.drawButton(screenWidth / 2 - 7 * 2, 0, 7 * 2,
					8 * 2, GameState, 3);
			drawBotBut(g, screenWidth - 42 * 2, screenHeight - 41, 2, 0);
			g.setClip(471, 146, 36, 36);
			g.drawImage(xuanzhuan, 471, 146, 0);
			drawJianpan(g);
			drawTimeRenQian(g);
			return;
		}
		// Catalog frames for the categories start at frame 8.
		yanfaUI.sprite.setFrame(jiajuLabel + 8, 0);
		yanfaUI.draw(g, screenWidth / 2, screenHeight / 2);
		ButtonDrawer.drawButton((byte) 2, 190, 140, 160 / 2, 160 / 2);
		ButtonDrawer.drawButton((byte) 3, 510, 140, 160 / 2, 160 / 2);
		ButtonDrawer.drawButton((byte) 4, 343 , 285,
				180 / 2, 120 / 2);
		String itempage;// 分页的字符串
		if (MenuItem.firstItem != null) {
			drawJiaJuTu(g, jiajucaikuangxywh, MenuItem.firstItem);
			g.setColor(0x000000);

			// Shifts the name left by 3 px per character to roughly centre it on the box.
			g.drawString(MenuItem.firstItem.name,
					jiajucaismallkuangxy[0]
							- MenuItem.firstItem.name.length() * 3,
					jiajucaismallkuangxy[1] + 2, 0);
			g.drawImage(qiantu, jiajuqiansmallkuangxy[0],
					jiajuqiansmallkuangxy[1], 0);
			drawNumber(g, MenuItem.firstItem.price, jiajumingsmallkuangxy[0],
					jiajumingsmallkuangxy[1] - 3);

			// The page shows a 1-based position out of the number of items in the current
			// category.
			itempage = (jiajuSelect + 1) + "/" + MenuItem.countItems(jiajuLabel);
			ButtonDrawer.drawButton(337 , 265,
					88, 84 / 2, GameState, 2);
		} else { // 没有物品则显示为“0/0”
			itempage = "0/0";

		}

		g.drawString(itempage, jiajubigkuangxywh[0]
				+ (jiajubigkuangxywh[2] - sysFont.stringWidth(itempage)) / 2,
				jiajubigkuangxywh[1] + jiajubigkuangxywh[3] - wordHeight + 5, 0);
		// 底栏
		drawBotBut(g, jiajutwobuttonxyindex[1][0], jiajutwobuttonxyindex[1][1],
				jiajutwobuttonxyindex[1][2], 0);
	}

	/**
	 * 画商品图，按物品的宽高居中
	 */
	private void drawJiaJuTu(Graphics g, int[] area, MenuItem mi) {
		int picwidth, picheight;
		if (mi.width >= mi.height) {
			// Picture size in pixels, derived from the item's footprint. For example, 2x1 gives
			// 48x16 and 1x2 gives 48x56. A square footprint gives height 0, so it sits at the
			// vertical middle of the area.
			picwidth = mi.width * 32 - (mi.width - mi.height) * 16;
			picheight = mi.width * 16 - (mi.height) * 16;
		} else {
			picwidth = mi.height * 32 - (mi.height - mi.width) * 16;
			picheight = mi.height * 32 - (mi.height - mi.width) * 8;
		}
		mi.sprite.paint(g, area[0] + (area[2] - picwidth) / 2, area[1]
				+ area[3] + 8 - (area[3] - picheight) / 2, 0);
	}

	// 画箭头
	private void drawJianTou(Graphics g) {

		// 引入箭头 up down left right
		if (dituscrX < -80) { // 地图向左移动
			g.drawImage(Sleft, 5, screenHeight / 2 - 5, 0); // 向左箭头
		}
		// A side arrow appears only while more than 80 px of map lies beyond that screen edge.
		if (dituscrX > screenWidth - myMap.getPixelWidth() + 80) {
			g.drawImage(Sright, screenWidth - 18 - 5, screenHeight / 2 - 9, 0);
		}

		// Vertical arrows need the map to be at least 32 px taller than the screen. Each one then
		// shows while more than 16 px is hidden on its side.
		if (screenHeight + 32 <= myMap.getPixelHeight()) {
			if (dituscrY < -16) {
				// 向上移动
				g.drawImage(Sup, screenWidth / 2 - 18, 5, 0);
			}
			if (dituscrY > screenHeight - myMap.getPixelHeight() + 16) {
				g.drawImage(Sdown, screenWidth / 2 - 18, screenHeight - 9 - 13,
						0);
			}
		}
		// 箭头动画
		if (jiantoufangxiang == 0) {
			// 不显示箭头，重归原位
			ujiantou.cellIndex = 0;
			// Only the arrow for the current direction advances. The others go back to cell 0, so
			// switching direction restarts an arrow's animation. A value outside 0..4 leaves every
			// arrow where it is.
			djiantou.cellIndex = 0;
			ljiantou.cellIndex = 0;
			rjiantou.cellIndex = 0;
		} else if (jiantoufangxiang == 1) {
			ljiantou.cellIndex = 0;
			rjiantou.cellIndex = 0;
			ujiantou.advance();
			djiantou.cellIndex = 0;
		} else if (jiantoufangxiang == 2) {
			ljiantou.cellIndex = 0;
			rjiantou.cellIndex = 0;
			ujiantou.cellIndex = 0;
			djiantou.advance();
		} else if (jiantoufangxiang == 3) {
			ljiantou.advance();
			rjiantou.cellIndex = 0;
			ujiantou.cellIndex = 0;
			djiantou.cellIndex = 0;
		} else if (jiantoufangxiang == 4) {
			ljiantou.cellIndex = 0;
			rjiantou.advance();
			ujiantou.cellIndex = 0;
			djiantou.cellIndex = 0;
		}
	}

	int jiaoDelay;

	/**
	 * 画提示箭头
	 * 
	 * @param g
	 * @param tox
	 * @param toy
	 */
	private void drawJiao(Graphics g, int tox, int toy) {
		g.setColor(0xbb3625);
		g.fillTriangle(tox, toy + jiaoDelay, tox + 15, toy + jiaoDelay,
				tox + 7, toy + 8 + jiaoDelay);
		g.setColor(0xffeecc);
		g.fillTriangle(tox + 4, toy + jiaoDelay, tox + 11, toy + jiaoDelay,
				tox + 7, jiaoDelay + (toy + 4));
		// 上下跳动 0-2
		jiaoDelay++;
		// Cycles 0,1,2 once per paint call, which makes the marker bob by up to 2 px.
		if (jiaoDelay > 2) {
			jiaoDelay = 0;
		}
	}

	// 画进度条
	private void drawJinDu(Graphics g) {
		g.setColor(0x000000);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.setColor(0xffffff);
		g.drawRect(screenWidth / 2 - 50, screenHeight - 40, 100, 6);

		// The fill shrinks 10 px per step of jinduDelay. 0 is full, 3 leaves 70 px, and 10 is
		// empty, so the visible range is 0..10.
		g.fillRect(screenWidth / 2 - 50, screenHeight - 40, 100 - jinduDelay
				* 10, 6);
		g.drawString(loadTishi[loadTishiIndex], screenWidth / 2,
				screenHeight - 80, Graphics.TOP | Graphics.HCENTER);
	}

	private void drawMap(Graphics g, boolean isGridDrawn) {
		int tempY = 0;
		// 判断等级
		if (dengJi < 2) {
			// Low levels extend the fill 40 px beyond the top and bottom of the map.
			tempY = 40;
		}
		/**
		 * 上下空白的填充
		 */
		tux = dituscrX + myMap.getPixelWidth() / 2 - upAndDownImg.getWidth();
		tuy = dituscrY - tempY;
		if (inScreen(tux, tuy, 640, 360)) {
			g.setClip(dituscrX, dituscrY - tempY, myMap.getPixelWidth() / 2,
					myMap.getPixelHeight() / 2 + tempY);
			g.drawImage(upAndDownImg, tux, tuy, 0);
		}

		tux = dituscrX + myMap.getPixelWidth() / 2;
		tuy = dituscrY + myMap.getPixelHeight() - upAndDownImg.getHeight()
				+ tempY;
		if (inScreen(tux, tuy, 640, 360)) {
			g.setClip(dituscrX + myMap.getPixelWidth() / 2, dituscrY
					+ myMap.getPixelHeight() / 2, myMap.getPixelWidth() / 2,
					myMap.getPixelHeight() / 2 + tempY * 2);
			g.drawImage(upAndDownImg, tux, tuy, 0);
		}

		tux = dituscrX + myMap.getPixelWidth() / 2 - leftAndRightImg.getWidth();
		tuy = dituscrY + myMap.getPixelHeight() - leftAndRightImg.getHeight()
				+ tempY;
		if (inScreen(tux, tuy, 640, 360)) {
			g.setClip(dituscrX, dituscrY + myMap.getPixelHeight() / 2,
					myMap.getPixelWidth() / 2, myMap.getPixelHeight() / 2
							+ tempY * 2);
			g.drawImage(leftAndRightImg, tux, tuy, 0);
		}

		tux = dituscrX + myMap.getPixelWidth() / 2;
		tuy = dituscrY - tempY;
		if (inScreen(tux, tuy, 640, 360)) {
			g.setClip(dituscrX + myMap.getPixelWidth() / 2, dituscrY - 20,
					myMap.getPixelWidth() / 2, tempY + myMap.getPixelHeight()
							/ 2);
			g.drawImage(leftAndRightImg, tux - 10, tuy, 0);
		}

		// The fills above leave the clip set to one quarter of the map. The clip must be restored
		// to the full screen before the map itself is drawn.
		g.setClip(0, 0, GameSystem.screenWidth, GameSystem.screenHeight);
		myMap.draw(g, mapScreenX, mapScreenY);
		if (isGridDrawn) {
			myMap.drawGrid(g, mapScreenX, mapScreenY);
		}
	}

	private void drawMovie(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, screenWidth, screenHeight);
		ButtonDrawer.drawButton(screenWidth - (10 * 4), screenHeight
				- (10 * 4), (10 * 4), 10 * 4, GameState, 0);
		// Nothing but the black screen and button shows until arrMovieYH[1] reaches a third of the
		// screen height.
		if (arrMovieYH[1] >= screenHeight / 3) {
			if (CG1 == null) {
				CG1 = new SpriteWrapper("/C_00");
			}
			if (CG1 != null) {
				CG1.sprite.setFrame(1, 1);
				CG1.draw(g, screenWidth / 2, screenHeight
						/ 2-20);
			}
			g.setClip(0, arrMovieYH[0] + wordHeight / 2, screenWidth,
					arrMovieYH[1] - wordHeight / 2);
			g.setColor(-1);
			// Scrolls the credits up 1 px per frame until the last line passes arrMovieYH[0].
			// After that nothing is drawn. Lines are spaced wordHeight + 1 apart.
			if (opedY + (wordHeight + 1) * strOPED.length > arrMovieYH[0]) {
				opedY--;
				for (int i = 0; i < (strOPED).length; i++) {
					g.drawString(strOPED[i], screenWidth/2 , opedY
							+ (wordHeight + 1) * i, Graphics.TOP|Graphics.HCENTER);
					
				}
			}

			g.setColor(0xffff00);
			g.drawString("跳过", screenWidth - 2, screenHeight,
					Graphics.RIGHT | Graphics.BOTTOM);
		}
	}

	/**
	 * 画对话框
	 */
	private void drawMsg(Graphics g) {
		boolean needdraw = false;
		drawBigKuang(g, msgkuangxywh);
		g.setColor(0xffffff);
		ButtonDrawer.needsRedraw = true;
		int by = msgkuangxywh[0] + 15;

		int type = 0;// 默认是左对齐
		if (msgCenter) {
			by = screenWidth / 2;
			// 17 is Graphics.TOP | HCENTER, so "by" becomes the centre x instead of the left edge.
			type = 17;
		}
		for (int i = 0; i < msgStringVector.size(); i++) {
			g.drawString((String) msgStringVector.elementAt(i), by,
					msgkuangxywh[1] + 11 + sysFont.getHeight() * i, type);
		}

		// 最后是按键
		if (msgButNum == 1) {
			ButtonDrawer.drawButton(msgkuangxywh[0] + msgkuangxywh[2] / 2 - 42,
					msgkuangxywh[1] + msgkuangxywh[3] - 50, 2);
			myDrawImage(g, allbutton, 0, 120, 83, 40, 0, msgkuangxywh[0]
					+ msgkuangxywh[2] / 2 - 42, msgkuangxywh[1]
					+ msgkuangxywh[3] - 50, 0);
			// 画星的动画
			if (starFlag) {
				needdraw = !drawStar(g, msgkuangxywh[0] + msgkuangxywh[2] - 10,
						msgkuangxywh[1] + 10, 0, 3);
				// The star keeps animating until drawStar returns true, then stops for good until
				// starFlag is set again.
				starFlag = needdraw ? true : false;

			}

		} else if (msgButNum == 2) {
			ButtonDrawer.drawButton(msgkuangxywh[0] + msgkuangxywh[2] - 83 - 5,
					msgkuangxywh[1] + msgkuangxywh[3] - 40, 0);
			ButtonDrawer.drawButton(msgkuangxywh[0] + 5, msgkuangxywh[1]
					+ msgkuangxywh[3] - 40, 1);
			myDrawImage(g, allbutton, 0, 120, 83, 40, 0, msgkuangxywh[0] + 5,
					msgkuangxywh[1] + msgkuangxywh[3] - 50, 0);
			myDrawImage(g, allbutton, 0, 80, 83, 40, 0, msgkuangxywh[0] + msgkuangxywh[2]
					- 83 - 5, msgkuangxywh[1] + msgkuangxywh[3] - 50, 0);
		}

	}

	// 描绘边框字
	private void drawMsg1(Graphics g) {
		for (int i = 0; i < msgStringVector1.size(); i++) {
			String str = (String) msgStringVector1.elementAt(i);
			// Draws the text offset by 1 px in four directions in the light colour first. The dark
			// copy must come last so it lands on top as the outline's fill.
			g.setColor(0xe3f0f7);
			g
					.drawString(str, msgtiaoxywh[0] + 5 - 1, msgtiaoxywh[1] + 11
							+ sysFont.getHeight() * i, 0);
			g
					.drawString(str, msgtiaoxywh[0] + 5 + 1, msgtiaoxywh[1] + 11
							+ sysFont.getHeight() * i, 0);
			g.drawString(str, msgtiaoxywh[0] + 5, msgtiaoxywh[1] + 11
					+ sysFont.getHeight() * i - 1, 0);
			g.drawString(str, msgtiaoxywh[0] + 5, msgtiaoxywh[1] + 11
					+ sysFont.getHeight() * i + 1, 0);

			g.setColor(0x0e92ce);
			g.drawString(str, msgtiaoxywh[0] + 5, msgtiaoxywh[1] + 11
					+ sysFont.getHeight() * i, 0);
		}
	}

	/**
	 * Always draws exactly two 12 px digit cells taken from the right end of the number. For
	 * example, 7 becomes "07" and 123 becomes "23". A digit's source x in timenum is digit * 12.
	 */
	private void drawNum(Graphics g, int id, int x, int y) {
		int iWidth = 12;
		int iStartPosX = 0;
		char[] MoneyChar = new char[2];
		char[] tempchar = String.valueOf(id).toCharArray();
		int j = tempchar.length - 1;
		// 不足两位时前面补0
		for (int i = MoneyChar.length - 1; i >= 0; i--) {
			if (j >= 0) {
				MoneyChar[i] = tempchar[j];
				j--;
			} else {
				MoneyChar[i] = '0';
			}
		}

		for (int i = 0; i < MoneyChar.length; i++) {
			myDrawImage(g, timenum, (MoneyChar[i] - 48) * iWidth, iStartPosX,
					iWidth, iWidth + 3, 0, x + i * iWidth, y, 0);
		}

	}

	/**
	 * Right-aligns the number so it ends at x. The minus sign is glyph 11 (source x 132) and goes
	 * one cell left of the digits. For example, -42 puts the digits at x-24 and x-12 and the sign
	 * at x-36.
	 */
	private void drawNum1(Graphics g, int id, int x, int y) {
		if (id < 0) {
			char[] MoneyChar = String.valueOf(Math.abs(id)).toCharArray();
			// 负号
			myDrawImage(g, timenum, 12 * 11, 0, 12, 15, 0, x - 12
					* MoneyChar.length - 12, y, 0);
			for (int i = 0; i < MoneyChar.length; i++) {
				myDrawImage(g, timenum, (MoneyChar[i] - 48) * 12, 0, 12, 15, 0,
						x - 12 * (MoneyChar.length - i), y, 0);
			}

		} else {
			char[] MoneyChar = String.valueOf(id).toCharArray();
			for (int i = 0; i < MoneyChar.length; i++) {
				myDrawImage(g, timenum, (MoneyChar[i] - 48) * 12, 0, 12, 15, 0,
						x - 12 * (MoneyChar.length - i), y, 0);
			}
		}
	}

	/**
	 * 绘画游戏的主体界面
	 * 
	 * @param g
	 */
	private void drawPlay(Graphics g) {
		// Paint order sets the layering: map, scenes, effects, HUD, arrows, then the dialog and
		// movie last so they cover everything.
		drawMap(g, false);

		ButtonDrawer.drawButton((byte) 4, 0, 37, 58, 80);

		// 画笔渲染
		for (int i = 0; i < paintVector.size(); i++) {
			((Scene) paintVector.elementAt(i)).paint(g, mapScreenX, mapScreenY);
		}
		// 渲染特效
		for (int i = 0; i < eventVector.size(); i++) {
			Action a = (Action) eventVector.elementAt(i);
			// Only actions of type 1 with energy 1 whose sprite is in animation 8 get the overlay.
			if (a.type == 1 && a.energy == 1 && a.sprite.animation == 8) {

				// Converts the target's tile position to isometric screen coordinates, 16 px per
				// tile step. For example, posX=0 and posY=0 give x = mapScreenX + 48 and y =
				// mapScreenY - 8. The 20x20 effect frame is then drawn 25 px left of and 50 px
				// above that point.
				int x = mapScreenX + (a.target.posX + 2) * 16 + (a.target.posY + 1) * 16;
				int y = mapScreenY
						+ -((a.target.posX + 2) * 16 - (a.target.posY + 1) * 16) / 2;
				myDrawImage1(g, a.source.effectTick, 0, 0, 20, 20, 0, x - 5
						- 20, y - 50, 0);
			}
		}

		drawTimeRenQian(g);
		drawYanFaTiao(g);
		if (qianupFlag) {
			drawMoneyUP(g);
		}

		// 上下左右按钮

		ButtonDrawer.drawButton((byte) 0, screenWidth / 2 - 40, 0, 60, 60);
		ButtonDrawer.drawButton((byte) 1, screenWidth / 2 - 40, screenHeight - 60, 60, 60);
		ButtonDrawer.drawButton((byte) 2, 0, screenHeight / 2 - 40, 60, 60);
		ButtonDrawer.drawButton((byte) 3, screenWidth - 60, screenHeight / 2 - 40, 60, 60);

		drawBotBut(g,screenWidth - 42 * 2, screenHeight - 41, 1, 0);
		drawBotBut(g, 0, screenHeight - 41, 4, 1);

		// 箭头
		drawJianTou(g);
		if (kaiguanTiShi) {
			drawMsg(g);
		}
		if (movieFlag) {
			drawMovie(g);
		}
	}

	/**
	 * 泡泡
	 */
	private void drawPlayerSay(Graphics g, int x, int y, int w, int h) {
		g.setColor(0x5c1400);
		g.fillRoundRect(x, y, w, h, 7, 7);
	}

	/**
	 * 联网提示画面
	 * 
	 * @param g
	 */
	private void drawQQCenter(Graphics g) {
		g.setColor(0x000000);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.setColor(0xffffff);

		g.drawString("进行联网操作将", screenWidth / 2, screenHeight / 2 - 50,
				Graphics.BOTTOM | Graphics.HCENTER);
		g.drawString("自动关闭游戏程", screenWidth / 2, screenHeight / 2 - 50
				+ (sysFont.getHeight()), Graphics.BOTTOM | Graphics.HCENTER);
		g.drawString("序，是否继续?", screenWidth / 2, screenHeight / 2 - 50
				+ (sysFont.getHeight()) * 2, Graphics.BOTTOM | Graphics.HCENTER);
		g.drawString("是", 0, 0, Graphics.TOP | Graphics.LEFT);
		g.drawString("否", screenWidth, 0, Graphics.TOP | Graphics.RIGHT);

		// Yes and No are drawn at both the top and bottom corners.
		g.drawString("是", 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
		g.drawString("否", screenWidth, screenHeight, Graphics.BOTTOM
				| Graphics.RIGHT);
	}

	private void drawSMS(Graphics g) {
		// 底色
		g.setClip(0, 0, screenWidth, screenHeight);
		g.setColor(0x000000);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.setColor(0xffffff);
		g.setFont(sysFont);

		// 剩余发送次数
		String str = "系统将" + (tiaoNum[jifeiIndex] - tiaoCount[jifeiIndex])
				+ "次发送文";
		// The width is measured from a fixed one-digit sample, so the left edge stays put and
		// counts of two or more digits extend to the right.
		int bx = sysFont.stringWidth("系统将4次发送文") / 2;
		int by = screenHeight / 2 - sysFont.getHeight() * 2;
		g.drawString(str, screenWidth / 2 - bx, by, 0);
		str = "字短信,请稍候";
		g.drawString(str, screenWidth / 2 - bx, by + 20, 0);

	}

	/**
	 * 画存档进度
	 * 
	 * @param g
	 */
	private void drawSave(Graphics g) {
		drawBigKuang(g, gamemenukuangxywh);
		g.setColor(0xffffff);
		// 底栏
		ButtonDrawer.drawButton(screenWidth - (10 * 4), screenHeight
				- (10 * 4), (10 * 4), 10 * 4, GameState, 0);

		ButtonDrawer.drawButton(0, screenHeight - (10 * 4),
				(10 * 4), 10 * 4, GameState, 1);

		// State 47 is the load screen. Every other state reaches here as the save screen.
		if (GameState == 47) {
			g.drawString("读取进度", screenWidth / 2
					- sysFont.stringWidth("读取进度") / 2, 10, 0);
		} else {
			g.drawString("存储进度", screenWidth / 2
					- sysFont.stringWidth("存储进度") / 2, 10, 0);
		}
		// 选择框，选中的存档位用不同的框
		for (int i = 0; i < 4; i++) {
			drawCaiKuang(g, savecaikuangxywh[0], savecaikuangxywh[1]
					+ i * (savecaikuangxywh[3] + 12), savecaikuangxywh[2],
					savecaikuangxywh[3], i == saveSelect ? 0 : 1);
			g.setColor(0xffffff);
			String tempstr = "空";
			if (havedang[i]) {
				tempstr = "存档" + (i + 1);
			}
			g.drawString(tempstr, savecaikuangxywh[0]
					+ (savecaikuangxywh[2] - sysFont.stringWidth(tempstr)) / 2,
					savecaikuangxywh[1] + i
							* (savecaikuangxywh[3] + 12)
							+ (savecaikuangxywh[3] - sysFont.getHeight()) / 2,
					0);
		}
		// 底栏
		g.setColor(0xffffff);
		g.drawString("确定", 5, screenHeight - wordHeight, 0);
		g.drawString("返回", screenWidth - wordWidth * 2 - 5, screenHeight
				- wordHeight, 0);

		// 提示
		if (saveTiShi) {
			drawMsg(g);
		}

	}

}
