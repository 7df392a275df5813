package old;

import app.ui.SpriteWrapper;
import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

public class GameSystem extends Canvas implements Runnable {

	public static int GameState;
	static Vector eventVector;
	public static PathFinder heAI;
	static Vector jiaJuVector;
	static Vector noactpeopleVector;
	static Vector peopleVector;
	static SpriteAnimator star_act;
	private static int Cur_KeyState = 0;
	private static int Cur_KeyDownState = 0;
	private static int Cur_KeyUpState = 0;
	static Random random = new Random();
	static int shijianSelect = 0;
	static int caiSelect = 0;
	static boolean maiCaiFlag = false;
	static int msgButNum = 0;
	static int[] caiNumArray = {100, 100, 100, 100};
	public static int money = 10000;
	static int renqi = 0;
	static boolean yanshiFlag = false;
	static int loadGauge = 0;

	private SpriteWrapper CG1;

	int[] arrInfo;

	SpriteAnimator baoandajia;

	int caitempnum;
	int caitempqian;

	int loadId;

	TileMap myMap;

	StageData nowEvent;
	Guest nowEventPeople;
	int shijianbackState;

	Image shijiantouxiang;

	String[] stCG;

	int shangchengSelect;
	String[] shangchengString;

	boolean shangchengTiShi;

	boolean buyRenqi;

	int renqiSelect;
	int[][] arrRenqi;

	int[] yanshitalkxywh;

	boolean playerSay;

	int[] shijiantalkkuanglbxyw;

	int eventSta;

	int huanow;

	boolean firstTime;

	int[] caiDanJia;

	int huapage;
	int huanowpage;

	int stage;

	boolean starFlag;

	int yanshiStep;

	int yanshismallStep;

	String[] yanshiString;

	Player p1;

	int loadType;

	public int jifeiIndex;

	public boolean DXSendFlag;

	boolean loadOK;

	LoadThread myLoadThread;

	int dY;

	/**
	 * Three layers are checked in order: the confirmation prompt, the popularity tier list, then
	 * the top menu. Only one layer handles keys per call.
	 */
	private void shangchengInput() {

		if (shangchengTiShi) {
			if (testKeyDown(262144) || testKeyDown(32768)) {
				shangchengTiShi = false;
				// The confirmation reuses shangchengSelect from the top menu. It cannot change
				// while the prompt is up, because the branches are exclusive.
				switch (shangchengSelect) {
					case 0:

						if (money >= 10000) {
							money -= 10000;
							arrInfo[1] += 10000;
							for (int i = 0; i < MenuItem.entries.size(); i++) {
								MenuItem p = (MenuItem) MenuItem.entries.elementAt(i);
								if (p.selected)
									p.waitTime = 100;
							}
							msgBox("员工心情满值", GameState, GameState, 1, true);
						} else {
							msgBox("金币不够", GameState, GameState, 1, true);
						}

						break;
					case 1:

						if (money >= 50000) {
							money -= 50000;
							arrInfo[1] += 50000;
							CaiData.pendingCount = -1;
							CaiData.instance.level++;
							CaiData.fillItem(CaiData.instance, CaiData.instance.itemId);
							starFlag = true;
							star_act.reset();
							msgBox(CaiData.instance.label + "升级完成", GameState, GameState, 1, true);
							// The instance is cleared only after the message has read its label.
							CaiData.instance = null;

						} else {
							msgBox("金币不够", GameState, GameState, 1, true);
						}

						break;
					case 2:

						// Each arrRenqi row is read as {cost, popularity shown}.
						if (money >= arrRenqi[renqiSelect][0]) {
							renqi += 50;
							money -= arrRenqi[renqiSelect][0];
							arrInfo[1] += arrRenqi[renqiSelect][0];
							msgBox("提升" + arrRenqi[renqiSelect][1] + "人气", GameState, GameState, 1,
									true);
						} else {
							msgBox("金币不够", GameState, GameState, 1, true);
						}

						break;

				}
			}
			if (testKeyDown(524288)) {
				shangchengTiShi = false;
			}

		} else if (buyRenqi) {
			if (testKeyDown(2048) && renqiSelect > 0) {
				renqiSelect--;
			}
			if (testKeyDown(4096) && renqiSelect < arrRenqi.length - 1) {
				renqiSelect++;
			}

			if (testKeyDown(32768)) {
				shangchengTiShi = true;
				msgChuLi("扣除" + arrRenqi[renqiSelect][0] + "金币得" + arrRenqi[renqiSelect][1] + "人气", 240);
				msgButNum = 2;
			}
			if (testKeyDown(524288)) {
				buyRenqi = false;
				renqiSelect = 0;
			}

		} else {
			if (testKeyDown(2048) && shangchengSelect > 0) {
				shangchengSelect--;
			}
			if (testKeyDown(4096) && shangchengSelect < shangchengString.length - 1) {
				shangchengSelect++;
			}

			if (testKeyDown(524288)) {
				GameState = 3;

			}

			if (testKeyDown(32768) || testKeyDown(262144)) {
				switch (shangchengSelect) {
					case 0:
						if (checkXinqingMax()) {
							msgBox("员工心情已满", GameState, GameState, 1, true);
						} else {
							shangchengTiShi = true;
							msgChuLi("扣除10000金币员工心情满", 240);
							msgButNum = 2;
						}
						break;
					case 1:
						// The instant upgrade is offered only while CaiData.instance is set.
						if (CaiData.instance != null) {
							shangchengTiShi = true;
							msgChuLi("扣除50000金币立刻完成菜品升级", 240);
							msgButNum = 2;
						} else {
							msgBox("没有正在升级的菜", GameState, GameState, 1, true);
						}
						break;
					case 2:
						buyRenqi = true;
						renqiSelect = 0;
						break;
				}
			}

		}
	}

