package old;

import static org.junit.Assert.assertEquals;

import com.nordanex.MidpRunner;
import com.nortator.canting.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The management menu (39) played by taps, first as the tutorial opens it: at step 12 菜品升级
 * (41), an instant upgrade; at step 16 购买食材 (40), 100 of an ingredient. Then, its lessons
 * over, an upgrade whose level rises when its time is up.
 */
@RunWith(MidpRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class ManageMenuTest {
	static GameDriver game;

	/** 否 (music off: the host's looping tune floods the main looper), 新游戏, 跳过: state 3. */
	static void start() {
		game = new GameDriver();
		game.newGame(false);
	}

	/** Pages the tutorial's dialogue until it opens the menu. */
	static void pageTo39() {
		for (int i = 0; i < 20 && GameSystem.GameState != 39; i++) {
			game.tap(320, 280);
		}
		assertEquals(39, GameSystem.GameState);
	}

	/** Closes the message box the last tap raises (a handler may raise it a step later). */
	static void closeMsg() {
		for (int t = 0; t < 20 && !GameSystem.msmsgBoxShowFlag; t++) {
			game.waitMs(100);
		}
		game.tapUntil(320, 200, () -> !GameSystem.msmsgBoxShowFlag);
	}

	@Test
	public void instantUpgradeThenBuyIngredients() {
		start();
		pageTo39();
		game.tapUntil(615, 157, () -> GameSystem.GameState == 41); // 菜品升级
		closeMsg();
		game.tapUntil(40, 339, () -> GameSystem.yanfaTiShiFlag == 1); // 确定: 升级/瞬间升级/返回
		closeMsg();
		game.tapUntil(300, 135, () -> GameSystem.erjiSelect == 0); // 升级
		game.tapUntil(300, 135, () -> GameSystem.msmsgBoxShowFlag); // the tutorial wants 瞬间升级
		closeMsg();
		game.tapUntil(300, 200, () -> GameSystem.erjiSelect == 1);
		GameSystem gs = GameSystem.instance;
		game.tapUntil(300, 200, () -> gs.yanfajinbiTiShiFlag); // 瞬间升级 needs 100000
		int money = GameSystem.money;
		CaiData dish = (CaiData) CaiData.all.elementAt(0);
		game.tapUntil(230, 270, () -> GameSystem.msmsgBoxShowFlag); // OK: done at once
		assertEquals(4, dish.level);
		assertEquals(money - 100000, GameSystem.money);
		game.tapUntil(320, 200, () -> GameSystem.GameState == 3);

		pageTo39();
		game.tapUntil(615, 104, () -> GameSystem.GameState == 40); // 购买食材
		closeMsg();
		game.tapUntil(230, 232, () -> GameSystem.caiSelect == 2); // 海鲜, 800 each
		game.tapUntil(230, 232, () -> GameSystem.maiCaiFlag);
		for (int i = 0; i < 30 && gs.caitempnum < 100; i++) {
			game.tap(420, 110); // ▶: 5 more
		}
		assertEquals(80000, gs.caitempqian);
		money = GameSystem.money;
		int stock = GameSystem.caiNumArray[2];
		game.tapUntil(230, 270, () -> GameSystem.GameState == 3); // OK: bought, the tutorial goes on
		assertEquals(money - 80000, GameSystem.money);
		assertEquals(stock + 100, GameSystem.caiNumArray[2]);

		// its lessons over, the restaurant open: an upgrade that takes its time
		GameSystem.yanshiFlag = false;
		gs.yanshiStep = 45;
		game.tapUntil(597, 339, () -> GameSystem.GameState == 39); // 菜单
		game.tapUntil(615, 157, () -> GameSystem.GameState == 41); // 菜品升级
		game.tapUntil(100, 170, () -> gs.yanfaLabel == 2); // tab 海鲜: dishes 20..29
		game.tapUntil(505, 135, () -> GameSystem.yanfaSelect == 21); // ▶
		game.tapUntil(40, 339, () -> GameSystem.yanfaTiShiFlag == 1); // 确定
		game.tapUntil(300, 135, () -> GameSystem.yanfaTiShiFlag == 2); // 升级: it asks for its price
		CaiData fish = (CaiData) CaiData.all.elementAt(21);
		int level = fish.level;
		money = GameSystem.money;
		game.tapUntil(230, 270, () -> CaiData.instance == fish); // OK
		assertEquals(money - fish.percentB, GameSystem.money);
		assertEquals(level, fish.level);
		for (int t = 0; t < 100 && CaiData.instance != null; t++) {
			game.waitMs(100);
		}
		assertEquals(level + 1, fish.level); // 升级完成
	}
}
