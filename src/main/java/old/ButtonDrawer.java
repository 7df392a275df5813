package old;

/**
 * 触屏按键: paint registers the touch rectangles of the screen every frame, pointerPressed records
 * the tap, and the input handlers of the next logic step ask what it hit. Touch codes are the
 * TOUCH_* bytes of GameSystem: -1 right soft, -2 left soft, -3 fire, -4 star, 0..3 up, down, left,
 * right, 4..10 options.
 */
public final class ButtonDrawer {
	/** 有未处理的点击; paint clears it at the start of every frame */
	public static boolean pressed;
	public static int cursorX, cursorY;
	public static boolean enabled, showButtons, needsRedraw, locked;
	// the tap made since the last logic step
	private static boolean tapped;
	private static int tapX, tapY;

	// one rectangle per code -4..10 (index code + 4) and the GameState it was registered in
	private static int[][] areas = new int[15][5];

	/**
	 * Registers the rectangle of a touch code for the current GameState.
	 */
	public static void addTouchArea(byte code, int x, int y, int w, int h) {
		int[] a = areas[code + 4];
		a[0] = x;
		a[1] = y;
		a[2] = w;
		a[3] = h;
		a[4] = GameSystem.GameState;
	}

	/**
	 * Registers a soft button for the given state: index 0 is the right soft key (-1), 1 the left
	 * soft key (-2), 2 fire (-3), 3 star (-4).
	 */
	public static void addTouchArea(int x, int y, int w, int h, int state, int index) {
		byte code = (byte) -(index + 1);
		addTouchArea(code, x, y, w, h);
		areas[code + 4][4] = state;
	}

	public static void clearButtons() {
		areas = new int[15][5];
	}

	/**
	 * A press is a tap; the release is not used.
	 */
	public static void onPointer(int x, int y, boolean down) {
		if (down) {
			tapX = x;
			tapY = y;
			tapped = true;
		}
	}

	/**
	 * Called at the start of each logic step (getKey): the tap made since the last step is what
	 * this step's handlers see, wherever it fell between them and paint, which clears it.
	 */
	public static void takeTap() {
		if (tapped) {
			cursorX = tapX;
			cursorY = tapY;
			pressed = true;
			tapped = false;
		}
	}

	private static boolean hit(int x, int y, int w, int h) {
		return pressed && cursorX >= x && cursorX < x + w && cursorY >= y && cursorY < y + h;
	}

	/**
	 * 点中了code的区域
	 */
	public static boolean isPressed(byte code) {
		int[] a = areas[code + 4];
		return a[4] == GameSystem.GameState && hit(a[0], a[1], a[2], a[3]);
	}

	public static boolean anyPressed() {
		return pressed;
	}