	private void shiCaiInput() {

		// Tutorial step 16 shows its hint once; yanshismallStep 1 stops it from repeating.
		if (yanshiStep == 16 && yanshismallStep == 0) {
			msgBox("购买任意食材至少100单位，点击确认键。", GameState, GameState, 1, true);
			yanshismallStep = 1;
		}

		if (maiCaiFlag) {
			if (testKeyDown(8192) || ButtonDrawer.isButtonTouched((byte) 2) || testKeyKeep(8192)) {
				// Subtracts only from 5 upward, so the quantity never goes negative.
				if (caitempnum >= 5) {
					caitempnum -= 5;
				}
				// The price is recomputed after every change. For example, 200 units at a unit
				// price of 3 gives 600.
				caitempqian = caitempnum * caiDanJia[caiSelect];
			}
			if (testKeyDown(16384) || ButtonDrawer.isButtonTouched((byte) 3) || testKeyKeep(16384)) {
				if (caitempnum < 990) {
					caitempnum += 5;
				}
				caitempqian = caitempnum * caiDanJia[caiSelect];
			}

			if (testKeyDown(4096)) {
				// Subtracts only above 100, so the quantity never goes negative.
				if (caitempnum > 100)
					caitempnum -= 100;
				caitempqian = caitempnum * caiDanJia[caiSelect];
			}
			if (testKeyDown(2048)) {
				if (caitempnum < 1000)
					caitempnum += 100;

				caitempqian = caitempnum * caiDanJia[caiSelect];
			}

			if ((testKeyDown(32768) || testKeyDown(262144))
					| ButtonDrawer.isButtonTouched((byte) -2) || ButtonDrawer.isItemTouched(caiSelect)) {
				if (money >= caitempqian) {
					if (yanshiStep == 16) {
						// Tutorial step 16 accepts only purchases of at least 100 units, then
						// advances to step 17 and shows its line.
						if (caitempnum >= 100) {
							yanshismallStep = 2;
							money -= caitempqian;
							arrInfo[0] += caitempqian;
							caiNumArray[caiSelect] += caitempnum;
							maiCaiFlag = false;

							GameState = 3;
							yanshiStep++;
							huanowpage = 0;
							duihuaChuLi(yanshiString[yanshiStep], yanshitalkxywh[2], yanshitalkxywh[3]);
							yanshiFlag = true;
							playerSay = false;

						} else {
							msgBox("请至少购买100个食材", GameState, GameState, 1, true);
						}
					} else {
						money -= caitempqian;
						arrInfo[0] += caitempqian;
						caiNumArray[caiSelect] += caitempnum;
						maiCaiFlag = false;
					}
				} else {
					msgBox("金币不够", GameState, GameState, 1, true);
				}
			}
			if (testKeyDown(524288) || ButtonDrawer.isButtonTouched((byte) -1)) {
				maiCaiFlag = false;
			}

		} else {

			if (testKeyDown(2048) && caiSelect > 0) {
				caiSelect--;
				caitempnum = 0;
				caitempqian = 0;
			}
			// Only indices 0 to 3 are used, matching the four entries of caiNumArray. Changing the
			// selection clears the pending quantity and price.
			if (testKeyDown(4096) && caiSelect < 3) {
				caiSelect++;
				caitempnum = 0;
				caitempqian = 0;

			}

			if ((testKeyDown(32768) || testKeyDown(262144))
					| ButtonDrawer.isButtonTouched((byte) -2) || ButtonDrawer.isItemTouched(caiSelect)) {
				if (yanshiStep == 16) {
				}
				maiCaiFlag = true;
				caitempnum = 0;
				caitempqian = 0;

			}
			// During step 16, leaving is refused until the purchase has set yanshismallStep to 2.
			if (testKeyDown(524288) || ButtonDrawer.isButtonTouched((byte) -1)) {
				if (yanshiStep == 16) {
					if (yanshismallStep == 2) {
					} else {
						msgBox("请购买至少100个食材", GameState, GameState, 1, true);
					}
				} else {
					GameState = 39;
				}

			}

		}
	}

