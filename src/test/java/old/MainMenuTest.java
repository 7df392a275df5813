package old;

import static old.GameMenuTest.game;
import static old.GameMenuTest.tapTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Process;

import com.nordanex.MidpRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowProcess;

/**
 * Back to the main menu from the game menu (asks), continue from a saved slot, exit (asks; the
 * app ends), as played by taps. Main menu: ◀ (217, 330), ▶ (424, 330), the item (320, 330).
 */
@RunWith(MidpRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class MainMenuTest {

	@Test
	public void continueFromASaveThenExitAsksAndEnds() {
		GameSystem gs = GameMenuTest.tutorialDone();
		int furniture = GameSystem.jiaJuVector.size();
		GameSystem.money = 4321;
		tapTo(40, 340, 104); // 系统
		game.tapUntil(320, 93, () -> GameSystem.gameMenuSelect == 1);
		tapTo(320, 93, 46); // 游戏存档
		game.tapUntil(320, 109, () -> GameSystem.msmsgBoxShowFlag); // slot 1, selected already: 已保存
		game.tapUntil(320, 265, () -> !GameSystem.msmsgBoxShowFlag);
		tapTo(620, 340, 104); // 返回
		game.tapUntil(320, 309, () -> GameSystem.gameMenuSelect == 5);
		game.tapUntil(320, 309, () -> gs.gotoMenuFlag); // 返回主菜单 asks
		game.tapUntil(420, 275, () -> !gs.gotoMenuFlag); // BACK: stays
		assertEquals(104, GameSystem.GameState);
		game.tapUntil(320, 309, () -> gs.gotoMenuFlag);
		tapTo(230, 270, 101); // OK
		assertEquals(0, GameSystem.jiaJuVector.size());

		game.tapUntil(424, 330, () -> gs.mainmenuSelect == 1);
		tapTo(320, 330, 47); // 继续游戏
		game.tapUntil(320, 109, () -> GameSystem.GameState != 47);
		assertEquals(3, game.waitForState(15000, 3));
		assertEquals(4321, GameSystem.money);
		for (int i = 0; i < 50 && !gs.loadOK; i++) {
			game.waitMs(100);
		}
		assertEquals(furniture, GameSystem.jiaJuVector.size());

		tapTo(40, 340, 104);
		game.tapUntil(320, 309, () -> GameSystem.gameMenuSelect == 5);
		game.tapUntil(320, 309, () -> gs.gotoMenuFlag);
		tapTo(230, 270, 101); // back to the main menu
		game.tapUntil(217, 330, () -> gs.mainmenuSelect == 7);
		tapTo(320, 330, 2012); // 退出游戏 asks
		tapTo(620, 340, 101); // 否
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		tapTo(320, 330, 2012);
		game.tapUntil(20, 340, () -> ShadowProcess.wasKilled(Process.myPid())); // 是: the app ends
	}
}