	/**
	 * 点中了第item项. The config, game menu and furniture popup lists register no rows, so their
	 * rows are hit-tested here as those screens draw them: a tapped row becomes the selection, and
	 * it counts when it is already the item asked for. On other screens a tap that hits no
	 * registered button is a tap on the item shown (the page, the dialogue, the pause screen).
	 */
	public static boolean isItemTouched(int item) {
		GameSystem gs = GameSystem.instance;
		int row = -1;
		int[] r;
		if (GameSystem.GameState == 102) {
			r = gs.configcaikuangxywh;
			row = rowAt(r[0], r[1], r[2], r[3], r[3] + 12, gs.configString.length);
			if (row >= 0)
				GameSystem.configSelect = row;
		} else if (GameSystem.GameState == 104) {
			r = gs.gamemenucaikuangxywh;
			row = rowAt(r[0], r[1], r[2], r[3], r[3] + 12, gs.gameMenuString.length);
			if (row >= 0)
				GameSystem.gameMenuSelect = row;
		} else if (GameSystem.GameState == 49) {
			// drawShop: the game menu's rows, row 0 left empty
			r = gs.gamemenucaikuangxywh;
			row = rowAt(r[0], r[1], r[2], r[3], r[3] + 12, gs.shopMenuString.length);
			if (row > 0)
				GameSystem.gameMenuSelect = row;
		} else if (GameSystem.GameState == 46 || GameSystem.GameState == 47) {
			// drawSave: the four slot boxes register no rows either
			r = gs.savecaikuangxywh;
			row = rowAt(r[0], r[1], r[2], r[3], r[3] + 12, 4);
			if (row >= 0)
				GameSystem.saveSelect = row;
		} else if (GameSystem.GameState == 44 && GameSystem.chaijiajuTiShiFlag) {
			// drawChaiJiaJu: the popup box is centred, its rows erjikuangwh[1] + 1 apart
			r = gs.erjikuangwh;
			int n = gs.chaijiajustring.length;
			row = rowAt((GameSystem.screenWidth - r[0] + 4) / 2 + 2,
					(GameSystem.screenHeight - (r[1] + 2) * n + 2) / 2 + 2, r[0], r[1], r[1] + 1, n);
			if (row >= 0)
				GameSystem.erjiSelect = row;
		} else if (GameSystem.GameState == 43 && !GameSystem.yanshiFlag) {
			// drawJiaJu: the catalogue's tabs (U_12) at (53, 47 + 50k), 96x50; a tapped tab
			// becomes jiajuLabel, which jiaJuInput then resyncs to
			row = rowAt(53, 47, 96, 50, 50, gs.strLabel.length);
			if (row >= 0)
				GameSystem.jiajuLabel = row;
		} else if (GameSystem.GameState == 40) {
			// drawShiCai: the ingredient rows; behind the quantity panel they take no tap
			r = gs.caikuangxywh;
			if (!GameSystem.maiCaiFlag)
				row = rowAt(r[0], r[1], r[2], r[3], r[3] + 3, gs.cainame.length);
			if (row >= 0)
				GameSystem.caiSelect = row;
		} else if (GameSystem.GameState == 41 && GameSystem.yanfaTiShiFlag == 1) {
			// drawYanFa: the upgrade popup's rows, erjikuangwh[1] + 1 apart
			r = gs.erjikuangwh;
			row = rowAt(gs.yanfacaikuangxywh[0] - r[0] / 2 + 2, gs.yanfacaikuangxywh[1] + 22, r[0], r[1],
					r[1] + 1, gs.yanfatishistring.length);
			if (row >= 0)
				GameSystem.erjiSelect = row;
		} else if (GameSystem.GameState == 45 && gs.eventSta == 1) {
			// drawShiJian: the event's options, shijianbuttonkuangxywh[3] + 1 apart; as with the
			// keys, a "B3" event's last option (the guard) is out of reach without a guard
			r = gs.shijianbuttonkuangxywh;
			int n = gs.nowEvent.slotCount;
			if (gs.nowEvent.tag.equals("B3") && MenuItem.counts[5] == 0)
				n--;
			row = rowAt(r[0], r[1], r[2], r[3], r[3] + 1, n);
			if (row >= 0)
				GameSystem.shijianSelect = row;
		} else {
			for (int c = -4; c <= 10; c++) {
				if (isPressed((byte) c))
					return false;
			}
			return pressed;
		}
		return row == item;
	}

	private static int rowAt(int x, int y, int w, int h, int step, int n) {
		for (int i = 0; i < n; i++) {
			if (hit(x, y + step * i, w, h))
				return i;
		}
		return -1;
	}

	/**
	 * The begin menu's icon column (drawBegin). closed (firstTime or xiaban) shows items 2..5, 49
	 * apart; otherwise items 0, 1, 2 and 6 show, 53 apart. The item tapped becomes
	 * gamebeginmenuSelect.
	 */
	public static boolean isMenuTouched(boolean closed) {
		int[] r = GameSystem.instance.gamemenuxywh;
		for (int i = 0; i < 7; i++) {
			int y;
			if (closed) {
				if (i < 2 || i == 6)
					continue;
				y = r[1] + (i - 1) * 49;
			} else {
				if (i > 2 && i < 6)
					continue;
				y = r[1] + (i == 6 ? 4 : i + 1) * 53;
			}
			if (hit(r[0], y, r[2], r[3])) {
				GameSystem.gamebeginmenuSelect = i;
				return true;
			}
		}
		return false;
	}
}
