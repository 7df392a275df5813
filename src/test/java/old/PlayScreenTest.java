package old;

import static org.junit.Assert.assertEquals;

import com.nordanex.MidpRunner;
import com.nortator.canting.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The play screen (3) by taps: the arrows at its sides scroll the map, 菜单 → 目标 shows the goals,
 * and SHOP opens the shop (49) outside the tutorial.
 */
@RunWith(MidpRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class PlayScreenTest {
	@Test
	public void scrollGoalsAndShop() {
		GameDriver game = new GameDriver();
		game.newGame(true);
		GameSystem gs = GameSystem.instance;
		GameSystem.yanshiFlag = false; // the lessons over, the restaurant open
		gs.yanshiStep = 45;
		int x = GameSystem.dituscrX, y = GameSystem.dituscrY;
		game.tapUntil(30, 170, () -> GameSystem.dituscrX == x + 16); // ◀
		game.tapUntil(610, 170, () -> GameSystem.dituscrX == x); // ▶
		game.tapUntil(310, 340, () -> GameSystem.dituscrY == y - 16); // ▼
		game.tapUntil(310, 20, () -> GameSystem.dituscrY == y); // ▲

		game.tapUntil(597, 339, () -> GameSystem.GameState == 39); // 菜单
		game.tapUntil(615, 255, () -> GameSystem.msmsgBoxShowFlag); // 目标
		assertEquals("目标金钱：" + GameSystem.guoGuanShuZhi[GameSystem.dengJi][0], gs.msgStringVector.elementAt(1));
		game.tapUntil(320, 200, () -> !GameSystem.msmsgBoxShowFlag);
		game.tapUntil(597, 339, () -> GameSystem.GameState == 3); // 返回

		game.tapUntil(29, 77, () -> GameSystem.msmsgBoxShowFlag); // SHOP: not in the tutorial
		game.tapUntil(320, 200, () -> !GameSystem.msmsgBoxShowFlag);
		assertEquals(3, GameSystem.GameState);
		GameSystem.teachStage = false; // a stage after the tutorial
		game.tapUntil(29, 77, () -> GameSystem.GameState == 49);
		assertEquals(3, GameSystem.GameStateBack);
	}
}
