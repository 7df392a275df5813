package old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nordanex.MidpRunner;
import com.nortator.canting.GameDriver;

import javax.microedition.media.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The game menu (104) as played by taps: save to a slot, overwrite (asks), load it back into the
 * restaurant it saved, music off, help, resume. Rows: a tap selects, a tap on the selected acts.
 */
@RunWith(MidpRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class GameMenuTest {
	private GameDriver game;

	/** A row at y (drawGameMenu: 39 + 54i, drawSave: 109 + 54i, drawConfig: 154 + 44i), twice. */
	private void choose(int y) {
		game.tap(320, y);
		game.tap(320, y);
	}

	/** The tutorial restaurant, its tutorial over: the game menu is refused in the tutorial. */
	static void tutorialDone(GameDriver game) {
		game.newGame();
		GameSystem.teachStage = false;
		GameSystem.instance.yanshiStep = 45;
		GameSystem.yanshiFlag = false;
		game.waitMs(300);
	}

	@Test
	public void saveOverwriteLoadMusicHelpResume() {
		game = new GameDriver();
		tutorialDone(game);
		GameSystem gs = GameSystem.instance;
		game.tap(40, 340); // 系统
		assertEquals(104, GameSystem.GameState);
		choose(93); // 游戏存档
		assertEquals(46, GameSystem.GameState);
		choose(217);
		assertTrue(gs.havedang[2]);
		game.tap(320, 265); // OK on 已保存
		int furniture = GameSystem.jiaJuVector.size();
		int staff = GameSystem.peopleVector.size() + GameSystem.noactpeopleVector.size();
		GameSystem.money = 4321;
		((CaiData) CaiData.all.elementAt(20)).level = 2;
		game.tap(320, 217); // the saved slot asks first
		assertTrue(gs.saveTiShi);
		game.tap(230, 270); // OK: overwrite
		game.tap(320, 265);
		GameSystem.money = 5;
		((CaiData) CaiData.all.elementAt(20)).level = 0;

		game.tap(620, 340); // 返回
		choose(147); // 游戏读档
		assertEquals(47, GameSystem.GameState);
		choose(217);
		assertEquals(3, game.waitForState(15000, 3));
		assertEquals(4321, GameSystem.money);
		for (int i = 0; i < 50 && !gs.loadOK; i++) {
			game.waitMs(100); // loadGame goes on after it has set state 3
		}
		assertEquals(2, ((CaiData) CaiData.all.elementAt(20)).level);
		assertEquals(furniture, GameSystem.jiaJuVector.size());
		assertEquals(staff, GameSystem.peopleVector.size() + GameSystem.noactpeopleVector.size());

		game.tap(40, 340);
		choose(255); // 音乐开关
		assertEquals(102, GameSystem.GameState);
		choose(198); // 关闭音乐
		assertFalse(GameSystem.music);
		assertFalse(gs.p1.getState() == Player.STARTED);
		assertEquals(104, GameSystem.GameState);
		choose(201); // 游戏帮助
		assertEquals(106, GameSystem.GameState);
		game.tap(620, 340); // 返回
		choose(39); // 返回游戏
		assertEquals(3, GameSystem.GameState);
	}
}