	private void shiJianInput() {
		if (eventSta == 0) {
			if (testKeyDown(32768) || ButtonDrawer.isItemTouched(0)) {
				huanow++;
				// Reaching itemCount switches to the choice state. huanow is reset to 0 so state 2
				// starts from the first option line.
				if (huanow >= nowEvent.itemCount) {
					eventSta = 1;
					huanow = 0;
				} else {
					duihuaChuLi(nowEvent.getItemName(huanow), shijiantalkkuanglbxyw[2]);
					shijiantouxiang = nowEvent.getImage(huanow);
				}
			}

		} else if (eventSta == 1) {
			if (testKeyDown(2048)) {
				if (shijianSelect > 0) {
					shijianSelect--;
				}
			}

			if (testKeyDown(4096)) {

				// For event "B3" while MenuItem.counts[5] is 0, the last slot cannot be reached.
				// For example, with slotCount 3 the cursor stops at index 1.
				if (nowEvent.tag.equals("B3") && MenuItem.counts[5] == 0) {
					if (shijianSelect < nowEvent.slotCount - 2) {
						shijianSelect++;
					}
				} else {
					if (shijianSelect < nowEvent.slotCount - 1) {

						shijianSelect++;
					}
				}

			}

			if (testKeyDown(32768) || ButtonDrawer.isItemTouched(shijianSelect)) {

				nowEvent.stageIndex = shijianSelect;
				if (nowEvent.parseBranches()) {

					// nextInt() % 2 gives -1, 0 or 1, and abs folds that to 0 or 1. This is a
					// valid index into optionCounts, which state 2 reads when dualMode is set.
					nowEvent.selected = Math.abs(random.nextInt() % 2);

				}

				duihuaChuLi(nowEvent.getOptionText(huanow), shijiantalkkuanglbxyw[2]);
				shijiantouxiang = nowEvent.getItemImage(huanow);
				eventSta = 2;

				if ((nowEvent.code == 8 && nowEvent.stageIndex == 2)
						|| (nowEvent.code == 13 && nowEvent.stageIndex == 0)) {
					paintPaiXu(true);

				}

			}

		} else if (eventSta == 2) {
			if (testKeyDown(32768) || ButtonDrawer.isItemTouched(0)) {
				huanow++;
				if (nowEvent.dualMode) {
					if (huanow >= nowEvent.optionCounts[nowEvent.selected]) {
						eventSta = 3;

						huanow = 0;
					} else {
						duihuaChuLi(nowEvent.getOptionText(huanow), shijiantalkkuanglbxyw[2]);
						shijiantouxiang = nowEvent.getItemImage(huanow);
					}

				} else {
					if (huanow >= nowEvent.singleCount) {
						eventSta = 3;

						huanow = 0;
					} else {
						duihuaChuLi(nowEvent.getOptionText(huanow), shijiantalkkuanglbxyw[2]);
						shijiantouxiang = nowEvent.getItemImage(huanow);
					}
				}
			}

		} else if (eventSta == 3) {
			// State 3 runs once and then moves to 4, so the rewards below are never applied twice.
			// A positive statValues[0] goes into arrInfo[2]; otherwise its magnitude goes into
			// arrInfo[1]. For example, -500 adds 500.
			System.out.println("nowEvent.jiangliNum[0] = " + nowEvent.statValues[0]);
			money += nowEvent.statValues[0];
			renqi += nowEvent.statValues[2];

			if (nowEvent.statValues[0] > 0)
				arrInfo[2] += nowEvent.statValues[0];
			else
				arrInfo[1] += -nowEvent.statValues[0];

			// statValues[3] shifts every ingredient count, and each count is clamped at 0.
			for (int i = 0; i < caiNumArray.length; i++) {
				caiNumArray[i] += nowEvent.statValues[3];
				if (caiNumArray[i] < 0)
					caiNumArray[i] = 0;
			}

			msgBox(nowEvent.getLabel(), GameState, GameState, 1, true);
			eventSta = 4;
		} else if (eventSta == 4) {

			// State 4 returns to the state saved in shijianbackState and drops the event
			// references. Tutorial steps 33 and 40 then resume from here.
			GameState = shijianbackState;

			nowEvent = null;
			nowEventPeople = null;
			shijiantouxiang = null;
			if (baoandajia != null) {
				SpriteCache.release("dajia1");
				baoandajia = null;
			}

			if (yanshiStep == 33) {
				yanshiStep = 34;
				duihuaChuLi(yanshiString[yanshiStep], yanshitalkxywh[2], yanshitalkxywh[3]);
				yanshiFlag = true;
				playerSay = false;
			}

			if (yanshiStep == 40) {

				// Step 40 waits until huapage events have finished, then jumps straight to step
				// 42.
				huanowpage++;
				if (huanowpage >= huapage) {
					huanowpage = 0;

					yanshiFlag = true;
					yanshiStep = 42;
					playerSay = false;
					duihuaChuLi(yanshiString[yanshiStep], yanshitalkxywh[2], yanshitalkxywh[3]);

				}

			}

		}
	}

