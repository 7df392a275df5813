package old;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public class GameSystem extends Canvas implements Runnable {

	public static int GameState;
	static Vector jiaJuVector;
	static Vector peopleVector;
	static int saveSelect;
	static int yanfaSelect;
	static int yuangongSelect;
	public static int screenWidth = 640;
	public static int screenHeight = 360;

	/**
	 * One text line is the font height plus 2 px of spacing; dialog and credit layout step by
	 * this.
	 */
	public static final int wordHeight = GameSystem.sysFont.getHeight() + 2;

	private static int Key_State_Store = 0x0;
	private static int Cur_KeyState = 0x0;

	public static int GameStateBack = 101; // 上一个状态
	public static int dituscrX = 0;
	public static int dituscrY = 0;
	static int guanSelect = 0;
	static int gamebeginmenuSelect = 0;
	public static boolean teachStage = false;
	static int caiSelect = 0;
	static int gameMenuSelect = 0;
	static int msgButNum = 0;
	static boolean qianupFlag = false;
	static int[] caiNumArray = { 100, 100, 100, 100 };
	static int renqi = 0;
	static int shiZhen = 10;
	static int fenZhen = 0;
	static int dengJi = 0;
	static int[] caiNum = { 100, 95, 90, 85, 80, 70, 70, 70 };
	// 每关过关所需的金钱和人气
	static int[][] guoGuanShuZhi = { { 300000, 500 }, { 500000, 800 },
			{ 800000, 1000 }, { 1000000, 1200 }, { 2000000, 1500 },
			{ 5000000, 2000 }, { 10000000, 2400 }, { 20000000, 3000 } };
	static boolean yanshiFlag = false;
	int[] arrMovieYH;
	Image arrow;
	boolean isTongGuan;
	int jiajuSelect;
	TileMap myMap;
	int nowNum;
	int nowYuan;
	boolean stageNameFlag;
	String[] strOPED;
	public int[] tiaoCount;
	Image worldmap;
	int yanshiDelay;
	int arrowFrame;
	boolean saveTiShi;
	int[] yanshitalkxywh;
	boolean playerSay;
	int[] shijianbigkuangxywh;
	int yuangongLabel;
	boolean msgCenter;
	boolean kaiguanFlag;
	boolean firstTime;
	boolean xiaban;
	int mapScreenX;
	int mapScreenY;
	String strOP;
	int opedY;
	int movieDelay;
	int huapage;
	int huanowpage;
	Vector paintVector;
	int jiantoufangxiang;
	boolean movieFlag;
	boolean clearFlag;
	boolean isShow;
	int stage;
	int yanshiStep;
	int yanshismallStep;
	String[] yanshiString;
	String[] stageName;
	boolean isNewGame;
	boolean[] havedang;
	int maxDengJi;

	/**
	 * Resets per-stage state: the clock goes back to 10 and 0, material stock follows the level
	 * table, and daily stats are zeroed.
	 */
	private void newStage() {
		xiaban = false;
		kaiguanFlag = false;
		qianupFlag = false;
		jiajuSelect = 0;
		yuangongSelect = 0;
		caiSelect = 0;
		yanfaSelect = 0;
		shiZhen = 10;
		fenZhen = 0;
		for (int i = 0; i < caiNumArray.length; i++) {
			// dengJi must be 0 to 7 to index caiNum; e.g. dengJi 5 gives every material slot 70.
			caiNumArray[i] = caiNum[dengJi];
		}
		for (int i = 0; i < DayStats.counts.length; i++) {
			DayStats.counts[i] = 0;
		}
		for (int i = 0; i < DayStats.amounts.length; i++) {
			DayStats.amounts[i] = 0;
		}
	}

	// 材料不足时返回 true
	private boolean noCaiLiao(Recipe recipe) {
		boolean lacking = false;
		for (int i = 0; i < caiNumArray.length; i++) {
			// The first short material is enough, so the scan stops there.
			if (recipe.materials[i] > caiNumArray[i]) {
				lacking = true;
				break;
			}
		}
		return lacking;
	}

	private boolean noCaiLiao(Recipe recipe, int amount) {
		boolean lacking = false;
		for (int i = 0; i < caiNumArray.length; i++) {
			// Example: 3 per unit times 40 units is 120, more than 100 in stock, so this is
			// lacking. recipe.materials needs at least as many entries as caiNumArray.
			if (recipe.materials[i] * amount > caiNumArray[i]) {
				lacking = true;
				break;
			}
		}
		return lacking;
	}

	private void paintJiaPaiXu() {
		paintVector.removeAllElements();
		for (int i = 0; i < jiaJuVector.size(); i++) {
			MapItem item = (MapItem) jiaJuVector.elementAt(i);
			insert(paintVector, item);
		}
	}

	/**
	 * Furniture goes in before people. When excludeHidden is set, people of type 5 are left out.
	 */
	private void paintPaiXu(boolean excludeHidden) {
		int i = 0;
		paintVector.removeAllElements();
		for (int k = 0; k < jiaJuVector.size(); k++) {
			MapItem item = (MapItem) jiaJuVector.elementAt(k);
			insert(paintVector, item);
		}
		for (; i < peopleVector.size(); i++) {
			Person person = (Person) peopleVector.elementAt(i);
			if (!excludeHidden || person.type != 5) {
				insert(paintVector, person);
			}
		}
	}

	private void playInput() {
		if (movieFlag) {
			for (int i = 0; i < jiaJuVector.size(); i++) {
				((MapItem) jiaJuVector.elementAt(i)).update();
			}
			for (int i = 0; i < peopleVector.size(); i++) {
				((Person) peopleVector.elementAt(i)).update();
			}
			paintPaiXu(false);
			eventLogic();
			creatGuKe();
			// The letterbox bars grow 4 px per frame until arrMovieYH[1] reaches a third of the
			// height, e.g. 120 px after 30 frames on a 360 px screen.
			if (arrMovieYH[1] < screenHeight / 3) {
				arrMovieYH[0] -= 4;
				arrMovieYH[1] += 4;
				return;
			}
			// The skip keys or touch jump straight to the end below; otherwise the movie ends once
			// the whole text block has scrolled above arrMovieYH[0] and movieDelay has run out.
			// Both endings repeat the same reset steps, so change them together.
			if (opedY < screenHeight - wordHeight) {
				if (!testKeyDown(524288) && !testKeyDown(32768)
						&& !Active.isPressed((byte) -1)) {
					if (opedY + (wordHeight + 1) * strOPED.length <= arrMovieYH[0]) {
						movieDelay--;
						if (movieDelay <= 0) {
							movieFlag = false;
							if (teachStage) {
								clearGame();
								loadGuanImage();
								stage = 0;
								dengJi = 0;
								renqi = 0;
								teachStage = false;
								GameState = 4;
								clearFlag = false;
								msgCenter = true;
								Recipe.current = null;
								for (int i = 0; i < Recipe.all.size(); i++) {
									Recipe recipe = (Recipe) Recipe.all.elementAt(i);
									recipe.count = 0;
									Recipe.store(recipe, i);
								}
							}
							// After the final stage, stage and dengJi stay at 7 and no new-stage
							// box opens.
							if (isTongGuan) {
								stage = 7;
								dengJi = 7;
								return;
							}
							stage = 0;
							dengJi = 0;
							msgBox("\u5f00\u542f\u65b0\u5173\u5361\uff1a "
									+ stageName[stage], GameState, GameState,
									1, true);
							guanSelect = stage;
							return;
						}
					}
					return;
				}
				movieFlag = false;
				if (teachStage) {
					clearGame();
					loadGuanImage();
					stage = 0;
					dengJi = 0;
					renqi = 0;
					teachStage = false;
					GameState = 4;
					clearFlag = false;
					msgCenter = true;
					Recipe.current = null;
					for (int i = 0; i < Recipe.all.size(); i++) {
						Recipe recipe = (Recipe) Recipe.all.elementAt(i);
						recipe.count = 0;
						Recipe.store(recipe, i);
					}
					if (isTongGuan) {
						stage = 7;
						dengJi = 7;
						return;
					}
					stage = 0;
					dengJi = 0;
					msgBox("\u5f00\u542f\u65b0\u5173\u5361\uff1a "
							+ stageName[stage], GameState, GameState, 1, true);
					guanSelect = stage;
					return;
				}
			}
			return;
		}
		if (yanshiFlag) {
			// 教学对话翻页
			if (testKeyDown(32768) || Active.isItemPressed(0)) {
				// Each press turns one page. When huanowpage reaches huapage the step advances and
				// the next text is laid out. Player lines use a box two line heights narrower.
				switch (yanshiStep) {
				case 7:
				case 8:
				case 9:
				case 10:
					huanowpage++;
					if (huanowpage >= huapage) {
						huanowpage = 0;
						yanshiFlag = true;
						yanshiStep++;
						// In these runs, even steps are the player's lines.
						playerSay = yanshiStep % 2 == 0;
						int boxWidth = playerSay ? shijianbigkuangxywh[2]
								- wordHeight * 2 : yanshitalkxywh[2];
						duihuaChuLi(yanshiString[yanshiStep], boxWidth,
								yanshitalkxywh[3]);
					}
					break;
				case 11:
					huanowpage++;
					if (huanowpage >= huapage) {
						huanowpage = 0;
						yanshiStep = 12;
						yanshiFlag = false;
						// This hands control to menu state 39 with an item already selected, and
						// the tutorial waits at step 12.
						GameState = 39;
						gamebeginmenuSelect = 1;
						playerSay = false;
					}
					break;
				case 13:
				case 14:
					huanowpage++;
					if (huanowpage >= huapage) {
						huanowpage = 0;
						yanshiFlag = true;
						yanshiStep++;
						playerSay = yanshiStep % 2 == 0;
						int boxWidth = playerSay ? shijianbigkuangxywh[2]
								- wordHeight * 2 : yanshitalkxywh[2];
						duihuaChuLi(yanshiString[yanshiStep], boxWidth,
								yanshitalkxywh[3]);
					}
					break;
				case 15:
					huanowpage++;
					if (huanowpage >= huapage) {
						huanowpage = 0;
						yanshiStep = 16;
						yanshiFlag = false;
						GameState = 39;
						gamebeginmenuSelect = 0;
						playerSay = false;
					}
					break;
				case 17:
					huanowpage++;
					if (huanowpage >= huapage) {
						huanowpage = 0;
						yanshiFlag = true;
						yanshiStep++;
						playerSay = true;
						int boxWidth = shijianbigkuangxywh[2] - wordHeight * 2;
						duihuaChuLi(yanshiString[yanshiStep], boxWidth,
								yanshitalkxywh[3]);
					}
					break;
				case 18:
					huanowpage++;
					if (huanowpage >= huapage) {
						huanowpage = 0;
						yanshiFlag = true;
						playerSay = false;
						yanshiStep++;
						duihuaChuLi(yanshiString[yanshiStep],
								yanshitalkxywh[2], yanshitalkxywh[3]);
						xiabanTeach();
						gamebeginmenuSelect = 3;
						isShow = false;
					}
					break;
				case 27:
					huanowpage++;
					if (huanowpage >= huapage) {
						huanowpage = 0;
						yanshiFlag = true;
						yanshiStep++;
						playerSay = true;
						int boxWidth = shijianbigkuangxywh[2] - wordHeight * 2;
						duihuaChuLi(yanshiString[yanshiStep], boxWidth,
								yanshitalkxywh[3]);
					}
					break;
				case 28:
					huanowpage++;
					if (huanowpage >= huapage) {
						// These delays (24, 60, 240 frames) time the automatic steps 29, 32 and 36
						// below.
						yanshiDelay = 24;
						huanowpage = 0;
						yanshiFlag = false;
						yanshiStep++;
						playerSay = false;
					}
					break;
				case 30:
					huanowpage++;
					if (huanowpage >= huapage) {
						huanowpage = 0;
						yanshiFlag = true;
						yanshiStep++;
						playerSay = true;
						int boxWidth = shijianbigkuangxywh[2] - wordHeight * 2;
						duihuaChuLi(yanshiString[yanshiStep], boxWidth,
								yanshitalkxywh[3]);
					}
					break;
				case 31:
					huanowpage++;
					if (huanowpage >= huapage) {
						yanshiDelay = 60;
						huanowpage = 0;
						yanshiFlag = false;
						yanshiStep++;
						playerSay = false;
					}
					break;
				case 34:
					huanowpage++;
					if (huanowpage >= huapage) {
						huanowpage = 0;
						yanshiFlag = true;
						yanshiStep++;
						playerSay = true;
						int boxWidth = shijianbigkuangxywh[2] - wordHeight * 2;
						duihuaChuLi(yanshiString[yanshiStep], boxWidth,
								yanshitalkxywh[3]);
					}
					break;
				case 35:
					huanowpage++;
					if (huanowpage >= huapage) {
						yanshiDelay = 240;
						huanowpage = 0;
						yanshiFlag = false;
						yanshiStep++;
						playerSay = false;
					}
					break;
				case 37:
					huanowpage++;
					if (huanowpage >= huapage) {
						huanowpage = 0;
						yanshiFlag = true;
						yanshiStep++;
						playerSay = true;
						int boxWidth = shijianbigkuangxywh[2] - wordHeight * 2;
						duihuaChuLi(yanshiString[yanshiStep], boxWidth,
								yanshitalkxywh[3]);
					}
					break;
				case 38:
					huanowpage++;
					if (huanowpage >= huapage) {
						huanowpage = 0;
						yanshiFlag = false;
						// This jumps past steps 39 to 44.
						yanshiStep = 45;
						playerSay = false;
					}
					break;
				case 40:
					huanowpage++;
					if (huanowpage >= huapage) {
						huanowpage = 0;
						yanshiFlag = true;
						yanshiStep++;
						playerSay = true;
						int boxWidth = shijianbigkuangxywh[2] - wordHeight;
						duihuaChuLi(yanshiString[yanshiStep], boxWidth,
								yanshitalkxywh[3]);
					}
					break;
				case 42:
					huanowpage++;
					if (huanowpage >= huapage) {
						huanowpage = 0;
						yanshiStep++;
						yanshismallStep = 0;
						// This opens state 42 with entry 27 preselected so the tutorial can point
						// at it.
						GameState = 42;
						yuangongSelect = 27;
						nowYuan = 27;
						yuangongLabel = 5;
						nowNum = 0;
						yanshiFlag = false;
						gamebeginmenuSelect = 2;
						playerSay = false;
					}
					break;
				case 43:
					huanowpage++;
					if (huanowpage >= huapage) {
						huanowpage = 0;
						yanshiFlag = false;
						yanshiStep++;
						playerSay = false;
						int boxWidth = shijianbigkuangxywh[2] - wordHeight;
						duihuaChuLi(yanshiString[yanshiStep], boxWidth,
								yanshitalkxywh[3]);
					}
					break;
				case 44:
					huanowpage++;
					if (huanowpage >= huapage) {
						huanowpage = 0;
						yanshiFlag = false;
						yanshiStep++;
						playerSay = false;
						int boxWidth = shijianbigkuangxywh[2] - wordHeight;
						duihuaChuLi(yanshiString[yanshiStep], boxWidth,
								yanshitalkxywh[3]);
					}
					break;
				default:
					break;
				}
			}
		} else {
			// 地图滚动
			jiantoufangxiang = 0;
			// Scrolling is 16 px per frame. Y stays between screenHeight - map height and 0, and X
			// keeps an 80 px margin at both ends. The single | evaluates both key and touch.
			if (testKeyKeep(4096) | Active.isPressed((byte) 1)) {
				if (dituscrY >= screenHeight - myMap.getPixelHeight() + 16) {
					dituscrY -= 16;
				}
				jiantoufangxiang = 2;
			} else if (testKeyKeep(2048) | Active.isPressed((byte) 0)) {
				if (dituscrY <= -16) {
					dituscrY += 16;
				}
				jiantoufangxiang = 1;
			} else if (testKeyKeep(16384) | Active.isPressed((byte) 3)) {
				if (dituscrX >= screenWidth - myMap.getPixelWidth() + 80) {
					dituscrX -= 16;
				}
				jiantoufangxiang = 4;
			} else if (testKeyKeep(8192) | Active.isPressed((byte) 2)) {
				if (dituscrX <= -80) {
					dituscrX += 16;
				}
				jiantoufangxiang = 3;
			}
			testKeyDown(32768);
			// Precedence makes this (key | touch) && yanshiStep != 26, so at step 26 neither input
			// opens menu state 39.
			if (testKeyDown(524288) | Active.isPressed((byte) -1)
					&& yanshiStep != 26) {
				gamebeginmenuSelect = 0;
				GameState = 39;
			}
			if (testKeyDown(262144) | Active.isPressed((byte) -2)) {
				if (!teachStage) {
					GameState = 104;
					gameMenuSelect = 0;
					clearKey();
				} else {
					msgBox("\u6559\u5b66\u5173\u4e0d\u80fd\u8fdb\u884c\u6b64\u64cd\u4f5c",
							GameState, GameState, 1, true);
				}
			}
			if (testKeyDown(131072)) {
				// dengJi indexes the goal table too; e.g. dengJi 2 shows 800000 money and 1000
				// popularity.
				String goalText = "\u672c\u5173\u76ee\u6807|\u91d1\u94b1\uff1a"
						+ guoGuanShuZhi[dengJi][0] + "|\u4eba\u6c14\uff1a"
						+ guoGuanShuZhi[dengJi][1];
				msgCenter = true;
				msgBox(goalText, GameState, GameState, 1, true);
			}
			if (testKeyDown(2) || Active.isPressed((byte) 4)) {
				if (!teachStage) {
					GameState = 49;
					GameStateBack = 3;
					gameMenuSelect = 0;
				} else {
					msgBox("\u6559\u5b66\u5173\u4e0d\u80fd\u8fdb\u884c\u6b64\u64cd\u4f5c",
							GameState, GameState, 1, true);
				}
			}
		}
		mapScreenX = dituscrX;
		// Map rows are addressed from mid-height, so half the map height is added to the scroll
		// offset.
		mapScreenY = dituscrY + myMap.getPixelHeight() / 2;
		if (!yanshiFlag) {
			for (int i = 0; i < jiaJuVector.size(); i++) {
				((MapItem) jiaJuVector.elementAt(i)).update();
			}
			for (int i = 0; i < peopleVector.size(); i++) {
				((Person) peopleVector.elementAt(i)).update();
			}
			paintPaiXu(false);
			eventLogic();
			creatGuKe();
			if (!firstTime && !xiaban) {
				timeLogic();
			}
			caiYanFa();
			// Only these steps count down yanshiDelay and then advance by themselves; every other
			// step waits for a key.
			if (yanshiStep != 6 && yanshiStep != 26 && yanshiStep != 29
					&& yanshiStep != 32 && yanshiStep != 33
					&& yanshiStep != 36) {
				return;
			}
			yanshiDelay--;
			if (yanshiDelay < 0) {
				// Step 32 ends with an event, step 36 starts the ending movie, and any other timed
				// step opens the next dialog page.
				if (yanshiStep == 32) {
					huanowpage = 0;
					yanshiStep++;
					GameState = 3;
					createShiJian(null, 4);
					yanshiFlag = false;
					return;
				}
				if (yanshiStep == 36) {
					yanshiDelay = 20;
					huanowpage = 0;
					yanshiStep = 40;
					// Integer division gives 640 / 3 * 2 = 426 px of wrap width.
					strOPED = breakWord(strOP, screenWidth / 3 * 2);
					arrMovieYH = new int[2];
					arrMovieYH[0] = screenHeight;
					opedY = screenHeight;
					yanshiFlag = false;
					return;
				}
				yanshiDelay = 20;
				huanowpage = 0;
				yanshiStep++;
				duihuaChuLi(yanshiString[yanshiStep], yanshitalkxywh[2],
						yanshitalkxywh[3]);
				yanshiFlag = true;
				playerSay = false;
			}
			return;
		}
	}

	public static String readString(DataInputStream stream) throws IOException {
		// The length is an unsigned short, so a string holds at most 65535 chars. Each char is
		// then read as two raw bytes, not modified UTF-8, so the writer must use writeShort plus
		// writeChars rather than writeUTF.
		int length = stream.readUnsignedShort();
		StringBuffer buffer = new StringBuffer(length);
		for (int i = 0; i < length; i++) {
			buffer.append(stream.readChar());
		}
		return buffer.toString();
	}

	private void releaseGuanImage() {
		arrowFrame = 0;
		stageNameFlag = false;
		// Dropping these references lets the images be collected between stages.
		if (worldmap != null) {
			worldmap = null;
		}
		if (arrow != null) {
			arrow = null;
		}

	}

	// 以给定对象为中心定位地图，并限制在地图范围内
	private void resetScreenXY(MapItem item) {
		// The clamps run in this order, so on a map smaller than the screen the last one wins.
		// Example: a 1280 px wide map on a 640 px screen keeps dituscrX within -576 to -64.
		dituscrY = -item.getDrawY() - screenHeight / 2;
		dituscrX = -item.getDrawX() + screenWidth / 2;
		if (dituscrY > 0) {
			dituscrY = 0;
		}
		if (dituscrY < screenHeight - myMap.getPixelHeight()) {
			dituscrY = screenHeight - myMap.getPixelHeight();
		}
		if (dituscrX > -64) {
			dituscrX = -64;
		}
		if (dituscrX < screenWidth - myMap.getPixelWidth() + 64) {
			dituscrX = screenWidth - myMap.getPixelWidth() + 64;
		}
		mapScreenX = dituscrX;
		mapScreenY = dituscrY + myMap.getPixelHeight() / 2;
	}

	public static final void restoreKey() {

		Cur_KeyState = Key_State_Store;

	}

	/**
	 * Record 1 of "cai" holds one boolean per slot followed by maxDengJi as an int; a reader must
	 * use the same order and slot count. isNewGame is cleared only when every step succeeds.
	 */
	private void saveDang() {
		try {
			RecordStore store = RecordStore.openRecordStore("cai", true);
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			DataOutputStream data = new DataOutputStream(stream);
			for (int i = 0; i < havedang.length; i++) {
				data.writeBoolean(havedang[i]);
			}
			data.writeInt(maxDengJi);
			byte[] bytes = stream.toByteArray();
			// A fresh store's first added record gets id 1, which later saves overwrite.
			if (store.getNumRecords() == 0) {
				store.addRecord(bytes, 0, bytes.length);
			} else {
				store.setRecord(1, bytes, 0, bytes.length);
			}
			data.close();
			stream.close();
			store.closeRecordStore();
			isNewGame = false;
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void saveInput() {
		// In confirm mode, -1 only cancels, and -2 overwrites the occupied slot.
		if (saveTiShi) {
			if (testKeyDown(524288) || Active.isPressed((byte) -1)) {
				saveTiShi = false;
			}
			if (testKeyDown(262144) || Active.isPressed((byte) -2)) {
				saveTiShi = false;
				// Saving is refused while firstTime is set.
				if (!firstTime) {
					saveGame(saveSelect);
					havedang[saveSelect] = true;
					saveDang();
					msgCenter = true;
					msgBox("\u5df2\u4fdd\u5b58", GameState, GameState, 1, true);
				} else {
					msgBox("\u6ca1\u6709\u5f00\u59cb\u65e0\u6cd5\u5b58",
							GameState, GameState, 1, true);
				}
			}
		} else {
			if (testKeyDown(2048) && saveSelect > 0) {
				saveSelect--;
			}
			// Slots run 0 to 3, so havedang needs at least four entries.
			if (testKeyDown(4096) && saveSelect < 3) {
				saveSelect++;
			}
			if (testKeyDown(32768) || testKeyDown(262144)
					|| Active.isPressed((byte) -2)
					|| Active.isItemPressed(saveSelect)) {
				if (havedang[saveSelect]) {
					saveTiShi = true;
					msgChuLi("\u662f\u5426\u8986\u76d6", screenWidth - 50);
					msgButNum = 2;
				} else if (!firstTime) {
					saveGame(saveSelect);
					havedang[saveSelect] = true;
					saveDang();
					msgBox("\u5df2\u4fdd\u5b58", GameState, GameState, 1, true);
				} else {
					msgBox("\u6ca1\u6709\u5f00\u59cb\u65e0\u6cd5\u5b58",
							GameState, GameState, 1, true);
				}
			}
			if (testKeyDown(524288) | Active.isPressed((byte) -1)) {
				GameState = 104;
			}
		}
	}

	/**
	 * The store is opened without create, so if "sms" does not exist yet the exception is caught
	 * and nothing is saved.
	 */
	private void saveSMS() {
		try {
			RecordStore store = RecordStore.openRecordStore("sms", false);
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			DataOutputStream data = new DataOutputStream(stream);
			for (int i = 0; i < tiaoCount.length; i++) {
				data.writeInt(tiaoCount[i]);
			}
			byte[] bytes = stream.toByteArray();
			if (store.getNumRecords() == 0) {
				store.addRecord(bytes, 0, bytes.length);
			} else {
				store.setRecord(1, bytes, 0, bytes.length);
			}
			data.close();
			stream.close();
			store.closeRecordStore();
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
