package old;

import com.nortator.canting.CantingActivity;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * Canvas that runs the whole game: run() updates input and logic for the current GameState, then
 * paint() draws the same state.
 */
public class GameSystem extends Canvas implements Runnable {
	public static GameMIDlet midlet;
	public static int screenWidth = 640; // 屏幕宽度
	public static int screenHeight = 360; // 屏幕高度
	public static final Font sysFont = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_PLAIN, Font.SIZE_SMALL); // 游戏中使用的字体
	public static final int wordHeight = sysFont
			.getHeight() + 2; // 文字高度=字体高度+2
	/**
	 * Frame length in milliseconds; for example, an FPS of 20 gives 50 ms per loop.
	 */
	public static int systemDiDa = 1000 / FPS;
	public static long systemTime;
	public static boolean isLoad = false;

	private static int Key_State = 0;
	private static int Key_DownState = 0;
	private static int Key_UpState = 0;

	/**
	 * 游戏状态变量
	 */
	public static int GameState;
	public static int GameStateBack = 101;
	public static boolean music = false;
	static boolean allCanSelect = false;
	public static boolean teachStage = false;
	static int gameMenuSelect = 0;

	static Vector jiaJuVector;
	static Vector peopleVector;
	static Vector noactpeopleVector;

	LogoScreen lg;
	public CarouselMenu moreRecommend;

	/**
	 * 独有的同步状态
	 */
	private boolean isPaintOver = true;
	// 临时 FPS
	int circle = 0, circlenum = 0;

	/**
	 * 本方法直接被系统调用
	 */
	@Override
	protected final synchronized void paint(Graphics g) {
		circlenum++;
		// Stays false until drawing ends, so run() skips the logic step for any frame still being
		// painted.
		isPaintOver = false;
		brushScreen(0, g);

		g.setFont(sysFont);// 设置字体
		try {

			ButtonDrawer.pressed = false;
			switch (GameState) {
			case 0:
				lg.draw(g);
				break;
			case 2:
				this.drawJinDu(g);
				break;
			case 3:
				this.drawPlay(g);
				break;
			case 4:
				drawGuan(g);
				break;
			case 39:
				drawBegin(g);
				break;
			case 40:
				drawShiCai(g);
				break;
			case 41:
				drawYanFa(g);
				break;
			case 42:
				drawYuanGong(g);
				break;
			case 43:
				drawJiaJu(g);
				break;
			case 44:
				drawChaiJiaJu(g);
				break;
			case 45:
				drawShiJian(g);
				break;
			case 46:
			case 47:
				// States 46 and 47 share the same screen, but run() sends them to saveInput and
				// loadInput.
				drawSave(g);// 为了省空间重用了存储图
				break;
			case 49:
				drawShop(g);
				break;
			case 50:
				this.drawShangCheng(g);
				break;
			case 51:
				this.drawCG1(g);
				break;
			case 101:
				this.drawMainmenu(g);
				break;
			case 102:
				drawConfig(g);
				break;
			case 104:
				drawGameMenu(g);
				break;
			case 106:
				drawHelp(g);
				break;
			case 107:
				this.drawAbout(g);
				break;
			case 1510:
				g.setColor(0);
				g.fillRect(0, 0, screenWidth, screenHeight);// 填充背景
				g.setColor(0xffffff);
				g.drawString("暂停中", screenWidth >> 1, screenHeight >> 1,
						Graphics.HCENTER | Graphics.TOP);
				g.drawString("点击屏幕继续游戏", screenWidth / 2, screenHeight / 2
						+ wordHeight + 5, Graphics.HCENTER | Graphics.TOP);
				break;
			case 1511:
				this.drawmoregame(g);
				break;
			case 2000:
				drawGameOver(g);
				break;
			case 2010:
				this.drawLoading(g);
				break;
			case 2011:
				this.drawSound(g);
				break;
			case 2012:
				this.drawAsk(g);
				break;
			case 2013:
				drawQQCenter(g);
				break;
			case 3344:
				g.setColor(0x50000000);
				g.fillRect(0, 0, screenWidth, screenHeight);// 填充背景
				g.setColor(0xffffff);
				g.drawString("计费处理中", screenWidth >> 1, screenHeight >> -99,
						Graphics.HCENTER | Graphics.TOP);
				break;
			default:
				break;
			}
			// Overlays are drawn after the state screen so they sit on top, and they are hidden
			// while paused (1510).
			if (msmsgBoxShowFlag && GameState != 1510)
				drawMsg(g);
			if (GameState == 3 && msgBoxShowFlag && !movieFlag
					&& GameState != 1510)
				drawMsg1(g);
			if (yanshiFlag && GameState != 2010
					&& GameState != 1510 && GameState != 104)
				drawYanShi(g);

			// 每秒统计一次绘制次数
			if (System.currentTimeMillis() - testTime > 1000) {
				testTime = System.currentTimeMillis();
				circle = circlenum;
				circlenum = 0;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Set before renderLoading, so the loading banner does not hold back the next logic step.
		isPaintOver = true;// 标志画面绘制完毕
		// s must be set whenever ishua is true, because renderLoading reads its length.
		if (ishua && GameState != 1510)
			renderLoading(g);
	}

	long testTime = 0;

	/**
	 * 指针拖动
	 */
	@Override
	protected void pointerDragged(int x, int y) {
	}

	@Override
	protected void pointerPressed(int x, int y) {
		if (!isLoad) {
			ButtonDrawer.onPointer(x, y, true);
			ishua = false;
			int currentState = GameState;
		}

	}

	@Override
	protected void pointerReleased(int x, int y) {
		ButtonDrawer.onPointer(x, y, false);
	}

	/**
	 * Key bits: a press sets both the held mask and the just-pressed mask.
	 */
	protected void putKeyPressed(int key) {
		Key_DownState |= key;
		Key_State |= key;
	}

	/**
	 * A release clears the held bit and records the just-released bit.
	 */
	protected void putKeyReleased(int key) {
		Key_UpState |= key;
		Key_State &= (~key);
	}

	Image allbutton;

	public void releaseRenVector() {

		vecFuwuy = null;
		vecChushi = null;
		vecShouyiny = null;
		vecJiedai = null;
		vecOther = null;
	}

	public boolean ishua;
	String s;

	public void renderLoading(Graphics g) {
		g.setColor(0xffffff);
		// Shift binds looser than minus, so this is (640 - len*24) >> 1; for 4 characters the text
		// is 96 wide and starts at 272, with the box 5 px further left.
		g.fillRoundRect((640 - s.length() * 24 >> 1) - 5, 163,
				s.length() * 24 + 5, 29, 3, 3);
		g.drawString1(s, 640 - s.length() * 24 >> 1, 168, 24, 0);
	}

	/**
	 * 重载的run()方法
	 */
	@Override
	public final void run() {
		while (!isExitGame) {
			long loopTime = System.currentTimeMillis();
			// While a payment is running, no logic, repaint or frame wait happens.
			if (isJifeiRun) {
				continue;
			}
			// 暂停直接让出CPU
			if (isPause) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				continue;
			}
			// Logic advances only after the previous paint has finished.
			if (isPaintOver) {
				// 系统时间存储(用于动画刷新)
				systemTime++;
				// systemTime counts frames for animation and wraps from 120 back to 0.
				if (systemTime > 120) {
					systemTime = 0;
				}

				/** 获取按键，并放入键值寄存器中 */
				getKey();

				try {

					// msgDelay counts frames, so the timed box stays up for msgDelay + 1 updates.
					if (msgBoxShowFlag) {
						msgDelay--;
						if (msgDelay < 0) {
							msgBoxShowFlag = false;
							msgStringVector1.removeAllElements();
						}
					}
					// An open modal box takes all input, and the per-state input handler is
					// skipped.
					if (msmsgBoxShowFlag) {
						if (msgButNum == 1) {
							// Non-short-circuit OR, so both key and touch input are polled every
							// frame.
							if (isPressAnyKey() | ButtonDrawer.anyPressed()) {
								msmsgBoxShowFlag = false;
								GameState = msgNextState;
								msgCenter = false;
								starFlag = false;
								// Closing the box at tutorial step 12, sub-step 2, forces play
								// state and starts the next tutorial line.
								if (yanshiStep == 12 && yanshismallStep == 2) {
									GameState = 3;
									yanshiStep++;
									huanowpage = 0;
									yanshiFlag = true;
									yanshismallStep = 0;
									playerSay = false;
									duihuaChuLi(yanshiString[yanshiStep],
											yanshitalkxywh[2],
											yanshitalkxywh[3]);
								}
								ButtonDrawer.pressed = false;
							}
						} else if (msgButNum == 2) {
							// The first choice goes to msgNextState and the second to
							// msgBackState.
							if (testKeyDown(262144) | ButtonDrawer.isSoftKeyPressed((byte) -2)) {
								msmsgBoxShowFlag = false;
								GameState = msgNextState;
								msgCenter = false;
								starFlag = false;
							}
							if (testKeyDown(524288) | ButtonDrawer.isSoftKeyPressed((byte) -1)) {
								msmsgBoxShowFlag = false;
								GameState = msgBackState;
								msgCenter = false;
								starFlag = false;
							}
							ButtonDrawer.pressed = false;
						}
						ButtonDrawer.pressed = false;
					}

					else {
						switch (GameState) {
						case 3:
							this.playInput();
							break;
						case 4:
							guanInput();
							break;
						case 39:
							this.beginInput();
							break;
						case 40:
							shiCaiInput();
							break;
						case 41:
							yanFaInput();
							break;
						case 42:
							yuanGongInput();
							break;
						case 43:
							jiaJuInput();
							break;
						case 44:
							chaiJiaJuInput();
							break;
						case 45:
							shiJianInput();
							break;
						case 46:
							saveInput();
							break;
						case 47:
							loadInput();
							break;
						case 49:
							shopInput();
							break;
						case 50:
							shangchengInput();
							break;
						case 51:
							CGInput();
							break;
						case 101:
							this.mainmenuInput();
							break;
						case 102:
							configInput();
							break;
						case 104:
							gamemenuInput();
							break;
						case 106:
							helpInput();
							break;
						case 107:
							AboutInput();
							break;
						case 1510:
							// Music is stopped on every paused frame. It restarts only when any
							// key or button 0 resumes the game.
							if (music) {
								musicStop();
							}
							if (!isPressAnyKey()
									&& !ButtonDrawer.isPressed(0)) {
								break;
							}
							// Returns to the state saved before pausing.
							if (GameState == 1510) {
								GameState = pauseLastState;
							}
							if (music) {
								musicStart();
							}
							break;
						case 1511:
							moregameInput();
							break;
						case 2000:
							gameOverInput();
							break;
						case 2010:
							loadingInput();
							break;
						case 2011:
							this.soundInput();
							break;
						case 2012:
							exitInput();
							break;
						case 2013:
							caseScreenQQCenter();
							break;
						case 2016:
							this.moreRecommend.update();
							break;
						case 3344:
							if (endjifei) {
								GameState = 3;
							}
							break;
						default:
							break;
						}
					}

				} catch (Exception e) {
					System.out.println("GameSystem.run");
					e.printStackTrace();
				}

			}
			repaint();// 重绘当前屏幕
			serviceRepaints();
			long endTime = System.currentTimeMillis();
			long updateTime = endTime - loopTime;
			// 如果提前刷完了则等待
			if (updateTime < systemDiDa) {
				// 等待下一次刷新
				myWait(systemDiDa - updateTime);
			}
		}
		System.out.println("GameSystem.allCanSelect：" + allCanSelect);
		// 最后退出
		midlet.notifyDestroyed();
	}

	/**
	 * 保存游戏进度到指定存档位
	 */
	public void saveGame(int slot) {
		try {
			// Each slot has its own store, "cai" plus the slot number, holding a single record.
			RecordStore store = RecordStore.openRecordStore("cai" + slot, true);
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(stream);
			// The order and types of this field sequence are the save format. Any loader must read
			// them back in exactly this order.
			out.writeInt(dengJi);
			out.writeInt(shiZhen);
			out.writeInt(fenZhen);
			out.writeInt(renqi);
			out.writeInt(money);
			out.writeBoolean(firstTime);
			out.writeBoolean(xiaban);
			out.writeBoolean(kaiguanFlag);
			for (int i = 0; i < 4; i++) {
				out.writeInt(caiNumArray[i]);
			}
			// -1 marks that no featured dish is set.
			if (Dish.featured != null) {
				out.writeInt(Dish.featured.id);
			} else {
				out.writeInt(-1);
			}
			out.writeInt(Dish.featuredTime);
			// 家具
			out.writeInt(jiaJuVector.size());
			for (int i = 0; i < jiaJuVector.size(); i++) {
				Furniture furniture = (Furniture) jiaJuVector.elementAt(i);
				out.writeInt(furniture.kind);
				out.writeInt(furniture.style);
				out.writeInt(furniture.direction);
				out.writeInt(furniture.posX);
				out.writeInt(furniture.posY);
				out.writeInt(furniture.state);
			}
			// 在岗人员
			out.writeInt(peopleVector.size());
			for (int i = 0; i < peopleVector.size(); i++) {
				Person person = (Person) peopleVector.elementAt(i);
				out.writeInt(person.kind);
				out.writeInt(person.style);
				out.writeInt(person.posX);
				out.writeInt(person.posY);
				out.writeInt(person.state);
				out.writeInt(person.salary);
				out.writeInt(person.workDays);
				out.writeBoolean(person.onDuty);
			}
			// 未上岗人员
			out.writeInt(noactpeopleVector.size());
			for (int i = 0; i < noactpeopleVector.size(); i++) {
				Person person = (Person) noactpeopleVector.elementAt(i);
				out.writeInt(person.kind);
				out.writeInt(person.style);
				out.writeInt(person.salary);
				out.writeInt(person.workDays);
				out.writeBoolean(person.onDuty);
			}
			out.writeInt(stage);
			out.writeInt(overTime);
			out.writeInt(yanshiStep);
			out.writeBoolean(teachStage);
			// Dish levels are written with no count, so reading depends on dishList having the
			// same size.
			for (int i = 0; i < Dish.dishList.size(); i++) {
				out.writeInt(((Dish) Dish.dishList.elementAt(i)).level);
			}
			byte[] data = stream.toByteArray();
			// The first save adds record 1. Later saves overwrite it.
			if (store.getNumRecords() == 0) {
				store.addRecord(data, 0, data.length);
			} else {
				store.setRecord(1, data, 0, data.length);
			}
			out.close();
			stream.close();
			store.closeRecordStore();
			// Reached only when the whole save succeeded. On an exception isNewGame keeps its
			// value.
			isNewGame = false;
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存计费状态
	 */
	public void savesms() {
		try {
			// Payment flags live in a separate single-record store: one int followed by three
			// booleans.
			RecordStore store = RecordStore.openRecordStore("sms2012", true);
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(stream);
			out.writeInt(isJiHuo);
			out.writeBoolean(isShuangBei);
			out.writeBoolean(isTongGuan);
			out.writeBoolean(endjifei);
			byte[] data = stream.toByteArray();
			if (store.getNumRecords() == 0) {
				store.addRecord(data, 0, data.length);
			} else {
				store.setRecord(1, data, 0, data.length);
			}
			out.close();
			stream.close();
			store.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void send_Set(int payType) {
		GameSystem.payType = payType;
		CantingActivity.instance.pay(GameSystem.payType);
	}

	public void setJiFei(int payType) {
		send_Set(payType);
	}

	public void shopInput() {
		// Selection never goes below 0.
		if (testKeyDown(2048) && gameMenuSelect > 0) {
			gameMenuSelect--;
		}
		testKeyDown(4096);
		if (testKeyDown(32768) || testKeyDown(262144)
				|| ButtonDrawer.isSoftKeyPressed((byte) -2)
				|| ButtonDrawer.isPressed(gameMenuSelect)) {
			switch (gameMenuSelect) {
			case 1:
				setJiFei(1);
				break;
			case 2:
				// Double income can be bought only once. A repeat gets a message box that returns
				// to this same state.
				if (isShuangBei) {
					msgBox("已购买双倍收入。", GameState, GameState, 1, true);
					break;
				}
				setJiFei(2);
				break;
			case 3:
				setJiFei(3);
				break;
			default:
				break;
			}
		}
		// Leaving the shop resets the selection so the next menu starts at the top.
		if (testKeyDown(524288) || ButtonDrawer.isSoftKeyPressed((byte) -1)) {
			GameState = GameStateBack;
			gameMenuSelect = 0;
		}
	}

	/**
	 * 显示本日离职员工或本日结算
	 */
	public void showInfo(Graphics g) {
		drawBigKuang(g, infoxywh);
		if (resignTishi) {
			g.setColor(0xffffff);
			g.drawString("本日离职员工", screenWidth / 2, infoxywh[1] + 20, 17);
			// The staff list starts below the title, with one row per resigned person.
			int top = infoxywh[1] + 20 + wordHeight + 15;
			for (int i = 0; i < vecResign.size(); i++) {
				Person person = (Person) vecResign.elementAt(i);
				g.drawString(String.valueOf(Texts.roleNames[person.kind]) + "  " + person.name,
						screenWidth / 2, (wordHeight + 1) * i + top, 17);
			}
		} else {
			g.setColor(0xffffff);
			g.drawString("本日结算", screenWidth / 2, infoxywh[1] + 20, 17);
			// Rows are wordHeight + 2 apart. arrInfo holds staff cost at 3, ingredients at 0,
			// total expense at 1, income at 2 and profit at 4.
			g.drawString("当前人气", infoxywh[0] + 20, infoxywh[1] + 50, 0);
			g.drawString("" + renqi, infoxywh[0] + 140, infoxywh[1] + 50, 0);
			g.drawString("员工支出", infoxywh[0] + 20, infoxywh[1] + 50 + wordHeight + 2, 0);
			g.drawString("" + arrInfo[3], infoxywh[0] + 140, infoxywh[1] + 50 + wordHeight + 2, 0);
			g.drawString("食材支出", infoxywh[0] + 20, infoxywh[1] + 50 + (wordHeight + 2) * 2, 0);
			g.drawString("" + arrInfo[0], infoxywh[0] + 140, infoxywh[1] + 50 + (wordHeight + 2) * 2, 0);
			g.drawString("总支出", infoxywh[0] + 20, infoxywh[1] + 50 + (wordHeight + 2) * 3, 0);
			g.drawString("" + arrInfo[1], infoxywh[0] + 140, infoxywh[1] + 50 + (wordHeight + 2) * 3, 0);
			g.drawString("总收入", infoxywh[0] + 20, infoxywh[1] + 50 + (wordHeight + 2) * 4, 0);
			g.drawString("" + arrInfo[2], infoxywh[0] + 140, infoxywh[1] + 50 + (wordHeight + 2) * 4, 0);
			g.drawString("盈利", infoxywh[0] + 20, infoxywh[1] + 50 + (wordHeight + 2) * 5, 0);
			g.drawString("" + arrInfo[4], infoxywh[0] + 140, infoxywh[1] + 50 + (wordHeight + 2) * 5, 0);
		}
		myDrawImage(g, allbutton, 0, 120, 83, 40, 0, msgkuangxywh[0] + msgkuangxywh[2] / 2 - 42,
				infoxywh[1] + infoxywh[3] - 50, 0);
		ButtonDrawer.addButton(msgkuangxywh[0] + msgkuangxywh[2] / 2 - 42, infoxywh[1] + infoxywh[3] - 50,
				83, 40, GameState, 2);
	}

	@Override
	public void showNotify() {
		// Returning to the screen clears the pause flag so run() resumes logic.
		isPause = false;
	}

	public void soundInput() {
		if (testKeyDown(262144) || ButtonDrawer.isSoftKeyPressed((byte) -2)) {
			// Choosing sound turns music on and starts it before going to the main menu.
			music = true;
			System.out.println(music);
			if (music) {
				musicStart();
			}
			GameState = 101;
			mainmenuimageInit();
		}
		if (testKeyDown(524288) || ButtonDrawer.isSoftKeyPressed((byte) -1)) {
			music = false;
			GameState = 101;
			mainmenuimageInit();
		}
	}

	public void startGame() {
		// newStage runs before newGame.
		newStage();
		newGame();
		// The tutorial opens with its first line only when it has not started yet (step 0).
		if (yanshiStep == 0) {
			duihuaChuLi(yanshiString[0], yanshitalkxywh[2], yanshitalkxywh[3]);
			yanshiFlag = true;
		}
	}

	public boolean isExitGame = false;

	/** 暂停标志 */
	boolean isPause;

	static public int money = 10000;// 金币
	/** 游戏中用的数值 **/
	static int renqi = 0;// 人气
	static int shiZhen = 10;// 时
	static int fenZhen = 0; // 分
	static int dengJi = 0;// 等级
	static int[] caiNumArray = { 100, 100, 100, 100 };

	Vector vecFuwuy;
	Vector vecChushi;
	Vector vecShouyiny;
	Vector vecJiedai;
	Vector vecOther;
	Vector vecResign;
	boolean resignTishi;
	boolean kaiguanFlag;

	static boolean yanshiFlag = false;
	boolean firstTime;
	boolean xiaban;
	int[] arrInfo;
	int[] infoxywh;
	int[] msgkuangxywh;
	int[] yanshitalkxywh;
	boolean playerSay;
	boolean msgCenter;
	int huanowpage;
	int overTime;
	boolean movieFlag;
	int stage;
	boolean starFlag;
	int yanshiStep;
	int yanshismallStep;
	String[] yanshiString;
	boolean isNewGame;

	int pauseLastState;
	int msgBackState;
	int msgNextState;
	Vector msgStringVector1;
	public static boolean isShuangBei = false;
	boolean isTongGuan;
	public static boolean endjifei = false;
	public int isJiHuo;
	public boolean isJifeiRun;

	/** 提示对话框 **/
	static boolean msmsgBoxShowFlag = false;
	boolean msgBoxShowFlag;
	int msgDelay;
	static int msgButNum = 0;// 1=确定；2=确定和取消

	public static int payType;

}