	private void smsHouInput() {

		if (DXSendFlag) {
			if (testKeyDown(32768)) {
				int jifeiIndex = this.jifeiIndex;
				clearKey();
			}

		} else {
			if (testKeyDown(32768)) {
				int jifeiIndex = this.jifeiIndex;
				clearKey();
			}

		}
	}

	private void stGame() {
		loadDang(false);

		stage = 7;
		GameState = 2010;
		initLoadingImg();
		loadGauge = 0;
		loadOK = false;
		loadType = 0;
		loadId = 1;
		// CG1 must be non-null here. Its sprite and the stCG images are released before loading
		// starts.
		SpriteWrapper panel = CG1;
		panel.sprite.release();
		panel.sprite = null;
		CG1 = null;
		dY = 0;
		for (int i = 0; i < stCG.length; i++)
			stCG[i] = null;

		// Fields written before start() are visible to the new thread by Java's start ordering, so
		// the load state is reset first.
		myLoadThread = new LoadThread(this);
		myLoadThread.start();
	}

	/**
	 * True if any bit of the mask was set in this frame's key-down state.
	 */
	public static final boolean testKeyDown(int whichKey) {
		return (Cur_KeyDownState & whichKey) != 0;
	}

	/**
	 * Tests the held-key state, so it stays true on every frame while the key is down.
	 */
	public static final boolean testKeyKeep(int key) {
		return (Cur_KeyState & key) != 0;
	}

	public static final boolean testKeyUp(int whichKey) {
		return (Cur_KeyUpState & whichKey) != 0;
	}

