package old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import com.nordanex.MidpRunner;
import com.nortator.canting.GameDriver;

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
		GameDriver game = new GameDriver();
		GameMenuTest.tutorialDone(game);
		GameSystem gs = GameSystem.instance;
		int furniture = GameSystem.jiaJuVector.size();
		GameSystem.money = 4321;
		game.tap(40, 340); // 系统
		game.tap(320, 93);
		game.tap(320, 93); // 游戏存档
		game.tap(320, 109); // slot 1, selected already
		game.tap(320, 265); // OK on 已保存
		game.tap(620, 340); // 返回
		game.tap(320, 309);
		game.tap(320, 309); // 返回主菜单 asks
		assertTrue(gs.gotoMenuFlag);
		game.tap(420, 275); // BACK: stays
		assertEquals(104, GameSystem.GameState);
		game.tap(320, 309);
		game.tap(230, 270); // OK
		assertEquals(101, GameSystem.GameState);
		assertEquals(0, GameSystem.jiaJuVector.size());

		game.tap(424, 330); // 继续游戏
		game.tap(320, 330);
		assertEquals(47, GameSystem.GameState);
		game.tap(320, 109);
		assertEquals(3, game.waitForState(15000, 3));
		assertEquals(4321, GameSystem.money);
		for (int i = 0; i < 50 && !gs.loadOK; i++) {
			game.waitMs(100);
		}
		assertEquals(furniture, GameSystem.jiaJuVector.size());

		game.tap(40, 340);
		game.tap(320, 309);
		game.tap(320, 309);
		game.tap(230, 270); // back to the main menu
		game.tap(217, 330); // 退出游戏
		game.tap(320, 330);
		assertEquals(2012, GameSystem.GameState);
		game.tap(620, 340); // 否
		assertEquals(101, GameSystem.GameState);
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		game.tap(320, 330);
		game.tap(20, 340); // 是
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
