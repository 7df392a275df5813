/*
 * Represents one placed restaurant fixture chosen by kind: 0 kitchen, 1 cashier, 2 serving, 3
 * dishwashing, 5 table with seats. The constructor picks a SpriteAnimator from kind, level and
 * seat count. setPosition must run next: it fills the tile footprint (frame by frameCount), the
 * neighbouring Cells in children and the mapX/mapY offsets that update, paint, canPlace and the
 * draw getters read. paint projects the fixture isometrically and overlays seated guests, or the
 * cashier's guest, with effect icons and a money popup.
 */
package old;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

//角色类
public final class Actor extends Scene {
	public static int[][][] sizes = { { { 4, 2 }, { 4, 2 }, { 6, 3 }, { 6, 3 }, { 8, 3 } }, { { 3, 2 }, { 3, 2 }, { 5, 2 }, { 5, 2 }, { 7, 2 } },
			{ { 1, 1 }, { 4, 2 }, { 7, 5 } }, { { 2, 2 }, { 3, 2 } } }; //尺寸 类型 等级 宽/深
	public static String[] imageNames = { "chufang_0", "yintai_0", "show0", "wc0" }; //厨房 收银台 摆盘 洗碗
	public static int[][] tableSizes = { { 4, 1 }, { 4, 2 }, { 4, 3 } }; //桌尺寸
	public static String[] clothingNames = { "pzhuoyi_buzhi", "pzhuoyi_putong", "pzhuoyi_xishi", "pzhuoyi_zhongshi", "pzhuoyi_huangjin" }; //布置 普通 西式 中式 皇家服饰
	public static Random random = new Random();
	public int kind, level, count, mode;
	public Vector path;
	public Guest sprite;
	public int facing, shownFrame = 0, pose = 0, state2 = 0, slot = 0;
	int direction = 0; //方向
	public boolean showEffect = false; //显示特效
	public int effectFrame = 0, effectTick = 0; //特效帧 特效时钟
	String[] names = { "aunt", "boy", "girl", "oldman", "oldwoman", "uncle", "yongman", "yongwoman" }; //阿姨 少爷 少女 老头 老阿姨 大叔
	String key;
	SpriteAnimator animation;
	int[][][] offsets = { //按座位数的客人绘制偏移
			{}, {}, { { 3, 1 }, { 47, -19 } }, {}, { { 3, 0 }, { 47, -20 }, { 22, 11 }, { 68, -11 } },
			{}, { { 3, 0 }, { 47, -20 }, { 22, 11 }, { 68, -11 }, { 40, 20 }, { 84, -1 } } };
	boolean showGrid = false;
	
	//构建角色 显示对应的动画帧
	public Actor(int kind, int level, int count) {
		width = 0;
		this.kind = kind;
		this.level = level;
		switch (this.kind) {
		case 0: // 厨房
			this.listeners = new Vector();
			// Kitchen levels 0 and 1 swap image grades: level 0 keeps grade 2, level 1 gives 1,
			// level 2 gives 3, so level 0 loads key chufang_02.
			int grade = 2; //等级1与2的图片互换
			int next = this.level + 1;
			if (next != 1) {
				if (next == 2)
					grade = 1;
				else
					grade = next;
			}
			this.key = (imageNames[this.kind] + String.valueOf(grade)); //根据图片层级制定动画
			this.animation = new SpriteAnimator(this.key);
			GameSystem.chufangDengji = grade;
			if (GameSystem.teachStage)
				GameSystem.chufangDengji = 0; //引导关时等级为0
			break;
		case 1: // 收银
			this.listeners = new Vector();
			this.key = (imageNames[this.kind] + String.valueOf(this.level + 1)); //根据图片层级制定动画
			this.animation = new SpriteAnimator(this.key);

			GameSystem.shouyinDengji = this.level + 1;
			break;
		case 2: // 服务
		case 3: // 洗碗
			this.key = (imageNames[this.kind] + String.valueOf(this.level + 1)); //根据图片层级制定动画
			this.animation = new SpriteAnimator(this.key);
			break;
		case 5: // 桌椅
			this.count = count;
			this.listeners = new Vector();
			this.guests = new Guest[this.count];
			for (int seat = 0; seat < this.guests.length; seat++)
				this.guests[seat] = null;

			// Table keys join seat count and clothing name, so 4 seats at level 1 give
			// 4pzhuoyi_putong.
			this.key = (count + clothingNames[this.level]);
			this.animation = new SpriteAnimator(this.key); //根据人数制定动画
			break;
		}
	}

