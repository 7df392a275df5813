package old;

import static old.ManageMenuTest.closeMsg;
import static old.ManageMenuTest.game;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nordanex.MidpRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * 员工管理 (42) played by taps in the tutorial restaurant, its lessons over and closed for the
 * night (the tutorial opens 42 only at step 43, to hire a guard): a second receptionist is refused,
 * the receptionist fired, 营业 refused for want of one, one hired, 营业 opens.
 */
@RunWith(MidpRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class StaffTest {

	static String msg() {
		return String.join("", GameSystem.instance.msgStringVector);
	}

	/** 员工管理, tab 接待 (rows 15..17), one ▶ to 吴接待 (row 16, 2000). */
	static void secondReceptionist() {
		game.tapUntil(615, 100, () -> GameSystem.GameState == 42);
		game.tapUntil(104, 160, () -> GameSystem.yuangongSelect == 15);
		game.tapUntil(470, 205, () -> GameSystem.yuangongSelect == 16);
	}

	@Test
	public void hireFireAndTheirLimits() {
		ManageMenuTest.start();
		GameSystem gs = GameSystem.instance;
		GameSystem.teachStage = false;
		GameSystem.yanshiFlag = false;
		gs.yanshiStep = 45;
		gs.xiaban = true;
		game.tapUntil(597, 339, () -> GameSystem.GameState == 39); // 菜单
		secondReceptionist();
		game.tapUntil(353, 257, () -> gs.kaiguanTiShi); // 雇佣 asks
		game.tapUntil(230, 270, () -> GameSystem.msmsgBoxShowFlag); // OK: refused
		assertTrue(msg(), msg().contains("人数已满"));
		assertEquals(1, MenuItem.counts[3]);
		closeMsg();
		game.tapUntil(240, 205, () -> GameSystem.yuangongSelect == 15); // ◀ 周接待, employed
		game.tapUntil(353, 257, () -> gs.kaiguanTiShi); // 解雇 asks
		game.tapUntil(230, 270, () -> MenuItem.counts[3] == 0); // OK: gone at once (closed)
		game.tapUntil(597, 339, () -> GameSystem.GameState == 39); // 返回
		game.tapUntil(615, 247, () -> GameSystem.msmsgBoxShowFlag); // 营业: refused
		assertTrue(msg(), msg().contains("缺少接待员"));
		closeMsg();

		secondReceptionist();
		int money = GameSystem.money, staff = GameSystem.peopleVector.size();
		game.tapUntil(353, 257, () -> gs.kaiguanTiShi);
		game.tapUntil(230, 270, () -> GameSystem.msmsgBoxShowFlag); // 雇佣成功
		assertEquals(1, MenuItem.counts[3]);
		assertEquals(money - 2000, GameSystem.money);
		assertEquals(staff + 1, GameSystem.peopleVector.size());
		closeMsg();
		game.tapUntil(597, 339, () -> GameSystem.GameState == 39);
		game.tapUntil(615, 247, () -> GameSystem.GameState == 3); // 营业: open
	}
}