	private void testbegin() {
		firstTime = false;

		Actor j = new Actor(0, 4, 2);
		j.setPosition(15, 5, 2);
		Guest aa = new Guest(2, 0);
		aa.bodyIndex = 13;
		j.people.addElement(aa);
		noactpeopleVector.addElement(aa);
		aa = new Guest(2, 0);
		aa.bodyIndex = 15;
		j.people.addElement(aa);
		noactpeopleVector.addElement(aa);
		jiaJuVector.addElement(j);

		j = new Actor(1, 4, 2);
		j.setPosition(25, 5, 2);
		aa = new Guest(3, 0);
		aa.bodyIndex = 23;
		aa.waitTime = 120;
		j.people.addElement(aa);
		noactpeopleVector.addElement(aa);
		aa = new Guest(3, 0);
		aa.bodyIndex = 27;
		aa.waitTime = 120;
		j.people.addElement(aa);
		noactpeopleVector.addElement(aa);
		jiaJuVector.addElement(j);

		j = new Actor(5, 4, 2);
		j.setPosition(10, 8, 2);
		jiaJuVector.addElement(j);
		j = new Actor(5, 4, 2);
		j.setPosition(10, 10, 2);
		jiaJuVector.addElement(j);
		j = new Actor(5, 4, 4);
		j.setPosition(10, 15, 2);
		jiaJuVector.addElement(j);
		j = new Actor(5, 4, 6);
		j.setPosition(10, 20, 2);
		jiaJuVector.addElement(j);
		j = new Actor(5, 4, 6);
		j.setPosition(10, 25, 2);
		jiaJuVector.addElement(j);
		j = new Actor(5, 4, 6);
		j.setPosition(10, 30, 2);
		jiaJuVector.addElement(j);
		j = new Actor(5, 4, 2);
		j.setPosition(20, 10, 2);
		jiaJuVector.addElement(j);
		j = new Actor(5, 4, 4);
		j.setPosition(20, 15, 2);
		jiaJuVector.addElement(j);
		j = new Actor(5, 4, 6);
		j.setPosition(20, 20, 2);
		jiaJuVector.addElement(j);
		j = new Actor(5, 4, 6);
		j.setPosition(20, 25, 2);
		jiaJuVector.addElement(j);
		j = new Actor(5, 4, 6);
		j.setPosition(20, 30, 2);
		jiaJuVector.addElement(j);
		j = new Actor(5, 4, 2);
		j.setPosition(30, 10, 2);
		jiaJuVector.addElement(j);
		j = new Actor(5, 4, 4);
		j.setPosition(30, 15, 2);
		jiaJuVector.addElement(j);
		j = new Actor(5, 4, 6);
		j.setPosition(30, 20, 2);
		jiaJuVector.addElement(j);
		j = new Actor(5, 4, 6);
		j.setPosition(30, 25, 2);
		jiaJuVector.addElement(j);
		j = new Actor(5, 4, 6);
		j.setPosition(30, 30, 2);
		jiaJuVector.addElement(j);
		// Blocks are updated from the complete furniture list before the PathFinder is built over
		// the map.
		myMap.updateBlocks(jiaJuVector);
		heAI = new PathFinder(myMap);
		Guest m = new Guest(0, 0);
		m.place(10, 10, 2);
		m.bodyIndex = 4;
		peopleVector.addElement(m);
		m = new Guest(0, 0);
		m.place(15, 15, 2);
		m.bodyIndex = 26;
		peopleVector.addElement(m);
		m = new Guest(0, 0);
		m.place(15, 15, 2);
		m.bodyIndex = 27;
		peopleVector.addElement(m);
		m = new Guest(0, 0);
		m.place(15, 15, 2);
		m.bodyIndex = 29;
		peopleVector.addElement(m);

		m = new Guest(4, 0);
		m.bodyIndex = 67;
		m.place(5, 5, 1);
		m.speed2 = 4;
		peopleVector.addElement(m);
		aa = new Guest(3, 0);
		aa.bodyIndex = 80;
		aa.waitTime = 60;
		aa.place(myMap.startCol + 1, myMap.startRow, 2);
		peopleVector.addElement(aa);
		aa = new Guest(5, 0);
		aa.bodyIndex = 80;
		aa.waitTime = 60;
		aa.place(myMap.startCol + 1, myMap.startRow + 2, 2);
		// With counts[5] set to 1, the "B3" event offers all of its slots.
		MenuItem.counts[5] = 1;
		peopleVector.addElement(aa);

		// Every guest of kind 4 with task 0 gets an Action with limit 10 and count 5.
		for (int i = 0; i < peopleVector.size(); i++) {
			aa = (Guest) peopleVector.elementAt(i);
			if (aa.kind == 4 && aa.task == 0) {
				Action d = new Action(7, aa);
				d.limit = 10;
				d.count = 5;
				eventVector.addElement(d);
			}
		}
	}
}