	//更新动画帧
	public final void update() {
		int frame = 0; //根据kind区分不同状态的贴图帧
		switch (kind) {
		case 0:
			frame = pose;
			if (mode == 2)
				direction = 0;
			else if (mode == 3) {
				direction = 1;
			}
			break;
		case 1:
			frame = state2 == 0 ? 0 : 1; //无/有 客人 
			if (mode == 2)
				direction = 0;
			else if (mode == 3) {
				direction = 1;
			}
			break;
		case 2:
		case 3:
			if (mode == 2)
				direction = 0;
			else if (mode == 3) {
				direction = 1;
			}
			break;
		case 5:
			frame = slot;
		}
		shownFrame = frame;
		animation.setAnimation(shownFrame);
		animation.advance();
	}

	//放置角色
	public final void setPosition(int x, int y, int type) {
		// mapX and mapY hold the pixel offsets that paint combines. For posX 3, posY 5 in mode
		// 2, they are 48 and 80, so it draws at (128, 16).
		this.posX = x;
		this.posY = y;
		this.pixelX = (this.posX * 16);
		this.pixelY = (this.posY * 16);
		switch (this.kind) {
		case 0: // 厨房
		case 1: // 收银
			// Mode 2 uses the sizes pair as listed; mode 3 swaps width and depth and anchors
			// mapX/mapY at the far corner. Any other mode stores the type but leaves footprint,
			// children and offsets unchanged.
			this.mode = type;
			if (this.mode == 2) { // （宽）东北
				this.frame = sizes[this.kind][this.level][0];
				this.frameCount = sizes[this.kind][this.level][1];
				this.children = new Vector();
				// Three index-1 cells sit on the row just past the depth, centred on the width:
				// kitchen level 2 at (3,5) has footprint 6 by 3 and cells (6,8), (5,8), (7,8).
				Cell cell1 = new Cell(this.posX + this.frame / 2, this.posY + this.frameCount);
				cell1.index = 1;
				this.children.addElement(cell1);

				Cell cell2 = new Cell(this.posX + this.frame / 2 - 1, this.posY + this.frameCount);
				cell2.index = 1;
				this.children.addElement(cell2);
				Cell cell3 = new Cell(this.posX + this.frame / 2 + 1, this.posY + this.frameCount);
				cell3.index = 1;
				this.children.addElement(cell3);

				this.mapX = (this.posX * 16);
				this.mapY = (this.posY * 16);
			} else if (this.mode == 3) { // （深）西北
				this.frame = sizes[this.kind][this.level][1];
				this.frameCount = sizes[this.kind][this.level][0];

				this.children = new Vector();
				// Mode 3 puts three index-4 cells in the column left of posX, centred on the
				// depth: the same kitchen at (3,5) gets footprint 3 by 6, cells (2,8), (2,7),
				// (2,9), mapX 96 and mapY 176.
				Cell cell1 = new Cell(this.posX - 1, this.posY + this.frameCount / 2);
				cell1.index = 4;
				this.children.addElement(cell1);

				Cell cell2 = new Cell(this.posX - 1, this.posY + this.frameCount / 2 - 1);
				cell2.index = 4;
				this.children.addElement(cell2);
				Cell cell3 = new Cell(this.posX - 1, this.posY + this.frameCount / 2 + 1);
				cell3.index = 4;
				this.children.addElement(cell3);

				this.mapX = ((this.posX + this.frame) * 16);
				this.mapY = ((this.posY + this.frameCount) * 16);
			}
			break;
		case 2: // 服务
		case 3: // 洗碗
			this.mode = type;
			if (this.mode == 2) {
				this.frame = sizes[this.kind][this.level][0];
				this.frameCount = sizes[this.kind][this.level][1];

				this.mapX = (this.posX * 16);
				this.mapY = (this.posY * 16);
			} else if (this.mode == 3) {
				this.frame = sizes[this.kind][this.level][1];
				this.frameCount = sizes[this.kind][this.level][0];

				this.mapX = ((this.posX + this.frame) * 16);
				this.mapY = ((this.posY + this.frameCount) * 16);
			}
			break;
		case 5: // 桌椅
			// Seat count picks a tableSizes row: 2 seats give 4 by 1, 4 seats 4 by 2, 6 seats 4 by
			// 3; other counts below 7 fall back to 4 by 1.
			int[] sizeIndex = { 0, 0, 0, 0, 1, 0, 2 };

			this.frame = tableSizes[sizeIndex[this.count]][0];
			this.frameCount = tableSizes[sizeIndex[this.count]][1];
			this.children = new Vector();

			// One index-1 cell past the far edge and one index-2 cell in the row before posY, both
			// at the middle column; 4 seats at (2,3) give (4,5) and (4,2).
			Cell cell2 = new Cell(this.posX + this.frame / 2, this.posY + this.frameCount);
			cell2.index = 1;
			this.children.add(cell2);
			Cell cell3 = new Cell(this.posX + this.frame / 2, this.posY - 1);
			cell3.index = 2;
			this.children.add(cell3);

			this.mapX = (this.posX * 16);
			this.mapY = (this.posY * 16);
			break;
		default:
			break;
		}
	}

