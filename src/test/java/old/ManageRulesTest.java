/*
 * Drives GameSystem's private input and tick handlers directly, without the game loop. Each test
 * sets the static fields a screen reads, registers the touch area that screen's drawing would add,
 * presses it through ButtonDrawer, then invokes the handler by reflection. The checks fall on
 * money, stock, dish levels and the message box's text. Each test sets every static field its
 * handler reads before the first step.
 */
package old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.nordanex.MidpRunner;
import com.nordanex.TestHost;

import java.lang.reflect.Method;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * The rules under the management screens, through their handlers as a tap reaches them: buying
 * (40), the upgrade timer (41), what hiring (42) and opening (39) refuse.
 */
@RunWith(MidpRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ManageRulesTest {
	GameSystem gs;

	/**
	 * Runs before every test, so each starts with a new GameSystem that is also the shared
	 * instance.
	 */
	@Before
	public void game() throws Exception {
		TestHost.start();
		gs = new GameSystem();
		GameSystem.instance = gs;
		// Five slots, because the buy handler records the amount paid in arrInfo[0].
		gs.arrInfo = new int[5];
		// Cleared so that msg() cannot read a box left from an earlier test.
		GameSystem.msmsgBoxShowFlag = false;
	}

	/** One logic step of `handler`, after a tap on (x, y) if x >= 0. */
	void step(int x, int y, String handler) throws Exception {
		// A negative x skips the press, so a timer handler can be ticked with no input.
		if (x >= 0) {
			ButtonDrawer.onPointer(x, y, true);
			ButtonDrawer.takeTap();
		}
		// getDeclaredMethod finds private handlers, and setAccessible lets them be called; a
		// misspelt name throws NoSuchMethodException.
		Method m = GameSystem.class.getDeclaredMethod(handler);
		m.setAccessible(true);
		m.invoke(gs);
		// Releases the press so the next step does not see it still held.
		ButtonDrawer.pressed = false;
	}

	/** A tap on the 83x40 soft button `index` drawn at (x, y) (drawBotBut, drawMsg). */
	void button(int x, int y, int index, String handler) throws Exception {
		// The area is registered under the current GameState, so set GameState first; the tap
		// lands 5 px inside the button.
		ButtonDrawer.addTouchArea(x, y, 83, 40, GameSystem.GameState, index);
		step(x + 5, y + 5, handler);
	}

	String msg() {
		// Gives "" when no box is up, so a message assert fails plainly if none was raised.
		return GameSystem.msmsgBoxShowFlag ? String.join("", gs.msgStringVector) : "";
	}

	@Test
	public void buyingTakesMoneyAndAddsStockUnlessMoneyIsShort() throws Exception {
		GameSystem.GameState = 40;
		GameSystem.caiSelect = 2;
		gs.caitempnum = 100;
		gs.caitempqian = 80000;
		GameSystem.money = 100000;
		int stock = GameSystem.caiNumArray[2];
		GameSystem.maiCaiFlag = true;
		// 100000 - 80000 leaves 20000, and the stock grows by the 100 ordered.
		button(185, 252, 1, "shiCaiInput"); // 确定
		assertEquals(20000, GameSystem.money);
		assertEquals(stock + 100, GameSystem.caiNumArray[2]);
		assertEquals(80000, gs.arrInfo[0]);
		assertFalse(GameSystem.maiCaiFlag);

		// With only 20000 left against 80000, the buy is refused and the flag stays set.
		GameSystem.maiCaiFlag = true;
		button(185, 252, 1, "shiCaiInput");
		assertEquals("金币不够", msg());
		assertEquals(20000, GameSystem.money);
		assertEquals(stock + 100, GameSystem.caiNumArray[2]);
		assertTrue(GameSystem.maiCaiFlag);
	}

	@Test
	public void anUpgradeRaisesTheLevelWhenItsTimeIsUp() throws Exception {
		CaiData.loadTable();
		CaiData.loadItems();
		GameSystem.star_act = new SpriteAnimator("star_act");
		CaiData dish = (CaiData) CaiData.all.elementAt(0);
		int level = dish.level, ticks = dish.bonus * 12;
		gs.selectCai = dish;
		CaiData.instance = null;
		// Exactly the price, so paying leaves 0.
		GameSystem.money = dish.percentB;
		GameSystem.renqi = 0;
		GameSystem.GameState = 41;
		GameSystem.yanfaTiShiFlag = 2; // 升级需要…金币,是否升级？
		button(190, 255, 1, "yanFaInput"); // OK: its first tick runs with it
		assertEquals(0, GameSystem.money);
		assertSame(dish, CaiData.instance);
		// The first tick ran inside the OK, so this makes ticks in all: for a bonus of 5 that is
		// 60 ticks with the level unchanged, and the 61st raises it.
		for (int t = 1; t < ticks; t++) {
			step(-1, 0, "caiYanFa");
		}
		assertEquals(level, dish.level);
		step(-1, 0, "caiYanFa");
		assertEquals(level + 1, dish.level);
		assertNull(CaiData.instance);
		// From 0, popularity rises by itemId plus the old level plus 2.
		assertEquals(dish.itemId + level + 2, GameSystem.renqi);
	}

	@Test
	public void hiringNeedsMoreMoneyThanTheWageAndOpeningAKitchenOfOneChef() throws Exception {
		MenuItem.loadRecords();
		MenuItem.loadBundle();
		GameSystem.GameState = 42;
		gs.yanshiStep = 45;
		gs.kaiguanTiShi = true; // 是否雇佣:厨师-李大厨? (wage 2000)
		GameSystem.yuangongSelect = 1;
		// Equal to the wage, which is refused because hiring needs more than the wage.
		GameSystem.money = 2000;
		MenuItem.counts = new int[] { 1, 1, 1, 1, 0, 0, 0, 0 };
		button(190, 255, 1, "yuanGongInput");
		assertEquals("金币不够", msg());
		assertEquals(1, MenuItem.counts[1]);
		assertEquals(2000, GameSystem.money);

		GameSystem.msmsgBoxShowFlag = false;
		GameSystem.GameState = 39;
		gs.xiaban = true;
		GameSystem.yanshiFlag = false;
		GameSystem.teachStage = false;
		GameSystem.jiaJuVector = new Vector();
		GameSystem.peopleVector = new Vector();
		gs.paintVector = new Vector();
		MenuItem.stats = new int[] { 1, 1, 0, 0, 0, 1 }; // kitchen, cashier, a table
		GameSystem.chufangDengji = 1;
		GameSystem.shouyinDengji = 1;
		// Two chefs against a level-1 kitchen's limit of one, so opening is refused and the menu
		// stays.
		MenuItem.counts[1] = 2;
		step(600, 230, "beginInput"); // 营业 (the closed menu's 4th icon)
		assertEquals("此厨房最多雇佣1名厨师,现在2名", msg());
		assertEquals(39, GameSystem.GameState);
	}
}