	//绘制角色
	@Override
	public final void paint(Graphics graphics, int x, int y) {
		int scrollX;
		int scrollY;
		int guestAnim;
	    // The debug grid outlines every cell canPlace checks, one row beyond each end of the
	    // footprint, as blue diamonds.
	    if (this.showGrid) {
	        // paint grid
	        for (int col = posX; col < posX + frame; col++) {
	            for (int row = posY - 1; row < posY + frameCount + 1; row++) {

	                int x0 = (col * 16) + (row * 16);
	                int y0 = -((col * 16) - (row * 16)) / 2;

	                int x1 = x0 + 16;        // 中点
	                int y1 = y0 - 8;

	                int x2 = x0 + 8 * 4;     // 右点
	                int y2 = y0 + 8;

	                //线
	                graphics.setColor(0xff);
	                graphics.drawLine(x0 + x, y0 + y, x1 + x, y1 + y);
	                graphics.drawLine(x1 + x, y1 + y, x2 + x, y0 + y);
	                graphics.drawLine(x0 + x, y0 + y, x1 + x, y2 + y);
	                graphics.drawLine(x1 + x, y2 + y, x2 + x, y0 + y);
	                graphics.drawLine(x0 + x, y0 + y, x2 + x, y0 + y);

	                graphics.drawLine(x1 + x, y1 + y, x1 + x, y2 + y);

	                //内部
	                graphics.fillTriangle(x0 + x, y0 + y, x1 + x, y1 + y, x1 + x, y2 + y);
	                graphics.fillTriangle(x2 + x, y0 + y, x1 + x, y1 + y, x1 + x, y2 + y);
	            }
	        }
	    }
		// Screen x is mapX + mapY and screen y is half of mapY - mapX; mapX 96, mapY 176 lands at
		// (272, 40).
		scrollX = this.mapX + this.mapY;
		scrollY = -(this.mapX - this.mapY) / 2;
		this.animation.paint(graphics, scrollX + x, scrollY + y, this.direction);
		if (this.kind == 5) {
			this.effectTick += 1;
			int seat = 0;
			for (seat = 0; seat < this.guests.length; seat++)
				if (this.guests[seat] != null) {
					// A new SpriteAnimator is built per seated guest on every paint, keyed by
					// names[variant], so variant must be below 8.
					SpriteAnimator animator = new SpriteAnimator(this.names[this.guests[seat].variant]);

					// Even seats use animation 4 and odd seats 6, except the last pair, which uses
					// 3 and 5; a 4-seat table gives 4, 6, 3, 5 for seats 0 to 3.
					if (seat % 2 == 0) {
						guestAnim = 4;
						if (seat == this.count - 2)
							guestAnim = 3;
					} else {
						guestAnim = 6;
						if (seat == this.count - 1)
							guestAnim = 5;
					}
					animator.setAnimation(guestAnim);
					animator.paint(graphics, scrollX + x + this.offsets[this.count][seat][0], scrollY + y + this.offsets[this.count][seat][1], 0);
					// The icon is the 12 by 12 cell of GameSystem.lian at effectFrame, drawn 60
					// pixels above the seat and shifted by effectTick % 2.
					if (this.showEffect) {
						GameSystem.myDrawImage(graphics, GameSystem.lian, this.effectFrame * 12, 0, 12, 12, 0,
								scrollX + x + this.offsets[this.count][seat][0], scrollY + y + this.offsets[this.count][seat][1] - 60 + this.effectTick % 2, 0);
					}
				}
		}
		// With a non-empty path the cashier draws sprite at its first child cell with animation 1
		// and its own facing; cell (2,7) projects to (144, 40).
		if ((this.kind == 1) && (this.path != null) && (this.path.size() > 0)) {
			SpriteAnimator animator = new SpriteAnimator(this.names[this.sprite.variant]);
			Cell cell = (Cell) this.children.firstElement();
			scrollX = cell.x * 16 + cell.y * 16;
			scrollY = -(cell.x * 16 - cell.y * 16) / 2;

			guestAnim = 1;
			animator.setAnimation(guestAnim);
			animator.paint(graphics, x + scrollX, y + scrollY, this.direction);
			if (this.showEffect) {
				this.effectTick += 1;
				if (this.direction == 1)
					GameSystem.myDrawImage(graphics, GameSystem.lian, this.effectFrame * 12, 0, 12, 12, 0, x + scrollX - 10, y + scrollY - 60 + this.effectTick % 2, 0);
				else
					GameSystem.myDrawImage(graphics, GameSystem.lian, this.effectFrame * 12, 0, 12, 12, 0, x + scrollX + 2, y + scrollY - 60 + this.effectTick % 2, 0);
			}
			// The popup draws the upnum glyph at sheet x 120 left of the number, then one 12-pixel
			// glyph per digit; qianupnum 35 uses sheet x 36 and 60 at numX and numX + 12.
			if (GameSystem.qianupFlag) {
				int numX = x + scrollX - 10;
				int numY = y + scrollY - 70;
				if (this.direction == 1) {
					numX = x + scrollX + 10;
				}

				char[] digits = String.valueOf(GameSystem.qianupnum).toCharArray();

				GameSystem.myDrawImage(graphics, GameSystem.upnum, 120, 0, 12, 15, 0, numX - 12, numY - 15 + GameSystem.qianupDelay, 0);
				for (int i = 0; i < digits.length; i++) {
					GameSystem.myDrawImage(graphics, GameSystem.upnum, (digits[i] - '0') * 12, 0, 12, 15, 0, numX + i * 12, numY - 15 + GameSystem.qianupDelay, 0);
				}

				if (GameSystem.isShuangBei) {
					GameSystem.myDrawImage(graphics, GameSystem.X2, 0, 0, 28, 15, 0, numX + digits.length * 8 + 20, numY - 15 + GameSystem.qianupDelay, 0);
				}
				// The delay drops by one per paint, so the popup rises a pixel each frame while
				// the flag is set.
				GameSystem.qianupDelay--;
			}
		}
	}

	//判断是否能放置角色
	public final boolean canPlace(TileMap map) {
		// Each footprint column is checked from one row before posY to one row past the depth, and
		// off-map cells count as blocked; the break exits only the inner loop, but free never
		// returns to true.
		boolean free = true;
		for (int col = this.posX; col < this.posX + this.frame; col++) {
			for (int row = this.posY - 1; row < this.posY + this.frameCount + 1; row++) {
				if (map.isBlocked(col, row)) {
					free = false;
					break;
				}
			}
		}
		return free;
	}

	//获取角色绘制坐标X，Y
	public final int getDrawX() {
		// Facing 1 subtracts the footprint first: mapX 96, mapY 176 with footprint 3 by 6 gives
		// (128, 16).
		return direction == 0 ? (mapX + mapY) : (mapX- frame * 16 + mapY - frameCount * 16);
	}
	public final int getDrawY() {
		return direction == 0 ? -(mapX - mapY) / 2 : -((mapX - frame * 16 - mapY + frameCount * 16) / 2);
	}
	
	//获取宽度像素 getWidthPixels
	public final int getWidthPixels() {
		int w;
		// Both branches equal 16 * (frame + frameCount); a 6 by 3 footprint is 144 wide.
		if (frame >= frameCount) {
			w = 32 * frame - 16 * (frame - frameCount);
		} else {
			w = 32 * frameCount - 16 * (frameCount - frame);
		}
		return w;
	}

	//获取高度像素
	public final int getHeightPixels() {
		int h;
		// A 6 by 3 footprint gives 48; a 3 by 6 one gives 192 - 24 = 168.
		if (frame >= frameCount) {
			h = 16 * frame - 16 * frameCount;
		} else {
			h = 32 * frameCount - 8 * (frameCount - frame);
		}
		return h;
	}
}
